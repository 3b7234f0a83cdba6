package ir.dradevo.kilid.presentation.ui.fragment.closingaccount

import unnamed.DialogModel

/**
 * A message the user must close with its button; onResult hears the close.
 */
class ModalMessageDialog(
    message: String?,
    val onResult: (Boolean) -> Unit
) : DialogModel(message = message) {

    override val onPrimaryClick: (Boolean) -> Unit
        get() = { onResult(true) }
}
