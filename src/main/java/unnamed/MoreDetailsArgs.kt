/*
 * Writes the details sheet arguments into a Bundle and reads them back. Reading rejects a bundle
 * that lacks either value.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs
import ir.dradevo.kilid.model.Transaction
import java.io.Serializable

/**
 * The details sheet's arguments: the transaction (stored under "transaction") and its currency.
 */
data class MoreDetailsArgs(val details: Transaction, val currency: String) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putSerializable("transaction", details as Serializable)
        putString("currency", currency)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MoreDetailsArgs {
            // Setting the class loader lets the serialized Transaction be resolved when the bundle
            // is unpacked.
            bundle.classLoader = MoreDetailsArgs::class.java.classLoader
            // A missing transaction entry reads as null and throws; a missing currency below
            // throws the same way.
            @Suppress("DEPRECATION")
            val details = bundle.getSerializable("transaction") as Transaction?
                ?: throw IllegalArgumentException("Required argument \"transaction\" is missing")
            val currency = bundle.getString("currency")
                ?: throw IllegalArgumentException("Required argument \"currency\" is missing")
            return MoreDetailsArgs(details, currency)
        }
    }
}
