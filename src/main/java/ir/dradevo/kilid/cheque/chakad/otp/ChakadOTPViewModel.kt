/*
 * Screen intents enter through dispatch, which onViewIntent routes to a coroutine in
 * viewModelScope, so a call still running is cancelled when the view model is cleared. Both paths
 * post Loading first, then a final state or an Error carrying the server message. Verifying ends
 * in Done followed by the TransferSuccess event. Resending ends in a Message state followed by
 * ShowError with a rebuilt ChakadOTPModel. Callers keep the countdown in remainingSeconds through
 * setRemainingSeconds.
 */
package ir.dradevo.kilid.cheque.chakad.otp

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import ir.dradevo.kilid.cheque.chakad.otp.model.ChakadOTPModel
import ir.dradevo.kilid.common.data.userinfo.UserInfo
import java.security.Signature
import kotlinx.coroutines.launch
import unnamed.ApiService
import unnamed.BaseViewModel
import unnamed.ChakadOtpBody
import unnamed.PichakTransferBody
import unnamed.RequestResult
import unnamed.ViewEvent
import unnamed.ViewState
import unnamed.observe
import unnamed.safeApiCall

/**
 * The Chakad code sheet: sends the cheque transfer with the code the user entered, or asks the
 * bank for a new code. A refused code gives an Error state (the sheet lets the user resend).
 */
class ChakadOTPViewModel(private val api: ApiService) :
    BaseViewModel<ViewState, ViewEvent, ChakadOTPIntent>(ViewState.Idle) {

    /** Seconds left on the code, kept while the sheet counts down. */
    var remainingSeconds: Int = 0
        private set

    fun setRemainingSeconds(seconds: Int) {
        remainingSeconds = seconds
    }

    fun observe(owner: LifecycleOwner, doOnSuccess: (ViewState) -> Unit, doOnSideEffect: (ViewEvent) -> Unit) =
        (this as BaseViewModel<ViewState, ViewEvent, *>).observe(owner, doOnSuccess, doOnSideEffect)

    fun dispatch(intent: ChakadOTPIntent) = onViewIntent(intent)

    override fun onViewIntent(intent: ChakadOTPIntent) {
        when (intent) {
            is ChakadOTPIntent.VerifyOtp -> transfer(intent.body, intent.signature)
            is ChakadOTPIntent.ResendOtp -> resend(intent.sayyadId, intent.body)
        }
    }

    /**
     * This is an empty string when no national id is stored; the request is still sent with it.
     */
    private fun nid() = UserInfo.nationalId.orEmpty()

    private fun transfer(body: PichakTransferBody, signature: Signature?) {
        viewModelScope.launch {
            updateState(ViewState.Loading)
            // The signature from VerifyOtp goes along with the transfer call.
            when (val result = safeApiCall { api.transferPichakCheque(nid(), body, signature) }) {
                is RequestResult.Success -> {
                    // Done is posted before the TransferSuccess event is sent.
                    updateState(ViewState.Done)
                    sendEvent(ChakadOTPEvent.TransferSuccess)
                }
                is RequestResult.Error -> updateState(ViewState.Error(result.error?.message))
            }
        }
    }

    private fun resend(sayyadId: String, body: ChakadOtpBody) {
        viewModelScope.launch {
            updateState(ViewState.Loading)
            when (val result = safeApiCall { api.requestChakadOtp(nid(), sayyadId, body) }) {
                is RequestResult.Success -> {
                    val answer = result.data
                    updateState(ViewState.Message(answer?.infoMessage))
                    // The rebuilt model puts sayyadId in its token field and keeps the original
                    // body, so it carries what another ResendOtp needs. For example, an
                    // answer.time of 120 gives remainingSeconds 120. A null answer leaves the
                    // time, mobile and text null.
                    sendEvent(
                        ChakadOTPEvent.ShowError(
                            ChakadOTPModel(answer?.time, answer?.mobile, answer?.infoMessage, body, sayyadId)
                        )
                    )
                }
                is RequestResult.Error -> updateState(ViewState.Error(result.error?.message))
            }
        }
    }
}
