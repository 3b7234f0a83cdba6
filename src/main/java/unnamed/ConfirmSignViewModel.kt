/*
 * Keeps a StateFlow of view states and a SharedFlow of one-off events. observe wires both to
 * callbacks while the owner is at least STARTED, and dispatch routes the single intent to verify.
 * verify signs a fixed probe on the IO dispatcher. It then always sets the state to Loaded and
 * emits either SignatureVerified or KeyNotActivated.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import java.security.GeneralSecurityException
import java.security.Signature
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Checks on the device that the key the user just unlocked can sign, before the screen asks the
 * bank about it. A device without a usable key hears KeyNotActivated.
 */
class ConfirmSignViewModel : ViewModel() {

    private val state = MutableStateFlow<ViewState>(ViewState.Idle)

    /**
     * There is no replay, so an event emitted while nothing collects is lost, for example while
     * the owner is below STARTED. The 16-slot buffer only keeps emit from suspending on a slow
     * collector.
     */
    private val events = MutableSharedFlow<ViewEvent>(extraBufferCapacity = 16)

    fun observe(owner: LifecycleOwner, onState: (ViewState) -> Unit, onEvent: (ViewEvent) -> Unit) {
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { state.collect { onState(it) } }
                events.collect { onEvent(it) }
            }
        }
    }

    fun dispatch(intent: ConfirmSignIntent) {
        when (intent) {
            is ConfirmSignIntent.VerifySignature -> verify(intent.signature, intent.goToRemoteActivation)
        }
    }

    private fun verify(unlocked: Signature?, goToRemoteActivation: Boolean) {
        viewModelScope.launch {
            state.value = ViewState.Loading
            val signs = withContext(Dispatchers.IO) {
                // Keystore errors (GeneralSecurityException) and IllegalStateException both count
                // as unable to sign. So verify never throws and always ends in an event.
                try {
                    if (!KeyStoreHelper.hasKeys()) return@withContext false
                    val signature = unlocked ?: KeyStoreHelper.newSignature()
                    signature.update(PROBE)
                    signature.sign().isNotEmpty()
                } catch (e: GeneralSecurityException) {
                    false
                } catch (e: IllegalStateException) {
                    false
                }
            }
            state.value = ViewState.Loaded()
            events.emit(
                if (signs) ConfirmSignViewEvent.SignatureVerified(goToRemoteActivation)
                else ConfirmSignViewEvent.KeyNotActivated
            )
        }
    }

    private companion object {
        val PROBE = "kilid".toByteArray()
    }
}
