package unnamed

import android.view.View
import java.math.BigDecimal

/** Helpers the screens share: amounts and the keyboard (pictures: AccountValidatorImages.kt). */
object AccountValidator {

    /** An amount with its thousands grouped by commas, e.g. 1234567 gives "1,234,567". */
    @JvmStatic
    fun formatDecimal(amount: BigDecimal): String = AppUtils.formatWithCommas(amount)

    /** Hides the soft keyboard from [view]'s window; nothing happens for null. */
    @JvmStatic
    fun hideKeyboard(view: View?) = AppUtils.hideKeyboard(view)
}
