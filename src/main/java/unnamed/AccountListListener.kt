package unnamed

/**
 * The account list screen. While a row is dragged, pull-to-refresh is off, so the drag is not
 * taken for a pull.
 */
interface AccountListListener : ItemSelectionListener {
    fun enableRefresh()

    fun disableRefresh()

    override fun onItemSelected() = disableRefresh()

    override fun onItemDeselected() = enableRefresh()
}
