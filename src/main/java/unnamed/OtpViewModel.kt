package unnamed

import androidx.lifecycle.viewModelScope
import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.domain.model.PaymentRequest
import ir.dradevo.kilid.common.domain.model.UserAuthResult
import ir.dradevo.kilid.common.view.OtpRequestResult
import kotlinx.coroutines.launch

/**
 * What the OTP step of a payment is told: by the cartable (the user was verified and wants to pay
 * with an OTP, the payment failed or ended) and by the OTP sheet (a code was entered, a new code is
 * wanted).
 */
sealed class OtpAction {
    data class RequestOtp(val authResult: UserAuthResult) : OtpAction()
    data class Submit(val otp: String) : OtpAction()
    data class Resend(val paymentRequest: PaymentRequest) : OtpAction()
    data class ShowError(val message: String) : OtpAction()
    object PaymentDone : OtpAction()
    object Back : OtpAction()
}

/**
 * The OTP step of paying a request, shared by a cartable page and the OtpBottomSheet it opens: asks
 * the server to text a code for the request, opens the sheet, and hands the entered code back with
 * the verified user's signature.
 */
class OtpViewModel(private val api: ApiService) : BaseViewModel<ViewState, ViewEvent, OtpAction>(ViewState.Idle) {

    /** The verified user action the OTP is for; set before the sheet opens. */
    lateinit var authResult: UserAuthResult
        private set

    private var requestResult: OtpRequestResult? = null

    override fun onViewIntent(intent: OtpAction) {
        when (intent) {
            is OtpAction.RequestOtp -> {
                authResult = intent.authResult
                requestOtp(intent.authResult.paymentRequest, false)
            }
            is OtpAction.Resend -> requestOtp(intent.paymentRequest, true)
            is OtpAction.Submit -> sendEvent(PaymentOtpAction.OnOtpEntered(intent.otp, authResult))
            is OtpAction.ShowError -> updateState(ViewState.Failure(intent.message))
            is OtpAction.PaymentDone, is OtpAction.Back -> {
                requestResult = null
                sendEvent(PaymentOtpAction.Start.INSTANCE)
            }
        }
    }

    /** The last code request, so a sheet recreated while it is open shows the same details. */
    fun getRequestResult(): OtpRequestResult? = requestResult

    /** The seconds left before the code expires; when none are left the code can no longer be used. */
    fun updateCountdown(seconds: Int) {
        requestResult?.time = seconds
        if (seconds <= 0) updateState(ViewState.Expired)
    }

    private fun requestOtp(paymentRequest: PaymentRequest, resend: Boolean) {
        viewModelScope.launch {
            val result = safeApiCall {
                api.requestDepositOtp(UserInfo.nationalId ?: "", paymentRequest.source,
                        DepositOtpBody(paymentRequest.id))
            }
            when (result) {
                is RequestResult.Success -> {
                    val otp = result.data ?: return@launch
                    requestResult = otp
                    val payload = Pair(paymentRequest, otp)
                    sendEvent(if (resend) PaymentOtpAction.RetryOtp(payload) else PaymentOtpAction.OpenOtpBottomSheet(payload))
                }
                is RequestResult.Error -> {
                    val message = result.error?.message ?: ""
                    if (resend) updateState(ViewState.Failure(message)) else sendEvent(ViewEvent.Error(message))
                }
            }
        }
    }
}
