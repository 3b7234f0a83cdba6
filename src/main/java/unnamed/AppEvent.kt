package unnamed

/**
 * App-wide happenings that screens other than the one where they occurred react to.
 */
sealed class AppEvent {

    /** The device's signing key could not start a signature: it must be made again. */
    object SignatureInitFailed : AppEvent()
}
