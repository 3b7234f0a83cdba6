package ir.dradevo.kilid.common.domain.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.google.gson.annotations.SerializedName
import unnamed.R

/**
 * Where a payment request stands, under the value the server sends: NOT_SAVED is a request the user
 * is still writing; the last three are the outcome of a paid request (its done_status).
 * icon is drawn in color beside the request; 0 draws nothing.
 */
enum class Status(val value: String, @StringRes val text: Int, @DrawableRes val icon: Int = 0, val color: Int = 0) {
    @SerializedName("not_saved") NOT_SAVED("not_saved", R.string.request_status_not_saved),
    @SerializedName("created") CREATED("created", R.string.request_status_created),
    @SerializedName("pending") PENDING("pending", R.string.request_status_pending),
    @SerializedName("signed") SIGNED("signed", R.string.request_status_signed),
    @SerializedName("inprogress") IN_PROGRESS("inprogress", R.string.request_status_in_progress),
    @SerializedName("done") DONE("done", R.string.request_status_done),
    @SerializedName("archived") ARCHIVED("archived", R.string.request_status_archived),
    @SerializedName("success") SUCCESS("success", R.string.request_status_success),
    @SerializedName("partial") PARTIAL("partial", R.string.request_status_partial),
    @SerializedName("failed") FAILED("failed", R.string.request_status_failed)
}
