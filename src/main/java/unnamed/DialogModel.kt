package unnamed

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentManager
import ir.dradevo.kilid.common.view.dialog.DialogManager

/**
 * What DialogManager shows: a title (text or resource), a message (text or resource), an
 * optional icon and "show again" checkbox, and the callbacks of its buttons.
 */
open class DialogModel(
    open val titleText: String? = null,
    @StringRes open val titleTextRes: Int? = null,
    open val message: String? = null,
    @StringRes open val messageRes: Int? = null,
    val showCheckBox: Boolean = false,
    @DrawableRes val iconRes: Int? = null,
    val type: QuestionType = QuestionType.Message,
    open val onYesResponse: () -> Unit = {},
    open val onNoResponse: () -> Unit = {},
    val confirmButtonText: String? = null,
) {

    /**
     * The single button of a message or confirmation; it gets the checkbox state.
     */
    open val onPrimaryClick: (Boolean) -> Unit
        get() = { onYesResponse() }

    /** The yes button of a question. */
    val onSecondaryClick: () -> Unit
        get() = onYesResponse

    /** The no button of a question. */
    val onNeutralClick: () -> Unit
        get() = onNoResponse

    companion object {

        fun showDialog(dialog: DialogModel, fragmentManager: FragmentManager, tag: String? = null) {
            dialog.showDialog(fragmentManager, tag)
        }

        fun show(dialog: DialogModel, fragmentManager: FragmentManager) {
            dialog.showDialog(fragmentManager)
        }
    }
}

/**
 * Shows the model in a DialogManager. With allowStateLoss the transaction may be committed after
 * the host saved its state (the dialog is then lost on recreation instead of crashing).
 */
fun DialogModel.showDialog(
    fragmentManager: FragmentManager,
    tag: String? = null,
    cancelable: Boolean = false,
    allowStateLoss: Boolean = true,
) {
    val dialog = DialogManager(this)
    dialog.isCancelable = cancelable
    if (allowStateLoss) {
        fragmentManager.beginTransaction().add(dialog, tag).commitAllowingStateLoss()
    } else {
        dialog.show(fragmentManager, tag)
    }
}
