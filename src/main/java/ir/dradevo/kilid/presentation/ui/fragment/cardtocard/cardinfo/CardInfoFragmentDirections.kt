package ir.dradevo.kilid.presentation.ui.fragment.cardtocard.cardinfo

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import unnamed.CardTransferFragmentArgs
import unnamed.R

class CardInfoFragmentDirections private constructor() {

    private data class ActionToConfirm(val args: CardTransferFragmentArgs) : NavDirections {
        override val actionId: Int = R.id.action_cardInfoFragment_to_cardTransferFragment

        override val arguments: Bundle
            get() = args.toBundle()
    }

    companion object {
        /**
         * Opens the favorite destination cards; the choice comes back through the shared view
         * model.
         */
        fun actionToCardPicker(): NavDirections =
            ActionOnlyNavDirections(R.id.action_cardInfoFragment_to_cardFavoriteFragment)

        fun actionToConfirm(
            transferId: String,
            sourceCardBank: Int,
            destinationCard: String,
            destinationCardBank: Int,
            destinationBankName: String,
            receiverName: String,
            amount: String,
            prefill: String,
            description: String,
            maxLength: String,
            cvv2: String,
            isSaved: Boolean
        ): NavDirections = ActionToConfirm(
            CardTransferFragmentArgs(
                transferId, sourceCardBank, destinationCard, destinationCardBank,
                destinationBankName, receiverName, amount, prefill, description, maxLength, cvv2,
                isSaved
            )
        )
    }
}
