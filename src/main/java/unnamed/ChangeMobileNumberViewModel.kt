package unnamed

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The state of ChangeMobileNumberBottomSheet: when another code may be asked for, and the bank's
 * acceptance of the new number.
 */
class ChangeMobileNumberViewModel : ViewModel() {

    private val resendCountdown = MutableStateFlow(0L)

    /** Milliseconds until another code may be asked for; 0 when it may. */
    val resendCodeAvailable: StateFlow<Long> = resendCountdown.asStateFlow()

    private val changed = MutableSharedFlow<Unit>()

    /** Emits once the bank has accepted the new number. */
    val changeMobileNumberResult: SharedFlow<Unit> = changed.asSharedFlow()
}
