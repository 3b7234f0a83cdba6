/*
 * Gson-mapped conference credentials: conference ID, user name and password, all nullable; @Expose
 * matters only if the Gson instance filters on exposed fields.
 */
package ir.dradevo.kilid.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class VideoConferenceInfo(

        @Expose @SerializedName("conferenceID")
        val conferenceID: String?,

        @Expose @SerializedName("userName")
        val userName: String?,

        @Expose @SerializedName("userPassWord")
        val userPassWord: String?
)
