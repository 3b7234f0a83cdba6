package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Groups the digits of an amount field with commas as the user types (1234567 -> 1,234,567),
 * with Persian digits turned to ASCII; the cursor is kept at the end.
 */
class AmountFormatter(private val editText: EditText) : TextWatcher {

    /** True while this watcher writes the field itself, so its own edit isn't formatted again. */
    private var selfChange = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (selfChange || s == null) return
        val text = s.toString()
        val digits = trimCommaOfString(text.fa2en())
        val formatted = if (digits.isEmpty()) "" else formatAmount(digits)
        if (formatted != text) {
            selfChange = true
            editText.setText(formatted)
            editText.setSelection(formatted.length)
            selfChange = false
        }
    }

    companion object {

        /** Digits grouped by commas; text that isn't a number comes back unchanged. */
        @JvmStatic
        fun formatAmount(amount: String?): String = AppUtils.formatNumberString(amount)

        /** The amount without its grouping commas. */
        @JvmStatic
        fun trimCommaOfString(amount: String): String = amount.replace(",", "")
    }
}
