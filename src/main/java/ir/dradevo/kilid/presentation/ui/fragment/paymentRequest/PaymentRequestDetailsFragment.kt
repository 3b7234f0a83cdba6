/*
 * Drives one payment request from its arguments to server actions. onCreate reads the account, the
 * request and its id from the arguments. onViewCreated binds the buttons, then either shows an
 * unsaved request as given or calls reload; reload's result goes to showRequest, which stores
 * paymentRequest and paymentRequestId before showActions picks the visible buttons. Each changing
 * action runs startAuth, which may first show the pay confirmation sheet, then onAuthInput; the
 * verified result comes back in onAuthResult, which calls the repository and reloads on success.
 * The OTP payment path runs through otpViewModel and observeOtpEvents. The open bindViews,
 * fetchDetails and to* builders let a subclass change layout, fetch and navigation while keeping
 * this flow.
 */
package ir.dradevo.kilid.presentation.ui.fragment.paymentRequest

import android.content.ComponentCallbacks
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import ir.dradevo.kilid.common.domain.model.CeremoniesAndPersonList
import unnamed.RequestResult
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import unnamed.ViewEvent
import unnamed.ViewState
import ir.dradevo.kilid.R
import ir.dradevo.kilid.app.AppConfig
import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.domain.model.Account
import ir.dradevo.kilid.common.domain.model.PaymentDestination
import ir.dradevo.kilid.common.domain.model.PaymentRequest
import ir.dradevo.kilid.common.domain.model.PaymentRequestAction
import ir.dradevo.kilid.common.domain.model.RequestCeremony
import ir.dradevo.kilid.common.domain.model.DepositCeremony
import ir.dradevo.kilid.common.domain.model.ResponseError
import ir.dradevo.kilid.common.domain.model.Status
import ir.dradevo.kilid.common.domain.model.TransferTypeCode
import ir.dradevo.kilid.common.domain.model.UserAuthInput
import ir.dradevo.kilid.common.domain.model.UserAuthResult
import ir.dradevo.kilid.common.view.base.BaseFragment
import ir.dradevo.kilid.common.view.customview.SearchView
import ir.dradevo.kilid.databinding.FragmentPaymentRequestDetailsBinding
import ir.dradevo.kilid.presentation.ui.dialogs.CeremoniesDialogFragment
import ir.dradevo.kilid.presentation.ui.fragment.OtpBottomSheet
import java.security.Signature
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.androidx.viewmodel.resolveViewModel
import unnamed.AttachmentFileStore
import unnamed.DepositOwnerCallback
import unnamed.DocumentViewModel
import unnamed.FragmentCallback
import unnamed.OtpAction
import unnamed.OtpViewModel
import unnamed.PaymentOtpAction
import unnamed.PaymentRequestAdapter
import unnamed.PaymentRequestRepository
import unnamed.PaymentRequestService
import unnamed.PaymentRequestViewHolder
import unnamed.PaymentRequestViewModel
import unnamed.ResponseCallback
import unnamed.hide
import unnamed.observe
import unnamed.openImage
import unnamed.openPdf
import unnamed.show
import unnamed.viewBinding

/**
 * The details of one payment request: its header (source, amount, signers, attachment) and its
 * destinations, with the actions the server offers on it (sign, unsign, pay, archive, delete,
 * inquire, clone, edit, history, receipt). A request not saved yet (built by the create screens)
 * can take more destinations, lose some, and be sent: a new one is created on the server, an edited
 * one goes on to its signers (the ceremonies screen), which saves it. Every action that changes the
 * request first asks for the user's authentication.
 *
 * Below the screen are the function objects the lazy view-model delegates, flow collectors and
 * view binding use.
 */
open class PaymentRequestDetailsFragment @JvmOverloads constructor(
    @LayoutRes layoutId: Int = R.layout.fragment_payment_request_details,
) : BaseFragment(layoutId), PaymentRequestViewHolder.Listener, SearchView.QueryListener {

    /** The views the screen works with, from either layout (the older one has no search). */
    protected class DetailsViews(
        val searchView: SearchView?,
        val swipeRefresh: SwipeRefreshLayout,
        val recyclerView: RecyclerView,
        val submit: Button,
        val addDestination: Button,
        val sign: Button,
        val unsign: Button,
        val pay: Button,
        val retry: Button,
        val inquiry: Button,
        val archive: Button,
        val edit: Button,
        val clone: Button,
        val delete: Button,
        val history: Button,
        val receipt: Button,
    )

    /**
     * Resolved lazily from this fragment's Koin scope with no qualifier and no parameters; it is
     * not kept in a ViewModelStore.
     */
    protected val repository: PaymentRequestService by lazy(PaymentRequestViewModelInitializer(this, null, null))

    /**
     * Resolved through Koin's viewModel delegate on first access.
     */
    private val otpViewModel: OtpViewModel by viewModel()

    /**
     * FragmentSupplier(this) is the store producer, so the document view model lives in this
     * fragment's own ViewModelStore, created with the fragment's default extras.
     */
    private val documentViewModel: DocumentViewModel by lazy(
        DocumentViewModelProvider(this, null, FragmentSupplier(this), null, null)
    )

    /**
     * Assigned in onViewCreated; reload, showActions and every click handler read it, so none of
     * them may run before the view exists.
     */
    protected lateinit var views: DetailsViews

    /**
     * Taken from the required "account" argument in onCreate; a missing or wrong-typed value fails
     * the cast there.
     */
    protected lateinit var account: Account

    /** The request shown; null until a saved request given by id arrives. */
    protected var paymentRequest: PaymentRequest? = null

    /**
     * Null means the request has no server id yet; reload then does nothing. showRequest keeps it
     * in step with the last request shown.
     */
    private var paymentRequestId: String? = null

    /**
     * Decides handleBack and is handed on to the ceremonies screen.
     */
    private var removeBackStack = false

    /**
     * Starts from the "isEdit" argument, is set to true by the edit button, and is passed to the
     * ceremonies directions.
     */
    protected var isEdit = false

    /**
     * The last search query; fetchDetails turns a blank value into null, so an empty search
     * fetches all destinations.
     */
    private var filter: String? = null

    /**
     * Created in onViewCreated with the request from the arguments; every use goes through ?. so
     * calls made before it exists are skipped.
     */
    private var adapter: PaymentRequestAdapter? = null

    /** The views of this screen's layout. */
    protected open fun bindViews(view: View): DetailsViews =
        PaymentRequestDetailsBindingFunction(view).run {
            // The arguments are positional and must follow DetailsViews' parameter order, or a
            // button would be wired to the wrong action.
            DetailsViews(searchView, swipeRefresh, recyclerView, submitButton, addDestinationButton, signButton,
                unsignButton, payButton, retryButton, inquiryButton, archiveButton, editButton, cloneButton,
                deleteButton, historyButton, receiptButton)
        }

    /** Asks the server for the request, through the destination search when one is typed. */
    protected open fun fetchDetails(deposit: String, requestId: String, filter: String?, callback: ResponseCallback<PaymentRequest?>) {
        // A blank query such as "   " becomes null, so the server gets no filter instead of a
        // blank one.
        repository.fetchRequestDetails(deposit, requestId, filter?.takeIf { it.isNotBlank() }, callback)
    }

    /**
     * These builders are the only navigation targets this class uses, which lets the older screen
     * swap its own graph actions in without touching the click handlers.
     */
    protected open fun toReceipt(request: PaymentRequest): NavDirections =
        PaymentRequestFragmentDirections.toReceipt(account.accountNo, request.id, TransferTypeCode.UNKNOWN)

    protected open fun toCeremonies(request: PaymentRequest): NavDirections =
        PaymentRequestFragmentDirections.toCeremoniesFragment(request, isEdit, false, account, removeBackStack)

    protected open fun toHistory(request: PaymentRequest): NavDirections =
        PaymentRequestFragmentDirections.toHistory(null, account.accountNo, request.id)

    protected open fun toAccountList(): NavDirections = PaymentRequestFragmentDirections.toAccountListFragment()

    protected open fun toEdit(request: PaymentRequest): NavDirections =
        PaymentRequestFragmentDirections.toCreatePaymentRequest(request, account, true)

    /** null where the screen offers no way to add a destination. */
    protected open fun toAddDestination(request: PaymentRequest): NavDirections? =
        PaymentRequestFragmentDirections.toPaymentRequestDestinationInfo(account.accountNo, request)

    override fun getGuideScreenName() = "request/details.html"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws when the fragment has no arguments; "paymentRequest" may be
        // absent, and then the id must come from "paymentRequestID".
        val args = requireArguments()
        account = args.getSerializable("account") as Account
        // When "paymentRequestID" is missing, the id falls back to the passed request's id, which
        // stays null for a request never saved.
        paymentRequest = args.getSerializable("paymentRequest") as PaymentRequest?
        paymentRequestId = args.getString("paymentRequestID") ?: paymentRequest?.id
        removeBackStack = args.getBoolean("removeBackStack", false)
        isEdit = args.getBoolean("isEdit", false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        views = bindViews(view)
        // A known id gives the "details" title with the id filled in; without one the new-request
        // title is used.
        setTitleText(view, paymentRequestId?.let { getString(R.string.pr_details_title_holder, it) }
            ?: getString(R.string.pr_details_new_title))

        views.searchView?.setSearchInterface(this)
        views.swipeRefresh.setOnRefreshListener { reload() }
        views.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The adapter starts from the request in the arguments, so an unsaved request is drawn
        // before any server call.
        adapter = PaymentRequestAdapter(account, paymentRequest, this).also { views.recyclerView.adapter = it }
        // The deposit's signers, which the header lists, marking those who signed.
        viewLifecycleOwner.lifecycleScope.launch {
            // Collected in the view's lifecycle scope, so collection stops with the view; a result
            // that is not a Success, or carries no data, sets the deposit's signers to null.
            repository.getCeremonies(account.accountNo).collect { result ->
                adapter?.setDepositCeremonies(((result as? RequestResult.Success<*>)?.data as CeremoniesAndPersonList?)?.optimizedCeremonies)
                adapter?.notifyDataSetChanged()
            }
        }

        // Unlike the other buttons it skips request { }, but it likewise does nothing while
        // paymentRequest is null.
        views.submit.setOnClickListener { paymentRequest?.let { submit(it) } }
        // A null direction (the older screen) makes the button do nothing.
        views.addDestination.setOnClickListener { request { toAddDestination(it)?.let(::navigate) } }
        views.sign.setOnClickListener { request { startAuth(UserAuthInput.Action.SIGN, it) } }
        views.unsign.setOnClickListener { request { startAuth(UserAuthInput.Action.UNSIGN, it) } }
        views.pay.setOnClickListener {
            // The OTP variant is chosen when the request offers PAY_OTP, else plain PAY; retry
            // below follows the same rule with RETRY_OTP.
            request { startAuth(if (it.containsAction(PaymentRequestAction.PAY_OTP)) UserAuthInput.Action.PAY_OTP else UserAuthInput.Action.PAY, it) }
        }
        views.retry.setOnClickListener {
            request { startAuth(if (it.containsAction(PaymentRequestAction.RETRY_OTP)) UserAuthInput.Action.RETRY_OTP else UserAuthInput.Action.RETRY, it) }
        }
        views.archive.setOnClickListener { request { startAuth(UserAuthInput.Action.ARCHIVE, it) } }
        views.delete.setOnClickListener { request { startAuth(UserAuthInput.Action.DELETE, it) } }
        views.inquiry.setOnClickListener { request { inquire(it) } }
        views.clone.setOnClickListener { request { clone(it) } }
        // what the edit screen hands back goes on to its signers as an edit
        views.edit.setOnClickListener { request { isEdit = true; navigate(toEdit(it)) } }
        views.history.setOnClickListener { request { navigate(toHistory(it)) } }
        views.receipt.setOnClickListener { request { navigate(toReceipt(it)) } }

        // The pay confirmation sheet answers with the action to authenticate.
        childFragmentManager.setFragmentResultListener("fragmentResult", viewLifecycleOwner) { _, bundle ->
            confirmedPay = true
            // confirmedPay is set just before this call, so startAuth goes straight to
            // authentication instead of reopening the sheet, and then clears it.
            startAuth(bundle.getSerializable("action") as UserAuthInput.Action,
                bundle.getSerializable("paymentRequest") as PaymentRequest)
        }

        // Both view models report events to observeOtpEvents; only the document view model is also
        // given observeViewState.
        otpViewModel.observe(viewLifecycleOwner, null, ::observeOtpEvents)
        documentViewModel.observe(viewLifecycleOwner, ::observeViewState, ::observeOtpEvents)

        // An unsaved request, for example one from the create screens with status NOT_SAVED, is
        // shown as given with no server call; a saved one is fetched fresh.
        if (paymentRequest?.status == Status.NOT_SAVED || paymentRequestId == null) showRequest(paymentRequest)
        else reload()
    }

    /** A back press after the create screens, or after the request was saved, returns to the main screen. */
    override fun handleBack() {
        if (removeBackStack) navigate(toAccountList()) else super.handleBack()
    }

    private fun navigate(directions: NavDirections) = findNavController().navigate(directions)

    /**
     * Runs the action only when a request is held, so the buttons do nothing until one has been
     * shown.
     */
    private inline fun request(action: (PaymentRequest) -> Unit) {
        paymentRequest?.let(action)
    }

    /** Fetches the saved request again from the server. */
    protected fun reload() {
        // Without an id there is nothing to fetch, and the spinner is left untouched.
        val id = paymentRequestId ?: return
        views.swipeRefresh.isRefreshing = true
        // The error path only stops the spinner; nothing in this callback shows the error.
        fetchDetails(account.accountNo, id, filter, FragmentCallback(this, object : DepositOwnerCallback<PaymentRequest?> {
            override fun onSuccess(result: PaymentRequest?) {
                // A result that arrives after the view is gone is dropped, and paymentRequest is
                // not updated.
                if (!isViewReady()) return
                views.swipeRefresh.isRefreshing = false
                showRequest(result)
            }

            override fun onError(error: ResponseError) {
                if (isViewReady()) views.swipeRefresh.isRefreshing = false
            }
        }))
    }

    private fun showRequest(request: PaymentRequest?) {
        if (request != null) {
            // A null result keeps the previous request and id; a result without an id keeps the
            // known id.
            paymentRequest = request
            paymentRequestId = request.id ?: paymentRequestId
        }
        adapter?.updatePaymentRequest(request)
        adapter?.notifyDataSetChanged()
        // Uses the stored field rather than the argument, so a null result leaves the buttons
        // following the last request shown.
        showActions(paymentRequest)
    }

    /** Shows the buttons of the actions the request offers; an unsaved request can be added to and sent. */
    private fun showActions(request: PaymentRequest?) {
        // Each request!! below is reached only when unsaved is false, which means request is
        // non-null.
        val unsaved = request == null || request.status == Status.NOT_SAVED
        fun View.showIf(condition: Boolean) = if (condition) show() else hide()
        // Submit needs at least one destination; an unsaved request with an empty or null list
        // hides it.
        views.submit.showIf(unsaved && !request?.destinations.isNullOrEmpty())
        // A request that already holds a bill or cheque destination takes no more, and a screen
        // that returns no direction (the older one) never shows the button.
        views.addDestination.showIf(unsaved && request != null && !request.hasBillDestination()
                && !request.hasChequeDestination() && toAddDestination(request) != null)
        views.sign.showIf(!unsaved && request!!.containsAction(PaymentRequestAction.SIGN))
        views.unsign.showIf(!unsaved && request!!.containsAction(PaymentRequestAction.UNSIGN))
        // Pay is shown when either the plain or the OTP pay action is offered; retry below works
        // the same way.
        views.pay.showIf(!unsaved && (request!!.containsAction(PaymentRequestAction.PAY) || request.containsAction(PaymentRequestAction.PAY_OTP)))
        views.retry.showIf(!unsaved && (request!!.containsAction(PaymentRequestAction.RETRY) || request.containsAction(PaymentRequestAction.RETRY_OTP)))
        views.inquiry.showIf(!unsaved && request!!.containsAction(PaymentRequestAction.INQUIRY))
        views.archive.showIf(!unsaved && request!!.containsAction(PaymentRequestAction.ARCHIVE))
        views.edit.showIf(!unsaved && request!!.isEditable())
        views.clone.showIf(!unsaved && request!!.containsAction(PaymentRequestAction.CLONE))
        views.delete.showIf(!unsaved && request!!.containsAction(PaymentRequestAction.DELETE))
        // History is offered for every saved request, whatever its actions.
        views.history.showIf(!unsaved)
        views.receipt.showIf(!unsaved && request!!.containsAction(PaymentRequestAction.SHARE))
    }

    /** A new request is created on the server and shown as saved; an edited one goes on to its signers, where it is saved. */
    private fun submit(request: PaymentRequest) {
        // An empty list stops here with a message and no server call.
        if (request.destinations.isNullOrEmpty()) {
            showErrorMessage(R.string.pr_details_no_destination)
            return
        }
        // A request with no id is created on the server and shown through showRequest, which
        // switches the buttons to the saved set; one with an id goes to the ceremonies screen
        // instead.
        if (request.id == null) repository.runPaymentTask(account, request, false, false, FragmentCallback(this,
            object : DepositOwnerCallback<PaymentRequest?> {
                override fun onSuccess(result: PaymentRequest?) = showRequest(result)

                override fun onError(error: ResponseError) {}
            }))
        else navigate(toCeremonies(request))
    }

    /**
     * Flow for a pay with a confirm type: first tap shows the sheet and returns; the sheet's
     * answer sets confirmedPay and calls back here; this time the sheet is skipped, the flag is
     * cleared and onAuthInput runs.
     */
    private fun startAuth(action: UserAuthInput.Action, request: PaymentRequest) {
        // Paying a request with a preferred confirm type first asks the user to accept it.
        if ((action == UserAuthInput.Action.PAY || action == UserAuthInput.Action.PAY_OTP)
            && request.preferredConfirmType != null
            && childFragmentManager.findFragmentByTag(CONFIRM_TAG) == null
            && !confirmedPay
        ) {
            // The sheet gets the confirm type, the request and the action, and answers through the
            // "fragmentResult" listener set in onViewCreated; a sheet already shown under
            // CONFIRM_TAG blocks a second one.
            ir.dradevo.kilid.presentation.ui.bottomsheet.PayConfirmBottomSheet
                .newInstance(request.preferredConfirmType, request, action)
                .show(childFragmentManager, CONFIRM_TAG)
            return
        }
        // Cleared before authenticating, so the next pay asks for confirmation again.
        confirmedPay = false
        // The verified outcome comes back through onAuthResult.
        onAuthInput(UserAuthInput(action, UserInfo.pattern, requireView(), request))
    }

    /**
     * True only between the sheet's answer and the next startAuth.
     */
    private var confirmedPay = false

    override fun onAuthResult(result: UserAuthResult) {
        // Unverified results end here with no server call.
        if (!result.isVerified) return
        val request = result.paymentRequest
        val signature = result.signature
        // Sign, unsign and archive go through answer, which reports success and reloads; delete
        // navigates to the account list instead, since there is no request left to reload.
        when (result.action) {
            UserAuthInput.Action.SIGN -> repository.sign(request, answer(R.string.cartable_sign_successful_msg), signature)
            UserAuthInput.Action.UNSIGN -> repository.unsign(request, answer(R.string.cartable_unsign_successful_msg), signature)
            UserAuthInput.Action.ARCHIVE -> repository.archive(request, answer(R.string.cartable_archive_success_message), signature)
            UserAuthInput.Action.DELETE -> repository.delete(account.accountNo, request.id, FragmentCallback(this,
                object : DepositOwnerCallback<PaymentRequest?> {
                    override fun onSuccess(result: PaymentRequest?) {
                        showSuccessMessage(R.string.cartable_delete_success_message)
                        navigate(toAccountList())
                    }

                    override fun onError(error: ResponseError) {}
                }), signature)
            // Plain pay and retry send no OTP.
            UserAuthInput.Action.PAY, UserAuthInput.Action.RETRY -> pay(request, signature, null)
            // With isPaymentEnabled() false the OTP actions pay directly without a code.
            UserAuthInput.Action.PAY_OTP, UserAuthInput.Action.RETRY_OTP ->
                // The code is asked for first; the payment follows in observeOtpEvents.
                if (AppConfig.isPaymentEnabled()) otpViewModel.onViewIntent(OtpAction.RequestOtp(result))
                else pay(request, signature, null)
            else -> Unit
        }
    }

    /** Reports success with the message and shows the request as the server now has it. */
    private fun answer(message: Int) = FragmentCallback(this, object : DepositOwnerCallback<PaymentRequest?> {
        override fun onSuccess(result: PaymentRequest?) {
            showSuccessMessage(message)
            reload()
        }

        override fun onError(error: ResponseError) {}
    })

    /**
     * otp is null on the direct path. On success the OTP flow is always told PaymentDone, then a
     * non-zero detail.failure (for example 2) is shown as an error with that number, otherwise a
     * success message; the request is reloaded either way.
     */
    private fun pay(request: PaymentRequest, signature: Signature?, otp: String?) {
        repository.pay(request, FragmentCallback(this, object : DepositOwnerCallback<PaymentRequest?> {
            override fun onSuccess(result: PaymentRequest?) {
                otpViewModel.onViewIntent(OtpAction.PaymentDone)
                val detail = result?.detail
                if (detail != null && detail.failure != 0) {
                    showErrorMessage(getString(R.string.payment_long_error_holder, detail.failure))
                } else {
                    showSuccessMessage(R.string.cartable_pay_successful_msg)
                }
                reload()
            }

            override fun onError(error: ResponseError) {
                // Errors are passed to the OTP sheet only on the OTP path, with an empty text when
                // the error has no message.
                if (otp != null) otpViewModel.onViewIntent(OtpAction.ShowError(error.message ?: ""))
            }
        }), otp, signature)
    }

    private fun inquire(request: PaymentRequest) {
        // The wait dialog is hidden on both outcomes, and the request is reloaded only on success.
        showWaitDialog(R.string.payment_request_inquiry_wait_message)
        repository.inquiry(account.accountNo, request.id, FragmentCallback(this, object : DepositOwnerCallback<PaymentRequest?> {
            override fun onSuccess(result: PaymentRequest?) {
                hideWaitDialog()
                reload()
            }

            override fun onError(error: ResponseError) {
                hideWaitDialog()
            }
        }))
    }

    private fun clone(request: PaymentRequest) {
        // A successful clone only shows a message; this screen neither reloads nor navigates.
        repository.clone(account, request, FragmentCallback(this, object : DepositOwnerCallback<PaymentRequest?> {
            override fun onSuccess(result: PaymentRequest?) {
                showSuccessMessage(R.string.cartable_clone_success_message)
            }

            override fun onError(error: ResponseError) {}
        }))
    }

    // ---- the destination search

    override fun onQueryChanged(query: CharSequence?) {}

    /**
     * Each query triggers a server fetch; for a request with no id, reload returns at once and the
     * query is only kept.
     */
    override fun filterItems(query: String?) {
        filter = query
        reload()
    }

    override fun onSearchCleared() = filterItems(null)

    override fun onViewClicked(view: View) {}

    // ---- what the header and the destination rows report

    override fun onOpenPdf(path: String?, uri: String?) {
        // The uri is preferred over the path; with neither, nothing opens.
        val file = uri ?: path ?: return
        openPdf(file)
    }

    /**
     * filterIsInstance drops entries of other types; when signerId is null, the request's own
     * ceremonies are shown.
     */
    override fun onSignRequested(signRequest: MutableList<Any?>?, refId: MutableList<Any?>?, signerId: MutableList<Any?>?) {
        // Shows who of the deposit's signers must sign the request and who already did.
        CeremoniesDialogFragment.newInstance(
            signRequest?.filterIsInstance<String>(),
            refId?.filterIsInstance<DepositCeremony>(),
            signerId?.filterIsInstance<RequestCeremony>() ?: paymentRequest?.ceremonies,
        ).show(childFragmentManager, "ceremonies")
    }

    /** A destination of an unsaved request is edited on the destination screen. */
    override fun onDestinationSelected(payment: PaymentDestination) {
        val request = paymentRequest ?: return
        val directions = toAddDestination(request) ?: return
        // The flag is set on the given destination object before navigating; the directions carry
        // the request, not the destination.
        payment.isEditMode = true
        navigate(directions)
    }

    override fun onTextRequested(text: String) = showSuccessMessage(text)

    override fun onAttachmentDeleted() {
        // Only the local copy is changed; no server call is made here.
        paymentRequest?.attachmentUri = null
    }

    override fun onAttachmentMissing() = showErrorMessage(R.string.no_information)

    override fun onSourceClicked(path: String?) = showErrorMessage(path)

    override fun onShareRequested(filePath: String?) {
        val path = filePath ?: return
        // The extension test ignores case, so "a.PDF" opens as a PDF; every other path opens as an
        // image.
        if (path.endsWith(".pdf", true)) openPdf(path) else openImage(path)
    }

    /** Removes a destination from an unsaved request. */
    override fun onDestinationClicked(id: PaymentDestination) {
        val request = paymentRequest ?: return
        // The index is taken from the adapter before removal and is -1 when the adapter is missing
        // or does not hold the destination; the request's list and the adapter are updated
        // separately.
        val index = adapter?.destinations?.indexOf(id) ?: -1
        request.destinations?.remove(id)
        if (index >= 0) adapter?.removeDestinationAt(index)
        showSuccessMessage(R.string.pr_details_destination_removed)
        // Recomputes the buttons, so removing the last destination hides submit.
        showActions(request)
    }

    /**
     * The loading states reach observeViewState, and the fetched file reaches observeOtpEvents as
     * GetDestinationRowAttachment.
     */
    override fun onRowAttachmentClicked(id: PaymentRequest, attach: PaymentDestination.PaymentRowAttachment) =
        documentViewModel.loadAttachment(id, attach)

    override fun onStatusFilterChanged(state: String, success: Boolean, failure: Boolean, wait: Boolean,
                                       processing: Boolean, ongoing: Boolean) {
        // Status filters only change what the adapter shows; unlike the search, they make no
        // server call.
        adapter?.updateFilters(state, success, failure, wait, processing, ongoing)
    }

    companion object {
        /**
         * Tag of the pay confirmation sheet; startAuth looks it up so a second sheet is not
         * stacked.
         */
        private const val CONFIRM_TAG = "payConfirm"
    }

    /**
     * Returns the fragment it holds; documentViewModel uses it as the store producer.
     */
    data class FragmentSupplier(val fragment: Fragment):(() -> Fragment) {
        override fun invoke(): Fragment {
            return fragment
        }
    }
    /**
     * Returns the fragment it was given, exactly as FragmentSupplier does.
     */
    data class ParentFragmentSupplier(val fragment: Fragment):(() -> Fragment) {
        override fun invoke(): Fragment {
            return fragment
        }
    }
    /**
     * Resolves the view model through Koin into the store of whatever owner storeProducer returns,
     * so it is kept for that owner's lifetime.
     */
    data class PaymentRequestViewModelProvider(
        val fragment: Fragment,
        val qualifier: Qualifier?,
        val storeProducer: () -> ViewModelStoreOwner,
        val extrasProducer: (() -> CreationExtras)?,
        val parametersProducer: (() -> ParametersHolder)?
    ):(() -> PaymentRequestViewModel) {
        override fun invoke(): PaymentRequestViewModel {
            val storeOwner: ViewModelStoreOwner = storeProducer()
            val store: ViewModelStore = storeOwner.viewModelStore
            // With no extras producer, the fragment's default creation extras are used.
            val defaultExtras: CreationExtras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
            return resolveViewModel(
                PaymentRequestViewModel::class,
                store,
                extras = defaultExtras,
                qualifier = qualifier,
                scope = fragment.getKoinScope(),
                parameters = parametersProducer
            )
        }
    }

    /**
     * Fetches the service straight from the Koin scope of the component; unlike the providers,
     * nothing is put in a ViewModelStore.
     */
    data class PaymentRequestViewModelInitializer(
        val componentCallbacks: ComponentCallbacks,
        val qualifier: Qualifier?,
        val parametersProducer: (() -> ParametersHolder)?
    ):(() -> PaymentRequestService) {
        override fun invoke(): PaymentRequestService {
            return componentCallbacks.getKoinScope().get(PaymentRequestService::class, qualifier, parametersProducer)
        }
    }

    /**
     * Same steps as PaymentRequestViewModelProvider, for DocumentViewModel.
     */
    data class DocumentViewModelProvider(
        val fragment: Fragment,
        val qualifier: Qualifier?,
        val storeProducer: () -> ViewModelStoreOwner,
        val extrasProducer: (() -> CreationExtras)?,
        val parametersProducer: (() -> ParametersHolder)?
    ):(() -> DocumentViewModel) {
        override fun invoke(): DocumentViewModel {
            val storeOwner: ViewModelStoreOwner = storeProducer()
            val store: ViewModelStore = storeOwner.viewModelStore
            val defaultExtras: CreationExtras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
            return resolveViewModel(
                DocumentViewModel::class,
                store,
                extras = defaultExtras,
                qualifier = qualifier,
                scope = fragment.getKoinScope(),
                parameters = parametersProducer
            )
        }
    }

    /**
     * Like the initializer above, but for the repository interface PaymentRequestService implements.
     */
    data class ServiceViewModelInitializer(
        val componentCallbacks: ComponentCallbacks,
        val qualifier: Qualifier?,
        val parametersProducer: (() -> ParametersHolder)?
    ):(() -> PaymentRequestRepository) {
        override fun invoke(): PaymentRequestRepository {
            return componentCallbacks.getKoinScope().get(PaymentRequestRepository::class, qualifier, parametersProducer)
        }
    }

    /**
     * Nested classes can reach the fragment's private members, so these wrappers forward collected
     * items to observeOtpEvents and observeViewState.
     */
    data class OtpEventsCollector(val fragment: PaymentRequestDetailsFragment){
        suspend fun handleOtpEventCollected(event: ViewEvent){
            fragment.observeOtpEvents(event)
        }
    }

    /**
     * Forwards each state to observeViewState.
     */
    data class ViewStateObserver(val fragment: PaymentRequestDetailsFragment){
        suspend fun handleViewState(state: ViewState){
            fragment.observeViewState(state)
        }
    }

    /**
     * Forwards each event to observeOtpEvents, exactly as OtpEventsCollector does.
     */
    data class OtpEventsObserver(val fragment: PaymentRequestDetailsFragment){
        suspend fun handleOtpEvent(event: ViewEvent){
            fragment.observeOtpEvents(event)
        }
    }


    /**
     * Binds the newer layout; bindViews copies its views into DetailsViews.
     */
    object PaymentRequestDetailsBindingFunction:((View) -> FragmentPaymentRequestDetailsBinding) {
        override fun invoke(p0: View): FragmentPaymentRequestDetailsBinding {
            return FragmentPaymentRequestDetailsBinding.bind(p0)
        }
    }

    /** The OTP step of a payment, and the attachment files the document view model fetched. */
    private fun observeOtpEvents(event: ViewEvent) {
        when (event) {
            is PaymentOtpAction.OpenOtpBottomSheet ->
                OtpBottomSheet.newInstance(event.data.first, event.data.second).show(childFragmentManager, "otp")
            is PaymentOtpAction.OnOtpEntered ->
                pay(event.userAuthResult.paymentRequest, event.userAuthResult.signature, event.otp)
            is PaymentOtpAction.GetDestinationRowAttachment -> {
                // No data ends the event; a file that could not be saved to the cache ends it too.
                val data = event.attachmentData ?: return
                val attachment = event.attachment
                // The cache name falls back from fileName to originalFileName to "attachment".
                val path = AttachmentFileStore.INSTANCE.saveStreamToCache(requireContext(),
                    attachment?.fileName ?: attachment?.originalFileName ?: "attachment", data) ?: return
                onShareRequested(path)
            }
            is ViewEvent.Error -> showErrorMessage(event)
            else -> Unit
        }
    }

    /** The document view model's states while an attachment is fetched. */
    private fun observeViewState(state: ViewState) {
        // Error and Failure share the base class's handling.
        when (state) {
            is ViewState.Loading -> showWaitDialog()
            is ViewState.HideLoading -> hideWaitDialog()
            is ViewState.Error, is ViewState.Failure -> handleUnsuccessfulViewStates(state)
            else -> Unit
        }
    }

}
