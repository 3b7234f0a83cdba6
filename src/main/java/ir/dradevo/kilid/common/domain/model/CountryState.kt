/*
 * Parcelable name and code pair read by Gson.
 */
package ir.dradevo.kilid.common.domain.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class CountryState(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("code")
    val code: String? = null
) : Parcelable {

    /**
     * Yields name, or an empty string when it is null.
     */
    override fun toString() = name ?: ""
}
