package ir.dradevo.kilid.common.domain.model

import com.google.gson.annotations.SerializedName

/**
 * A cash (lock) or undo-cash (unlock) request. authToken carries the one-time code when the step
 * needs one; with Gson's default settings a null one is left out of the JSON.
 */
data class ChakadEnCashBody(
    @SerializedName("chequeSerial") val chequeSerial: String,
    @SerializedName("targetAccountNumber") val targetAccountNumber: String,
    @SerializedName("isGuarantee") val isGuarantee: Boolean,
    @SerializedName("authToken") val authToken: String?
)
