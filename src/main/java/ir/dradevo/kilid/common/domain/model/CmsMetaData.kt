/*
 * Carries three nullable JSON string fields, mapped by Gson, that can travel between Android
 * components through Parcelable.
 */
package ir.dradevo.kilid.common.domain.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class CmsMetaData(
    @SerializedName("tbs") val tbs: String?,
    @SerializedName("signatureB64") val signatureB64: String?,
    @SerializedName("digestTBSB64") val digestTBSB64: String?
) : Parcelable
