/*
 * Shows one cartable list of payment requests for an account and runs the row actions (pay, sign,
 * unsign, archive, delete, retry, clone, inquiry) through PaymentRequestRepository. Data comes in
 * through loadList, which cancels the previous call, fetches the statuses picked by pageType with
 * the current query and offset, fills CartableAdapter, updates the empty view and broadcasts a
 * badge count. Reload, search and swipe-to-refresh all reset the offset before loading. OTP
 * payments go from onAuthResult to OtpViewModel, then an OtpBottomSheet, then a fragment result,
 * and only then does payRequest run with the code. A local broadcast receiver, live between
 * onStart and onStop, reloads the list when a change-page extra arrives.
 */
package ir.dradevo.kilid.presentation.ui.fragment.paymentRequest

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ir.dradevo.kilid.R
import ir.dradevo.kilid.app.AppConfig
import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.domain.model.Account
import ir.dradevo.kilid.common.domain.model.PaymentRequest
import ir.dradevo.kilid.common.domain.model.ResponseError
import ir.dradevo.kilid.common.domain.model.TransferTypeCode
import ir.dradevo.kilid.common.domain.model.UserAuthInput
import ir.dradevo.kilid.common.domain.model.UserAuthResult
import ir.dradevo.kilid.common.view.base.BaseFragment
import ir.dradevo.kilid.common.view.customview.SearchView
import unnamed.ViewEvent
import ir.dradevo.kilid.databinding.FragmentCartableOldBinding
import ir.dradevo.kilid.common.domain.model.Status
import ir.dradevo.kilid.presentation.ui.bottomsheet.PayConfirmBottomSheet
import ir.dradevo.kilid.presentation.ui.fragment.OtpBottomSheet
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import retrofit2.Call
import unnamed.OtpViewModel
import unnamed.EndlessScrollListener
import unnamed.FragmentCallback
import unnamed.HeaderItemDecoration
import unnamed.OtpAction
import unnamed.PaymentOtpAction
import unnamed.CartableAdapter
import unnamed.PaymentRequestRepository
import unnamed.DepositOwnerCallback
import unnamed.SpaceItemDecoration
import unnamed.hideKeyboard
import unnamed.observe
import unnamed.viewBinding
import java.security.Signature
import java.util.ArrayList

/**
 * One cartable page for a single account. pageType picks which statuses are listed and how the
 * empty state reads. Every action on a row first goes through onAuthInput, and
 * onAuthResult then runs it.
 */
class CartableFragmentOld : BaseFragment(R.layout.fragment_cartable_old), SwipeRefreshLayout.OnRefreshListener,
    SearchView.QueryListener, CartableAdapter.ClickListener {
    /**
     * View binding for the cartable layout; it is only usable while the fragment has a view, which
     * is why the callbacks check view before touching it.
     */
    val binding by viewBinding(FragmentCartableOldBinding::bind)

    /**
     * Read from the arguments in onCreate; most methods dereference it with !!, so they depend on
     * newInstance having stored an account.
     */
    private var account: Account? = null
    /**
     * Selects the page: 0 lists done requests in chunks, 1 lists signed or in-progress ones, 2
     * lists created or pending ones.
     */
    private var pageType = 0

    /**
     * Built in onCreate, so it already exists when onViewCreated calls setupList and binds it to
     * the RecyclerView.
     */
    private var adapter: CartableAdapter? = null
    /**
     * The most recent list request, kept so that loadList and onStop can cancel it before a newer
     * load or when the fragment stops.
     */
    private var call: Call<*>? = null

    /**
     * Current search text, reused by reload and loadNextPage so that refreshing or paging keeps
     * the active filter; null means no filter.
     */
    private var query: String? = null
    /**
     * How many items earlier responses returned; it is sent as the request offset and set back to
     * 0 by reload and onSearchSubmitted.
     */
    private var offset = 0

    /**
     * Navigation directions from the container fragment, used to build the receipt and details
     * destinations.
     */
    private val factory =
        CartableContainerFragmentOldDirections.factory

    val repository: PaymentRequestRepository by inject()

    /**
     * Carries the OTP flow: it receives RequestOtp, emits the event that opens the OTP sheet, and
     * holds the authResult that the "result" listener reads.
     */
    private val viewModel: OtpViewModel by viewModel()

    /**
     * Registered in onStart for the "BADGE_UPDATE_TAG" action, so it only reacts while the
     * fragment is started.
     */
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A broadcast can arrive after the view is destroyed, and reload touches the binding,
            // so it is dropped here.
            if (view == null) {
                return
            }

            // Other broadcasts on the same action, such as badge updates, carry no "change_page"
            // extra and do not trigger a reload.
            if (intent.hasExtra("change_page")) {
                reload()
            }
        }
    }

    /**
     * Archives the request after authentication; on success it shows a message only if still
     * attached and then reloads the list.
     */
    private fun archive(
        paymentRequest: PaymentRequest,
        signature: Signature?,
    ) {
        repository.archive(
            paymentRequest,
            FragmentCallback(this, object : DepositOwnerCallback<PaymentRequest> {
                override fun onSuccess(respond: PaymentRequest) {
                    if (context != null) {
                        showSuccessMessage(R.string.cartable_archive_success_message)
                    }
                    reload()
                }

                // Errors are left to FragmentCallback and the base fragment; nothing here changes
                // the list.
                override fun onError(responseError: ResponseError) {
                }
            }), signature
        )
    }

    /**
     * Unlike archive, delete sends the account number and request id instead of the whole request,
     * so both must be non-null.
     */
    private fun delete(paymentRequest: PaymentRequest, signature: Signature?) {
        repository.delete(
            account!!.accountNo, paymentRequest.id!!, FragmentCallback(this, object : DepositOwnerCallback<PaymentRequest> {
                override fun onSuccess(respond: PaymentRequest) {
                    if (context != null) {
                        showSuccessMessage(R.string.cartable_delete_success_message)
                    }
                    reload()
                }

                override fun onError(responseError: ResponseError) {
                }

            }), signature
        )
    }

    /**
     * Reuses loadList with the current query; the offset grown by earlier responses makes this
     * fetch the following chunk.
     */
    private fun loadNextPage() {
        loadList(query)
    }

    /**
     * Only the open-OTP event is handled; its data pair becomes the two OtpBottomSheet arguments,
     * and the sheet later answers through the "result" fragment result.
     */
    private fun observeOtpEvents(event: ViewEvent?) {
        if (event is PaymentOtpAction.OpenOtpBottomSheet) {
            val showOtpSheetEvent = event
            OtpBottomSheet.newInstance(
                showOtpSheetEvent.data.first, showOtpSheetEvent.data.second
            ).show(childFragmentManager, "")
        }
    }

    /**
     * Pays the request, optionally with an OTP code; a null code is passed when no OTP step was
     * taken.
     */
    private fun payRequest(
        paymentRequest: PaymentRequest,
        signature: Signature?,
        otpCode: String?,
    ) {
        repository.pay(
            paymentRequest,
            FragmentCallback(this, object : DepositOwnerCallback<PaymentRequest> {
                override fun onSuccess(respond: PaymentRequest) {
                    if (view == null) {
                        return
                    }

                    // A response without detail ends here, with no message, no reload and no
                    // PaymentDone sent to the view model.
                    if (respond.detail == null) {
                        return
                    }

                    // A non-zero failure value is put into the error string; a zero counts as
                    // success.
                    if (respond.detail!!.failure != 0) {
                        showErrorMessage(
                            getString(
                                R.string.payment_long_error_holder,
                                respond.detail!!.failure
                            )
                        )
                    } else {
                        if (context != null) {
                            showSuccessMessage(R.string.payment_request_sign_or_pay_success_message)
                        }
                    }

                    reload()
                    // Tells the OTP view model the payment finished, after the list reload has
                    // started.
                    viewModel.onViewIntent(OtpAction.PaymentDone)
                }

                override fun onError(responseError: ResponseError) {
                }
            }), otpCode, signature
        )
    }

    /**
     * Same result handling as payRequest (detail check, failure message, reload), but with no OTP
     * step and no PaymentDone notice.
     */
    private fun sign(paymentRequest: PaymentRequest, signature: Signature?) {
        repository.sign(
            paymentRequest,
            FragmentCallback(this, object : DepositOwnerCallback<PaymentRequest> {
                override fun onSuccess(respond: PaymentRequest) {
                    if (view == null) {
                        return
                    }

                    if (respond.detail == null) {
                        return
                    }

                    if (respond.detail!!.failure != 0) {
                        showErrorMessage(
                            getString(
                                R.string.payment_long_error_holder,
                                respond.detail!!.failure
                            )
                        )
                    } else {
                        if (context != null) {
                            showSuccessMessage(R.string.payment_request_sign_or_pay_success_message)
                        }
                    }

                    reload()
                }

                override fun onError(responseError: ResponseError) {
                }
            }), signature
        )
    }

    /**
     * Removes the signature; on success it shows a message if still attached and then reloads.
     */
    private fun unsign(paymentRequest: PaymentRequest, signature: Signature?) {
        repository.unsign(
            paymentRequest,
            FragmentCallback(this, object : DepositOwnerCallback<PaymentRequest> {
                override fun onSuccess(respond: PaymentRequest) {
                    if (context != null) {
                        showSuccessMessage(R.string.payment_request_unsign_success_message)
                    }
                    reload()
                }

                override fun onError(responseError: ResponseError) {
                }
            }), signature
        )
    }

    /**
     * Opens the receipt with TransferTypeCode.UNKNOWN because the list row does not carry a
     * transfer type.
     */
    override fun onReceiptClicked(paymentRequest: PaymentRequest?) {
        val action = factory.toReceipt(
            account!!.accountNo, paymentRequest?.id, TransferTypeCode.UNKNOWN
        )
        findNavController().navigate(action)
    }

    /**
     * Retry is routed through authentication like the other protected actions; retry() runs only
     * once onAuthResult gets a verified result.
     */
    override fun onRetryClicked(paymentRequest: PaymentRequest?) {
        onAuthInput(
            UserAuthInput(
                UserAuthInput.Action.RETRY,
                UserInfo.pattern,
                this.view,
                paymentRequest!!
            )
        )
    }

    override fun onUnsignClicked(paymentRequest: PaymentRequest?) {
        onAuthInput(
            UserAuthInput(
                UserAuthInput.Action.UNSIGN,
                UserInfo.pattern,
                this.view,
                paymentRequest!!
            )
        )
    }

    override fun onArchiveClicked(paymentRequest: PaymentRequest?) {
        onAuthInput(
            UserAuthInput(
                UserAuthInput.Action.ARCHIVE,
                UserInfo.pattern,
                this.view,
                paymentRequest!!
            )
        )
    }

    /**
     * A result is acted on only when it is verified and was raised for this fragment's own view; a
     * result raised for any other view is ignored.
     */
    override fun onAuthResult(verify: UserAuthResult) {
        if (verify.view == null || verify.view != this.view || !verify.isVerified) {
            return
        }

        when (verify.action) {
            UserAuthInput.Action.PAY -> payRequest(verify.paymentRequest, verify.signature, null)

            UserAuthInput.Action.SIGN -> sign(verify.paymentRequest, verify.signature)

            UserAuthInput.Action.UNSIGN -> unsign(verify.paymentRequest, verify.signature)

            UserAuthInput.Action.ARCHIVE -> archive(verify.paymentRequest, verify.signature)

            UserAuthInput.Action.RETRY -> retry(verify.paymentRequest, verify.signature)

            UserAuthInput.Action.DELETE -> delete(verify.paymentRequest, verify.signature)
            // With payments enabled, the verified result goes to the view model to request an OTP
            // and payment waits for the "result" fragment result. Otherwise it pays at once with
            // no code.
            UserAuthInput.Action.PAY_OTP -> {
                if (AppConfig.isPaymentEnabled()) {
                    viewModel.onViewIntent(OtpAction.RequestOtp(verify))
                } else {
                    payRequest(verify.paymentRequest, verify.signature, null)
                }
            }

            // RETRY_OTP follows the same path as PAY_OTP, and it also finishes in payRequest.
            UserAuthInput.Action.RETRY_OTP -> {
                if (AppConfig.isPaymentEnabled()) {
                    viewModel.onViewIntent(OtpAction.RequestOtp(verify))
                } else {
                    payRequest(verify.paymentRequest, verify.signature, null)
                }
            }

            else -> {}
        }
    }

    /**
     * Cloning calls the repository directly without an authentication step and reloads on success
     * so the copy appears.
     */
    override fun onCloneClicked(paymentRequest: PaymentRequest?) {
        repository.clone(
            account!!,
            paymentRequest!!,
            FragmentCallback(this, object : DepositOwnerCallback<PaymentRequest> {
                override fun onSuccess(respond: PaymentRequest) {
                    if (context != null) {
                        showSuccessMessage(R.string.cartable_clone_success_message)
                    }
                    reload()
                }

                override fun onError(responseError: ResponseError) {
                }
            })
        )
    }

    /**
     * A new search starts from offset 0 and clears the adapter, so results from the previous query
     * are not mixed in.
     */
    fun onSearchSubmitted(query: String?) {
        offset = 0
        this.query = query

        adapter!!.clear()

        loadList(query)
    }

    /**
     * Clearing the search passes null, which reloads the unfiltered list.
     */
    override fun onSearchCleared() {
        onSearchSubmitted(null)
    }

    /**
     * Returns -1 when the adapter is empty.
     */
    fun lastItemPosition(): Int {
        return adapter!!.itemCount - 1
    }

    /**
     * Filtering behaves the same as submitting a search: the offset resets and the list reloads.
     */
    override fun filterItems(query: String?) {
        onSearchSubmitted(query)
    }

    override fun onViewClicked(view: View) {}

    override fun onQueryChanged(query: CharSequence?) {}

    /**
     * Same auth routing as the other row actions; the OTP request happens later in onAuthResult.
     */
    override fun onRetryOtpClicked(paymentRequest: PaymentRequest?) {
        onAuthInput(
            UserAuthInput(
                UserAuthInput.Action.RETRY_OTP,
                UserInfo.pattern,
                this.view,
                paymentRequest!!
            )
        )
    }

    /**
     * Maps pageType to the statuses the server filters by; any value other than 0, 1 or 2 gives an
     * empty list.
     */
    fun statusesForPage(): ArrayList<Status> {
        val list = ArrayList<Status>()

        when (pageType) {
            0 -> list.add(Status.DONE)

            1 -> {
                list.add(Status.SIGNED)
                list.add(Status.IN_PROGRESS)
            }

            2 -> {
                list.add(Status.CREATED)
                list.add(Status.PENDING)
            }
        }

        return list
    }

    fun currentQuery(): String? {
        return query
    }

    /**
     * Stores the query, shows the loading text, asks the host for its action, cancels any call
     * already executed, and requests one page using the current offset.
     */
    fun loadList(query: String?) {
        this.query = query

        binding.paymentRequestList.showEmptyMessage(R.string.loading_msg)
        // Notifies the host that a load is starting.
        invokeHostAction()

        // The adapter is emptied before the request goes out, so the loading empty view shows
        // while waiting.
        adapter!!.setItems(ArrayList<PaymentRequest>())

        binding.paymentRequestList.setEmptyView(binding.emptyLayout.root, R.string.loading_msg)

        val statuses = statusesForPage()

        // The repository takes status values as strings; for pageType 1 this gives the values of
        // SIGNED and IN_PROGRESS.
        val statusList = ArrayList<String?>()
        for (status in statuses) {
            statusList.add(status.value)
        }

        // Only a call that has already executed is cancelled here before it is replaced by the new
        // one.
        if (call != null && call!!.isExecuted) {
            call!!.cancel()
        }

        // Only the first page is loaded in chunks; the other pages load everything at once.
        call = repository.getPaymentRequests(
            account!!.accountNo,
            statusList,
            query,
            if (pageType == 0) 20 else Int.MAX_VALUE,
            offset,
            object : DepositOwnerCallback<ArrayList<PaymentRequest>> {
                override fun onSuccess(respond: ArrayList<PaymentRequest>) {
                    // The host is notified before the view check, so it hears about the finished
                    // load even when the view is gone.
                    notifyHostIfViewReady()
                    if (view == null) {
                        return
                    }

                    // An empty response leaves the empty view visible, and setItems then replaces
                    // the loading text with the page-specific message.
                    if (respond.isNotEmpty()) {
                        onLoaded()
                    }

                    setItems(respond)

                    // The badge count comes from the adapter after the new items are set, and it
                    // is sent together with pageType so the container can tell the pages apart.
                    sendBadgeUpdate(adapter!!.getBadgeCount())

                    if (binding.swipeRefresh.isRefreshing) {
                        binding.swipeRefresh.isRefreshing = false
                    }
                    // Example: on page 0 the first load returns 20 items, so offset becomes 20 and
                    // the next scroll-triggered load asks from 20.
                    offset += respond.size
                }

                override fun onError(responseError: ResponseError) {
                    notifyHostIfViewReady()

                    // Recomputes the empty state from whatever the adapter holds, which after
                    // loadList cleared it shows the page's empty message.
                    updateEmptyState()

                    showErrorMessage(responseError.message)

                    // The view check comes first because the binding cannot be used after the view
                    // is destroyed.
                    if (view != null && binding.swipeRefresh.isRefreshing) {
                        binding.swipeRefresh.isRefreshing = false
                    }
                }
            }
        )
    }

    /**
     * Called when a response has items; it hides the empty view and any wait dialog, such as the
     * one opened by inquiry.
     */
    fun onLoaded() {
        binding.paymentRequestList.hideEmptyView()
        notifyHostIfViewReady()
        hideWaitDialog()
    }

    /**
     * Wires refresh, search and the RecyclerView, then starts the first load; it runs from
     * onViewCreated, after onCreate has built the adapter.
     */
    fun setupList() {
        binding.swipeRefresh.setOnRefreshListener(this)
        // A parsed color of 0 means the account has no color, and the refresh spinner keeps its
        // default scheme.
        if (account!!.parsedColor != 0) {
            binding.swipeRefresh.setColorSchemeColors(account!!.parsedColor)
        }
        binding.searchView.setSearchInterface(this)


        val layoutManager = LinearLayoutManager(context)

        val recyclerView = binding.paymentRequestList
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(
            SpaceItemDecoration.Builder(resources).setSpacingResId(R.dimen.default_margin)
                .build()
        )

        recyclerView.setEmptyView(binding.emptyLayout.root, R.string.loading_msg)
        // Header decoration reads the same adapter, so it must be added after the adapter is set.
        recyclerView.addItemDecoration(HeaderItemDecoration(adapter!!))
        recyclerView.scrollToPosition(0)

        loadList(query)

        // Endless scrolling is attached only on page 0, matching the chunk size of 20 used in
        // loadList; the other pages fetch everything at once and need no paging.
        if (pageType == 0) {
            recyclerView.addOnScrollListener(object : EndlessScrollListener(layoutManager) {
                override fun onLoadMore() {
                    loadNextPage()
                }
            })
        }
    }

    /**
     * Without a preferred confirm type the request goes straight to authentication. Otherwise
     * PayConfirmBottomSheet is shown, and its choice returns through the "fragmentResult"
     * listener. A null request takes the first branch, because the safe call yields null, and then
     * fails at the !!.
     */
    override fun onPayClicked(paymentRequest: PaymentRequest?) {
        if (paymentRequest?.preferredConfirmType == null) {
            onAuthInput(
                UserAuthInput(
                    UserAuthInput.Action.PAY,
                    UserInfo.pattern,
                    this.view,
                    paymentRequest!!
                )
            )
        } else {
            val asd = PayConfirmBottomSheet.newInstance(
                paymentRequest.preferredConfirmType,
                paymentRequest,
                UserAuthInput.Action.PAY
            )
            asd.show(childFragmentManager, "")
        }
    }

    /**
     * Swipe-to-refresh performs a full reload from offset 0 with the current query.
     */
    override fun onRefresh() {
        reload()
    }

    /**
     * Shows the error on this view and also passes it to the OTP view model, turning a null
     * message into an empty string.
     */
    fun showErrorMessage(message: String?) {
        showErrorMessage(message, view)
        viewModel.onViewIntent(OtpAction.ShowError(message ?: ""))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The fragment must be created through newInstance, because account and pageType come only
        // from the arguments.
        if (arguments == null) {
            throw IllegalStateException(
                "invalid instance of " + CartableFragmentOld::class.java.name + " created"
            )
        }

        account = requireArguments().getSerializable("ACCOUNT_TAG") as Account?
        pageType = requireArguments().getInt("PAGE_TAG")

        // The adapter needs the account and page type, so it is created here, after both are read
        // and before any view exists.
        adapter = CartableAdapter(account!!, pageType, this)
    }

    /**
     * Unregistering again here covers the receiver state at destroy time, since onStop has
     * normally done it already.
     */
    override fun onDestroy() {
        if (context != null) {
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiver)
        }

        super.onDestroy()
    }

    /**
     * Each resume reloads from offset 0, so changes made on other screens, such as the details
     * page, appear when returning.
     */
    override fun onResume() {
        super.onResume()

        reload()
    }

    override fun onStart() {
        super.onStart()

        if (context != null) {
            LocalBroadcastManager.getInstance(requireContext())
                .registerReceiver(receiver, IntentFilter("BADGE_UPDATE_TAG"))
        }
    }

    /**
     * Cancels the in-flight list call so its callback does not run after the fragment has stopped.
     */
    override fun onStop() {
        if (call != null && call!!.isExecuted) {
            call!!.cancel()
        }

        if (context != null) {
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiver)
        }

        super.onStop()
    }

    /**
     * Both fragment result listeners are tied to the view lifecycle, so they stop with the view
     * and are set up again if it is recreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupList()

        // Answer from PayConfirmBottomSheet: the chosen action and request are passed to
        // handleAuthAction with the stored user pattern and this view.
        childFragmentManager.setFragmentResultListener("fragmentResult", viewLifecycleOwner) { _, bundle ->
            val userKey = UserInfo.pattern
            val action =
                bundle.getSerializable("action") as UserAuthInput.Action
            val paymentRequest =
                bundle.getSerializable("paymentRequest") as PaymentRequest
            handleAuthAction(userKey, action, paymentRequest, view)
        }

        // Answer from OtpBottomSheet: the pending action and request come from the view model's
        // authResult, and only the OTP code comes from the bundle.
        childFragmentManager.setFragmentResultListener("result", viewLifecycleOwner) { requestKey, bundle ->
            val result = viewModel.authResult
            when (result.action) {
                UserAuthInput.Action.PAY_OTP -> payRequest(
                    result.paymentRequest, viewModel.authResult.signature,
                    OtpBottomSheet.getOtpFromBundle(bundle)
                )

                UserAuthInput.Action.RETRY_OTP -> payRequest(
                    result.paymentRequest, viewModel.authResult.signature,
                    OtpBottomSheet.getOtpFromBundle(bundle)
                )

                else -> {}
            }
        }

        val lifecycleOwner = viewLifecycleOwner

        // Subscribes to view model events for the view's lifetime; only the open-OTP event is
        // acted on.
        viewModel.observe(lifecycleOwner, null, { this.observeOtpEvents(it) })
    }

    /**
     * OTP variant of onPayClicked with the same branching, tagging the request with PAY_OTP so
     * onAuthResult requests a code.
     */
    override fun onPayOtpClicked(paymentRequest: PaymentRequest?) {
        if (paymentRequest?.preferredConfirmType == null) {
            onAuthInput(
                UserAuthInput(
                    UserAuthInput.Action.PAY_OTP,
                    UserInfo.pattern,
                    this.view,
                    paymentRequest!!
                )
            )
        } else {
            PayConfirmBottomSheet.newInstance(
                paymentRequest.preferredConfirmType,
                paymentRequest,
                UserAuthInput.Action.PAY_OTP
            ).show(childFragmentManager, "")
        }
    }

    /**
     * Clears the list, resets paging and shows the loading state before fetching again with the
     * current query.
     */
    fun reload() {
        adapter!!.clear()

        offset = 0

        stopLoading()

        loadList(query)
    }

    override fun onDeleteClicked(paymentRequest: PaymentRequest?) {
        onAuthInput(
            UserAuthInput(
                UserAuthInput.Action.DELETE,
                UserInfo.pattern,
                this.view,
                paymentRequest!!
            )
        )
    }

    /**
     * An AppConfig flag picks which details screen opens; both receive the same request and
     * account.
     */
    override fun onDetailsClicked(paymentRequest: PaymentRequest?) {
        val nextFragment: NavDirections = if (AppConfig.getInstance().useNewPaymentRequestDetails()) {
            factory.toPaymentRequestDetails(paymentRequest, account!!, null, false)
        } else {
            factory.toPaymentRequestDetailsOld(paymentRequest, account!!, null, false)
        }
        findNavController().navigate(nextFragment)
    }

    /**
     * Retry shows no message on success; it only reloads the list.
     */
    fun retry(paymentRequest: PaymentRequest, signature: Signature?) {
        repository.retry(
            paymentRequest,
            FragmentCallback(this, object : DepositOwnerCallback<PaymentRequest> {
                override fun onSuccess(respond: PaymentRequest) {
                    reload()
                }

                override fun onError(responseError: ResponseError) {
                }

            }),
            signature = signature
        )
    }

    /**
     * The wait dialog shown here is hidden on success, and the list reloaded, only when the view
     * is still ready.
     */
    override fun onInquiryClicked(paymentRequest: PaymentRequest?) {
        showWaitDialog(R.string.payment_request_inquiry_wait_message)

        repository.inquiry(
            account!!.accountNo,
            paymentRequest?.id!!,
            FragmentCallback(this, object : DepositOwnerCallback<PaymentRequest> {
                override fun onSuccess(respond: PaymentRequest) {
                    if (isViewReady()) {
                        hideWaitDialog()
                        reload()
                    }
                }

                override fun onError(responseError: ResponseError) {
                }
            })
        )
    }

    /**
     * Asks the container, through a local broadcast, to switch to the page at currentItem.
     */
    fun openPage(currentItem: Int) {
        val intent = CartableContainerFragmentOld.changePageIntent(currentItem)
        LocalBroadcastManager.getInstance(
            requireBaseActivity()
        ).sendBroadcast(intent)
    }

    /**
     * Hides the keyboard and shows the loading message in the empty view while the list reloads.
     */
    fun stopLoading() {
        requireBaseActivity().hideKeyboard()
        binding.paymentRequestList.showEmptyMessage(R.string.loading_msg)
            .showEmptyView()
    }

    override fun onSignClicked(paymentRequest: PaymentRequest?) {
        onAuthInput(
            UserAuthInput(
                UserAuthInput.Action.SIGN,
                UserInfo.pattern,
                this.view,
                paymentRequest!!
            )
        )
    }

    /**
     * Builds the badge intent with this page's type so the container can update the right badge.
     */
    fun sendBadgeUpdate(badgeCount: Int) {
        val intent = CartableContainerFragmentOld.badgeUpdateIntent(badgeCount, pageType)
        LocalBroadcastManager.getInstance(
            requireBaseActivity()
        ).sendBroadcast(intent)
    }

    fun setItems(paymentRequests: ArrayList<PaymentRequest>) {
        adapter!!.setItems(paymentRequests)

        updateEmptyState()
    }

    /**
     * The count is taken before the view check, but the empty view and its message change only
     * while a view exists. A pageType outside 0 to 2 shows the empty view without changing its
     * message.
     */
    fun updateEmptyState() {
        val empty = adapter!!.itemCount == 0
        if (view == null) {
            return
        }

        if (empty) {
            binding.paymentRequestList.showEmptyView()
            when (pageType) {
                0 -> binding.paymentRequestList.showEmptyMessage(R.string.empty_request_done_msg)

                1 -> binding.paymentRequestList.showEmptyMessage(R.string.empty_request_ready_msg)

                2 -> binding.paymentRequestList.showEmptyMessage(R.string.empty_request_wait_msg)
            }
        } else {
            binding.paymentRequestList.hideEmptyView()
        }
    }

    /**
     * Creates the fragment with its arguments; the keys written here must match the ones onCreate
     * reads.
     */
    companion object CartableFragmentFactory {
        @JvmStatic
        fun newInstance(pageType: Int, account: Account?): CartableFragmentOld {
            val bundle = Bundle()
            val fragment = CartableFragmentOld()
            bundle.putSerializable("ACCOUNT_TAG", account)
            bundle.putInt("PAGE_TAG", pageType)
            fragment.arguments = bundle
            return fragment
        }
    }
}
