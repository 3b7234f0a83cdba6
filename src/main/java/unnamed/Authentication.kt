package unnamed

/**
 * How a registered user proves who they are: with the device signature alone, or with the
 * signature and the SMS code together (dual authentication).
 */
object Authentication {

    enum class Mode(val value: Int) {
        SIGNATURE(1),
        BOTH(2),
    }
}
