/*
 * Drives one cartable page (READY, WAIT or PAID) of payment requests for a single source account.
 * View intents call repository methods, and inner FlowCollector classes handle each emitted
 * result. After a successful action the list reloads with two pages: one chooses the statuses to
 * fetch, and the other is passed into CartableEffect.Loaded. The methods share mutable paging
 * state: searchText, position, loadedCount and hasMore. loadedCount is the offset sent to the
 * repository, and on the PAID page it grows with each batch shown. The menu sheet's daily-limit
 * request goes through dispatch and the injected api instead.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import ir.dradevo.kilid.common.domain.model.Account
import ir.dradevo.kilid.common.domain.model.PaymentRequest
import ir.dradevo.kilid.common.domain.model.Status
import ir.dradevo.kilid.model.PaymentRequests
import java.security.Signature
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import unnamed.CartablePage.READY
import unnamed.CartablePage.WAIT
import unnamed.CartableState.LoadingMore
import unnamed.RequestResult.Error as ApiError
import unnamed.PaymentOtpAction.Back
import unnamed.PaymentOtpAction.OnPayOtpError
import ir.dradevo.kilid.common.data.userinfo.UserInfo
import unnamed.RequestResult.Success
import unnamed.ViewState.Data
import unnamed.ViewState.Error
import unnamed.ViewState.HideLoading
import unnamed.ViewState.Idle
import unnamed.ViewState.Loading

class CartableViewModel(private val paymentRequestRepository: PaymentRequestRepository,
                        private val sourceAccount: Account,
                        private val cartablePage: CartablePage) : BaseViewModel<ViewState, ViewEvent, CartableIntent>(Idle), KoinComponent {

    /** For the menu sheet's daily transfer limits, which are not a payment-request call. */
    private val api: ApiService by inject()

    /**
     * The last query, reused when an action's success reloads the list.
     */
    private var searchText: String = ""
    /**
     * -1 means no position is set; setPosition stores one, getLimit and RequestList read it, and
     * showRequests clears it after one load.
     */
    private var position = -1
    /**
     * Offset sent to the repository; loadRequests overwrites it from count, and showRequests adds
     * each batch's size only on the PAID page.
     */
    private var loadedCount = 0
    /**
     * Set by LoadResultCollector from the batch size against the limit; LoadMore is ignored while
     * it is false.
     */
    private var hasMore: Boolean = true

    /**
     * Each page maps to fixed statuses whose value fields are sent to the repository, for example
     * WAIT fetches CREATED and PENDING requests.
     */
    private fun getStatusesFor(page: CartablePage): ArrayList<Status> {
        return when (page) {
            READY -> arrayListOf(Status.SIGNED, Status.IN_PROGRESS)
            WAIT -> arrayListOf(Status.CREATED, Status.PENDING)
            CartablePage.PAID -> arrayListOf(Status.DONE)
        }
    }

    override fun onViewIntent(intent: CartableIntent) {
        when (intent) {
            is CartableIntent.Search -> {
                this.searchText = intent.query
                // A null count leaves loadedCount as it is, so the search reuses the current
                // offset.
                loadRequests(searchText, cartablePage, count = intent.count)
            }
            is CartableIntent.LoadMore -> {
                if (hasMore) {
                    searchText = intent.query
                    // Passing loadedCount as the offset makes the next batch start after the rows
                    // already loaded.
                    loadRequests(searchText, cartablePage, count = loadedCount)
                }
            }
            is CartableIntent.Unsign -> unsignRequest(intent.request, intent.signature)
            is CartableIntent.Archive -> archiveRequest(intent.request, intent.signature)
            is CartableIntent.Sign -> signRequest(intent.request, intent.signature)
            is CartableIntent.Clone -> cloneRequest(intent.request)
            is CartableIntent.Pay -> payRequest(intent.request, intent.signature, intent.otp)
            is CartableIntent.Delete -> deleteRequest(intent.request, intent.signature)
            is CartableIntent.Inquire -> inquireRequest(intent.request)
        }
    }

    /** What the cartable's menu sheet asks for. */
    fun dispatch(event: CartableEvent) {
        when (event) {
            is CartableEvent.Load -> loadDailyLimits(event.deposit)
        }
    }

    /** The deposit's remaining daily transfer limits: Loading, then Success with them, or Error. */
    private fun loadDailyLimits(deposit: String) {
        updateState(Loading)
        viewModelScope.launch {
            // With no national id an empty string is sent, and the call still runs.
            when (val result = safeApiCall { api.getDailyTransferLimit(UserInfo.nationalId ?: "", deposit) }) {
                is Success -> updateState(ViewState.Success(result.data))
                is ApiError -> updateState(result.toErrorState())
            }
        }
    }

    fun setPosition(position: Int) {
        this.position = position
    }

    fun archiveRequest(paymentRequest: PaymentRequest, signature: Signature) {
        // Idle replaces any earlier state before the archive result arrives; HideLoading or an
        // error state follows in handleResult.
        updateState(Idle)
        viewModelScope.launch {
            paymentRequestRepository.archiveRequest(paymentRequest, signature).collect(ArchiveResultCollector())
        }
    }

    fun unsignRequest(paymentRequest: PaymentRequest, signature: Signature) {
        updateState(Idle)
        viewModelScope.launch {
            paymentRequestRepository.unsignRequest(paymentRequest, signature).collect(UnsignResultCollector())
        }
    }

    fun signRequest(paymentRequest: PaymentRequest, signature: Signature) {
        updateState(Idle)
        viewModelScope.launch {
            paymentRequestRepository.signRequest(paymentRequest, signature).collect(SignResultCollector())
        }
    }

    fun cloneRequest(paymentRequest: PaymentRequest) {
        // Clone is the only action here that shows Loading while its call runs.
        updateState(Loading)
        viewModelScope.launch {
            paymentRequestRepository.cloneRequest(sourceAccount, paymentRequest).collect(CloneResultCollector())
        }
    }

    fun deleteRequest(paymentRequest: PaymentRequest, signature: Signature) {
        updateState(Idle)
        viewModelScope.launch {
            paymentRequestRepository.deleteRequest(paymentRequest, signature).collect(DeleteResultCollector())
        }
    }

    fun inquireRequest(paymentRequest: PaymentRequest) {
        viewModelScope.launch {
            // Waiting is set inside the coroutine, so it is posted just before the inquiry flow is
            // collected.
            updateState(CartableState.Waiting(StringIds.payment_request_inquiry_wait_message))
            paymentRequestRepository.inquireRequest(paymentRequest).collect(InquireResultCollector())
        }
    }

    fun payRequest(paymentRequest: PaymentRequest, signature: Signature, otp: String?) {
        // With an OTP the screen shows Loading; without one it stays Idle. PayResultCollector also
        // reports failure differently depending on otp.
        if (otp != null) {
            updateState(Loading)
        } else {
            updateState(Idle)
        }
        viewModelScope.launch {
            paymentRequestRepository.payRequest(paymentRequest, signature, otp).collect(PayResultCollector(otp))
        }
    }

    /**
     * The default count of 0 resets paging to the first batch. For example, LoadMore after 20 PAID
     * rows passes count 20, which shows LoadingMore and sends offset 20.
     */
    fun loadRequests(searchText: String?, page: CartablePage, statusReferPage: CartablePage = page, count: Int? = 0) {
        // getLimit runs before count is applied, so it reads the loadedCount left by the previous
        // load.
        val limit = getLimit(page)
        if (count != null) this.loadedCount = count
        if (loadedCount > 0) {
            updateState(LoadingMore)
        } else {
            updateState(Idle)
        }
        viewModelScope.launch {
            paymentRequestRepository.loadRequests(UserInfo.nationalId ?: "", sourceAccount.accountNo, ArrayList(getStatusesFor(page).map { it.value }), searchText, limit, loadedCount)
                    .collect(LoadResultCollector(page, statusReferPage, limit))
        }
    }

    /**
     * PAID pages load 20 at a time; with a position set the limit equals loadedCount, e.g.
     * position 5 and 40 rows loaded gives limit 40. Other pages use Int.MAX_VALUE, so they are not
     * split into batches.
     */
    private fun getLimit(page: CartablePage): Int {
        return if (page == CartablePage.PAID) {
            if (position >= 0) loadedCount else 20
        } else Int.MAX_VALUE
    }

    private fun showRequests(requests: List<PaymentRequest>, page: CartablePage, statusReferPage: CartablePage) {
        // autoScroll is computed before loadedCount grows, so it is true only when PAID rows were
        // already loaded before this batch.
        val autoScroll = cartablePage == CartablePage.PAID && loadedCount > 0
        if (cartablePage == CartablePage.PAID) {
            loadedCount += requests.size
        }
        when {
            // A non-empty batch shows the rows and reports them with both pages.
            requests.size > 0 -> {
                updateState(Data(RequestList(requests, position, autoScroll)))
                sendEvent(CartableEffect.Loaded(requests, page, statusReferPage))
            }
            // An empty batch after earlier rows keeps the shown list, and only reports a null
            // Loaded when the refer page differs from the loaded page.
            requests.isEmpty() && loadedCount > 0 -> {
                if (page != statusReferPage) sendEvent(CartableEffect.Loaded(null, page, statusReferPage))
            }
            else -> {
                // Nothing loaded at all: shows the page's empty message and still reports an empty
                // Loaded.
                if (requests.isEmpty() && loadedCount == 0) {
                    when (page) {
                        READY -> updateState(CartableState.Empty(StringIds.empty_request_ready_msg))
                        WAIT -> updateState(CartableState.Empty(StringIds.empty_request_wait_msg))
                        CartablePage.PAID -> updateState(CartableState.Empty(StringIds.empty_request_done_msg))
                    }
                    sendEvent(CartableEffect.Loaded(requests, page, statusReferPage))
                }
            }
        }
        // Clearing position makes later PAID loads use the default limit of 20 again.
        if (position >= 0) position = -1
    }

    private fun handleResult(result: RequestResult<*>, referPageWhenSuccess: CartablePage, referPageWhenError: CartablePage, toastMessage: Int? = null) {
        // Loading is hidden before either outcome is handled.
        updateState(HideLoading)
        if (result is Success<*>) {
            // success, now refresh the page
            if (toastMessage != null) sendEvent(ViewEvent.Toast(toastMessage))
            // referPageWhenError is passed as statusReferPage. The reload uses default arguments,
            // so count 0 sends offset 0.
            loadRequests(this.searchText, referPageWhenSuccess, referPageWhenError)
        } else {
            // Request Error
            updateState(result.toErrorState())
        }
    }

    /**
     * A successful archive reloads READY with PAID as the refer page.
     */
    inner class ArchiveResultCollector : FlowCollector<RequestResult<*>> {
        override suspend fun emit(value: RequestResult<*>) {
            handleResult(value, READY, CartablePage.PAID, StringIds.cartable_archive_success_message)
        }
    }

    /**
     * A successful clone loads PAID with WAIT as the refer page.
     */
    inner class CloneResultCollector : FlowCollector<RequestResult<*>> {
        override suspend fun emit(value: RequestResult<*>) {
            handleResult(value, CartablePage.PAID, WAIT, StringIds.cartable_clone_success_message)
        }
    }

    /**
     * A successful unsign reloads READY with WAIT as the refer page.
     */
    inner class UnsignResultCollector : FlowCollector<RequestResult<*>> {
        override suspend fun emit(value: RequestResult<*>) {
            handleResult(value, READY, WAIT, StringIds.cartable_unsign_successful_msg)
        }
    }

    /**
     * An inquiry reloads READY for both pages and shows no toast.
     */
    inner class InquireResultCollector : FlowCollector<RequestResult<*>> {
        override suspend fun emit(value: RequestResult<*>) {
            handleResult(value, READY, READY)
        }
    }

    /**
     * This collector receives ViewState values instead of RequestResult; states other than Data
     * and Error, such as Loading, are ignored.
     */
    inner class DeleteResultCollector : FlowCollector<ViewState> {
        override suspend fun emit(value: ViewState) {
            when (value) {
                is Data -> {
                    sendEvent(ViewEvent.Toast(StringIds.cartable_delete_success_message))
                    loadRequests(searchText, WAIT, WAIT)
                }
                is Error -> {
                    updateState(HideLoading)
                    // Uses the message, or the fallback when the message is blank, and shows it as
                    // an event, not a state.
                    sendEvent(ViewEvent.Error(message =
                    HtmlUtils.orDefaultIfBlank(value.message, value.fallback)))
                }
                else -> {}
            }
        }
    }

    /**
     * The refer page follows the returned request: WAIT while it is still PENDING, otherwise
     * READY, including when no request is returned.
     */
    inner class SignResultCollector : FlowCollector<RequestResult<*>> {
        override suspend fun emit(value: RequestResult<*>) {
            updateState(HideLoading)
            if (value is Success<*>) {
                sendEvent(ViewEvent.Toast(StringIds.cartable_sign_successful_msg))
                @Suppress("UNCHECKED_CAST") val request = value.data as PaymentRequest?
                loadRequests(searchText, WAIT, if (request?.status == Status.PENDING) WAIT else READY)
            } else {
                updateState(value.toErrorState())
            }
        }
    }

    inner class PayResultCollector(private val otp: String?) : FlowCollector<RequestResult<*>> {
        override suspend fun emit(value: RequestResult<*>) {
            updateState(HideLoading)
            if (value is Success<*>) {
                // Back is sent first on every success, before the payment outcome is checked.
                sendEvent(Back.INSTANCE)
                @Suppress("UNCHECKED_CAST") val request = value.data as PaymentRequest?
                request?.run {
                    // The payment counts as complete only when detail exists and its success
                    // equals count; any other count reports cartable_pay_failed.
                    if (detail != null && detail!!.success == count) {
                        // Paid Successfully
                        sendEvent(ViewEvent.Toast(StringIds.cartable_pay_successful_msg))
                        // A complete payment reloads READY with PAID as the refer page and no
                        // search text.
                        loadRequests(null, READY, CartablePage.PAID)
                    } else {
                        // Paid Failed
                        sendEvent(ViewEvent.Error(
                                resId = StringIds.cartable_pay_failed
                        ))
                        loadRequests(null, READY, READY)
                    }
                }
            } else {
                // Failure
                if (otp != null) {
                    // With an OTP the failure goes to the OTP screen as OnPayOtpError, using the
                    // server message or an empty string.
                    val msg = when (value) {
                        is ApiError -> value.error?.message ?: ""
                        else -> ""
                    }
                    sendEvent(OnPayOtpError(msg))
                } else {
                    // Without an OTP the failure becomes the usual error state.
                    updateState(value.toErrorState())
                }
            }
        }
    }

    /**
     * A comparator used in order to sort payment-requests by date
     */
    private class RequestDateComparator : Comparator<PaymentRequest> {
        override fun compare(o1: PaymentRequest, o2: PaymentRequest): Int {
            // Swapping the arguments sorts by lastModified in descending order, so the newest
            // requests come first.
            return compareValues(o2.lastModified, o1.lastModified)
        }
    }

    inner class LoadResultCollector(private val page: CartablePage,
                                    private val statusPage: CartablePage,
                                    private val limit: Int) : FlowCollector<RequestResult<*>> {
        override suspend fun emit(value: RequestResult<*>) {
            updateState(HideLoading)
            if (value is Success<*>) {
                val requestList = ArrayList<PaymentRequest>()
                // A null payload leaves the list empty and hasMore unchanged, so showRequests
                // handles it as an empty batch.
                @Suppress("UNCHECKED_CAST") val payload = value.data as PaymentRequests?
                if (payload != null) {
                    requestList.addAll(payload.requests)
                    val size = requestList.size
                    if (size > 1) {
                        requestList.sortWith(RequestDateComparator())
                    }
                    // A full batch means more may follow: with limit 20, 20 rows sets true and 13
                    // sets false. Non-PAID pages use Int.MAX_VALUE and fall below it.
                    hasMore = requestList.size >= limit
                }
                showRequests(requestList, page, statusPage)
            } else {
                // Execution went wrong
                updateState(value.toErrorState())
            }
        }
    }

    /** A failed call shows the server's message. */
    private fun RequestResult<*>.toErrorState(): ViewState = ViewState.Error((this as? ApiError)?.error?.message)
}

/** What the cartable's menu sheet asks of its view model. */
sealed class CartableEvent {
    /** The remaining daily transfer limits of the deposit. */
    data class Load(val deposit: String) : CartableEvent()
}
