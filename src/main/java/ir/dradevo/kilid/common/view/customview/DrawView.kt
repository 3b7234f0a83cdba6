/*
 * Records finger drawing as a list of strokes and repaints all of them on every frame. A
 * touch-down creates a new Path, pairs it with the current color and width in a DrawStroke and
 * appends it. Later move and up events keep extending that same Path through the path field, so
 * the stored stroke grows in place. onDraw clears an offscreen bitmap to white, draws every stroke
 * into it and copies it onto the view canvas, so onSizeChanged must have created the bitmap first.
 */
package ir.dradevo.kilid.common.view.customview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import unnamed.DrawStroke
import kotlin.math.abs

class DrawView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null
) : View(context, attrs) {
    private val paint: Paint = Paint()
    private var path: Path? = null
    /**
     * Kept in drawing order, so later strokes paint over earlier ones; nothing here removes
     * entries.
     */
    private val strokes: ArrayList<DrawStroke> = ArrayList()
    private var disabled = false
    private var color = 0
    private var strokeWidth = 0

    private var bitmap: Bitmap? = null
    private var bitmapCanvas: Canvas? = null
    private val bitmapPaint: Paint = Paint(Paint.DITHER_FLAG)

    private var lastX = 0f
    private var lastY = 0f
    private var callback: () -> Unit = {}

    private fun touchMove(x: Float, y: Float) {
        val dx: Float = abs(x - lastX)
        val dy: Float = abs(y - lastY)
        // A move shorter than TOUCH_TOLERANCE on both axes is dropped and the last point is kept.
        // Otherwise a quadratic segment uses the last point as control and the midpoint as end.
        // For example, with last (10,10) and a touch at (12,20), dy is 10, so quadTo(10,10,11,15)
        // runs and last becomes (12,20); a touch at (12,13) is skipped.
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            path!!.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2)
            lastX = x
            lastY = y
        }
    }

    private fun touchStart(x: Float, y: Float) {
        path = Path()
        // Color and width are copied when the stroke starts, so setColor and setStrokeWidth only
        // affect strokes begun afterwards.
        val fp = DrawStroke(color, strokeWidth, path!!)
        strokes.add(fp)
        path!!.reset()
        path!!.moveTo(x, y)
        lastX = x
        lastY = y
    }

    private fun touchUp() {
        // Closes the stroke with a line from the last midpoint to the last accepted point; touches
        // within tolerance after it are not added.
        path!!.lineTo(lastX, lastY)
    }

    init {
        paint.isAntiAlias = true
        paint.isDither = true
        paint.color = -0x1000000
        paint.style = Paint.Style.STROKE
        paint.strokeJoin = Paint.Join.ROUND
        paint.strokeCap = Paint.Cap.ROUND
        paint.alpha = 0xff
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w > 0 && h > 0) {
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            bitmapCanvas = Canvas(bitmap!!)
        }
    }

    override fun onDraw(canvas: Canvas) {
        canvas.save()
        bitmapCanvas!!.drawColor(Color.WHITE)

        for (fp in strokes) {
            paint.color = fp.color
            paint.strokeWidth = fp.width.toFloat()
            bitmapCanvas!!.drawPath(fp.path, paint)
        }

        canvas.drawBitmap(bitmap!!, 0F, 0F, bitmapPaint)

        canvas.restore()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // While disabled, events are still consumed but nothing is drawn; actions other than down,
        // move and up are also consumed and ignored.
        if (disabled)
            return true
        val x = event.x
        val y = event.y
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchStart(x, y)
                invalidate()
            }
            MotionEvent.ACTION_MOVE -> {
                callback()
                touchMove(x, y)
                invalidate()
            }
            MotionEvent.ACTION_UP -> {
                touchUp()
                invalidate()
            }
        }
        return true
    }

    fun setColor(color: Int) {
        this.color = color
    }

    fun setStrokeWidth(width: Int) {
        strokeWidth = width
    }

    companion object {
        private const val TOUCH_TOLERANCE = 4f
    }
}
