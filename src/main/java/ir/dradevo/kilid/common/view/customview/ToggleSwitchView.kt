package ir.dradevo.kilid.common.view.customview

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A two-sided switch: a left and a right label, one of them selected. checked means the right side
 * is selected; a tap on a side selects it and tells the listener whether it was the left one.
 */
class ToggleSwitchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val leftText = TextView(context)
    private val rightText = TextView(context)
    private var listener: ((Boolean) -> Unit)? = null

    var isChecked: Boolean = true
        set(value) {
            field = value
            render()
        }

    init {
        orientation = HORIZONTAL
        for (side in listOf(rightText, leftText)) {
            side.gravity = Gravity.CENTER
            side.setPadding(16, 16, 16, 16)
            addView(side, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        leftText.setOnClickListener { select(left = true) }
        rightText.setOnClickListener { select(left = false) }
        render()
    }

    fun setOnToggleSwitchChangeListener(listener: (Boolean) -> Unit) {
        this.listener = listener
    }

    fun setLeftToggleText(text: CharSequence) {
        leftText.text = text
    }

    fun setRightToggleText(text: CharSequence) {
        rightText.text = text
    }

    private fun select(left: Boolean) {
        isChecked = !left
        listener?.invoke(left)
    }

    private fun render() {
        rightText.isSelected = isChecked
        leftText.isSelected = !isChecked
        rightText.setTypeface(null, if (isChecked) Typeface.BOLD else Typeface.NORMAL)
        leftText.setTypeface(null, if (isChecked) Typeface.NORMAL else Typeface.BOLD)
    }
}
