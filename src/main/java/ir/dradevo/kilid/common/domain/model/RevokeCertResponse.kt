/*
 * Holds a nullable revokeOrderId mapped from JSON, null by default.
 */
package ir.dradevo.kilid.common.domain.model

import com.google.gson.annotations.SerializedName

data class RevokeCertResponse(@SerializedName("revokeOrderId") var revokeOrderId: String? = null)
