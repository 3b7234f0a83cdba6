package unnamed

import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the header row (e.g. the date of a cartable day) of the topmost visible row pinned above
 * the list while it scrolls; the next header row pushes it up as it arrives. The adapter says which
 * rows are headers; the pinned copy is made and bound by the adapter itself.
 */
class HeaderItemDecoration<A>(private val adapter: A) : RecyclerView.ItemDecoration()
        where A : RecyclerView.Adapter<*>, A : HeaderItemDecoration.StickyHeaders {

    /** An adapter whose list has header rows. */
    interface StickyHeaders {
        fun isHeader(position: Int): Boolean
    }

    private val holders = HashMap<Int, RecyclerView.ViewHolder>()

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val topChild = parent.getChildAt(0) ?: return
        val topPosition = parent.getChildAdapterPosition(topChild)
        if (topPosition == RecyclerView.NO_POSITION) return
        val headerPosition = (topPosition downTo 0).firstOrNull { adapter.isHeader(it) } ?: return

        @Suppress("UNCHECKED_CAST")
        val rows = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val viewType = rows.getItemViewType(headerPosition)
        val holder = holders.getOrPut(viewType) { rows.createViewHolder(parent, viewType) }
        rows.bindViewHolder(holder, headerPosition)
        val headerView = holder.itemView
        layoutHeader(parent, headerView)

        // The first row below the pinned header; when it is the next header row, the pinned header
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
            if (child.top > 0 && child.top < y && child.bottom >= y) return child
        }
        return null
    }
}
