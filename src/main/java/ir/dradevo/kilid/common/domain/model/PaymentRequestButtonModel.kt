/*
 * Wraps one action the server offers; action is null when its name matches no enum value.
 */
package ir.dradevo.kilid.common.domain.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PaymentRequestButtonModel(
    @SerializedName("action")
    val action: PaymentRequestAction?,
) : Serializable
