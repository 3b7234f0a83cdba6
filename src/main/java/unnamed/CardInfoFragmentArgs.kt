/*
 * Carries the source card's details to the card info screen in a navigation Bundle: toBundle
 * writes three string keys, and fromBundle reads them back.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The source card that card-to-card starts from: its number, bank code and owner's name.
 */
data class CardInfoFragmentArgs(
    val cardNumber: String,
    val bankCode: String,
    val label: String
) : NavArgs {

    /**
     * These keys must match the ones fromBundle reads.
     */
    fun toBundle(): Bundle = Bundle().apply {
        putString("cardNumber", cardNumber)
        putString("bankCode", bankCode)
        putString("label", label)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CardInfoFragmentArgs {
            // Sets the class loader the Bundle uses when it unparcels its contents.
            bundle.classLoader = CardInfoFragmentArgs::class.java.classLoader
            // cardNumber and bankCode are required and throw IllegalArgumentException when absent,
            // while a missing label becomes "".
            return CardInfoFragmentArgs(
                bundle.getString("cardNumber")
                    ?: throw IllegalArgumentException("Argument \"cardNumber\" is missing and does not have an android:defaultValue"),
                bundle.getString("bankCode")
                    ?: throw IllegalArgumentException("Argument \"bankCode\" is missing and does not have an android:defaultValue"),
                bundle.getString("label") ?: ""
            )
        }
    }
}
