/*
 * Registration states. Gson maps each state to the string in its annotation, e.g. INPROGRESS to
 * "inProgress".
 */
package ir.dradevo.kilid.common.domain.model

import com.google.gson.annotations.SerializedName

enum class RegistrationState {
    @SerializedName("registered")
    REGISTERED,

    @SerializedName("accepted")
    ACCEPTED,

    @SerializedName("rejected")
    REJECTED,

    @SerializedName("inProgress")
    INPROGRESS,
}
