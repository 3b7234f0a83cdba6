package ir.dradevo.kilid.model.body

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Asks whether the customer may activate remotely (by card or video).
 */
@Keep
data class RemoteActivationValidationBody(
    @SerializedName("nid") val nid: String?,
)
