/*
 * Drives a screen that creates a digital signing certificate and loads the data the screen shows.
 * Actions come in through onAction and each one goes to its own loader. A loader sets Loading,
 * collects a use-case flow, goes back to Idle on each emission, then posts Success with a
 * DigitalSignData or an error state. Certificate creation is a chain: KeyManager keys build a
 * signed base64 CSR, the CSR is sent as a sign request, and a good reply starts a status fetch
 * that updates ChakadSession and emits Navigate. formState keeps the user info and cheque list
 * from the first load.
 */
package ir.dradevo.kilid.cheque.chakad.digitalcert.generate

import android.app.Application
import androidx.lifecycle.viewModelScope
import ir.dradevo.kilid.R
import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.domain.model.Certificate
import ir.dradevo.kilid.common.domain.model.DigitalCertificate
import ir.dradevo.kilid.common.domain.model.DigitalCertificateInfo
import ir.dradevo.kilid.common.domain.model.DigitalSignatureUserInfo
import ir.dradevo.kilid.common.domain.model.UserProfileStatus
import java.security.KeyPair
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import unnamed.BaseViewModel
import unnamed.CertificateBuilder
import unnamed.ChakadSession
import unnamed.ChakadUseCase
import unnamed.DigitalSignUseCase
import unnamed.KeyManager
import unnamed.RequestResult
import unnamed.SharedPrefUseCase
import unnamed.ViewEvent
import unnamed.ViewState

class DigitalCertificateGenerateViewModel(
    private val digitalSignUseCase: DigitalSignUseCase,
    private val sharedPrefUseCase: SharedPrefUseCase,
    private val chakadUseCase: ChakadUseCase,
    private val context: Application
) : BaseViewModel<ViewState, ViewEvent, GenerateDigitalSignAction>(ViewState.Initial()) {

    /**
     * Set by loadInitialData and changed in place by loadChequeList, so a cheque refresh keeps the
     * user info from the first load. The other loaders build a new DigitalSignData and leave this
     * field alone.
     */
    private var formState: DigitalSignData = DigitalSignData()

    init {
        // Runs on construction, so user info and the cheque list start loading before any action
        // arrives.
        loadInitialData()
    }

    fun onAction(action: GenerateDigitalSignAction) = onViewIntent(action)

    override fun onViewIntent(intent: GenerateDigitalSignAction) {
        // Each action starts exactly one loader. PichakActionNavigator carries the state code used
        // to load cities.
        when (intent) {
            is GenerateDigitalSignAction.LoadStates -> loadStates()
            is GenerateDigitalSignAction.PichakActionNavigator -> loadCities(intent.stateCode)
            is GenerateDigitalSignAction.PichakActionDigitalCertificate -> {
                // Loading is set here because generateCsr sets no Loading itself. Idle returns
                // only at the end of the sign chain or on an error.
                updateState(ViewState.Loading)
                generateCsr(intent.userInfo)
            }
            is GenerateDigitalSignAction.FetchCertificateInfo -> fetchCertificateInfo(
                intent.certificate
            )
            is GenerateDigitalSignAction.LoadChequeList -> {
                loadChequeList()
            }
        }
    }

    /**
     * Key and CSR creation run on the calling thread, outside any coroutine. An exception from
     * KeyManager or CertificateBuilder leaves the screen Idle with a key-generation message, and
     * no sign request is sent.
     */
    private fun generateCsr(userInfo: DigitalSignatureUserInfo) {
        try {
            // KeyManager is initialised with the application context before its key getters are
            // read on the next line.
            KeyManager.init(context)
            val keyPair = KeyPair(KeyManager.getPublicKey(), KeyManager.getPrivateKey())
            val csr = CertificateBuilder.createSignedCertificateBase64(
                keyPair,
                userInfo
            )
            // The CSR is written onto the same userInfo object, which then becomes the body of the
            // sign request.
            userInfo.csr = csr
            sendSignRequest(userInfo)
        } catch (e: Exception) {
            updateState(ViewState.Idle)
            sendEvent(GenerateDigitalSignEvent.Message(context.getString(R.string.error_generate_keys_chakad)))
        }
    }

    private fun sendSignRequest(userInfo: DigitalSignatureUserInfo) {
        viewModelScope.launch {
            // UserInfo.userIdentifier must already be set when this runs.
            digitalSignUseCase.sendSignRequest(UserInfo.userIdentifier!!, userInfo)
                .collect { requestResult ->
                    if (requestResult is RequestResult.Success) {
                        requestResult.data?.run {
                            // A null certificate is stored as an empty string. hasValidCertificate
                            // is set true now and is replaced by the server's value in
                            // verifyCertificate when the status call succeeds with data.
                            ChakadSession.certificate = certificate ?: ""
                            ChakadSession.hasValidCertificate = true
                            // verifyCertificate suspends inside this collector, so the status flow
                            // is fully collected before the next sign-request emission is handled.
                            verifyCertificate(this)
                        } ?: run {
                            updateState(ViewState.Idle)
                            sendEvent(GenerateDigitalSignEvent.Message(context.getString(R.string.retrofit_server_not_found)))
                        }
                    } else {
                        // Idle is replaced at once by the error state, which carries the Error's
                        // message when there is one, plus the fallback string.
                        updateState(ViewState.Idle)
                        updateState(errorState(requestResult))
                    }
                }
        }
    }

    /**
     * Copies profile status and both flags from the status call into ChakadSession. A missing
     * profile status becomes NotRegistered and missing flags become false. Navigate then receives
     * a DigitalCertificateInfo built from the certificate passed in, whose Certificate holds only
     * the expiry and creation dates.
     */
    private suspend fun verifyCertificate(digitalCertificate: DigitalCertificate) {
        chakadUseCase.getChakadStatus().collect { requestResult ->
            if (requestResult is RequestResult.Success) {
                requestResult.data?.run {
                    ChakadSession.profileStatus =
                        profileStatus?.value ?: UserProfileStatus.NotRegistered.value
                    ChakadSession.hasActiveChequebook = hasActiveChequebook ?: false
                    ChakadSession.hasValidCertificate = hasValidCertificate ?: false
                    sendEvent(
                        GenerateDigitalSignEvent.Navigate(
                            DigitalCertificateInfo(
                                Certificate(
                                    expireDate = digitalCertificate.expireDate,
                                    createdDate = digitalCertificate.createdDate
                                ),
                                digitalCertificate.info,
                                digitalCertificate.customer,
                                digitalCertificate.revoke
                            )
                        )
                    )
                    updateState(ViewState.Idle)
                } ?: run {
                    // A Success with null data only returns to Idle, with no event and no
                    // navigation.
                    updateState(ViewState.Idle)
                }
            } else {
                updateState(ViewState.Idle)
                // Here a failure is sent as a one-shot message event, not as an error state.
                sendEvent(errorEvent(requestResult))
            }
        }
    }

    private fun fetchCertificateInfo(certificate: String) {
        viewModelScope.launch {
            updateState(ViewState.Loading)
            // sharedPrefUseCase must already hold a cif; the lookup is made before the flow is
            // collected.
            val baseResponse =
                digitalSignUseCase.requestCertificateInfo(sharedPrefUseCase.getCif()!!, certificate)
            baseResponse.collect { requestResult ->
                updateState(ViewState.Idle)
                if (requestResult is RequestResult.Success) {
                    // Built from a new DigitalSignData rather than formState, so this Success state has no
                    // cheque list or user info.
                    updateState(ViewState.Success(DigitalSignData(certificate = requestResult.data)))
                } else {
                    updateState(errorState(requestResult))
                }
            }
        }
    }

    private fun loadChequeList() {
        viewModelScope.launch {
            updateState(ViewState.Loading)
            val baseResponse = digitalSignUseCase.getChequeList(sharedPrefUseCase.getCif()!!)
            baseResponse.collect { requestResult ->
                updateState(ViewState.Idle)
                if (requestResult is RequestResult.Success) {
                    // The shared formState gets the new cheque list, and that same object is
                    // posted, so userInfo from loadInitialData stays in the Success state.
                    formState.run {
                        chequeList = requestResult.data
                        updateState(ViewState.Success(this))
                    }
                } else {
                    updateState(errorState(requestResult))
                }
            }
        }
    }

    private fun loadInitialData() {
        viewModelScope.launch {
            updateState(ViewState.Loading)
            // Both flows use the same stored cif, which must be present.
            val userInfo = digitalSignUseCase.getDigitalCertificate(sharedPrefUseCase.getCif()!!)
            val chequeList = digitalSignUseCase.getChequeList(sharedPrefUseCase.getCif()!!)
            // Both results are handled together once each flow has emitted
            userInfo.combine(chequeList) { userInfoResult, chequeListResult ->
                Pair(
                    userInfoResult,
                    chequeListResult
                )
            }.collect {
                updateState(ViewState.Idle)
                // A fresh DigitalSignData for each combined emission, so values from an earlier emission
                // are not carried over.
                val finalFormState = DigitalSignData()
                val informationRequestResult = it.first
                val chequeRequestResult = it.second

                if (informationRequestResult is RequestResult.Success) {
                    finalFormState.userInfo = informationRequestResult.data
                } else {
                    // The error state is brief: later in the same emission it is followed by the
                    // cheque check and a Success update.
                    updateState(errorState(informationRequestResult))
                }

                if (chequeRequestResult is RequestResult.Success) {
                    finalFormState.chequeList = chequeRequestResult.data
                } else {
                    updateState(errorState(chequeRequestResult))
                }

                // Later loadChequeList calls change this new object.
                formState = finalFormState
                // Success is always emitted, even when one or both results failed; a failed field
                // keeps its DigitalSignData default.
                updateState(ViewState.Success(finalFormState))
            }
        }
    }

    /**
     * The Success posted here holds only states; every other DigitalSignData field keeps its
     * default.
     */
    private fun loadStates() {
        viewModelScope.launch {
            updateState(ViewState.Loading)
            digitalSignUseCase.getStates().collect { requestResult ->
                updateState(ViewState.Idle)
                if (requestResult is RequestResult.Success) {
                    updateState(ViewState.Success(DigitalSignData(states = requestResult.data)))
                } else {
                    updateState(errorState(requestResult))
                }
            }
        }
    }

    /**
     * Like loadStates, the Success holds only cities for the chosen state code, and formState is
     * left unchanged.
     */
    private fun loadCities(stateCode: String) {
        viewModelScope.launch {
            updateState(ViewState.Loading)
            digitalSignUseCase.getCities(stateCode).collect { requestResult ->
                updateState(ViewState.Idle)
                if (requestResult is RequestResult.Success) {
                    updateState(ViewState.Success(DigitalSignData(cities = requestResult.data)))
                } else {
                    updateState(errorState(requestResult))
                }
            }
        }
    }

    /**
     * The first argument is the Error's message, or null for any other non-Success result. The
     * server-not-found string is always passed as the second argument.
     */
    private fun errorState(result: RequestResult<*>): ViewState =
        ViewState.Error((result as? RequestResult.Error)?.error?.message, context.getString(R.string.retrofit_server_not_found))

    /**
     * Uses the Error's message when there is one; a missing message or a non-Error result falls
     * back to the server-not-found string.
     */
    private fun errorEvent(result: RequestResult<*>): ViewEvent =
        GenerateDigitalSignEvent.Message((result as? RequestResult.Error)?.error?.message ?: context.getString(R.string.retrofit_server_not_found))
}
