package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import ir.dradevo.kilid.common.data.userinfo.UserInfo
import java.io.IOException
import java.security.Signature
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Signs the user in with the unlocked device signature: the bank checks the signature and answers
 * with the session token. Unlocked follows success; a refusal comes as a server error, and a key
 * the bank does not accept marks the signature inactive.
 */
class SignatureViewModel(
    private val api: ApiService,
    private val sessionManager: SessionManager,
    private val licenseHolder: LicenseHolder,
) : ViewModel() {

    private val state = MutableStateFlow<ViewState>(ViewState.Idle)

    private val events = MutableSharedFlow<ViewEvent>(extraBufferCapacity = 16)

    /**
     * States and events reach the owner while it is started.
     */
    fun observe(owner: LifecycleOwner, onState: (ViewState) -> Unit, onEvent: (ViewEvent) -> Unit) {
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { state.collect { onState(it) } }
                events.collect { onEvent(it) }
            }
        }
    }

    fun onAction(action: SignatureAction) {
        when (action) {
            is SignatureAction.Unlock -> login(action.signature)
        }
    }

    private fun login(unlocked: Signature?) {
        viewModelScope.launch {
            state.value = ViewState.Loading
            try {
                // A prompt without a crypto object gives no signature; the key is usable right
                // after the user authenticated, so a fresh signing object stands in for it.
                val signature = unlocked ?: KeyStoreHelper.newSignature()
                val response = api.loginAuth(signature, UserInfo.nationalId.orEmpty())
                val token = response.body()
                if (response.isSuccessful && token != null) {
                    sessionManager.saveToken(token.accessToken)
                    licenseHolder.update(SignatureStatus.Active)
                    events.emit(SignatureEvent.Unlocked)
                } else {
                    val headerNames = response.headers().names()
                    if (response.code() == 403 && SignatureErrorHelper.isKeyNotActivated(headerNames)) {
                        licenseHolder.update(SignatureStatus.Inactive)
                    }
                    events.emit(
                        ViewEvent.ServerError(response.code(), ErrorParser.message(response), headerNames)
                    )
                }
            } catch (e: IOException) {
                events.emit(ViewEvent.ServerError(null, e.message, null))
            } catch (e: java.security.GeneralSecurityException) {
                events.emit(ViewEvent.ServerError(null, e.message, null))
            } catch (e: IllegalStateException) {
                events.emit(ViewEvent.ServerError(null, e.message, null))
            }
            state.value = ViewState.Loaded()
        }
    }
}
