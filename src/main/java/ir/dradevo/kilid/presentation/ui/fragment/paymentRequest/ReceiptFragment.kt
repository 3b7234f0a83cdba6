/*
 * Shows a payment receipt in a WebView and lets the user share its link or return to the home
 * screen. onCreate copies the navigation arguments into fields, and onViewCreated calls
 * loadReceipt. For card-to-card transfers, loadReceipt builds a Receipt from the uuid and calls
 * onSuccess itself; for other types it asks the repository, which answers through onSuccess or
 * onError. onSuccess stores the page URL in receiptUrl and loads it. The WebViewClient callbacks
 * and onError then show the wait dialog and the action buttons, and shareReceipt reads receiptUrl
 * or starts loading again while it is still empty.
 */
package ir.dradevo.kilid.presentation.ui.fragment.paymentRequest

import android.content.Intent
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.activity.addCallback
import org.koin.android.ext.android.inject
import ir.dradevo.kilid.app.AppConfig
import unnamed.LayoutIds
import unnamed.NavigationIds
import unnamed.ReceiptStringIds
import unnamed.StringIds
import unnamed.DepositOwnerCallback
import ir.dradevo.kilid.common.domain.model.ResponseError
import ir.dradevo.kilid.common.domain.model.TransferTypeCode
import unnamed.PaymentRequestRepository
import ir.dradevo.kilid.common.view.base.BaseFragment
import ir.dradevo.kilid.common.view.base.viewBinding
import ir.dradevo.kilid.databinding.FragmentReceiptBinding
import ir.dradevo.kilid.model.Receipt

class ReceiptFragment : BaseFragment(LayoutIds.fragment_receipt), DepositOwnerCallback<Receipt> {
    /**
     * Copied from the navigation arguments in onCreate. loadReceipt force-unwraps transferId and
     * uuid for every transfer type except card-to-card, so they must be present then.
     */
    private var transferId: String? = null
    private var uuid: String? = null
    private var source: String? = null

    /**
     * Decides the title, the URL path, which buttons are shown and whether system back goes home.
     */
    private var transferType: TransferTypeCode? = null

    /**
     * Stays null until onSuccess runs, and shareReceipt uses that to tell whether a receipt has
     * loaded yet.
     */
    private var receiptUrl: String? = null

    private val binding by viewBinding(FragmentReceiptBinding::bind)
    private val paymentRequestArgs = PaymentRequestDirections
    private val receiptService by inject<PaymentRequestRepository>()
    private val args: ReceiptFragmentArgs by navArgs()

    companion object {
        val TAG: String = ReceiptFragment::class.java.name
    }

    /**
     * Runs from onViewCreated, and again from shareReceipt when no URL exists yet. It always sets
     * the title first, then either completes at once or waits for the repository callback.
     */
    private fun loadReceipt() {
        when (transferType) {
            TransferTypeCode.BILL ->
                binding.title.setText(StringIds.bill_receipt_title)

            TransferTypeCode.CardToCard ->
                binding.title.setText(ReceiptStringIds.receipt_transaction)

            else ->
                binding.title.text = getString(StringIds.receipt_title, uuid)
        }
        // Card-to-card receipts are opened directly by their uuid
        if (transferType == TransferTypeCode.CardToCard) {
            // Only uuid is filled in, because onSuccess reads nothing else from the result.
            val dummyReceipt =
                Receipt().apply {
                    this.uuid = this@ReceiptFragment.uuid
                }

            onSuccess(dummyReceipt)
            return
        }
        // A missing argument makes the not-null assertions throw here.
        receiptService.getReceipt(transferId!!, uuid!!, callback = this)
    }

    private fun onShareClick(view: View) = onShareRequested()

    private fun onHomeClick(view: View) = navigateToHome()

    /**
     * Posting delays the measurement until after a layout pass. Before layout, shareButton.height
     * would read 0.
     */
    private fun postAdjustLayout() {
        binding.shareButton.post {
            adjustBottomMargin()
        }
    }

    private fun adjustBottomMargin() {
        val webViewParams = binding.webView.layoutParams as ViewGroup.MarginLayoutParams
        val shareBtn = binding.shareButton
        val shareHeight = shareBtn.height

        val layoutParams = binding.buttons.layoutParams as? ViewGroup.MarginLayoutParams
        val extraMargin = layoutParams?.bottomMargin ?: 0

        // For example, a share button 120 px tall and a buttons bottom margin of 16 give 120 + 32
        // = 152 px. That leaves room for the button row plus the margin on both its sides.
        val webviewMargin = (shareHeight + (extraMargin * 2))
        webViewParams.bottomMargin = webviewMargin
        binding.webView.layoutParams = webViewParams
    }

    private fun onBackClick(view: View) {
        navigateBack()
    }

    private fun onShareIconClick(view: View) {
        onShareRequested()
    }

    private fun navigateBack() {
        requireBaseActivity().onBackPressed()
    }

    /**
     * Opened from "history", the fragment just pops back. From anywhere else it navigates with a
     * "tab" argument of 0.
     */
    private fun navigateToHome() {
        if (source == "history") {
            findNavController().popBackStack()
            return
        }
        findNavController().navigate(NavigationIds.action_a_to_b, Bundle().apply { putInt("tab", 0) })
    }

    /**
     * Called when the repository reports an error, when the page finishes, and on load or
     * certificate errors, so the buttons appear however loading ends. Card-to-card hides the
     * header icons and shows the bottom button row; other types only show the share icon.
     */
    private fun updateActionViews() {
        if (transferType == TransferTypeCode.CardToCard) {
            binding.backButton.visibility = View.INVISIBLE
            binding.shareIcon.visibility = View.INVISIBLE

            binding.buttons.visibility = View.VISIBLE

            binding.shareButton.setOnClickListener(this@ReceiptFragment::onShareClick)
            binding.homeButton.setOnClickListener(this@ReceiptFragment::onHomeClick)

            // updateActionViews can run more than once, and each call sets the listeners again and
            // schedules another margin adjustment, which computes the same value.
            binding.buttons.post {
                postAdjustLayout()
            }
            return
        }
        binding.shareIcon.visibility = View.VISIBLE
    }

    override fun onError(error: ResponseError) = handleError(error)

    override fun handleError(error: ResponseError?) {
        // The callback can arrive after the view is destroyed, and using binding then would fail.
        if (this.view == null) return

        binding.loading.visibility = View.GONE
        updateActionViews()
        super.handleError(error)
    }

    private fun onShareRequested() {
        shareReceipt()
    }

    override fun onSuccess(result: Receipt) {
        // Same guard as handleError, for a response that lands after the view is gone.
        if (this.view == null) return

        binding.loading.visibility = View.GONE
        // on the server the app talks to (its address ends with "/")
        receiptUrl =
            if (transferType == TransferTypeCode.CardToCard) unnamed.NetworkModule.baseUrl() + "cards/receipts/" + result.uuid
            else unnamed.NetworkModule.baseUrl() + "receipts/" + result.uuid

        val webView = binding.webView

        // JavaScript and DOM storage are turned on so the receipt page can run its scripts, and
        // the page is fitted to the screen width.
        val webSettings =
            webView.settings.apply {
                javaScriptEnabled = true
                loadWithOverviewMode = true
                useWideViewPort = true
            }
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)

        webSettings.apply {
            domStorageEnabled = true
            displayZoomControls = false
            builtInZoomControls = false
            mediaPlaybackRequiresUserGesture = false
        }

        webView.loadUrl(receiptUrl!!)

        webView.webViewClient =
            object : WebViewClient() {
                override fun onPageFinished(
                    view: WebView?,
                    url: String?,
                ) {
                    super.onPageFinished(view, url)
                    // Pairs with showWaitDialog in onPageStarted, so the dialog covers each page
                    // load.
                    hideWaitDialog()

                    updateActionViews()
                }

                override fun onPageStarted(
                    view: WebView?,
                    url: String?,
                    favicon: Bitmap?,
                ) {
                    super.onPageStarted(view, url, favicon)
                    showWaitDialog()
                }

                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?,
                ) {
                    // WebView calls this for any failing resource, not only the main page, so the
                    // message can appear more than once per load.
                    updateActionViews()
                    super.onReceivedError(view, request, error)
                    showErrorMessage(StringIds.retrofit_server_not_found)
                }

                override fun onReceivedSslError(
                    view: WebView,
                    handler: SslErrorHandler,
                    error: SslError,
                ) {
                    updateActionViews()
                    // Every certificate error cancels the load, an untrusted one whichever host it
                    // was issued to.
                    handler.cancel()
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView,
                    url: String,
                ): Boolean {
                    // Returning false lets the WebView open every link inside itself rather than
                    // handing it to another app.
                    return false
                }
            }
    }

    private fun shareReceipt() {
        val shareIntent = Intent()
        // With no URL yet, a share tap starts the load again instead of sharing. The user has to
        // tap again once it finishes.
        if (TextUtils.isEmpty(receiptUrl)) {
            loadReceipt()
            return
        }
        shareIntent.apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, getString(StringIds.receipt_text_holder, receiptUrl))
            type = "text/plain"
            // When no installed app accepts plain-text sharing, an error message is shown instead
            // of the chooser.
            if (resolveActivity(requireActivity().packageManager) != null) {
                requireActivity().startActivity(Intent.createChooser(this, getString(StringIds.share_chooser_title)))
            } else {
                showErrorMessage(StringIds.share_intent_not_resolve)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transferId = args.transferId
        uuid = args.uuid
        transferType = args.transferType
        source = args.source
    }

    override fun onPause() {
        // FLAG_SECURE set while paused keeps the receipt out of screenshots and the recent-apps
        // preview. onResume clears it again.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        loadReceipt()

        binding.backButton.setOnClickListener(this@ReceiptFragment::onBackClick)
        binding.shareIcon.setOnClickListener(this@ReceiptFragment::onShareIconClick)
        if (transferType == TransferTypeCode.CardToCard) {
            // Registered only for card-to-card, and bound to viewLifecycleOwner so it is removed
            // with the view. System back then goes home rather than to the previous screen.
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
            ) {
                navigateToHome()
            }
        }
    }
}
