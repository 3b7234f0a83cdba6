/*
 * Deposit type option with a numeric type and a text label.
 */
package ir.dradevo.kilid.common.domain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class RegisterDepositType(
    @SerializedName("type")
    val type: Int,
    @SerializedName(
        value = "label",
        alternate = ["lable"]
    )
    val label: String
) : Serializable
