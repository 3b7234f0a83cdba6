package ir.dradevo.kilid.service.exception

/**
 * The device's signature key could not be read from the key store. Fatal when the key store itself
 * failed (the request can't be sent at all); otherwise the key entry alone was unreadable.
 */
class GetEntryException(message: String?, cause: Throwable?, private val fatal: Boolean) : Exception(message, cause) {
    fun isFatal(): Boolean = fatal

    fun isNetworkError(): Boolean = fatal
}
