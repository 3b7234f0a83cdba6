package unnamed

/**
 * The state of this device's signature key on the bank side.
 */
sealed class SignatureStatus {

    /** Not known yet: no signed call has been answered since the start. */
    object Unknown : SignatureStatus()

    /** The bank accepted a call signed with the key. */
    object Active : SignatureStatus()

    /** The bank refused the key: it was never activated, or it was revoked. */
    object Inactive : SignatureStatus()
}
