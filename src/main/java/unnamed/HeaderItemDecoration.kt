package unnamed

import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the date of the topmost visible cartable row pinned above the list while it scrolls; the
 * next day's date row pushes it up as it arrives.
 */
class HeaderItemDecoration(private val adapter: CartableAdapter) : RecyclerView.ItemDecoration() {

    private var header: PaymentRequestHolder.DateViewHolder? = null

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val topChild = parent.getChildAt(0) ?: return
        val topPosition = parent.getChildAdapterPosition(topChild)
        if (topPosition == RecyclerView.NO_POSITION) return
        val date = adapter.headerDateFor(topPosition) ?: return

        val holder = header ?: PaymentRequestHolder.DateViewHolder(
            DateItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        ).also { header = it }
        holder.bindDate(date)
        val headerView = holder.itemView
        layoutHeader(parent, headerView)

        // The first row below the pinned header; when it is the next date row, the pinned header
        // moves up with it.
        val contact = childAt(parent, headerView.bottom)
        val offset = if (contact != null && adapter.isHeader(parent.getChildAdapterPosition(contact)))
            (contact.top - headerView.height).coerceAtMost(0) else 0

        c.save()
        c.translate(0f, offset.toFloat())
        headerView.draw(c)
        c.restore()
    }

    private fun layoutHeader(parent: ViewGroup, view: View) {
        val width = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val height = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        val childWidth = ViewGroup.getChildMeasureSpec(width, parent.paddingLeft + parent.paddingRight,
            view.layoutParams?.width ?: ViewGroup.LayoutParams.MATCH_PARENT)
        val childHeight = ViewGroup.getChildMeasureSpec(height, parent.paddingTop + parent.paddingBottom,
            view.layoutParams?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT)
        view.measure(childWidth, childHeight)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }

    private fun childAt(parent: RecyclerView, y: Int): View? {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (child.top < y && child.bottom >= y && child.top > 0) return child
        }
        return null
    }
}
