package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ir.dradevo.kilid.common.domain.model.Account
import ir.dradevo.kilid.common.domain.model.PaymentRequest
import ir.dradevo.kilid.common.domain.model.PaymentRequestAction

/**
 * The rows of one cartable page: above the requests the account and the summary of the page, then
 * the requests by day, each day under its date. With no request the list is empty (no account or
 * summary row either), so an empty view can show in its place.
 */
class CartableAdapter(
    private val cartablePage: CartablePage,
    private val account: Account,
    private val listener: Listener,
) : RecyclerView.Adapter<PaymentRequestHolder>(), HeaderItemDecoration.StickyHeaders {

    /** What a request row reports: one of its action buttons, or its details button. */
    interface Listener {
        fun onAction(action: PaymentRequestAction, paymentRequest: PaymentRequest)
        fun onDetails(paymentRequest: PaymentRequest)
    }

    /** The older cartable's form of the same reports: one callback for each button. */
    interface ClickListener {
        fun onSignClicked(paymentRequest: PaymentRequest?)
        fun onUnsignClicked(paymentRequest: PaymentRequest?)
        fun onPayClicked(paymentRequest: PaymentRequest?)
        fun onPayOtpClicked(paymentRequest: PaymentRequest?)
        fun onArchiveClicked(paymentRequest: PaymentRequest?)
        fun onRetryClicked(paymentRequest: PaymentRequest?)
        fun onRetryOtpClicked(paymentRequest: PaymentRequest?)
        fun onCloneClicked(paymentRequest: PaymentRequest?)
        fun onDeleteClicked(paymentRequest: PaymentRequest?)
        fun onInquiryClicked(paymentRequest: PaymentRequest?)
        fun onReceiptClicked(paymentRequest: PaymentRequest?)
        fun onDetailsClicked(paymentRequest: PaymentRequest?)
    }

    /** The older cartable names its page by index (CartablePage.index). */
    constructor(account: Account, pageType: Int, clickListener: ClickListener) :
            this(CartablePage.of(pageType), account, ClickListenerAdapter(clickListener))

    private sealed class Row {
        object AccountRow : Row()
        object Summary : Row()
        data class Date(val date: String) : Row()
        data class Request(val request: PaymentRequest) : Row()
    }

    private val requests = ArrayList<PaymentRequest>()
    private val rows = ArrayList<Row>()

    /**
     * Shows the requests: appended to those shown when append is true (the next page of a paged
     * list), else in their place.
     */
    fun updateItems(items: List<PaymentRequest>, append: Boolean) {
        if (!append) requests.clear()
        requests.addAll(items)
        rebuildRows()
        notifyDataSetChanged()
    }

    fun clearItems() {
        requests.clear()
        rebuildRows()
        notifyDataSetChanged()
    }

    fun setItems(items: List<PaymentRequest>) = updateItems(items, false)

    fun clear() = clearItems()

    /** The number of requests on the page, as its tab's badge shows it. */
    fun getBadgeCount(): Int = requests.size

    private fun rebuildRows() {
        rows.clear()
        if (requests.isEmpty()) return
        rows.add(Row.AccountRow)
        rows.add(Row.Summary)
        var lastDate: String? = null
        for (request in requests) {
            val date = dateOf(request)
            if (date != lastDate) {
                rows.add(Row.Date(date))
                lastDate = date
            }
            rows.add(Row.Request(request))
        }
    }

    /** The day of the request's last change, as the user reads it. */
    private fun dateOf(request: PaymentRequest): String {
        val modified = request.lastModified ?: request.date ?: return ""
        return PaymentUtils.toPersianDate(modified.take(10))
    }

    /** True for a date row. */
    override fun isHeader(position: Int): Boolean = rows.getOrNull(position) is Row.Date

    override fun getItemCount(): Int = rows.size

    override fun getItemViewType(position: Int): Int = when (rows[position]) {
        is Row.AccountRow -> TYPE_ACCOUNT
        is Row.Summary -> TYPE_SUMMARY
        is Row.Date -> TYPE_DATE
        is Row.Request -> TYPE_REQUEST
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentRequestHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_ACCOUNT -> PaymentRequestHolder.AccountViewHolder(AccountItemBinding.inflate(inflater, parent, false))
            TYPE_SUMMARY -> PaymentRequestHolder.SummaryViewHolder(PaymentRequestSummaryBinding.inflate(inflater, parent, false), cartablePage)
            TYPE_DATE -> PaymentRequestHolder.DateViewHolder(DateItemBinding.inflate(inflater, parent, false))
            else -> PaymentRequestHolder.PaymentRequestItemViewHolder(PaymentRequestItemBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: PaymentRequestHolder, position: Int) {
        when (val row = rows[position]) {
            is Row.AccountRow -> (holder as PaymentRequestHolder.AccountViewHolder).bindAccount(account)
            is Row.Summary -> (holder as PaymentRequestHolder.SummaryViewHolder).bindSummary(requests)
            is Row.Date -> (holder as PaymentRequestHolder.DateViewHolder).bindDate(row.date)
            is Row.Request -> (holder as PaymentRequestHolder.PaymentRequestItemViewHolder).apply {
                // A clone hides the row; a reused row is shown again.
                binding.root.show()
                bind(row.request, listener)
            }
        }
    }

    /** Hands each action of a row to the matching callback of the older listener. */
    private class ClickListenerAdapter(private val clicks: ClickListener) : Listener {
        override fun onAction(action: PaymentRequestAction, paymentRequest: PaymentRequest) {
            when (action) {
                PaymentRequestAction.SIGN -> clicks.onSignClicked(paymentRequest)
                PaymentRequestAction.UNSIGN -> clicks.onUnsignClicked(paymentRequest)
                PaymentRequestAction.PAY -> clicks.onPayClicked(paymentRequest)
                PaymentRequestAction.PAY_OTP -> clicks.onPayOtpClicked(paymentRequest)
                PaymentRequestAction.ARCHIVE -> clicks.onArchiveClicked(paymentRequest)
                PaymentRequestAction.RETRY -> clicks.onRetryClicked(paymentRequest)
                PaymentRequestAction.RETRY_OTP -> clicks.onRetryOtpClicked(paymentRequest)
                PaymentRequestAction.CLONE -> clicks.onCloneClicked(paymentRequest)
                PaymentRequestAction.DELETE -> clicks.onDeleteClicked(paymentRequest)
                PaymentRequestAction.INQUIRY -> clicks.onInquiryClicked(paymentRequest)
                PaymentRequestAction.SHARE -> clicks.onReceiptClicked(paymentRequest)
                else -> Unit
            }
        }

        override fun onDetails(paymentRequest: PaymentRequest) = clicks.onDetailsClicked(paymentRequest)
    }

    companion object {
        private const val TYPE_ACCOUNT = 0
        private const val TYPE_SUMMARY = 1
        private const val TYPE_DATE = 2
        private const val TYPE_REQUEST = 3
    }
}
