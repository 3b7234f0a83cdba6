/*
 * Request body for a civil inquiry, carrying birth date and serial, with a requestType that may be
 * null.
 */
package ir.dradevo.kilid.common.domain.model

import com.google.gson.annotations.SerializedName

data class CivilInquiryBody (
    @SerializedName("birthdate")
    val birthDate: String,

    @SerializedName("serial")
    val serial: String,

    @SerializedName("requestType")
    val requestType: String?
)
