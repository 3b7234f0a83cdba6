package unnamed

import ir.dradevo.kilid.common.data.userinfo.UserInfo
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.withContext

/**
 * Takes this device off the user's account on the server (its keys are unset) and reports the
 * steps as view states: wait dialog, then logout or an error.
 */
class DeactivationRepository(
    private val api: ApiService,
    private val defaultErrorMessage: String,
) {

    private val states = MutableSharedFlow<ViewState>(extraBufferCapacity = 8)

    fun viewStates(): Flow<ViewState> = states.asSharedFlow()

    suspend fun deactivate(request: DeactivationRequest) {
        when (request) {
            is DeactivationRequest.Signed -> {
                val nid = UserInfo.nationalId
                if (nid == null) {
                    states.emit(ViewState.ShowError(null, defaultErrorMessage))
                    return
                }
                states.emit(ViewState.ShowWaitDialog)
                try {
                    val response = withContext(Dispatchers.IO) {
                        // a prompt without a signature (an app passcode) signs with the device key
                        api.unsetKeys(nid, request.signature ?: KeyStoreHelper.newSignature()).execute()
                    }
                    states.emit(ViewState.DismissWaitDialog)
                    if (response.isSuccessful) {
                        states.emit(ViewState.Logout)
                    } else {
                        states.emit(ViewState.ShowError(response.message().ifEmpty { null }, defaultErrorMessage))
                    }
                } catch (e: IOException) {
                    states.emit(ViewState.DismissWaitDialog)
                    states.emit(ViewState.ShowError(e.message, defaultErrorMessage))
                }
            }
        }
    }
}
