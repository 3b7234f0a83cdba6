package ir.dradevo.kilid.presentation.ui.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * A round image (a person's avatar, or a plain colour set as its image) that can show the person's
 * initials over it while no avatar has loaded.
 */
class CircleTextImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val clip = Path()

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
    }

    private var initials: String = ""

    /** Whether the initials are drawn over the image. */
    var showText: Boolean = true
        set(value) {
            field = value
            invalidate()
        }

    init {
        scaleType = ScaleType.CENTER_CROP
    }

    /** The initials of the name: the first letter of each of the two parts that are given. */
    fun setName(firstName: String?, lastName: String?) {
        initials = listOfNotNull(firstName, lastName)
            .mapNotNull { it.trim().firstOrNull()?.toString() }
            .joinToString("\u200c")
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val size = minOf(width, height).toFloat()
        clip.reset()
        clip.addCircle(width / 2f, height / 2f, size / 2f, Path.Direction.CW)
        canvas.save()
        canvas.clipPath(clip)
        super.onDraw(canvas)
        canvas.restore()
        if (showText && initials.isNotEmpty()) {
            textPaint.textSize = size * 0.4f
            val y = height / 2f - (textPaint.descent() + textPaint.ascent()) / 2f
            canvas.drawText(initials, width / 2f, y, textPaint)
        }
    }
}
