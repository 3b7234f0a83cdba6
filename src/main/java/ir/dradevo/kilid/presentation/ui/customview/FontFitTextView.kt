package ir.dradevo.kilid.presentation.ui.customview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextView

/***
 * Text View that auto adjusts text size to fit within the view.
 */

@SuppressLint("AppCompatCustomView")
class FontFitTextView : TextView {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    // Original text size
    private var originalTextSize = 0f

    /**
     * Init paint and reset text size to initial.
     */
    private fun initPaint() {
        testPaint = Paint()
        testPaint.set(this.paint)
        // max size defaults to the initially specified text size
        originalTextSize = textSize
    }

    /**
     * Re size the font so the specified text fits in the text box assuming the text box is the specified width.
     */
    private fun fitTextToWidth(text: String, availableSpace: Int) {
        // During the super constructor, width is still 0. Returning here keeps onTextChanged from
        // touching testPaint before init sets it.
        if (availableSpace <= 0) {
            // not laid out yet.
            return
        }
        if (text.isEmpty()) {
            // nothing to fit
            return
        }

        // make sure we use the proper amount of space
        val textWidth = availableSpace - paddingLeft - paddingRight

        // The search floor is 2 px, so a width this small is left alone.
        if (textWidth <= 2) {
            return
        }

        val targetWidth = textWidth.toFloat()

        // step through text sizes choosing the one that fits right at the specified width
        testPaint.set(this.paint)

        testPaint.setTextSize(originalTextSize)
        val size = testPaint.measureText(text)

        if (size <= targetWidth) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, originalTextSize)
            return
        }

        // This bisects between 2 px and the original size until the gap is 0.5 px or less. For
        // example, 40 → 2 needs 7 halvings (38/2^7 ≈ 0.3). low is the last size that measured
        // narrower than the target, or the 2 px floor.
        var high = originalTextSize
        var low = 2f

        // do a binary search to get a size which fits within the target width
        while ((high - low) > 0.5f) {
            val middle = (high + low) / 2f
            testPaint.setTextSize(middle)
            if (testPaint.measureText(text) >= targetWidth) {
                high = middle
            } else {
                low = middle
            }
        }

        setTextSize(TypedValue.COMPLEX_UNIT_PX, low)
    }

    // Temp paint for measuring text
    private lateinit var testPaint: Paint


    /**
     * re size font so text fits when view is measured.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val width = MeasureSpec.getSize(widthMeasureSpec)

        val height = measuredHeight
        fitTextToWidth(this.text.toString(), width)
        // Width is forced to the spec size whatever the mode; height keeps super's result.
        setMeasuredDimension(width, height)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (w != oldw || h != oldh) {
            fitTextToWidth(this.text.toString(), w)
        }
    }

    override fun onTextChanged(text: CharSequence, start: Int, before: Int, after: Int) {
        // Make sure to fit text since the text can be changed from super-class calls.
        fitTextToWidth(text.toString(), this.width)
    }

    init {
        // create temp paint for fitting text;
        initPaint()
    }
}
