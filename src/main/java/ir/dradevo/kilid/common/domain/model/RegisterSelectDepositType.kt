/*
 * Carries the chosen deposit type as an Int under the JSON key depositType.
 */
package ir.dradevo.kilid.common.domain.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RegisterSelectDepositType(
    @SerializedName("depositType")
    val depositType: Int
) : Serializable
