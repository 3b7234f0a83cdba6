/*
 * Tells ItemTouchHelper which gestures a list allows and forwards them to the ItemTouchAdapter. A
 * drag onto another row calls onItemMove with both positions, and a swipe calls onItemDismiss.
 * Long-press drag and swipe can each be switched off at run time, while the movement flags stay
 * fixed, so the two switches alone decide. Rows that implement ItemSelectionListener are told when
 * a gesture picks them up and, after the helper restores their view, when it ends.
 */
package unnamed

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Drag (up and down) and swipe (sideways) for an ItemTouchAdapter. A row picked up for dragging is
 * told through ItemSelectionListener, and so is its release.
 */
class SwipeCallback(private val adapter: ItemTouchAdapter) : ItemTouchHelper.Callback() {

    private var swipeEnabled = true
    private var dragEnabled = true

    fun setSwipeEnabled(enabled: Boolean) {
        swipeEnabled = enabled
    }

    fun setDragEnabled(enabled: Boolean) {
        dragEnabled = enabled
    }

    override fun isLongPressDragEnabled(): Boolean = dragEnabled

    override fun isItemViewSwipeEnabled(): Boolean = swipeEnabled

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
        val swipeFlags = ItemTouchHelper.START or ItemTouchHelper.END
        return makeMovementFlags(dragFlags, swipeFlags)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = adapter.onItemMove(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        adapter.onItemDismiss(viewHolder.bindingAdapterPosition)
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // Idle means the gesture ended; the deselect call comes from clearView instead.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            (viewHolder as? ItemSelectionListener)?.onItemSelected()
        }
        super.onSelectedChanged(viewHolder, actionState)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        (viewHolder as? ItemSelectionListener)?.onItemDeselected()
    }
}
