/*
 * Gson wrapper that maps the histories JSON array to historyList, which may be null.
 */
package ir.dradevo.kilid.model

import com.google.gson.annotations.SerializedName

data class History(
    @SerializedName("histories")
    var historyList: List<PaymentRequestHistory>? = null
)
