package ir.dradevo.kilid.common.domain.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * A deposit a cheque can be drawn on, with the customer's permissions on it.
 */
@Parcelize
data class DepositCheque(
    @SerializedName("number")
    val number: String?,
    @SerializedName("permissions")
    val permissions: List<String>?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("cif")
    val cif: String?
) : Parcelable, Serializable
