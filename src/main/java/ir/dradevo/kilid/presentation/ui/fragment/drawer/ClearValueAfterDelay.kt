/*
 * Waits three seconds and then sets the state to null, but only if it held a value when run
 * started.
 */
package ir.dradevo.kilid.presentation.ui.fragment.drawer

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class ClearValueAfterDelay(private val state: MutableState<String?>) {
    suspend fun run() {
        if (state.value != null) {
            delay(3000L)
            state.value = null
        }
    }
}
