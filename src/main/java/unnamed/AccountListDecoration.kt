/*
 * Draws a header above the first row of each group of rows that share a header id, and keeps the
 * header of the topmost visible group pinned to the top edge. getItemOffsets leaves a gap above
 * each group's first row as tall as its header, and onDrawOver then paints headers into those
 * gaps. Both go through headerFor, which binds, measures and lays out a header view on every call.
 * One view holder per distinct header id is cached in headers and reused for all later calls with
 * that id.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a header above the first row of each group of a StickyHeaderAdapter (rows with the same
 * header id), and keeps the header of the top group pinned while it scrolls.
 */
class AccountListDecoration(private val adapter: StickyHeaderAdapter?) : RecyclerView.ItemDecoration() {

    /**
     * Keyed by header id, filled lazily by headerFor; entries are never removed, so it holds one
     * holder per distinct id seen.
     */
    private val headers = HashMap<Long, RecyclerView.ViewHolder>()

    /**
     * Callers check adapter for null first, so the !! below only guards that rule. The header is
     * bound to this position every time, then measured at the parent's full width less padding
     * with an unspecified height, so its height is its wrapped content height.
     */
    private fun headerFor(parent: RecyclerView, position: Int): View {
        val adapter = adapter!!
        val id = adapter.getHeaderId(position)
        val holder = headers.getOrPut(id) { adapter.onCreateHeaderViewHolder(parent) }
        adapter.onBindHeaderViewHolder(holder, position)
        val header = holder.itemView
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        // A header without layout params is treated as MATCH_PARENT wide and WRAP_CONTENT tall.
        val lp = header.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        header.measure(
            ViewGroup.getChildMeasureSpec(widthSpec, parent.paddingLeft + parent.paddingRight, lp.width),
            ViewGroup.getChildMeasureSpec(heightSpec, parent.paddingTop + parent.paddingBottom, lp.height)
        )
        // Laid out at the origin; onDrawOver moves it into place by translating the canvas
        // instead.
        header.layout(0, 0, header.measuredWidth, header.measuredHeight)
        return header
    }

    /**
     * Position 0 always starts a group; otherwise a change of header id from the row above does.
     */
    private fun startsGroup(position: Int): Boolean =
        position == 0 || adapter!!.getHeaderId(position) != adapter.getHeaderId(position - 1)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // NO_POSITION covers rows that are no longer bound to an adapter position, which get no
        // gap.
        if (adapter == null || position == RecyclerView.NO_POSITION) return
        if (startsGroup(position)) {
            outRect.top = headerFor(parent, position).height
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (adapter == null) return
        var pinnedDrawn = false
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            // The first child with a valid position always gets a header (the pinned one); later
            // children get one only where a group begins.
            if (!pinnedDrawn || startsGroup(position)) {
                val header = headerFor(parent, position)
                // By default the header sits in the gap that getItemOffsets reserved directly
                // above the child.
                var top = child.top - header.height
                if (!pinnedDrawn) {
                    // The top group's header stays at the top until the next group pushes it up.
                    top = maxOf(0, top)
                    val next = parent.getChildAt(i + 1)
                    if (next != null) {
                        val nextPosition = parent.getChildAdapterPosition(next)
                        if (nextPosition != RecyclerView.NO_POSITION && startsGroup(nextPosition)) {
                            // Subtracting twice the height puts the pinned header's bottom edge
                            // where the next group's header begins. With height 40 and the next
                            // group's row at top 60, top = min(0, 60 - 80) = -20, so the pinned
                            // header is pushed 20 px off screen.
                            top = minOf(top, next.top - 2 * header.height)
                        }
                    }
                    pinnedDrawn = true
                }
                // save and restore keep the translation from leaking into the next header or later
                // drawing.
                c.save()
                c.translate(0f, top.toFloat())
                header.draw(c)
                c.restore()
            }
        }
    }
}
