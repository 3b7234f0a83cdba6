package unnamed

/**
 * Which flow opened a FingerprintDialog.
 */
enum class FingerPrintDialogOwner {
    FINGERPRINT,
}
