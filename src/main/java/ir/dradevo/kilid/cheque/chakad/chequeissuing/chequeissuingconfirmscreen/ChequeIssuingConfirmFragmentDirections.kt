package ir.dradevo.kilid.cheque.chakad.chequeissuing.chequeissuingconfirmscreen

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import ir.dradevo.kilid.R
import ir.dradevo.kilid.common.domain.model.RequestedChequebooksResponse.RequestedChequebooksItem
import unnamed.NavAction

/**
 * The way on from an issued cheque: the sheets of its chequebook.
 */
object ChequeIssuingConfirmFragmentDirections {
    fun actionToDetail(item: RequestedChequebooksItem?): NavDirections =
        NavAction(R.id.action_chequeIssuingConfirmFragment_to_chequeSheetListFragment, bundleOf("item" to item))
}
