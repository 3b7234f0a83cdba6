/*
 * Gson request body for accepting a cheque by sayadId. accept is sent as an integer, and cif and
 * acceptDescription may be null.
 */
package ir.dradevo.kilid.common.domain.model

import com.google.gson.annotations.SerializedName

data class PichakChequeConfirmBody(
    @SerializedName("sayadId") val sayadId:String,
    @SerializedName("cif") val cif:String?,
    @SerializedName("accept") val accept:Int,
    @SerializedName("acceptDescription") val acceptDescription:String?
)
