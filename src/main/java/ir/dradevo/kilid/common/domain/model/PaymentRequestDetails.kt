/*
 * Carries Gson-parsed counts of payment request outcomes and an overall status string. It is
 * Serializable, so it can be passed as a whole.
 */
package ir.dradevo.kilid.common.domain.model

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
    val status: String?
) : Serializable {
    @Retention(AnnotationRetention.SOURCE)
    annotation class PaymentRequestStatus

    /**
     * These are the known values to compare status against.
     */
    companion object {
        const val STATUS_SUCCESS: String = "success"
        const val STATUS_PARTIAL: String = "partial"
        const val STATUS_FAILED: String = "failed"
    }
}
