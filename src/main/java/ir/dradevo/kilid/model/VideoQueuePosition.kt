/*
 * Gson-mapped queue status: the item's position and the assigned teller, if any.
 */
package ir.dradevo.kilid.model

import com.google.gson.annotations.SerializedName

data class VideoQueuePosition(
        @SerializedName("itemPosition")
        val itemPosition: Int,
        @SerializedName("assignedTeller")
        val assignedTeller: String?
)
