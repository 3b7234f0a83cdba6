package unnamed

import androidx.lifecycle.viewModelScope
import ir.dradevo.kilid.cheque.chakad.otp.model.ChakadOTPResponseModel
import ir.dradevo.kilid.common.data.userinfo.UserInfo
import java.security.Signature
import kotlinx.coroutines.launch

/**
 * Transfers or returns a cheque the user holds: straight with the holder's signature, or after a
 * one-time code (RequestOtp gives OtpRequired; the code sheet then sends the transfer).
 */
class TransferViewModel(private val api: ApiService) :
    BaseViewModel<ViewState, ViewEvent, ChakadAction>(ViewState.Idle) {

    fun dispatch(action: ChakadAction) = onViewIntent(action)

    override fun onViewIntent(intent: ChakadAction) {
        when (intent) {
            is ChakadAction.RequestOtp -> requestOtp(intent.sayyadId, intent.body)
            is ChakadAction.SubmitSignature -> transfer(intent.requestBody, intent.signature)
            else -> Unit
        }
    }

    private fun nid() = UserInfo.nationalId.orEmpty()

    private fun requestOtp(sayyadId: String, body: ChakadOtpBody) {
        viewModelScope.launch {
            updateState(ViewState.Loading)
            when (val result = safeApiCall { api.requestChakadOtp(nid(), sayyadId, body) }) {
                is RequestResult.Success -> {
                    updateState(ViewState.Done)
                    sendEvent(TransferEvent.OtpRequired(result.data ?: ChakadOTPResponseModel()))
                }
                is RequestResult.Error -> fail(result.error?.message)
            }
        }
    }

    private fun transfer(body: PichakTransferBody, signature: Signature?) {
        viewModelScope.launch {
            updateState(ViewState.Loading)
            when (val result = safeApiCall { api.transferPichakCheque(nid(), body, signature) }) {
                is RequestResult.Success -> {
                    updateState(ViewState.Done)
                    sendEvent(TransferEvent.RequestRegistered)
                }
                is RequestResult.Error -> fail(result.error?.message)
            }
        }
    }

    private fun fail(message: String?) {
        updateState(ViewState.Idle)
        sendEvent(ViewEvent.Error(message, R.string.retrofit_server_not_found))
    }
}
