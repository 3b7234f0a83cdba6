package ir.dradevo.kilid.cheque.chakad.chequeissuing.chequebooklistscreen

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import ir.dradevo.kilid.R
import ir.dradevo.kilid.common.domain.model.RequestedChequebooksResponse.RequestedChequebooksItem
import unnamed.NavAction

/**
 * The ways out of the chequebook list.
 */
object ChequeBookListFragmentDirections {
    /** The sheets of the chequebook item. */
    fun actionToDetail(item: RequestedChequebooksItem): NavDirections =
        NavAction(R.id.action_chequeBookListFragment_to_chequeSheetListFragment, bundleOf("item" to item))
}
