/*
 * Draws a row of lineCount rounded horizontal bars, centred vertically, sharing out the width that
 * is left after the gaps. The first enableCount bars take their colours from lineColors in order,
 * wrapping when there are more bars than colours, and the rest use disableColor. Every setting
 * comes from XML attributes read once in init. Only enableCount can change later, and its setter
 * redraws.
 */
package ir.dradevo.kilid.presentation.ui.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import unnamed.StyleableIds

@Suppress("unused")
class PasscodeStrengthView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var lineCount = 5
    private var lineColors: IntArray = intArrayOf()
    private var paint: Paint = Paint()
    private var lineHeight = 48
    private var lineInset: Int = 0
    private var lineWidth: Float = 0F
    private var lineStartX: Float = 0F
    private var lineSpacing = 0
    private var disableColor: Int = Color.WHITE
    var enableCount = 0
        set(value) {
            field = value
            invalidate()
        }

    companion object {
        const val MAX_LINES = 8
    }

    init {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            StyleableIds.PasscodeStrengthView,
            0,
            0
        )

        try {
            lineCount = typedArray.getInteger(StyleableIds.PasscodeStrengthView_line_count, 5)
            lineSpacing =
                typedArray.getDimensionPixelSize(StyleableIds.PasscodeStrengthView_line_spacing, 0)
            lineHeight =
                typedArray.getDimensionPixelSize(StyleableIds.PasscodeStrengthView_line_height, 48)
            // Round caps reach half the stroke width past each end point, so insetting both ends
            // by half the height keeps each bar inside its slot.
            lineInset = lineHeight / 2

            val arrayId =
                typedArray.getResourceId(StyleableIds.PasscodeStrengthView_line_color_list, 0)
            lineColors = typedArray.resources.getIntArray(arrayId)
            enableCount = typedArray.getInteger(StyleableIds.PasscodeStrengthView_enable_count, 0)
            disableColor =
                typedArray.getColor(StyleableIds.PasscodeStrengthView_disable_color, Color.WHITE)
        } finally {
            typedArray.recycle()
        }
        paint.apply {
            color = Color.RED
            strokeWidth = lineHeight.toFloat()
            strokeCap = Paint.Cap.ROUND
        }
    }

    override fun onDraw(canvas: Canvas) {
        val availableSpace: Int = width - (lineCount - 1) * lineSpacing
        // Example: width 500, 5 lines and spacing 10 leave 460, so each slot is 92 px; bar 2
        // starts at 2*10 + 2*92 = 204 and, with a 24 px inset, runs from 228 to 272.
        lineWidth = (availableSpace / lineCount).toFloat()
        for (i in 0 until lineCount) {
            // Same as i < enableCount, so a count above lineCount just colours every bar.
            if (i <= enableCount - 1)
                paint.color = lineColors[i % lineColors.size]
            else paint.color = disableColor
            lineStartX = i * lineSpacing + i * lineWidth
            canvas.drawLine(
                lineStartX + lineInset,
                canvas.height / 2f,
                lineStartX + lineWidth - lineInset,
                canvas.height / 2f,
                paint
            )
        }
    }
}
