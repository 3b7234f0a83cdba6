/*
 * Turns each ProfileRequest into Chakad profile calls on ApiService and runs them in
 * viewModelScope. It reports the result through a view state and a one-off event. Each path first
 * sets Loading, then ends in done (a Success state plus a ChakadProfileEvent) or fail (an Error
 * state plus an error event). Activation and deactivation also write the new status into
 * ChakadSession, which ChakadProfileInfo reads. Update leaves that status as it was.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.domain.model.CreateChakadProfileResult
import ir.dradevo.kilid.common.domain.model.UserProfileStatus
import java.security.Signature
import kotlinx.coroutines.launch
import retrofit2.Response

/**
 * Activates, updates or deactivates the user's Chakad profile. Activation and update are two
 * steps: the signed "tbs" call gives the ticket the bank must sign, and the second call sends the
 * ticket back with its signature data to finish.
 */
class ChakadProfileViewModel(private val api: ApiService) :
    BaseViewModel<ViewState, ViewEvent, ProfileRequest>(ViewState.Idle) {

    fun sendAction(request: ProfileRequest) = onViewIntent(request)

    override fun onViewIntent(intent: ProfileRequest) {
        // Activate and Update share twoStep and differ only in their endpoint pair and in the
        // success lambda.
        when (intent) {
            is ProfileRequest.Activate -> twoStep(intent.signature,
                { nid, s -> api.activateChakadProfileTbs(nid, s) },
                { nid, body -> api.activateChakadCustomer(nid, body) }) {
                // This runs inside success(), so the status is written only once the flow has
                // finished. That is either at once, when the ticket reports activated, or after
                // the second call succeeds.
                ChakadSession.profileStatus = UserProfileStatus.Activated.value
                ChakadProfileEvent.ActivationSucceeded()
            }
            is ProfileRequest.Update -> twoStep(intent.signature,
                { nid, s -> api.updateChakadCustomerTbs(nid, s) },
                { nid, body -> api.updateChakadCustomer(nid, body) }) {
                ChakadProfileEvent.UpdateSucceeded()
            }
            is ProfileRequest.Deactivate -> deactivate(intent.signature)
        }
    }

    /**
     * A null national id is sent as an empty string, and the request is still made.
     */
    private fun nid() = UserInfo.nationalId.orEmpty()

    /**
     * ticket and finish are the two endpoints of one flow. success builds the event and may have
     * side effects. It is called once per run, on whichever success path is reached.
     */
    private fun twoStep(
        signature: Signature,
        ticket: suspend (String, Signature) -> Response<CreateChakadProfileResult>,
        finish: suspend (String, CreateChakadProfileBody) -> Response<GenericResponse>,
        success: () -> ChakadProfileEvent,
    ) {
        viewModelScope.launch {
            updateState(ViewState.Loading)
            // An error from the first call ends the flow with its message, and no second call is
            // made.
            when (val first = safeApiCall { ticket(nid(), signature) }) {
                is RequestResult.Error -> fail(first.error?.message)
                is RequestResult.Success -> {
                    val result = first.data
                    // A successful first response without a body is treated as a failure with a
                    // null message.
                    if (result == null) {
                        fail(null)
                    } else if (result.activated) {
                        // The bank needed no second step.
                        done(success())
                    } else {
                        // The second call sends back the ticket's activationId, requestDateTime,
                        // challengeCode and cmsMetaData as they came.
                        val body = CreateChakadProfileBody(result.activationId, result.requestDateTime, result.challengeCode, result.cmsMetaData)
                        when (val second = safeApiCall { finish(nid(), body) }) {
                            is RequestResult.Success -> done(success())
                            is RequestResult.Error -> fail(second.error?.message)
                        }
                    }
                }
            }
        }
    }

    /**
     * Deactivation takes a single signed call. On success the cached status becomes Deactivated
     * before the event is sent.
     */
    private fun deactivate(signature: Signature) {
        viewModelScope.launch {
            updateState(ViewState.Loading)
            when (val result = safeApiCall { api.deactiveChakad(nid(), signature) }) {
                is RequestResult.Success -> {
                    ChakadSession.profileStatus = UserProfileStatus.Deactivated.value
                    done(ChakadProfileEvent.DeactivationSucceeded())
                }
                is RequestResult.Error -> fail(result.error?.message)
            }
        }
    }

    /**
     * The Success state carries no data here; the event says which action finished.
     */
    private fun done(event: ChakadProfileEvent) {
        updateState(ViewState.Success<Any>())
        sendEvent(event)
    }

    /**
     * The message goes into both the state and the event. The event also gets
     * R.string.retrofit_server_not_found.
     */
    private fun fail(message: String?) {
        updateState(ViewState.Error(message))
        sendEvent(ViewEvent.Error(message, R.string.retrofit_server_not_found))
    }
}
