/*
 * Request body that Gson writes as one "pan" field.
 */
package ir.dradevo.kilid.framework.core.domain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CardActivationRequest(
    @SerializedName("pan") val pan: String
)
