package ir.dradevo.kilid.cheque.chakad.main

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import ir.dradevo.kilid.R
import ir.dradevo.kilid.common.domain.model.DigitalCertificateInfo

/**
 * The ways out of the Chakad main screen.
 */
object ChakadNavigation {

    private class Action(override val actionId: Int, override val arguments: Bundle = Bundle()) : NavDirections

    /** The certificate the user holds. */
    fun certificate(info: DigitalCertificateInfo): NavDirections =
        Action(R.id.action_chekadFragment_to_digitalCertificateResultFragment, bundleOf("certificateInfo" to info))

    /** Choosing the account the certificate fee is paid from. */
    fun namad(): NavDirections = Action(R.id.action_chekadFragment_to_selectAccountWageFragment)

    /** The certificate request form; depositNo is the fee account ("" when there is no fee). */
    fun request(depositNo: String): NavDirections =
        Action(R.id.action_chekadFragment_to_generateDigitalSignFragment, bundleOf("depositNo" to depositNo))

    fun cartable(): NavDirections = Action(R.id.action_chekadFragment_to_chakadCartableFragment)

    fun chequeBook(): NavDirections = Action(R.id.action_chekadFragment_to_chequeBookListFragment)

    fun chequeRequest(): NavDirections = Action(R.id.action_chekadFragment_to_chequeRequestStatusFragment)
}
