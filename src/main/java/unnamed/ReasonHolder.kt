package unnamed

/**
 * The reason typed so far, kept current by a text watcher and read when the user confirms.
 */
class ReasonHolder {
    var value: String = ""
}
