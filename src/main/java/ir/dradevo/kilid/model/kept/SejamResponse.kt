/*
 * Wraps the optional post request found under the JSON key postRequest.
 */
package ir.dradevo.kilid.model.kept

import com.google.gson.annotations.SerializedName

data class SejamResponse(
    @SerializedName("postRequest") val sejamPostData: SejamPostData?
)
