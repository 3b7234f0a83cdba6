package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * What the card info screen hands to the confirm screen. transferId is the source card number,
 * cvv2 the id of a chosen favorite destination (empty when the number was typed), prefill the
 * stored expiry date (yymm), maxLength the longest CVV2 the source bank accepts and isSaved whether
 * to add the destination to the favorites.
 */
data class CardTransferFragmentArgs(
    val transferId: String,
    val sourceCardBank: Int,
    val destinationCard: String,
    val destinationCardBank: Int,
    val destinationBankName: String,
    val receiverName: String,
    val amount: String,
    val prefill: String,
    val description: String,
    val maxLength: String,
    val cvv2: String,
    val isSaved: Boolean
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putString("transferId", transferId)
        putInt("sourceCardBank", sourceCardBank)
        putString("destinationCard", destinationCard)
        putInt("destinationCardBank", destinationCardBank)
        putString("destinationBankName", destinationBankName)
        putString("receiverName", receiverName)
        putString("amount", amount)
        putString("prefill", prefill)
        putString("description", description)
        putString("maxLength", maxLength)
        putString("cvv2", cvv2)
        putBoolean("isSaved", isSaved)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CardTransferFragmentArgs {
            bundle.classLoader = CardTransferFragmentArgs::class.java.classLoader
            fun required(key: String) = bundle.getString(key)
                ?: throw IllegalArgumentException("Argument \"$key\" is missing and does not have an android:defaultValue")
            return CardTransferFragmentArgs(
                required("transferId"),
                bundle.getInt("sourceCardBank"),
                required("destinationCard"),
                bundle.getInt("destinationCardBank"),
                bundle.getString("destinationBankName") ?: "",
                bundle.getString("receiverName") ?: "",
                required("amount"),
                bundle.getString("prefill") ?: "",
                bundle.getString("description") ?: "",
                bundle.getString("maxLength") ?: "5",
                bundle.getString("cvv2") ?: "",
                bundle.getBoolean("isSaved")
            )
        }
    }
}
