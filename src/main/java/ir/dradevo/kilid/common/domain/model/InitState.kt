/*
 * Serializable Gson model with a string sequence and three nullable flags, card, idCard and video,
 * that default to false when built in Kotlin.
 */
package ir.dradevo.kilid.common.domain.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class InitState(
    @SerializedName("sequence")
    val sequence: List<String>? = null,
    @SerializedName("card")
    val card: Boolean? = false,
    @SerializedName("idCard")
    val idCard: Boolean? = false,
    @SerializedName("video")
    val video: Boolean? = false
) : Serializable
