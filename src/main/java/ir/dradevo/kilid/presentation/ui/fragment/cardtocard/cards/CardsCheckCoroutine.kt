/*
 * Runs event only while isLoading is false, so calls made during a load do nothing.
 */
package ir.dradevo.kilid.presentation.ui.fragment.cardtocard.cards

import androidx.compose.runtime.MutableState

suspend fun cardsCheck(
    isLoading: MutableState<Boolean>,
    event: suspend () -> Unit
) {
    if (isLoading.value) {
        return
    } else {
        event()
    }
}
