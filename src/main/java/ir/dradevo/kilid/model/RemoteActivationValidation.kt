/*
 * Gson model of a remote activation check: a flag, the message read from JSON key "errorMessage",
 * and the allowed activation types.
 */
package ir.dradevo.kilid.model

import com.google.gson.annotations.SerializedName

data class RemoteActivationValidation(
    @SerializedName("remoteActivation")
    val remoteActivation: Boolean,
    @SerializedName("errorMessage")
    val message: String,
    @SerializedName("activationTypes")
    val activationTypes: List<String>,
)
