/*
 * Builds a confirmation alert from eleven fields of the certificate request, one "label: value"
 * line each, and reports the user's choice to the listener. The positive button calls onConfirm;
 * the negative button and cancelling the dialog both call onCancel.
 */
package unnamed

import android.content.Context
import androidx.appcompat.app.AlertDialog
import ir.dradevo.kilid.R
import ir.dradevo.kilid.common.domain.model.DigitalSignatureUserInfo

/**
 * Shows the certificate request's details for a last look: confirm sends it, cancel (or closing
 * the dialog) goes back to the form.
 */
class DigitalSignConfirmDialog(
    private val context: Context,
    private val listener: DigitalSignConfirmListener,
    private val info: DigitalSignatureUserInfo,
) {

    fun show() {
        // Pairs each label resource with its field; the order of this list is the order of the
        // lines shown.
        val rows = listOf(
            R.string.en_name to info.enFirstName,
            R.string.en_family to info.enLastName,
            R.string.father_name to info.fatherName,
            R.string.gender to info.gender,
            R.string.digital_cert_state to info.stateName,
            R.string.digital_cert_city to info.cityName,
            R.string.address to info.postalAddress,
            R.string.cheque_postal_code to info.postalCode,
            R.string.home_phone_number to info.phoneNo,
            R.string.email to info.email,
            R.string.job_title to info.jobTitle,
        )
        // A null field shows as an empty value, so a missing email still gives a line with the
        // email label, a colon and nothing after it.
        val message = rows.joinToString("\n") { (label, value) -> context.getString(label) + ": " + value.orEmpty() }
        // Each call builds and shows a new dialog; the class keeps no reference to it.
        AlertDialog.Builder(context)
            .setTitle(R.string.digital_sign_confirm_title)
            .setMessage(message)
            .setPositiveButton(R.string.digital_sign_confirm_yes) { _, _ -> listener.onConfirm() }
            .setNegativeButton(R.string.digital_sign_confirm_no) { _, _ -> listener.onCancel() }
            .setOnCancelListener { listener.onCancel() }
            .show()
    }
}
