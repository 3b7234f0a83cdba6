/*
 * Carries the card number between navigation destinations: toBundle writes it under "cardNumber"
 * and fromBundle reads it back from that key.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The card whose transfers the history screen lists.
 */
data class CardTransactionHistoryFragmentArgs(val cardNumber: String) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putString("cardNumber", cardNumber) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CardTransactionHistoryFragmentArgs {
            bundle.classLoader = CardTransactionHistoryFragmentArgs::class.java.classLoader
            // An absent or null cardNumber throws IllegalArgumentException, because this argument
            // has no default value.
            return CardTransactionHistoryFragmentArgs(
                bundle.getString("cardNumber")
                    ?: throw IllegalArgumentException("Argument \"cardNumber\" is missing and does not have an android:defaultValue")
            )
        }
    }
}
