/*
 * One Vitrin section: a view type code, a ratio and its child tiles; @Keep stops code shrinking
 * from removing or renaming it.
 */
package ir.dradevo.kilid.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class VitrinModel(
    @SerializedName("viewType") val type: Int = 0,
    @SerializedName("ratio") val ratio: Float = 0f,
    @SerializedName("children") val children: List<VitrinChildView>? = null
)
