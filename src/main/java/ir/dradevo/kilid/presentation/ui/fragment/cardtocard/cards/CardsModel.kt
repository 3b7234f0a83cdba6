package ir.dradevo.kilid.presentation.ui.fragment.cardtocard.cards

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import ir.dradevo.kilid.common.domain.model.Currency

/**
 * The user's bank cards as the server lists them (getCards).
 */
@Keep
data class CardsModel(
    @SerializedName("cards")
    val cards: List<Card> = emptyList()
) {

    @Keep
    data class Card(
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("bankCode")
        val bankCode: String? = null,
        @SerializedName("balance")
        val balance: String? = null,
        @SerializedName("formattedBalance")
        val formattedBalance: String? = null,
        @SerializedName("pan")
        val pan: String? = null,
        @SerializedName("type")
        val type: Type? = null,
        @SerializedName("status")
        val status: Status? = null,
        @SerializedName("deposit")
        val deposit: String? = null,
        @SerializedName("iban")
        val iban: String? = null,
        @SerializedName("expireDate")
        val expireDate: String? = null,
        @SerializedName("currency")
        val currency: Currency? = null,
        @SerializedName("header")
        val header: Header? = null,
        @SerializedName("action")
        val action: Action? = null
    ) {

        /**
         * The title line of a card and whether the card is usable (enabled cards sort first).
         */
        @Keep
        data class Header(
            @SerializedName("title")
            val title: String? = null,
            @SerializedName("enable")
            val enable: Boolean? = null
        )

        /**
         * Which buttons of the card are enabled.
         */
        @Keep
        data class Action(
            @SerializedName("transfer")
            val transfer: Boolean? = null,
            @SerializedName("transferHistory")
            val transferHistory: Boolean? = null,
            @SerializedName("statement")
            val statement: Boolean? = null
        )

        @Keep
        enum class Type(val title: String) {
            DEBIT("نقدی"),
            CREDIT("اعتباری"),
            WALLET("کیف پول"),
            PREPAID("پیش‌پرداخت")
        }

        /**
         * Declaration order is the sort order of the card list after the enabled flag.
         */
        @Keep
        enum class Status(val title: String) {
            OK("فعال"),
            WARM("مسدود موقت"),
            SETTLEMENT("در حال تسویه"),
            HOT("مسدود"),
            INACTIVE("غیرفعال"),
            BLOCKED("مسدود شده"),
            CAPTURED("ضبط شده"),
            EXPIRED("منقضی"),
            CLOSED("بسته")
        }
    }
}
