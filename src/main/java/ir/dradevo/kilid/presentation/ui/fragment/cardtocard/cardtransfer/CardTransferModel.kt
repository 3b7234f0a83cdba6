/*
 * Describes a card-to-card transfer: source and destination card, bank and code, plus amount,
 * title, tracking id and a TransferStatus. Gson fills it by the SerializedName keys, and Parcelize
 * lets it be passed in a Bundle.
 */
package ir.dradevo.kilid.presentation.ui.fragment.cardtocard.cardtransfer

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import unnamed.TransferStatus

/**
 * Every field is nullable, so code that reads this model must handle any field being absent,
 * including status.
 */
@Keep
@Parcelize
data class CardTransferModel(
    @SerializedName("amount")
    val amount: String?,

    @SerializedName("destinationBank")
    val destinationBank: String?,

    @SerializedName("destinationCard")
    val destinationCard: String?,

    @SerializedName("destinationCode")
    val destinationCode: String?,

    @SerializedName("sourceBank")
    val sourceBank: String?,

    @SerializedName("sourceCard")
    val sourceCard: String?,

    @SerializedName("sourceCode")
    val sourceCode: String?,

    @SerializedName("status")
    val status: TransferStatus?,

    @SerializedName("title")
    val title: String?,

    @SerializedName("trackId")
    val trackId: String?
): Parcelable
