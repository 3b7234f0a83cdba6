package ir.dradevo.kilid.common.domain.model

import com.google.gson.annotations.SerializedName

/**
 * The body of a certificate revoke: the reason the user chose.
 */
data class ChakadRevokeCertBody(
    @SerializedName("reason") val reason: RevokeReason
)
