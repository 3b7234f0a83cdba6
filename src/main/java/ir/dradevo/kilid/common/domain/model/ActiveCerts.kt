/*
 * Response item that pairs a certificate with its id, both nullable.
 */
package ir.dradevo.kilid.common.domain.model

import com.google.gson.annotations.SerializedName

data class ActiveCerts(
    @SerializedName("certificate")
    val certificate: String?,
    @SerializedName("id")
    val id: String?
)
