/*
 * Gson response wrapping the card list; cards is null if the JSON lacks it.
 */
package ir.dradevo.kilid.model

import com.google.gson.annotations.SerializedName
import ir.dradevo.kilid.presentation.ui.fragment.cardtocard.cards.CardsModel.Card

data class CardListResponse(
    @SerializedName("cards")
    val cards: List<Card>?,
)
