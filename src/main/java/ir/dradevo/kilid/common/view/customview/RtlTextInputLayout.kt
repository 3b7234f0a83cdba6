/*
 * A TextInputLayout that changes one thing: after each setError call, it aligns the error label to
 * the view's end edge, which follows the layout direction.
 */
package ir.dradevo.kilid.common.view.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.google.android.material.R
import com.google.android.material.textfield.TextInputLayout

open class RtlTextInputLayout: TextInputLayout {
    constructor(context: Context): super(context)
    constructor(context: Context, attributeSet: AttributeSet?): super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int):
            super(context, attributeSet, defStyleAttr)

    override fun setError(errorText: CharSequence?) {
        super.setError(errorText)
        // The error view is looked up by the Material library's id; if no view has that id, the
        // safe call skips the alignment.
        findViewById<TextView>(R.id.textinput_error)?.apply {
            textAlignment = TEXT_ALIGNMENT_VIEW_END
        }
    }

}
