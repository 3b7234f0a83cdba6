package unnamed

/**
 * Told when a row is picked up for dragging and when it is let go.
 */
interface ItemSelectionListener {
    fun onItemSelected()

    fun onItemDeselected()
}
