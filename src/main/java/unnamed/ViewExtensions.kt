/*
 * Extension helpers for screens: visibility setters, hiding the soft keyboard, error text on input
 * fields, and turning Persian or Arabic-Indic digits into ASCII. The keyboard helpers all end in
 * View.hideKeyboard, which asks the InputMethodManager to hide input for the view's window token.
 * The fragment and activity variants first pick a view to use. The file's JvmName lets Java call
 * everything as static ViewExtensions methods.
 */
@file:JvmName("ViewExtensions")

package unnamed

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

/** Hides every direct child; the group itself stays as it is. */
fun android.view.ViewGroup.hideChildren() {
    for (i in 0 until childCount) getChildAt(i).visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.makeVisible() {
    visibility = View.VISIBLE
}

fun View.makeGone() {
    visibility = View.GONE
}

/**
 * Hides the soft keyboard from this view's window.
 */
fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Named differently on the JVM because the extension View.hideKeyboard already compiles to a
 * static hideKeyboard(View) here, and the two would clash. A null view does nothing.
 */
@JvmName("hideKeyboardOf")
fun hideKeyboard(view: View?) {
    view?.hideKeyboard()
}

fun Fragment.hideKeyboard() {
    // Uses the fragment's own view first, then the activity's focused view; with neither, it
    // returns without hiding anything.
    val target = view ?: activity?.currentFocus ?: return
    target.hideKeyboard()
}

/**
 * Named differently on the JVM for the same reason, a clash with the compiled
 * Fragment.hideKeyboard extension.
 */
@JvmName("hideKeyboardOfFragment")
fun hideKeyboard(fragment: Fragment) {
    fragment.hideKeyboard()
}

fun Activity.hideKeyboard() {
    // With nothing focused, a new unattached View stands in, and its window token is null.
    val target = currentFocus ?: View(this)
    target.hideKeyboard()
}

/**
 * A fragment is ready for UI work while it is attached and has a view.
 */
fun Fragment.isFragmentReady(): Boolean = isAdded && context != null && view != null

fun TextInputLayout.setError(@StringRes messageId: Int) {
    error = context.getString(messageId)
}

fun TextInputLayout.showError(@StringRes messageId: Int) {
    // Turns the error slot on before setting the text, whereas setError leaves isErrorEnabled as
    // it is.
    isErrorEnabled = true
    error = context.getString(messageId)
}

fun TextView.showError(@StringRes messageId: Int) {
    error = context.getString(messageId)
}

fun TextInputLayout.clearError() {
    error = null
}

fun TextInputLayout.removeError() {
    // Unlike clearError, this also turns the error slot off.
    error = null
    isErrorEnabled = false
}

/**
 * Replaces Persian and Arabic-Indic digits with ASCII digits.
 */
fun String.fa2en(): String {
    val out = StringBuilder(length)
    for (c in this) {
        out.append(
            when (c) {
                in '۰'..'۹' -> '0' + (c - '۰')
                in '٠'..'٩' -> '0' + (c - '٠')
                else -> c
            }
        )
    }
    return out.toString()
}
