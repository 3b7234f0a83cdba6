package ir.dradevo.kilid.common.domain.model

import com.google.gson.annotations.SerializedName

/**
 * The customer's Chakad standing: the profile status, and whether a digital chequebook and a valid
 * certificate are in place. Null fields mean the server did not say.
 */
data class ChakadUserStatusResponse(
    @SerializedName("status") val profileStatus: UserProfileStatus? = null,
    @SerializedName("hasActiveChequebook") val hasActiveChequebook: Boolean? = null,
    @SerializedName("hasValidCertificate") val hasValidCertificate: Boolean? = null
)
