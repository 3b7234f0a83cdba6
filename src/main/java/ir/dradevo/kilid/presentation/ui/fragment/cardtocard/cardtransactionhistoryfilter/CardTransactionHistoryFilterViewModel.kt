package ir.dradevo.kilid.presentation.ui.fragment.cardtocard.cardtransactionhistoryfilter

import unnamed.BaseViewModel
import unnamed.UiAction
import unnamed.ViewEvent
import unnamed.ViewState

/**
 * The filter of the card transfer history, shared through the activity by the history screen and
 * the filter screen: a destination card number, a date range (yyyy/MM/dd, either end may be empty)
 * and the statuses to show. No status chosen means all statuses.
 */
class CardTransactionHistoryFilterViewModel :
    BaseViewModel<ViewState, ViewEvent, UiAction>(ViewState.Idle) {

    /**
     * The values of one filter; the filter screen sets them one by one before applyFilter.
     */
    class Filter {
        private var cardNumber = ""
        private var fromDate = ""
        private var toDate = ""
        private var successSelected = false
        private var failedSelected = false
        private var pendingSelected = false

        fun setCardNumber(value: String) { cardNumber = value }
        fun setFromDate(value: String) { fromDate = value }
        fun setToDate(value: String) { toDate = value }
        fun setSuccessSelected(value: Boolean) { successSelected = value }
        fun setFailedSelected(value: Boolean) { failedSelected = value }
        fun setPendingSelected(value: Boolean) { pendingSelected = value }

        fun getCardNumber() = cardNumber
        fun getFromDate() = fromDate
        fun getToDate() = toDate
        fun isSuccessSelected() = successSelected
        fun isFailedSelected() = failedSelected
        fun isPendingSelected() = pendingSelected
    }

    private var filter = Filter()

    fun getFilter(): Filter = filter

    fun getCardNumber(): String = filter.getCardNumber()

    fun getFromDate(): String = filter.getFromDate()

    fun getToDate(): String = filter.getToDate()

    fun isSuccessSelected(): Boolean = filter.isSuccessSelected()

    fun isFailedSelected(): Boolean = filter.isFailedSelected()

    fun isPendingSelected(): Boolean = filter.isPendingSelected()

    /**
     * Tells the observers that a new filter is in force.
     */
    fun applyFilter() = updateState(ViewState.Data(filter))

    /**
     * The user removed the filter: everything is shown again.
     */
    fun clearFilter() {
        filter = Filter()
        updateState(ViewState.Data(filter))
    }

    /**
     * Forgets the filter of an earlier visit, without telling anyone.
     */
    fun resetFilter() {
        filter = Filter()
    }
}
