package unnamed

/**
 * What a screen asks its view model to do; each screen's intents implement it.
 */
interface UiIntent
