package unnamed

/**
 * An adapter whose rows can be moved by drag and removed by swipe.
 */
interface ItemTouchAdapter {
    /**
     * Returns true when the rows were moved.
     */
    fun onItemMove(fromPosition: Int, toPosition: Int): Boolean

    fun onItemDismiss(position: Int)
}
