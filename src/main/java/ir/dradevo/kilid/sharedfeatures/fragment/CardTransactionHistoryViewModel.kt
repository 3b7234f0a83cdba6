/*
 * Turns each StepAction into one request to the remote activation server under stepUrl(), made
 * through send. send sets Loading, runs the call through safeApiCall on viewModelScope and sets
 * Loaded. It then emits ViewEvent.Success with the RegisterStepResponse or ViewEvent.Error with
 * the error's message. The step fragments watch the state for the wait dialog and the events for
 * the outcome. deposits is separate state that the steps set and read.
 */
package ir.dradevo.kilid.sharedfeatures.fragment

import androidx.lifecycle.viewModelScope
import ir.dradevo.kilid.app.AppConfig
import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.domain.model.Deposit
import ir.dradevo.kilid.common.domain.model.RegisterStepResponse
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response
import unnamed.ApiService
import unnamed.BaseViewModel
import unnamed.RequestResult
import unnamed.ViewEvent
import unnamed.ViewState
import unnamed.safeApiCall

/**
 * The view model the registration steps of one activity share (StepBaseFragment.viewModel): it
 * sends each step to the remote activation server and answers with the registration state the
 * server gives (ViewEvent.Success with a RegisterStepResponse) or its error.
 */
class CardTransactionHistoryViewModel(private val api: ApiService) :
    BaseViewModel<ViewState, ViewEvent, StepAction>(ViewState.Idle) {

    /** The customer's deposits as the registration state last listed them. */
    var deposits: List<Deposit>? = null
        private set

    fun setDeposits(deposits: List<Deposit>?) {
        this.deposits = deposits
    }

    override fun onViewIntent(intent: StepAction) = handleAction(intent)

    fun handleAction(action: StepAction) {
        // The URL is rebuilt for every action, so a changed address or national id applies to the
        // next request.
        val url = stepUrl()
        when (action) {
            is StepAction.CivilInquiry -> send {
                api.inquireCivil("${url}civil?scenario=${action.scenario.key}&trackingCode=${action.callerId}", action.body, "false")
            }

            is StepAction.ActivateWithCard -> send {
                api.activateWithCard("${url}${action.stepId}?type=${action.type.name}", action.body, "false")
            }

            is StepAction.UploadVideo -> send {
                // The step and tracking code go in a JSON part, and the recording goes as the
                // multipart "file" part typed video/mp4 under its own file name.
                val data = "{\"step\":\"${action.stepId}\",\"trackingCode\":\"${action.callerId}\"}"
                    .toRequestBody("application/json".toMediaType())
                val file = MultipartBody.Part.createFormData(
                    "file", action.video.name, action.video.asRequestBody("video/mp4".toMediaType())
                )
                api.uploadRegisterStep("${url}${action.stepId}", data, file)
            }
        }
    }

    private fun send(call: suspend () -> Response<RegisterStepResponse>) {
        updateState(ViewState.Loading)
        viewModelScope.launch {
            val result = safeApiCall(call)
            // Loaded is set before the event, so the wait dialog is hidden before success or error
            // is handled.
            updateState(ViewState.Loaded())
            when (result) {
                is RequestResult.Success -> sendEvent(ViewEvent.Success(result.data))
                is RequestResult.Error -> sendEvent(ViewEvent.Error(result.error?.message))
            }
        }
    }

    /** {server}/{national id}/registration/ on the remote activation server. */
    private fun stepUrl(): String {
        // A user-specific address takes precedence over the app config. Trailing slashes are
        // trimmed so exactly one slash separates base and id, e.g. base "X/" with id 123 gives
        // "X/123/registration/"; a null id leaves an empty segment.
        val base = (UserInfo.remoteActivationAddress ?: AppConfig.getInstance().remoteActivationAddress).trimEnd('/')
        return "$base/${UserInfo.nationalId.orEmpty()}/registration/"
    }
}
