/*
 * Draws one circle per page of the attached ViewPager's adapter, centred in a row, and fills the
 * circle of the current item. It redraws whenever a page is selected. onDraw draws nothing until
 * setViewPager has given it a pager with an adapter.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * A row of dots under a ViewPager, the current page's dot filled.
 */
class PageIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs), ViewPager.OnPageChangeListener {

    private var viewPager: ViewPager? = null
    /**
     * radius and gap are in pixels, 4dp and 8dp scaled by density: at density 2 they are 8px and
     * 16px.
     */
    private val radius = 4f * resources.displayMetrics.density
    private val gap = 8f * resources.displayMetrics.density
    private val filled = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF616161.toInt() }
    private val empty = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFBDBDBD.toInt() }

    fun setViewPager(pager: ViewPager) {
        // Stops the previous pager from redrawing this view.
        viewPager?.removeOnPageChangeListener(this)
        viewPager = pager
        pager.addOnPageChangeListener(this)
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height fits one dot plus the vertical padding, and the width takes what the parent
        // offers.
        val height = (radius * 2 + paddingTop + paddingBottom).toInt()
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = viewPager?.adapter?.count ?: return
        val current = viewPager?.currentItem ?: 0
        // The row width, e.g. 3 pages at radius 8 and gap 16 give 3*16 + 2*16 = 80px; x then
        // starts at the first dot's centre.
        val total = count * radius * 2 + (count - 1) * gap
        var x = (width - total) / 2 + radius
        val y = height / 2f
        for (i in 0 until count) {
            canvas.drawCircle(x, y, radius, if (i == current) filled else empty)
            x += radius * 2 + gap
        }
    }

    /**
     * Only selection triggers a redraw, so the filled dot jumps to the new page rather than
     * following the swipe.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

    override fun onPageSelected(position: Int) = invalidate()

    override fun onPageScrollStateChanged(state: Int) = Unit
}
