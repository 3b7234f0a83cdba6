package ir.dradevo.kilid.common.domain.model

import com.google.gson.annotations.SerializedName

/**
 * The cheque the drawer revokes. The "?tbs" call and the plain call send the same body.
 */
data class ChakadRevokeBody(
    @SerializedName("sayadId") val sayadId: String,
    @SerializedName("amount") val amount: String
)
