package unnamed

/** The registration a card activation belongs to. */
enum class RegisterType {
    REMOTE_ACTIVATION,
}
