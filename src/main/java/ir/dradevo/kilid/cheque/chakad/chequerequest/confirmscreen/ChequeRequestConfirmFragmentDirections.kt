package ir.dradevo.kilid.cheque.chakad.chequerequest.confirmscreen

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ir.dradevo.kilid.R

/**
 * The way on from the chequebook request confirmation: the status of the user's requests.
 */
object ChequeRequestConfirmFragmentDirections {
    fun actionNext(): NavDirections =
        ActionOnlyNavDirections(R.id.action_chequeRequestConfirmFragment_to_chequeRequestStatusFragment)
}
