/*
 * Gson request body for a cheque inquiry by sayadId, with an optional cif.
 */
package ir.dradevo.kilid.common.domain.model

import com.google.gson.annotations.SerializedName

data class PichakChequeInquiryBody(
    @SerializedName("sayadId") val sayadId:String,
    @SerializedName("cif") val cif:String?
)
