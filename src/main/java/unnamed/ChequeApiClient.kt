/*
 * Adapts each call on a SayadService into a single-value cold Flow for the ChequeApi interface.
 * Every method wraps one service call in a flow builder, so nothing is sent until a collector
 * starts, and each new collection repeats the request. Most methods that take a token pass it
 * through bearer before handing it to the service. The methods that take a Signature first fetch
 * the response and then emit whatever signAndAuthenticate returns for it. No state is kept besides
 * the injected service, and exceptions from the service or from signAndAuthenticate are not caught
 * here, so they reach the collector.
 */
package unnamed

import ir.dradevo.kilid.common.domain.model.ChakadCartableDataBody
import ir.dradevo.kilid.common.domain.model.ChakadEnCashBody
import ir.dradevo.kilid.common.domain.model.ChakadIssueChequeRequestBody
import ir.dradevo.kilid.common.domain.model.ChakadRevokeBody
import ir.dradevo.kilid.common.domain.model.ChakadRevokeCertBody
import ir.dradevo.kilid.common.domain.model.PichakChequeConfirmBody
import ir.dradevo.kilid.common.domain.model.PichakChequeInquiryBody
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.security.Signature

/**
 * The service is the sole dependency; every override below delegates to exactly one of its
 * methods.
 */
class ChequeApiClient(
    private val api: SayadService,
) : ChequeApi {

    /**
     * The transfer response goes through signAndAuthenticate with the caller's Signature before it
     * is emitted, so collectors get that call's result rather than the raw response. The Signature
     * is only used once collection starts, so it must still be usable then.
     */
    override suspend fun streamSigned(body: PichakTransferBody, signature: Signature): Flow<PichakTransferResponse> = flow {
        val response = api.transferCheque(body)
        emit(response.signAndAuthenticate(signature))
    }

    /**
     * Emits exactly one element and completes; if the request fails, the flow ends with that
     * exception instead of emitting.
     */
    override suspend fun streamByToken(token: String): Flow<ChequeData> = flow {
        emit(api.fetchSignedCheque(bearer(token)))
    }

    override suspend fun streamCartables(token: String, body: List<SayadRequest>): Flow<String> = flow {
        emit(api.getCartables(bearer(token), body))
    }

    override suspend fun streamChequeStatus(token: String, body: String): Flow<String> = flow {
        emit(api.getChequeStatus(bearer(token), body))
    }

    override suspend fun streamSignedRequest(token: String, signature: Signature): Flow<ChequeData> = flow {
        val response = api.requestSignedCheque(bearer(token))
        emit(response.signAndAuthenticate(signature))
    }

    override suspend fun revokeCheque(token: String, chequeId: ChakadRevokeBody): Flow<Response> = flow {
        emit(api.revokeCheque(bearer(token), chequeId))
    }

    override suspend fun revokeSignedCheque(token: String, body: ChakadRevokeBody, signature: Signature): Flow<Response> = flow {
        val response = api.revokeSignedCheque(bearer(token), body = body)
        emit(response.signAndAuthenticate(signature))
    }

    override suspend fun inquireCheque(signedData: PichakChequeInquiryBody, token: String): Flow<PichakChequeInquiryResponse> = flow {
        emit(api.inquireCheque(bearer(token), signedData))
    }

    override suspend fun streamSignedStatus(token: String, signature: Signature): Flow<ChequeStatusData> = flow {
        val response = api.getSignedStatus(bearer(token))
        emit(response.signAndAuthenticate(signature))
    }

    override suspend fun issueCheque(token: String, sharedApiKey: String, body: ChakadIssueChequeRequestBody): Flow<ChakadIssueChequeResponse> = flow {
        emit(api.issueCheque(bearer(token), sharedApiKey, body))
    }

    override suspend fun fetchChequeDetail(token: String, body: ChakadOtpBody): Flow<ChakadIssueChequeResponse> = flow {
        emit(api.getChequeDetail(bearer(token), body))
    }

    override suspend fun fetchCheckbook(token: String, body: ActivationBody): Flow<CheckbookActivationResponse> = flow {
        emit(api.getCheckbook(bearer(token), body))
    }

    override suspend fun fetchCheckbookStatus(token: String, body: ActivationBody): Flow<CheckbookActivationResponse> = flow {
        emit(api.getCheckbookStatus(bearer(token), body))
    }

    override suspend fun fetchSayadOwner(token: String, sayadId: String): Flow<SayadOwnerResponse> = flow {
        emit(api.getSayadOwner(bearer(token), sayadId))
    }

    override suspend fun enCashCheque(signedData: ChakadEnCashBody): Flow<ChakadEnCashResponse> = flow {
        emit(api.enCashCheque(signedData))
    }

    override suspend fun fetchChequeHistory(token: String, sayadId: String): Flow<ChequeHistoryResponse> = flow {
        emit(api.getChequeHistory(bearer(token), sayadId))
    }

    /**
     * Unlike the other token-taking methods, the token here goes to the service unchanged, without
     * bearer, along with the shared API key and the third argument.
     */
    override suspend fun streamThreeKeys(sharedApiKey: String, token: String, chakadM: String): Flow<ChakadRevokeCertResponseData> = flow {
        emit(api.revokeCertificateByThreeKeys(sharedApiKey, token, chakadM))
    }

    override suspend fun issueSignedCheque(
        token: String,
        sharedApiKey: String,
        body: ChakadIssueChequeRequestBody,
        signature: Signature
    ): Flow<ChakadIssueChequeResponse> = flow {
        val response = api.issueSignedCheque(bearer(token), sharedApiKey, body)
        emit(response.signAndAuthenticate(signature))
    }

    /**
     * Takes no arguments and forwards none to the service.
     */
    override suspend fun streamAllCheques(): Flow<ChequesResponseBody> = flow {
        emit(api.getAllCheques())
    }

    /**
     * Makes the same service call as enCashCheque, so both methods emit the service's response for
     * the same body.
     */
    override suspend fun enCashChequeStream(signedData: ChakadEnCashBody): Flow<ChakadEnCashResponse> = flow {
        emit(api.enCashCheque(signedData))
    }

    /**
     * The national ID is passed by the named argument nationalCode, so its position in the
     * service's parameter list does not matter here.
     */
    override suspend fun fetchByNationalId(nationalId: String): Flow<String> = flow {
        emit(api.getWithNationalId(nationalCode = nationalId))
    }

    override suspend fun streamOwnerCheques(): Flow<ChequesResponseBody> = flow {
        emit(api.getAllOfTheOwnerCheques())
    }

    override suspend fun sendCartableData(body: ChakadCartableDataBody): Flow<RetrieveCartablesResponseData> = flow {
        emit(api.sendCartableData(body))
    }

    /**
     * As with the other signed variants, the batch status string is emitted only after
     * signAndAuthenticate returns; if it throws, nothing is emitted.
     */
    override suspend fun querySignedStatus(token: String, signature: Signature): Flow<String> = flow {
        val response = api.queryChequeBatchStatus(bearer(token))
        emit(response.signAndAuthenticate(signature))
    }

    override suspend fun confirmCheque(token: String, body: PichakChequeConfirmBody): Flow<PichakChequeConfirmResponse> = flow {
        emit(api.confirmCheque(bearer(token), body))
    }

    /**
     * The index goes to the service as given; nothing here checks its range, so an out-of-range
     * value is left to the service to handle.
     */
    override suspend fun fetchChequeByIndex(token: String, index: Int): Flow<ChequeByIndexResponse> = flow {
        emit(api.getIssuedChequeByIndex(bearer(token), index))
    }

    /**
     * Uses only the shared API key; no bearer token is involved in this revocation.
     */
    override suspend fun revokeCertificate(sharedApiKey: String, body: ChakadRevokeCertBody): Flow<ChakadRevokeCertResponse> = flow {
        emit(api.revokeCertificate(sharedApiKey, body))
    }
}
