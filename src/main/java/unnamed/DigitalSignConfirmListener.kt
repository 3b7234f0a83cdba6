/*
 * Receives the outcome of the certificate request confirmation: confirmed or cancelled.
 */
package unnamed

interface DigitalSignConfirmListener {
    fun onConfirm()
    fun onCancel()
}
