/*
 * Priority levels Gson reads from "1" to "3"; OFF has no SerializedName, so it maps only by its
 * own name.
 */
package ir.dradevo.kilid.common.domain.model

import com.google.gson.annotations.SerializedName

enum class CeremonyOrder {
    @SerializedName("1")
    HIGH ,

    @SerializedName("2")
    MEDIUM ,

    @SerializedName("3")
    LOW ,
    OFF
}
