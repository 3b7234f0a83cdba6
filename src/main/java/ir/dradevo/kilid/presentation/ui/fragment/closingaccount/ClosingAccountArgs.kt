/*
 * Rebuilds the closing screen's arguments from a navigation Bundle. fromBundle reads the five keys
 * in turn and stops at the first missing one with an IllegalArgumentException that names it, so
 * every ClosingAccountArgs has all fields set. Array elements are cast to their model types, and
 * the destination is read as a Serializable.
 */
package ir.dradevo.kilid.presentation.ui.fragment.closingaccount

import android.os.Bundle
import androidx.navigation.NavArgs
import ir.dradevo.kilid.common.domain.model.AccountPresentation
import ir.dradevo.kilid.common.domain.model.KeyValue
import ir.dradevo.kilid.common.domain.model.ReasonKeyValue
import ir.dradevo.kilid.model.ClosingAccountOnBackPressedDestination

/**
 * The closing screen's arguments, as both actions that open it store them: the account to close
 * ("sourceAccount"), the server's header rows ("headerInfo") and reasons, the balance, and where
 * to go once the account is closed.
 */
data class ClosingAccountArgs(
    val account: AccountPresentation,
    val headers: Array<KeyValue>,
    val reasons: Array<ReasonKeyValue>,
    val balance: String,
    val destination: ClosingAccountOnBackPressedDestination
) : NavArgs {

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): ClosingAccountArgs {
            // This is set before any read so that the parcelables in the bundle are unmarshalled
            // with this app's class loader.
            bundle.classLoader = ClosingAccountArgs::class.java.classLoader
            val account = bundle.getParcelable<AccountPresentation>("sourceAccount")
                ?: throw IllegalArgumentException("Required argument \"sourceAccount\" is missing")
            // getParcelableArray gives a Parcelable array and each element is cast on its own,
            // while a missing key gives null and falls through to the elvis.
            val headers = bundle.getParcelableArray("headerInfo")?.map { it as KeyValue }?.toTypedArray()
                ?: throw IllegalArgumentException("Required argument \"headerInfo\" is missing")
            val reasons = bundle.getParcelableArray("reasons")?.map { it as ReasonKeyValue }?.toTypedArray()
                ?: throw IllegalArgumentException("Required argument \"reasons\" is missing")
            val balance = bundle.getString("balance")
                ?: throw IllegalArgumentException("Required argument \"balance\" is missing")
            // The cast is to a nullable type, so an absent key yields null and reaches the elvis
            // instead of failing inside the cast.
            val destination = bundle.getSerializable("destination") as ClosingAccountOnBackPressedDestination?
                ?: throw IllegalArgumentException("Required argument \"destination\" is missing")
            return ClosingAccountArgs(account, headers, reasons, balance, destination)
        }
    }
}
