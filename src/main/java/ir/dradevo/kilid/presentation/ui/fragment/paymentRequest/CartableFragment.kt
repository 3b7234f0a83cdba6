/*
 * Shows one page of payment requests for an account as a searchable list, with pull-to-refresh
 * and, on the paid page only, loading of further items while scrolling. Each list action that
 * changes a request first goes through user authentication via onAuthInput. onAuthResult turns a
 * verified result into an intent on CartableViewModel, carrying a Signature. For OTP payments it
 * first asks OtpViewModel for a code and pays once OnOtpEntered comes back. States and events from
 * the view models are rendered here, Loaded events are passed up to the parent's container view
 * model, and that container's PageChanged event resets this page's search. Arguments must come
 * from newInstance, because onCreate casts them, and cartableViewModel must exist before initUi
 * and the observers run.
 */
package ir.dradevo.kilid.presentation.ui.fragment.paymentRequest

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import ir.dradevo.kilid.R
import ir.dradevo.kilid.app.AppConfig
import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.domain.model.Account
import ir.dradevo.kilid.common.domain.model.PaymentRequest
import ir.dradevo.kilid.common.domain.model.PaymentRequestAction
import ir.dradevo.kilid.common.domain.model.TransferTypeCode
import ir.dradevo.kilid.common.domain.model.UserAuthInput
import ir.dradevo.kilid.common.domain.model.UserAuthResult
import unnamed.CartablePage
import ir.dradevo.kilid.common.view.base.BaseFragment
import ir.dradevo.kilid.common.view.customview.SearchBar
import unnamed.ViewEvent
import unnamed.ViewState
import ir.dradevo.kilid.databinding.FragmentCartableBinding
import ir.dradevo.kilid.presentation.ui.fragment.OtpBottomSheet
import java.security.Signature
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import unnamed.*

class CartableFragment : BaseFragment(R.layout.fragment_cartable), SearchBar.SearchListener {
    private val binding by viewBinding(FragmentCartableBinding::bind)
    // Fragment-scoped OTP view model: it opens the OTP bottom sheet and reports the entered code
    // back through observeOtpEvents.
    private val sharedViewModel by viewModel<OtpViewModel>()

    // Resolved lazily from the parent fragment's store, so every child of the same parent shares
    // one instance; first use is in onViewCreated.
    private val parentViewModel: CartableContainerViewModel by lazy {
        requireParentFragment().getViewModel<CartableContainerViewModel>()
    }

    // Assigned in onViewCreated; any intent sent before that throws
    // UninitializedPropertyAccessException.
    private lateinit var cartableViewModel: CartableViewModel
    private lateinit var sourceAccount: Account
    private lateinit var cartablePage: CartablePage
    private lateinit var cartableAdapter: CartableAdapter
    // Created in initUi for every page but attached to the list only on the paid page;
    // refreshCartable resets it either way.
    private var scrollListener: EndlessScrollListener? = null
    // Last submitted query. Every Search and LoadMore intent carries it, so paging continues under
    // the same filter. It survives view recreation because the fragment instance is kept.
    private var searchQuery = ""
    private val navigationActions = PaymentRequestDirections.DirectionsFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = requireArguments()
        // Keys must match those written by newInstance. A missing or null value makes these casts
        // throw.
        sourceAccount = bundle.getSerializable("ACCOUNT_TAG") as Account
        cartablePage = bundle.getSerializable("PAGE_TAG") as CartablePage
    }

    private fun showLoading() {
        invokeHostAction()
        binding.shimmerLayout.show()
    }

    // Called from the HideLoading, Empty and Data states. It stops the swipe spinner only if it is
    // running and also closes any dialog opened by the Waiting state.
    private fun hideLoading() {
        if (binding.refreshLayout.isRefreshing) {
            binding.refreshLayout.isRefreshing = false
        }
        binding.shimmerLayout.hide()
        notifyHostIfViewReady()
        hideWaitDialog()
    }

    private fun initUi() {
        val b = binding
        b.refreshLayout.setOnRefreshListener { refreshCartable() }
        // A parsed color of 0 is treated as no account color, and the refresh spinner keeps its
        // default colors.
        if (sourceAccount.parsedColor != 0) {
            b.refreshLayout.setColorSchemeColors(sourceAccount.parsedColor)
        }
        b.searchBar.setSearchInterface(this)
        b.searchBar.setHint(R.string.cartable_search_hint)
        val cartableRecycler = b.cartableRecycler
        cartableAdapter =
            CartableAdapter(cartablePage, sourceAccount, object : CartableAdapter.Listener {
                override fun onAction(action: PaymentRequestAction, paymentRequest: PaymentRequest) {
                    handleCartableAction(action, paymentRequest)
                }

                override fun onDetails(paymentRequest: PaymentRequest) {
                    // A config flag picks the details screen. Both get the request object itself,
                    // so the id is null, and only the new screen is told whether the request has
                    // an attachment.
                    val action =
                        if (AppConfig.getInstance().useNewPaymentRequestDetails())
                            navigationActions.actionToPRDetailsF(
                                paymentRequest = paymentRequest,
                                account = sourceAccount,
                                paymentRequestID = null,
                                removeBackStack = false,
                                hasAttachmentFromCartable = paymentRequest.hasAttachment
                            )
                        else
                            navigationActions.actionToPRDetailsOldF(
                                paymentRequest,
                                sourceAccount,
                                null,
                                false
                            )
                    findNavController().navigate(action)
                }

            })
        // Set before the cast at the end of initUi, which relies on this being a
        // LinearLayoutManager.
        cartableRecycler.layoutManager = LinearLayoutManager(requireContext())
        cartableRecycler.adapter = cartableAdapter

        cartableRecycler.apply {
            addItemDecoration(
                SpaceItemDecoration
                    .Builder(resources)
                    .setSpacingResId(R.dimen.default_margin)
                    .build()
            )
            addItemDecoration(HeaderItemDecoration(cartableAdapter))
        }

        val layoutManager = b.cartableRecycler.layoutManager
        scrollListener = CartableScrollListener(layoutManager as LinearLayoutManager)
        // Only the paid page loads further items while scrolling
        if (cartablePage == CartablePage.PAID) {
            cartableRecycler.addOnScrollListener(scrollListener!!)
        }
    }

    // Restarts the search from count 0 with the current query. Resetting the scroll listener lets
    // paging begin again after the list is reloaded.
    private fun refreshCartable() {
        cartableViewModel.onViewIntent(
            CartableIntent.Search(searchQuery, 0)
        )
        scrollListener?.resetState()
    }

    override fun onStop() {
        val layoutManager = binding.cartableRecycler.layoutManager as LinearLayoutManager
        // Saved before super.onStop. A later Data state with a non-negative position scrolls back
        // there. An empty list yields RecyclerView.NO_POSITION (-1), which restores nothing.
        cartableViewModel.setPosition(layoutManager.findFirstVisibleItemPosition())
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Account and page are passed as parameters so each page's view model serves its own list.
        // This must run before initUi and the observers, which all use it.
        cartableViewModel = getViewModel<CartableViewModel> { parametersOf(sourceAccount, cartablePage) }
        initUi()
        AttachmentFileStore.INSTANCE.clearCache(requireContext())

        // All three observers use viewLifecycleOwner, so they stop when the view is destroyed and
        // are registered again on recreation.
        sharedViewModel.observe(
            viewLifecycleOwner,
            renderState = null,
            handleEvent = ::observeOtpEvents
        )

        cartableViewModel.observe(
            viewLifecycleOwner,
            renderState = ::observerViewState,
            handleEvent = ::observeCartableEvents
        )

        parentViewModel.observe(
            viewLifecycleOwner,
            renderState = null,
            handleEvent = ::observeEventsFromContainer
        )

        // Initial load. After view recreation it reuses the kept searchQuery, so a filtered list
        // stays filtered.
        cartableViewModel.onViewIntent(
            CartableIntent.Search(searchQuery, 0)
        )

        // A child fragment returns the chosen action and request under this key. They are passed
        // with the saved pattern and this view to handleAuthAction.
        childFragmentManager.setFragmentResultListener("fragmentResult", viewLifecycleOwner) { _: String, bundle: Bundle ->
            val pattern = UserInfo.pattern
            val action = bundle.getSerializable("action") as UserAuthInput.Action
            val paymentRequest =
                bundle.getSerializable("paymentRequest") as PaymentRequest
            handleAuthAction(pattern, action, paymentRequest, view)
        }
    }

    private fun observeOtpEvents(event: ViewEvent) {
        when (event) {
            is PaymentOtpAction.OpenOtpBottomSheet -> {
                // The event's pair supplies the sheet's two arguments in order.
                OtpBottomSheet.newInstance(
                    event.data.first,
                    event.data.second
                )
                    .show(childFragmentManager, "")
            }
            is PaymentOtpAction.OnOtpEntered -> {
                // PAY_OTP and RETRY_OTP are handled the same way: both submit the entered OTP with
                // the signature captured at auth time (a prompt without a crypto key gives none:
                // the device key signs).
                val signature by lazy { event.userAuthResult.signature ?: KeyStoreHelper.newSignature() }
                // Only the two OTP actions submit here; any other action in the result is ignored.
                when (event.userAuthResult.action) {
                    UserAuthInput.Action.PAY_OTP -> {
                        submitPaymentOtp(
                            event.userAuthResult.paymentRequest,
                            signature,
                            event.otp
                        )
                    }

                    UserAuthInput.Action.RETRY_OTP -> {
                        submitPaymentOtp(
                            event.userAuthResult.paymentRequest,
                            signature,
                            event.otp
                        )
                    }

                    else -> {}
                }
            }

            else -> {}
        }
    }

    // Events from the cartable view model: messages are shown here, OTP errors and Back go to the
    // OTP view model, and loaded lists go to the container.
    private fun observeCartableEvents(event: ViewEvent) {
        when (event) {
            is ViewEvent.Error -> showErrorMessage(event)
            is ViewEvent.Toast -> showSuccessMessage(event.messageRes)
            is PaymentOtpAction.OnPayOtpError -> {
                // Payment errors are routed to the OTP view model so they appear in the open
                // bottom sheet rather than on this screen.
                sharedViewModel.onViewIntent(OtpAction.ShowError(event.message))
            }

            is PaymentOtpAction.Back -> {
                sharedViewModel.onViewIntent(OtpAction.Back)
            }

            is CartableEffect.Loaded -> {
                // Passes the loaded requests, the page and statusReferPage up so the container can
                // react to each page's results.
                parentViewModel.onViewIntent(CartableContainerAction.Loaded(event.requests, event.page, event.statusReferPage))
            }

            else -> {}
        }
    }

    private fun observerViewState(viewState: ViewState) {
        when (viewState) {
            is ViewState.Loading -> showLoading()
            is ViewState.HideLoading -> hideLoading()
            is CartableState.Waiting -> showWaitDialog(viewState.msg)
            is CartableState.LoadingMore -> invokeHostAction()
            is CartableState.Empty -> {
                // A StateFlow may skip the HideLoading set just before this state.
                hideLoading()
                // The empty message is shown and the adapter cleared, so no stale rows remain
                // under it.
                showEmptyMessage(getString(viewState.msg))
                cartableAdapter.clearItems()
            }

            is ViewState.Data -> {
                hideLoading()
                // Data on this screen must carry a RequestList; any other payload throws
                // ClassCastException.
                val data = viewState.data as RequestList
                val recyclerView = binding.cartableRecycler

                hideEmptyState()

                // Example: a saved position of 5 scrolls to row 5 before the items are updated,
                // while -1 leaves the scroll as it is.
                if (data.position >= 0) {
                    recyclerView.scrollToPosition(data.position)
                }
                data.requests.let {
                    cartableAdapter.updateItems(it, data.autoScroll)
                }
            }

            else -> {}
        }
    }

    // With no query, it reloads from count 0 at once. Otherwise it only clears the search bar and
    // sends no intent itself.
    private fun resetSearch() {
        if (searchQuery.isBlank()) {
            cartableViewModel.onViewIntent(CartableIntent.Search(count = 0))
        } else {
            binding.searchBar.clearSearch()
        }
    }


    // Every payment path ends here as one Pay intent. The otp is null when no code was requested.
    private fun submitPaymentOtp(
        paymentRequest: PaymentRequest,
        signature: Signature,
        otp: String? = null
    ) {
        cartableViewModel.onViewIntent(CartableIntent.Pay(paymentRequest, otp, signature))
    }

    // A plain retry is submitted through the same Pay intent as a payment.
    private fun submitRetryOtp(
        paymentRequest: PaymentRequest,
        signature: Signature,
        otp: String? = null
    ) {
        submitPaymentOtp(paymentRequest, signature, otp)
    }

    // Unverified results are dropped. The lazy signature is created only by branches that use it,
    // so the OTP branches that return early never create one.
    override fun onAuthResult(userAuthResult: UserAuthResult) {
        if (userAuthResult.isVerified) {
            // a prompt without a crypto key gives no signature: the device key signs
            val signature by lazy { userAuthResult.signature ?: KeyStoreHelper.newSignature() }
            when (userAuthResult.action) {
                UserAuthInput.Action.PAY -> {
                    submitPaymentOtp(
                        userAuthResult.paymentRequest,
                        signature
                    )
                }

                UserAuthInput.Action.PAY_OTP -> {
                    // With payment enabled, the whole auth result is handed to the OTP flow and
                    // the return skips paying now. It comes back through OnOtpEntered. Otherwise
                    // it pays at once without OTP.
                    if (AppConfig.isPaymentEnabled()) {
                        sharedViewModel.onViewIntent(
                            OtpAction.RequestOtp(userAuthResult)
                        )
                        return
                    }
                    submitPaymentOtp(
                        userAuthResult.paymentRequest,
                        signature
                    )
                }

                UserAuthInput.Action.RETRY_OTP -> {
                    // Same handling as PAY_OTP: request an OTP when payment is enabled, otherwise
                    // pay directly.
                    if (AppConfig.isPaymentEnabled()) {
                        sharedViewModel.onViewIntent(
                            OtpAction.RequestOtp(userAuthResult)
                        )
                        return
                    }
                    submitPaymentOtp(
                        userAuthResult.paymentRequest,
                        signature
                    )
                }


                UserAuthInput.Action.ARCHIVE -> {
                    archive(userAuthResult.paymentRequest, signature)
                }

                UserAuthInput.Action.RETRY -> {
                    submitRetryOtp(
                        userAuthResult.paymentRequest,
                        signature
                    )
                }

                UserAuthInput.Action.DELETE -> {
                    delete(userAuthResult.paymentRequest, signature)
                }

                UserAuthInput.Action.SIGN -> {
                    sign(userAuthResult.paymentRequest, signature)
                }

                UserAuthInput.Action.UNSIGN -> {
                    unsign(userAuthResult.paymentRequest, signature)
                }

                else -> {}
            }
        }
    }

    // Sign, unsign, archive and delete each send one intent holding the request and the signature
    // from authentication.
    private fun sign(paymentRequest: PaymentRequest, signature: Signature) {
        cartableViewModel.onViewIntent(CartableIntent.Sign(paymentRequest, signature))
    }

    private fun unsign(paymentRequest: PaymentRequest, signature: Signature) {
        cartableViewModel.onViewIntent(CartableIntent.Unsign(paymentRequest, signature))
    }

    private fun archive(paymentRequest: PaymentRequest, signature: Signature) {
        cartableViewModel.onViewIntent(CartableIntent.Archive(paymentRequest, signature))
    }

    private fun delete(paymentRequest: PaymentRequest, signature: Signature) {
        cartableViewModel.onViewIntent(CartableIntent.Delete(paymentRequest, signature))
    }

    // Typing sends nothing; a search runs only on submit or clear.
    override fun onTextChanged(query: String?) {}

    override fun onFilterClick(view: View) {}

    override fun onClear() {
        // Only a non-empty query triggers a reload, so clearing an already empty bar does not
        // fetch the list again.
        if (searchQuery.length > 0) {
            searchQuery = ""
            cartableViewModel.onViewIntent(
                CartableIntent.Search(searchQuery, 0)
            )
        }
    }

    // Any submitted text, even empty, replaces the query and reloads from count 0.
    override fun onSubmit(query: String) {
        this.searchQuery = query
        cartableViewModel.onViewIntent(
            CartableIntent.Search(searchQuery, 0)
        )
    }

    // Actions that change a request go through startUserAuth and resume in onAuthResult. Clone and
    // inquiry send an intent directly, and share opens the receipt. Other actions do nothing.
    private fun handleCartableAction(action: PaymentRequestAction, paymentRequest: PaymentRequest) {
        when (action) {
            PaymentRequestAction.SIGN -> {
                startUserAuth(UserAuthInput.Action.SIGN, paymentRequest)
            }

            PaymentRequestAction.UNSIGN -> {
                startUserAuth(UserAuthInput.Action.UNSIGN, paymentRequest)
            }

            PaymentRequestAction.PAY -> {
                startUserAuth(UserAuthInput.Action.PAY, paymentRequest)
            }

            PaymentRequestAction.PAY_OTP -> {
                startUserAuth(UserAuthInput.Action.PAY_OTP, paymentRequest)
            }

            PaymentRequestAction.ARCHIVE -> {
                startUserAuth(UserAuthInput.Action.ARCHIVE, paymentRequest)
            }

            PaymentRequestAction.RETRY -> {
                startUserAuth(UserAuthInput.Action.RETRY, paymentRequest)
            }

            PaymentRequestAction.RETRY_OTP -> {
                startUserAuth(UserAuthInput.Action.RETRY_OTP, paymentRequest)
            }

            PaymentRequestAction.DELETE -> {
                startUserAuth(UserAuthInput.Action.DELETE, paymentRequest)
            }

            PaymentRequestAction.CLONE -> {
                cartableViewModel.onViewIntent(CartableIntent.Clone(paymentRequest))
            }

            PaymentRequestAction.SHARE -> {
                // The receipt is looked up by account number and request id, with the transfer
                // type given as UNKNOWN.
                val action =
                    navigationActions.actionToReceiptFragment(
                        depositNumber = sourceAccount.accountNo,
                        requestId = paymentRequest.id,
                        transferTypeCode = TransferTypeCode.UNKNOWN
                    )
                findNavController().navigate(action)
            }

            PaymentRequestAction.INQUIRY -> {
                cartableViewModel.onViewIntent(CartableIntent.Inquire(paymentRequest))
            }
            else -> Unit
        }
    }

    private fun startUserAuth(
        action: UserAuthInput.Action,
        paymentRequest: PaymentRequest
    ) {
        val pattern = UserInfo.pattern
        // requireView throws if the view is gone, so this is only called from list callbacks while
        // the view exists.
        val fragmentView = requireView()
        onAuthInput(
            UserAuthInput(
                action = action,
                savedPattern = pattern,
                view = fragmentView,
                paymentRequest = paymentRequest
            )
        )
    }

    companion object Factory {
        /**
         * Writes the two argument keys that onCreate reads.
         */
        fun newInstance(cartablePage: CartablePage, account: Account?): CartableFragment {
            return CartableFragment().apply {
                arguments = bundleOf(
                    "ACCOUNT_TAG" to account,
                    "PAGE_TAG" to cartablePage
                )
            }
        }
    }

    // An inner class, so onLoadMore reads searchQuery at the moment more items are needed, not
    // when the listener was built.
    private inner class CartableScrollListener(layoutManager: LinearLayoutManager) :
        EndlessScrollListener(layoutManager) {
        override fun onLoadMore() {
            cartableViewModel.onViewIntent(CartableIntent.LoadMore(searchQuery))
        }
    }

    private fun showEmptyMessage(msg: String) {
        // This local binding shadows the fragment's binding and refers to the empty-page layout.
        val binding = binding.emptyPage
        binding.emptyPageContainer.show()
        binding.emptyText.text = msg
    }

    private fun hideEmptyState() {
        binding.emptyPage.emptyPageContainer.hide()
    }

    private fun observeEventsFromContainer(containerEvent: ViewEvent) {
        when (containerEvent) {
            is CartableContainerEvent.PageChanged -> {
                val page = containerEvent.page
                // The container announces page changes to every child; only the page that matches
                // resets its search.
                if (page == cartablePage) {
                    resetSearch()
                }
            }

            else -> {}
        }
    }
}
