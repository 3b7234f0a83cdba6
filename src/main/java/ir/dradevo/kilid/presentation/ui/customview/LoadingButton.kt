package ir.dradevo.kilid.presentation.ui.customview

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.DynamicDrawableSpan
import android.util.AttributeSet
import androidx.annotation.ColorRes
import com.google.android.material.button.MaterialButton
import unnamed.SpinnerDrawable

/**
 * A button that has a loading spinner.
 */
class LoadingButton : MaterialButton {

    private var loading = false
    private lateinit var spinner: SpinnerDrawable
    private lateinit var spinnerSpan: DynamicDrawableSpan
    private lateinit var loadingText: SpannableString
    private lateinit var spinnerCallback: Drawable.Callback
    private lateinit var originalText: String

    constructor(context: Context) : super(context) {
        setUpSpinner()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setUpSpinner()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        setUpSpinner()
    }

    private fun setUpSpinner() {
        spinner = SpinnerDrawable(context).also {
            it.rotationOffset = 0
            it.color = Color.WHITE
            // Truncation happens before doubling. For example, radius 10.6 + stroke 2.5 → 13 →
            // bounds of 26×26 px.
            val size = (it.centerRadius + it.strokeWidth).toInt() * 2
            it.setBounds(0, 0, size, size)
        }

        spinnerSpan = object : DynamicDrawableSpan() {
            override fun getDrawable() = spinner
        }

        // The single space is a placeholder character that the span draws as the spinner.
        loadingText = SpannableString(" ").also {
            it.setSpan(
                spinnerSpan,
                0,
                1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // Each spinner frame invalidates the button so the animation redraws. Scheduling is not
        // needed for that.
        spinnerCallback = object : Drawable.Callback {
            override fun invalidateDrawable(who: Drawable) {
                invalidate()
            }

            override fun scheduleDrawable(who: Drawable, what: Runnable, whenMillis: Long) {
                // Do nothing
            }

            override fun unscheduleDrawable(who: Drawable, what: Runnable) {
                // Do nothing
            }
        }

        originalText = text.toString()
    }

    /**
     * Returns true if the loading spinner is active.
     */
    val isLoading: Boolean
        get() = loading

    /**
     * Stops the loading spinner and restores the original text.
     */
    fun stopLoading() {
        spinner.stop()
        setText(originalText)
        isEnabled = true
        loading = false
    }

    /**
     * Starts the loading spinner, optionally tinted with the given color resource,
     * and shows it in place of the text.
     */
    fun startLoading(@ColorRes color:Int?=null) {
        // The current text is saved just before it is first replaced, so stopLoading can put it back.
        if (!loading) originalText = text.toString()
        // The filter stays on the spinner, so later calls without a color keep the last tint.
        if (color != null)
            spinner.setColorFilter(
                context.resources.getColor(color),
            PorterDuff.Mode.MULTIPLY
            )
        if (spinner.callback == null) {
            spinner.callback = spinnerCallback
        }
        spinner.start()
        setText(loadingText)
        // Disabled while loading, so repeated clicks don't fire.
        isEnabled = false
        loading = true
    }
}
