/*
 * The owner configures the dialog through its setters before showing it. Authentication starts in
 * onResume and is cancelled in onPause, so the sensor listens only while the dialog is in front. A
 * success, or an error that was not caused by cancelling, reports once through the callback with
 * the stored input and then dismisses. Every dismissal tells the callback the prompt is no longer
 * showing.
 */
package unnamed

import android.app.AlertDialog
import android.app.Dialog
import android.app.DialogFragment
import android.content.DialogInterface
import android.hardware.fingerprint.FingerprintManager
import android.os.Bundle
import android.os.CancellationSignal
import ir.dradevo.kilid.common.domain.model.UserAuthInput

/**
 * The fingerprint prompt for releases without a biometric prompt that can carry a signature:
 * it runs FingerprintManager with the given CryptoObject and hands the unlocked object back.
 */
@Suppress("DEPRECATION")
class FingerprintDialog : DialogFragment() {

    interface Callback {
        fun onAuthResult(success: Boolean, cryptoObject: FingerprintManager.CryptoObject?, input: UserAuthInput?)

        fun setFingerprintShowing(showing: Boolean)
    }

    /**
     * These settings live only in the fields and are never written to the saved state, so a dialog
     * recreated by the system starts without its title, callback or crypto object.
     */
    private var title: String? = null
    private var cryptoObject: FingerprintManager.CryptoObject? = null
    private var callback: Callback? = null
    private var owner: FingerPrintDialogOwner = FingerPrintDialogOwner.FINGERPRINT
    private var input: UserAuthInput? = null
    private var cancellation: CancellationSignal? = null

    fun setTitle(title: String) {
        this.title = title
    }

    fun setCryptoObject(cryptoObject: FingerprintManager.CryptoObject) {
        this.cryptoObject = cryptoObject
    }

    fun setFingerPrintDialogCallback(callback: Callback?) {
        this.callback = callback
    }

    fun setDialogOwner(owner: FingerPrintDialogOwner) {
        this.owner = owner
    }

    fun setInputData(input: UserAuthInput) {
        this.input = input
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(R.string.fingerprint_description)
            .setNegativeButton(R.string.cancel) { _, _ -> dismiss() }
            .create()

    override fun onResume() {
        super.onResume()
        // Without a FingerprintManager no attempt starts, and the dialog stays open until its
        // cancel button is pressed.
        val manager = activity.getSystemService(FingerprintManager::class.java) ?: return
        // Each resume creates a new signal and keeps it, so onPause can cancel exactly this
        // attempt.
        val signal = CancellationSignal().also { cancellation = it }
        manager.authenticate(cryptoObject, signal, 0, object : FingerprintManager.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: FingerprintManager.AuthenticationResult) {
                callback?.onAuthResult(true, result.cryptoObject, input)
                dismiss()
            }

            override fun onAuthenticationError(errorCode: Int, errString: CharSequence?) {
                // Cancelling from onPause arrives here as an error; this check keeps it from being
                // reported as a failed authentication.
                if (signal.isCanceled) return
                callback?.onAuthResult(false, null, input)
                dismiss()
            }
        }, null)
    }

    override fun onPause() {
        cancellation?.cancel()
        cancellation = null
        super.onPause()
    }

    override fun onDismiss(dialog: DialogInterface) {
        callback?.setFingerprintShowing(false)
        super.onDismiss(dialog)
    }
}
