package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.domain.model.ActivateWithCardBody
import ir.dradevo.kilid.common.domain.model.ResponseError
import ir.dradevo.kilid.model.CardOtpRequest
import ir.dradevo.kilid.model.CardOtpResponse
import ir.dradevo.kilid.model.UserRest
import ir.dradevo.kilid.framework.core.domain.model.CardActivationRequest
import ir.dradevo.kilid.framework.core.domain.model.CardActivationResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.io.IOException
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Activates this device's signature key with a bank card: the card's SMS code (the dynamic second
 * password) is asked for first, then the card data, the code and the tracking code are sent.
 */
class CardActivationViewModel(
    private val api: ApiService,
    private val service: KilidService,
) : ViewModel() {

    // ---- card activation (drawer): activates an inactive card of the signed-in customer ----
    private val activation = MutableStateFlow<RequestResult<CardActivationResponse>?>(null)

    /**
     * The outcome of the last activation, null before the first.
     */
    val cardState: StateFlow<RequestResult<CardActivationResponse>?> = activation.asStateFlow()

    suspend fun activateCard(pan: String) {
        activation.value = safeApiCall { api.activateCard(UserInfo.nationalId.orEmpty(), CardActivationRequest(pan)) }
    }

    fun <T : CardOtpResponse?> requestCardOtp(callback: DepositOwnerCallback<T>, request: CardOtpRequest) {
        viewModelScope.launch {
            try {
                val response = api.requestShetabOtp(UserInfo.nationalId.orEmpty(), request, "true")
                val body = response.body()
                @Suppress("UNCHECKED_CAST")
                if (response.isSuccessful && body != null) callback.onSuccess(body as T)
                else callback.onError(ErrorParser.parse(response))
            } catch (e: IOException) {
                callback.onError(ResponseError(e, false))
            }
        }
    }

    fun activateWithCard(callback: DepositOwnerCallback<UserRest?>, body: ActivateWithCardBody) {
        service.activateByCard(UserInfo.nationalId.orEmpty(), body).enqueue(object : Callback<UserRest> {
            override fun onResponse(call: Call<UserRest>, response: Response<UserRest>) {
                val user = response.body()
                if (response.isSuccessful && user != null) callback.onSuccess(user)
                else callback.onError(ErrorParser.parse(response))
            }

            override fun onFailure(call: Call<UserRest>, t: Throwable) {
                callback.onError(ResponseError(t, false))
            }
        })
    }
}
