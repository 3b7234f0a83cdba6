/*
 * Draws a date band above each statement row whose date differs from the row before it.
 * getItemOffsets reserves the band's height as top space on those rows, and onDraw paints a light
 * gray rectangle into that space and writes the date right-aligned in it. Both use startsDay, so
 * the space and the drawing fall on the same rows.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ir.dradevo.kilid.presentation.ui.adapter.StatementAdapter

/**
 * Groups the statement by day: above the first transaction of each date it leaves a band with the
 * date (yyyy/MM/dd) written in it.
 */
class StatementItemDecoration(private val adapter: StatementAdapter) : RecyclerView.ItemDecoration() {

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.DKGRAY }
    private val bandPaint = Paint().apply { color = Color.rgb(238, 238, 238) }

    /**
     * The first element of date2Str's result is the day text, and rows are grouped only by this
     * string.
     */
    private fun dateAt(position: Int): String? = adapter.getItem(position)?.date?.date2Str()?.get(0)

    private fun startsDay(position: Int): Boolean =
        position != RecyclerView.NO_POSITION && adapter.getItem(position) != null && dateAt(position) != dateAt(position - 1)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.top = if (startsDay(position)) bandHeight(view) else 0
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (!startsDay(position)) continue
            val height = bandHeight(child)
            val bottom = child.top.toFloat()
            c.drawRect(parent.paddingLeft.toFloat(), bottom - height, (parent.width - parent.paddingRight).toFloat(), bottom, bandPaint)
            textPaint.textSize = height * 0.5f
            val text = dateAt(position).orEmpty()
            // The text ends half a band height in from the right padding, with its baseline 30% of
            // the height above the row. For example, at density 2 the band is 56 px, the text size
            // is 28 px and the baseline sits 16.8 px above the row's top.
            val x = parent.width - parent.paddingRight - textPaint.measureText(text) - height * 0.5f
            c.drawText(text, x, bottom - height * 0.3f, textPaint)
        }
    }

    private fun bandHeight(view: View): Int = (28 * view.resources.displayMetrics.density).toInt()
}
