/*
 * Draws a horizontal row of rounded bar segments that share the view's width, filling the first
 * enableCount segments with colors from a resource list and the rest with a disabled color. Sizes,
 * colors and counts are read from XML attributes once, in init. Assigning enableCount triggers a
 * redraw, so callers update the filled count through that setter.
 */
package ir.dradevo.kilid.common.view.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import ir.dradevo.kilid.R

class PasscodeStrengthView  @JvmOverloads constructor (context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : View(context, attrs, defStyle) {

    companion object {
        private const val DEFAULT_LINE_HEIGHT = 48
        const val MAX_LINE_COUNT = 8
    }


    private val paint = Paint()
    private var lineHeight = DEFAULT_LINE_HEIGHT
    /**
     * A ROUND cap reaches strokeWidth/2 past each endpoint, so insetting both endpoints by half
     * the height keeps each rounded bar inside its slot; for example, a height of 48 gives an
     * inset of 24.
     */
    private var lineInset = lineHeight / 2
    private var lineSpacing = 0
    private var lineCount = 5
    private var lineWidth = 0f
    private var lineStartX = 0f
    private var lineColors = intArrayOf()
    private var disableColor = Color.WHITE
    var enableCount = 0
        set(value) {
            field = value
            invalidate()
        }

    init {
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.PasscodeStrengthView, 0, 0)
        typedArray.apply {
            try {
                lineCount = getInteger(R.styleable.PasscodeStrengthView_line_count, 5)
                lineSpacing = getDimensionPixelSize(R.styleable.PasscodeStrengthView_line_spacing, 0)
                lineHeight = getDimensionPixelSize(R.styleable.PasscodeStrengthView_line_height, DEFAULT_LINE_HEIGHT)
                lineInset = lineHeight / 2
                val id = getResourceId(R.styleable.PasscodeStrengthView_line_color_list, 0)
                // The color list is loaded only when the attribute points at a resource; otherwise
                // lineColors stays empty.
                if (id != 0) lineColors = resources.getIntArray(id)
                enableCount = getInteger(R.styleable.PasscodeStrengthView_enable_count, 0)
                disableColor = getColor(R.styleable.PasscodeStrengthView_disable_color, Color.WHITE)
            } finally {
                recycle()
            }
        }
        paint.color = Color.RED
        paint.strokeWidth = lineHeight.toFloat()
        paint.strokeCap = Paint.Cap.ROUND
    }

    override fun onDraw(canvas: Canvas) {
        // Slot width is the width left after the gaps, split evenly; integer division truncates
        // before the conversion. Example: width 500, 5 lines and spacing 10 give (500 - 40) / 5 =
        // 92.
        lineWidth = ((width - (lineCount - 1) * lineSpacing) / lineCount).toFloat()
        repeat(lineCount) {
            // This is true for indices below enableCount, so enableCount 3 colors slots 0 to 2.
            // The modulo reuses the list from its start when there are more enabled slots than
            // colors.
            if (it <= enableCount - 1) {
                paint.color = lineColors[it % lineColors.size]
            } else {
                paint.color = disableColor
            }
            // A slot starts after all the earlier slots and gaps; slot 2 with spacing 10 and width
            // 92 starts at 20 + 184 = 204.
            lineStartX = (it * lineSpacing + it * lineWidth)
            // Each segment is drawn at the vertical middle of the canvas, with both ends pulled in
            // by the inset.
            canvas.drawLine(lineStartX + lineInset, canvas.height / 2f , lineStartX + lineWidth - lineInset, canvas.height / 2f , paint)
        }
    }

}
