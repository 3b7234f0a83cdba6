package ir.dradevo.kilid.cheque.chakad.digitalcert.generate

import ir.dradevo.kilid.common.domain.model.City
import ir.dradevo.kilid.common.domain.model.CountryState
import ir.dradevo.kilid.common.domain.model.DigitalCertificateInfo
import ir.dradevo.kilid.common.domain.model.DigitalSignatureUserInfo
import ir.dradevo.kilid.common.domain.model.RequestedChequebooksResponse
import unnamed.ViewState

/**
 * What the certificate request screen shows; a null field leaves that part of the screen as it is.
 */
data class DigitalSignData(
    var userInfo: DigitalSignatureUserInfo? = null,
    var states: List<CountryState>? = null,
    var cities: List<City>? = null,
    var chequeList: RequestedChequebooksResponse? = null,
    var certificate: DigitalCertificateInfo? = null,
) : ViewState()
