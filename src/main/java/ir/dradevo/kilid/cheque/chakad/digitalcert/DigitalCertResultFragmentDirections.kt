package ir.dradevo.kilid.cheque.chakad.digitalcert

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ir.dradevo.kilid.R

/**
 * The ways out of the certificate result screen.
 */
class DigitalCertResultFragmentDirections private constructor() {
    companion object {
        /** Back: the result screen closes, to the screen the certificate was asked for on (the Chakad menu or the drawer's certificate menu). */
        fun actionBack(): NavDirections = ActionOnlyNavDirections(R.id.action_digitalCertificateResultFragment_back)
    }
}
