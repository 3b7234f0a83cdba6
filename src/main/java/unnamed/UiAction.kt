package unnamed

/**
 * Marker for what a screen asks its view model to do (CardToCardAction and its kin).
 */
interface UiAction
