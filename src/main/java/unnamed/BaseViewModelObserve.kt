package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

/**
 * Hands a view model's states and events to a screen while the owner is started; a null handler
 * leaves that stream unread.
 */
fun <S, E> BaseViewModel<S, E, *>.observe(owner: LifecycleOwner, renderState: ((S) -> Unit)?,
                                          handleEvent: ((E) -> Unit)?) {
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            if (renderState != null) launch { viewState.collect { renderState(it) } }
            if (handleEvent != null) launch { viewEvent.collect { handleEvent(it) } }
        }
    }
}
