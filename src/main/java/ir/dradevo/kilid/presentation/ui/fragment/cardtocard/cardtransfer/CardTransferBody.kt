/*
 * Holds the values of a card-to-card transfer request. Gson maps each field to its JSON key
 * through SerializedName, and Parcelize lets the object travel inside an Android Bundle.
 */
package ir.dradevo.kilid.presentation.ui.fragment.cardtocard.cardtransfer

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Keep stops code shrinking from removing or renaming the class and its fields, which Gson reaches
 * by reflection. A key missing from the JSON leaves its field null.
 */
@Keep
@Parcelize
data class CardTransferBody(
    @SerializedName("amount")
    val amount: String?,

    @SerializedName("cvv2")
    val cvv2: String?,

    @SerializedName("description")
    val description: String?,

    @SerializedName("destination")
    val destination: String?,

    @SerializedName("destinationId")
    val destinationId: String?,

    @SerializedName("expDate")
    val expDate: String?,

    @SerializedName("favorites")
    val favorites: Boolean?,

    @SerializedName("pan")
    val pan: String?,

    @SerializedName("pin")
    val pin: String?,

    @SerializedName("saveExpDate")
    val saveExpDate: Boolean?,

    @SerializedName("uuid")
    val uuid: String?
): Parcelable
