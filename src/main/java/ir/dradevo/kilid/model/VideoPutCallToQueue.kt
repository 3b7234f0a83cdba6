/*
 * Request body carrying a single nullable customer ID, serialized by Gson.
 */
package ir.dradevo.kilid.model

import com.google.gson.annotations.SerializedName

data class VideoPutCallToQueue(
        @SerializedName("customerID")
        private val customerID: String?
)
