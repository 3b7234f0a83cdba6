package unnamed

/**
 * Cheque helpers the Sayyad inquiry view model is given.
 */
class ChequeUtils {

    /**
     * The Sayyad id of a scanned cheque QR code, or null when the code holds none.
     */
    fun parseScannedCode(scannedText: String?): String? = SayyadCodeParser.parse(scannedText)
}
