/*
 * Gson-mapped call queue item; callers usually set only itemID, leaving the private callStatus and
 * description at their defaults.
 */
package ir.dradevo.kilid.model

import com.google.gson.annotations.SerializedName

data class VideoCallQueue(
        @SerializedName("itemID")
        var itemID: String,
        @SerializedName("callStatus")
        private val callStatus: String = "0",
        @SerializedName("description")
        private val description: String = "a"
)
