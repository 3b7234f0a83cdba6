/*
 * Normalises the text after every edit. A watcher is added in every constructor and first clears
 * any error on the surrounding TextInputLayout. For number, phone and decimal input types, text
 * that matches persianDigitRegex is rewritten through fa2en. Otherwise, when excludeEmojis or
 * excludeSpecialChars is set, matching characters are stripped and an error is shown on the
 * layout. Each setText call re-enters the watcher at once, and the suppressing flag makes the pass
 * after a digit rewrite do nothing.
 */
package ir.dradevo.kilid.common.view.customview

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import ir.dradevo.kilid.R
import unnamed.fa2en
import java.util.regex.Pattern

class KilidEditText  : TextInputEditText  {

    /**
     * Both flags default to off. When both are on, emojis are stripped first, and special
     * characters are removed by the nested pass that the emoji setText triggers.
     */
    var excludeEmojis=false
    var excludeSpecialChars=false
    // set while digits are being replaced so the resulting text change is skipped
    private var suppressing=false
    constructor(context: Context) : super(context) {
        addWatcher()
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        addWatcher()
        this.attrs=attrs
    }
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle){
        addWatcher()
    }

    private val persianDigitRegex=".*[\u06f0\u06f1\u06f2\u06f3\u06f4\u06f5\u06f6\u06f7\u06f8\u06f9\u0666\u0664\u0665].*".toRegex()
    private val emojiRegex="(?!\\u002d)[\\uD83C-\\uDBFF\\uDC00-\\uDFFF\\u2011-\\u26FF\\uDC00-\\uDFFF\\uDC00-\\uDFFF\\uE000-\\uF8FF\\u2700-\\u27BF]+"
    private val specialCharRegex="[\$&+~\"/\\\\_`{}\\[\\],:;=?@#|'<>.^*()%\u00a1\u00a2\u00a3\u00a4\u00a5\u00a6\u00a7\u00a8\u00a9\u00ab\u00ac\u00ad\u00ae\u00af\u00b0\u00b1\u00b4\u00b5\u00b6\u00b7\u00b8\u00ba\u00bb!-]"
    private val numberDecimalType=InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL

    private fun addWatcher() {
        addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                try {
                    // The watcher ignores a grandparent that is not a TextInputLayout here, so
                    // only the stripping branches depend on that structure.
                    var ancestor=this@KilidEditText.parent.parent as TextInputLayout
                    if (ancestor.error != null || ancestor.isErrorEnabled) {
                        ancestor.error = null
                        ancestor.isErrorEnabled = false
                    }
                } catch (e: Exception) {
                    // parent is not a TextInputLayout
                }

                if (!suppressing) {
                    textDirection = View.TEXT_DIRECTION_ANY_RTL
                    val text = editable.toString()
                    if (text.isBlank())
                        return
                    // The comparison is exact, so input types that carry other flags do not match.
                    // The setText below fires this watcher again, and suppressing turns that pass
                    // into a no-op.
                    if ((inputType == InputType.TYPE_CLASS_NUMBER || inputType == InputType.TYPE_CLASS_PHONE || inputType == numberDecimalType)
                        &&
                        text.matches(persianDigitRegex)) {

                        suppressing = true
                        setText(text.fa2en())
                        setSelection(text.length)
                    } else if (excludeEmojis && Pattern.compile(emojiRegex).matcher(text).find()) {
                        val newText=text.replace(emojiRegex.toRegex(),"")
                        // setText re-enters the watcher, which clears errors and checks the
                        // stripped text again. The error is set only after that, so it stays until
                        // the next edit.
                        setText(newText)
                        setSelection(newText.length)
                        setErrorToParent(this@KilidEditText.context.getString(R.string.bad_characters_deleted))
                    } else if (excludeSpecialChars && Pattern.compile(specialCharRegex).matcher(text).find()) {
                        val newText=text.replace(specialCharRegex.toRegex(),"")
                        setText(newText)
                        setSelection(newText.length)
                        setErrorToParent(this@KilidEditText.context.getString(R.string.bad_characters_deleted))
                    }
                } else suppressing = false
            }

        })
    }

    /**
     * Requires the grandparent to be a TextInputLayout; unlike the watcher, a failed cast here is
     * not caught.
     */
    private fun setErrorToParent(errorMsg: String) {
        with(this.parent.parent as TextInputLayout){
          error=errorMsg
            isErrorEnabled=true
        }
    }
    /**
     * Set only by the two-argument constructor.
     */
    var attrs:AttributeSet?=null

}
