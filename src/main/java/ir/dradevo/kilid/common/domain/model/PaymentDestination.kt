/*
 * Holds one payment destination (account, receiver, amount, description, attachments, reason and
 * status) that Gson reads and writes. Fields marked @Transient hold screen-only state that Gson
 * and Java serialization skip. Property setters keep reasonCode tied to requestReason and force
 * account numbers to upper case. A set state maps to display resources through DestinationState,
 * and 0 stands in when no state is set.
 */
package ir.dradevo.kilid.common.domain.model

import androidx.annotation.Keep
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.google.gson.annotations.SerializedName
import unnamed.ColorRes
import unnamed.DrawableRes
import unnamed.StringRes
import java.io.Serializable
import java.math.BigDecimal
import java.util.Locale

@Keep
open class PaymentDestination : Serializable {
    /**
     * Gson uses the key "retainedAttachments" for ids only, while full attachment records arrive
     * under "attachments" in attachmentsFromServer.
     */
    @SerializedName("retainedAttachments")
    var attachmentsIds: List<Int>? = null

    @SerializedName("attachments")
    var attachmentsFromServer: ArrayList<PaymentRowAttachment>? = null

    var payIdRequired = false
    var mustAgreement = false

    /**
     * Observable list for the UI; being transient, it is neither sent nor restored, so it must be
     * filled again after deserializing.
     */
    @Transient
    var attachments: SnapshotStateList<PaymentRowAttachment>? = null

    @SerializedName("pay_date")
    val payDate: String? = null

    data class PaymentRowAttachment(
        val path: String? = null,
        var cache: String? = null,
        var indexOfBox: Int? = 0,
        @SerializedName("createdAt")
        val createdAt: String? = null,
        @SerializedName("destination")
        val destination: String? = null,
        @SerializedName("fileName")
        val fileName: String? = null,
        @SerializedName("id")
        val id: Int? = null,
        @SerializedName("originalFileName")
        val originalFileName: String? = null,
        @SerializedName("type")
        val type: String? = null,
    ) : Serializable {
        /**
         * Accepts both the short form "pdf" and the MIME type "application/pdf"; any other type,
         * null included, is false.
         */
        val isPDF
            get() = (type == "pdf") || (type == "application/pdf")
        /**
         * True only when the attachment has neither a local path nor a cache value.
         */
        fun ifPadding() = path == null && cache == null
    }

    @SerializedName("ref_code")
    val transferRefCode: String? = null

    /**
     * Gson sets fields directly, so this setter runs only on assignment from code; after parsing,
     * reasonCode comes from its own JSON key.
     */
    @SerializedName("reason")
    var requestReason: ReasonKeyValue? = null
        set(value) {
            field = value
            // Assigning null clears reasonCode too, so both fields always change together.
            reasonCode = value?.key
        }

    @SerializedName("reasonCode")
    var reasonCode: String? = null

    @Transient
    var needReason: Boolean = false

    @SerializedName("number")
    var accountNo: String? = null
        set(value) {
            // A fixed locale keeps the result independent of the device language, for example
            // "ir12ab" becomes "IR12AB".
            field = value?.uppercase(Locale.US)
        }
    @SerializedName("name")
    var receiverName: String? = null
    @SerializedName("transfer_type")
    var transferTypeCode: TransferTypeCode? = null
    @SerializedName("description")
    var description: String? = null
    @SerializedName("amount")
    var amount: BigDecimal? = null
    @SerializedName("agreement")
    var agreementDetail: AgreementDetail? = null

    @Transient
    var isNeedFetchOwner: Boolean = false

    @Transient
    var isValid: Boolean = false

    @Transient
    var attachmentPath: String? = null

    @Transient
    var attachmentType: String? = null

    @SerializedName("attachment")
    var attachmentName: String? = null

    @Transient
    var isEditMode = false

    var mustShowAttachmentsRow = false

    @SerializedName("order")
    var order: Int = 0
    @SerializedName("state")
    var state: DestinationState? = null

    @SerializedName("reference_code")
    var paymentId: String? = null

    @SerializedName("failure_message")
    var failureMessage: String? = null

    /**
     * No-argument constructor, which Gson can call before it fills fields from JSON.
     */
    constructor() {
        this.order = 0
        this.state = null
        this.paymentId = null
        this.failureMessage = null
    }

    constructor(loan: Loan, amount: BigDecimal?, dsc: String) {
        this.accountNo = loan.number.uppercase(Locale.US)
        this.amount = amount
        this.description = dsc
        // This trims every character up to and including a space, as String.trim does, and a null
        // loan name stays null.
        this.receiverName = loan.name?.trim { it <= ' ' }
        this.order = 0
        this.state = null
        this.paymentId = null
        this.failureMessage = null
    }

    /**
     * Two destinations are equal only when they have the same runtime class and the same
     * accountNo, amount and description. BigDecimal equality also compares scale, so amounts 1.0
     * and 1.00 make two destinations differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val dst = other as PaymentDestination
        return (accountNo == dst.accountNo
                && amount == dst.amount
                && description == dst.description)
    }

    /**
     * Hashes the same three fields that equals compares, so equal destinations always share a
     * hash.
     */
    override fun hashCode(): Int {
        return listOf(accountNo, amount, description).hashCode()
    }

    /**
     * Every DestinationState value is listed, so this is true exactly when a state is set.
     */
    fun showStatus(): Boolean {
        val state = this.state
        return state != null && (state == DestinationState.STATE_FAIL
                || state == DestinationState.STATE_WAIT || state == DestinationState.STATE_SUCCESS
                || state == DestinationState.STATE_PROCESSING || state == DestinationState.STATE_ONGOING)
    }

    /**
     * Returns a string resource id from the state, or 0 when no state is set.
     */
    fun getStateText(): Int {
        val state = this.state
        return if (state != null) state.title else 0
    }

    fun getStateColor(): Int {
        val state = this.state
        return if (state != null) state.colorRes else 0
    }

    fun getStateIcon(): Int {
        val state = this.state
        return if (state != null) state.icon else 0
    }

    /**
     * The order value ranks states as fail 1, wait 2, processing 3, ongoing 4 and success 5. This
     * ranking differs from the declaration order, so sort by order and not by ordinal.
     */
    enum class DestinationState(val order: Int, val colorRes: Int, val icon: Int, val title: Int) {
        @SerializedName("failure")
        STATE_FAIL(1, ColorRes.state_fail, DrawableRes.ic_close_black_18dp, StringRes.failure),

        @SerializedName("success")
        STATE_SUCCESS(5, ColorRes.state_success, DrawableRes.ic_done_black_18dp, StringRes.successful),

        @SerializedName("wait")
        STATE_WAIT(2, ColorRes.state_wait, DrawableRes.ic_error_outline_black_18dp, StringRes.unknown),

        @SerializedName("processing")
        STATE_PROCESSING(3, ColorRes.state_processing, DrawableRes.ic_error_outline_black_18dp, StringRes.processing),

        @SerializedName("ongoing")
        STATE_ONGOING(4, ColorRes.state_ongoing, DrawableRes.ic_refresh, StringRes.ongoing);
    }

    companion object {
        /**
         * This is the JSON key that PaymentDestinationDeserializer reads to choose the concrete
         * subclass.
         */
        const val TRANSFER_TYPE_NAME = "transfer_type"
    }
}
