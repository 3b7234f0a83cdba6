/*
 * Holds counts of a payment request's parts in each state (success, failure, wait, ongoing,
 * processing), plus an overall status string that may be null. Gson fills it from JSON, and it is
 * Serializable.
 */
package ir.dradevo.kilid.model

import androidx.annotation.StringDef
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PaymentRequestDetails(
    @SerializedName("success")
    val success: Int,
    @SerializedName("failure")
    val failure: Int,
    @SerializedName("wait")
    val wait: Int,
    @SerializedName("ongoing")
    val ongoing: Int,
    @SerializedName("processing")
    val processing: Int,
    @SerializedName("status")
    @PaymentRequestStatus val status: String?
) : Serializable {
    companion object {
        const val STATUS_SUCCESS = "success"
        const val STATUS_PARTIAL = "partial"
        const val STATUS_FAILED = "failed"
    }

    /**
     * Source-retention lint check that limits status to the three constants above. At runtime it
     * does not stop Gson from storing other strings.
     */
    @StringDef(STATUS_FAILED, STATUS_PARTIAL, STATUS_SUCCESS)
    @Retention(AnnotationRetention.SOURCE)
    annotation class PaymentRequestStatus


}
