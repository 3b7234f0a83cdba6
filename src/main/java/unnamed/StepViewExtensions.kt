@file:JvmName("StepViewExtensions")

package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

/** Shown, but faded and not clickable: a control that has no use on this step. */
fun View.dim() {
    visibility = View.VISIBLE
    alpha = 0.3f
    isEnabled = false
}

fun View.visibilityOn() {
    visibility = View.VISIBLE
    alpha = 1f
    isEnabled = true
}

fun View.visibilityOff() {
    visibility = View.GONE
}

/** Runs [action] with the new text after every change. */
fun TextView.onTextChange(action: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) = action(s?.toString().orEmpty())
    })
}

/** Shows a step's notice view (the view a StepBaseFragment gives by getMessageView()). */
fun setMessage(view: View?) {
    view?.visibility = View.VISIBLE
}

/**
 * True when this is NOT a usable solar birth date: 8 digits yyyyMMdd (separators removed, as
 * DateTextInput.formattedText gives it) with a month 1..12, a day that month has and a year
 * between 1250 and 1450 (the picker's range).
 */
fun String.validateBirthdate(): Boolean {
    val digits = toEnglishDigits()
    if (!digits.matches(Regex("\\d{8}"))) return true
    val year = digits.substring(0, 4).toInt()
    val month = digits.substring(4, 6).toInt()
    val day = digits.substring(6, 8).toInt()
    if (year !in 1250..1450 || month !in 1..12) return true
    val days = if (month <= 6) 31 else if (month <= 11) 30 else 30
    return day !in 1..days
}
