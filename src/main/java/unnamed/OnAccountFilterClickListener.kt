package unnamed

/**
 * A screen whose list can be filtered from a filter button.
 */
interface OnAccountFilterClickListener {
    fun showFilterDialog()
}
