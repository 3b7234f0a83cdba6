package unnamed

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes

/** The outcome of checking a web password against its rules. */
object PassStrengthResult {

    /**
     * One rule as the screen shows it: the ids of its text and icon, and the colour and icon that
     * tell whether the password meets it.
     */
    data class Item(
        @IdRes val textViewId: Int,
        @IdRes val imageViewId: Int,
        val isPassed: Boolean,
    ) {
        @get:ColorRes
        val textColorRes: Int get() = if (isPassed) R.color.success_snackbar_back else R.color.error_message

        @get:DrawableRes
        val iconRes: Int get() = if (isPassed) R.drawable.ic_rule_met else R.drawable.ic_rule_unmet
    }
}
