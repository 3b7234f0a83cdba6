/*
 * Builds the one navigation step from the certificate request to the result screen.
 */
package ir.dradevo.kilid.cheque.chakad.digitalcert.generate

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import ir.dradevo.kilid.R
import ir.dradevo.kilid.common.domain.model.DigitalCertificateInfo
import unnamed.NavAction

/**
 * The way on from the certificate request: the issued certificate.
 */
object GenerateDigitalSignFragmentDirections {
    /**
     * Uses the same key, certificateInfo, that ChakadNavigation.certificate uses for that result
     * screen.
     */
    fun actionToCertificateInfo(info: DigitalCertificateInfo): NavDirections =
        NavAction(R.id.action_generateDigitalSignFragment_to_digitalCertificateResultFragment, bundleOf("certificateInfo" to info))
}
