package ir.dradevo.kilid.cheque.chakad.digitalcert.generate

import ir.dradevo.kilid.common.domain.model.DigitalSignatureUserInfo

/**
 * What the certificate request screen asks of its view model.
 */
sealed class GenerateDigitalSignAction {
    /** The provinces to choose from. */
    object LoadStates : GenerateDigitalSignAction()

    /** The cities of the province stateCode. */
    data class PichakActionNavigator(val stateCode: String) : GenerateDigitalSignAction()

    /** Make the key pair and the certificate request (CSR) for userInfo, and send it. */
    data class PichakActionDigitalCertificate(val userInfo: DigitalSignatureUserInfo) : GenerateDigitalSignAction()

    /** The details of the certificate the user holds. */
    data class FetchCertificateInfo(val certificate: String) : GenerateDigitalSignAction()

    /** The user's chequebooks again, keeping the loaded user info. */
    object LoadChequeList : GenerateDigitalSignAction()
}
