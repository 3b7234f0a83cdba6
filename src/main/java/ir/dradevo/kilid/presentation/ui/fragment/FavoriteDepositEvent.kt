package ir.dradevo.kilid.presentation.ui.fragment

/**
 * What the favourite deposits screen asks of FavoriteDepositViewModel through refreshDeposits.
 */
sealed class FavoriteDepositEvent {

    /**
     * Read the favourites from the server again.
     */
    object RefreshRequest : FavoriteDepositEvent()
}
