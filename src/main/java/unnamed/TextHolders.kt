@file:JvmName("TextHolders")

package unnamed

import android.widget.TextView
import androidx.annotation.StringRes

/** Shows the holder string filled with the value, e.g. "کد پیگیری: %1$s" with the code. */
fun TextView.setLabel(@StringRes holder: Int, value: String?) {
    text = context.getString(holder, value ?: "")
}
