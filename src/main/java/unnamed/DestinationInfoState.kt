package unnamed

/**
 * The destination row the destination info screen shows: its title, its row number (null for the
 * first row), and the destination, amount and payment id the row holds already.
 */
data class DestinationInfoState(
    val title: String,
    val rowCounter: String?,
    val destination: String?,
    val amount: String?,
    val description: String?
) : ViewState()
