/*
 * Describes one holder of a cheque sheet, read by Gson and passed between Android components as a
 * Parcelable.
 */
package ir.dradevo.kilid.common.domain.model

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Keep stops shrinking from renaming the fields that Gson matches by name, and Parcelize generates
 * the parcel code.
 */
@Keep
@Parcelize
data class ChakadChequeSheetHolders(
    @SerializedName("name")
    val name: String?,
    @SerializedName("nid")
    val nid: String?,
    @SerializedName("lastActionDate")
    val lastActionDate: String?,
    @SerializedName("transferStatus")
    val transferStatus: String?
) : Parcelable
