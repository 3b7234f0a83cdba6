/*
 * Gson-mapped bill details, where JSON "paid" lands in isPaid. Every field is nullable, so a key
 * that is absent reads as null.
 */
package ir.dradevo.kilid.framework.core.domain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BillInfoModel(
    @SerializedName("amount") val amount: String?,

    @SerializedName("paid") val isPaid: Boolean?,

    @SerializedName("type") val type: String?,

    @SerializedName("faType") val faType: String?
)
