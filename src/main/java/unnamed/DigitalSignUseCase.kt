package unnamed

import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.domain.model.City
import ir.dradevo.kilid.common.domain.model.CountryState
import ir.dradevo.kilid.common.domain.model.DigitalCertificate
import ir.dradevo.kilid.common.domain.model.DigitalCertificateInfo
import ir.dradevo.kilid.common.domain.model.DigitalSignatureUserInfo
import ir.dradevo.kilid.common.domain.model.RequestedChequebooksResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The digital certificate (Chakad signature) calls, each a cold flow of one result. The customer
 * (cif) is the signed-in one, whom the bank's paths address by national id.
 */
class DigitalSignUseCase(
    private val api: ApiService,
) {

    private fun nid() = UserInfo.nationalId.orEmpty()

    /** Sends the certificate request (its CSR in info) for the user identifier; gives the certificate. */
    fun sendSignRequest(identifier: String, info: DigitalSignatureUserInfo): Flow<RequestResult<DigitalCertificate>> =
        flow { emit(safeApiCall { api.requestCertificateCsr(identifier, info, "false") }) }

    /** The certificate the customer holds, with its details. */
    fun requestCertificateInfo(cif: String, certificate: String): Flow<RequestResult<DigitalCertificateInfo>> =
        flow { emit(safeApiCall { api.getDigitalCertificateInfo(nid()) }) }

    /** The customer's chequebooks. */
    fun getChequeList(cif: String): Flow<RequestResult<RequestedChequebooksResponse>> =
        flow { emit(safeApiCall { api.getRequestedChequebooks(nid()) }) }

    /** What the bank knows of the customer for the certificate request form. */
    fun getDigitalCertificate(cif: String): Flow<RequestResult<DigitalSignatureUserInfo>> =
        flow { emit(safeApiCall { api.getDigitalSignatureUser(nid()) }) }

    fun getStates(): Flow<RequestResult<List<CountryState>>> =
        flow { emit(safeApiCall { api.getCountryStates(nid()) }) }

    fun getCities(stateCode: String): Flow<RequestResult<List<City>>> =
        flow { emit(safeApiCall { api.getCitiesByState(nid(), stateCode) }) }
}
