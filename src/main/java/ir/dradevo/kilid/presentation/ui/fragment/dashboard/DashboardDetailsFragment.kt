/*
 * Shows one document's details and lets the user sign, unsign, reject or hide it. The arguments
 * supply either a full Document or only its UUID. onViewCreated wires the listeners, draws any
 * document already held and then always fetches a fresh copy; a successful fetch replaces
 * `document` and calls renderDocument again. Each action button passes a UserAuthInput to
 * onAuthInput. onAuthResult dispatches on the result's action to the matching repository call, and
 * a returned document again replaces the held one and is redrawn. The bottom bar stays hidden
 * until the content fits on screen or has been scrolled to its end.
 */
package ir.dradevo.kilid.presentation.ui.fragment.dashboard

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.widget.NestedScrollView
import androidx.navigation.fragment.findNavController
import com.google.android.material.button.MaterialButton
import ir.dradevo.kilid.R
import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.domain.model.ResponseError
import ir.dradevo.kilid.common.domain.model.UserAuthInput
import ir.dradevo.kilid.common.domain.model.UserAuthResult
import ir.dradevo.kilid.common.view.base.BaseFragment
import ir.dradevo.kilid.databinding.FragmentDashboardDetailsBinding
import ir.dradevo.kilid.databinding.FragmentDashboardDetailsContentBinding
import ir.dradevo.kilid.model.body.SignBody
import ir.dradevo.kilid.model.kept.Document
import ir.dradevo.kilid.presentation.ui.dialogs.SignersDetailDialogFragment
import org.koin.android.ext.android.inject
import unnamed.DepositOwnerCallback
import unnamed.DocumentRepository
import unnamed.Signer
import unnamed.updateLayout
import unnamed.viewBinding

class DashboardDetailsFragment :
    BaseFragment(R.layout.fragment_dashboard_details) {

    /**
     * Held document. It is null until the arguments supply it or the first fetch succeeds.
     * Rendering, the dialog, history and every action read it, and each successful fetch or action
     * replaces it.
     */
    private var document: Document? = null
    /**
     * Only consulted by loadDocument when no document is held.
     */
    private var documentUuid: String? = null

    private val signer: Signer by inject()
    private val repository: DocumentRepository by inject()

    private val binding by viewBinding(FragmentDashboardDetailsBinding::bind)
    private val bindingContent by viewBinding(FragmentDashboardDetailsContentBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the bundle has a "document" key, the UUID is not read at all. With no arguments
        // both fields stay null, and loadDocument's `!!` would then throw.
        arguments?.let { arguments ->
            if (arguments.containsKey("document")) {
                document = arguments.getParcelable("document")
            } else {
                documentUuid = arguments.getString("documentUUID")
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.btnSign.setOnClickListener { this.requestSign() }
        binding.btnUnSign.setOnClickListener { this.requestUnsign() }
        binding.btnReject.setOnClickListener { this.requestReject() }
        binding.btnHide.setOnClickListener { this.requestHide() }
        binding.swipeRefresh.setOnRefreshListener { loadDocument() }

        // read more button (show all members).
        bindingContent.layoutSignerList.findViewById<MaterialButton>(R.id.show_details).setOnClickListener {
            // The signer dialog and history navigation do nothing until a document is held.
            document?.let {
                SignersDetailDialogFragment.newInstance(it).show(childFragmentManager, "tag")
            }
        }

        binding.btnHistory.setOnClickListener {
            document?.let {
                findNavController()
                    .navigate(
                        DashboardDetailsFragmentDirections.actionDashboardDetailsFragmentToCardHistoryFragment(
                            it.uuid, null, null
                        )
                    )
            }
        }

        // The listener removes itself on its first call, so the heights are measured once, after
        // the first layout pass.
        binding.dashboardDetailsScrollView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.dashboardDetailsScrollView.viewTreeObserver.removeOnGlobalLayoutListener(this)

                val scrollViewHeight = binding.dashboardDetailsScrollView.height
                val scrollViewPaddingTop = binding.dashboardDetailsScrollView.paddingTop
                val scrollViewPaddingBottom = binding.dashboardDetailsScrollView.paddingBottom
                val containerHeight = binding.scrollViewContainer.height

                // Example: a height of 800 with padding 16 + 16 and a container of 900 gives 800 <
                // 932, so the bar waits for scrolling. A container of 700 gives 800 >= 732, so the
                // bar appears at once.
                binding.dashboardDetailsScrollView.let { scrollView ->
                    if (scrollViewHeight < containerHeight + scrollViewPaddingTop + scrollViewPaddingBottom) {
                        // Content is taller than the scroll view: show the bottom bar once scrolled to the end.
                        scrollView.setOnScrollChangeListener(
                            NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                                if (scrollY >= scrollView.getChildAt(0).measuredHeight - scrollView.measuredHeight) {
                                    // The end is reached when scrollY ≥ child height − viewport
                                    // height. For example, a child of 1200 and a viewport of 800
                                    // show the bar at scrollY 400. Nothing here hides the bar
                                    // again.
                                    binding.bottomHolders.visibility = View.VISIBLE
                                }
                            }
                        )
                    } else {
                        binding.bottomHolders.visibility = View.VISIBLE
                    }
                }
            }
        })

        // Lets links in the HTML rendered into messageContainer respond to taps.
        bindingContent.messageContainer.movementMethod = LinkMovementMethod()

        // With only a UUID there is nothing to draw yet, so the wait dialog covers the fetch. Both
        // loadDocument callbacks hide it.
        if (document == null) {
            this.showWaitDialog()
        }
        renderDocument()

        loadDocument()
    }

    private fun renderDocument() {
        // With nothing held, no view is touched.
        val document = document ?: return

        bindingContent.titleView.text = document.title
        bindingContent.senderNameView.text = document.description

        if (document.attachment != null) {
            bindingContent.attachmentView.visibility = View.VISIBLE
            bindingContent.attachmentView.text = document.attachment
        } else {
            bindingContent.attachmentView.visibility = View.GONE
        }

        bindingContent.ownerView.text = getString(R.string.document_creator_holder, document.creator)

        // A null decoded form leaves the previous message text in place.
        document.getDecodedForm()?.let {
            // FROM_HTML_MODE_COMPACT is only available from API 24 (N); older versions use the
            // one-argument overload.
            bindingContent.messageContainer.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(it, Html.FROM_HTML_MODE_COMPACT)
            } else {
                Html.fromHtml(it)
            }
        }

        // post defers binding the signer list until the view's message queue runs it.
        bindingContent.layoutSignerList.post { bindingContent.layoutSignerList.bind(document) }

        // set default hidden for all button.
        binding.btnSign.visibility = View.GONE
        // All four buttons are hidden first, so a re-render after an action clears stale buttons.
        // A null `actions` leaves them all hidden, and unknown action strings are ignored.
        binding.btnUnSign.visibility = View.GONE
        binding.btnHide.visibility = View.GONE
        binding.btnReject.visibility = View.GONE

        document.actions?.let {
            it.forEach { action ->
                when (action) {
                    "reject" -> binding.btnReject.visibility = View.VISIBLE
                    "unsign" -> binding.btnUnSign.visibility = View.VISIBLE
                    "hide" -> binding.btnHide.visibility = View.VISIBLE
                    "sign" -> binding.btnSign.visibility = View.VISIBLE
                }
            }
        }

        binding.bottomHolders.updateLayout()
    }

    private fun loadDocument() {
        // Prefers the held document's uuid, so refreshes reuse it; the stored UUID is only the
        // fallback.
        val documentUuid: String = document?.uuid ?: this.documentUuid!!
        repository.getDocument(documentUuid, object : DepositOwnerCallback<Any?> {
            override fun onSuccess(`object`: Any?) {
                handleDocument(`object` as Document?)
            }

            override fun onError(error: ResponseError) {
                // The callback can arrive after the view is gone, so views are touched only while
                // isViewReady holds.
                if (isViewReady()) {
                    hideWaitDialog()
                    handleError(error)
                    binding.swipeRefresh.isRefreshing = false
                }
            }

            private fun handleDocument(document: Document?) {
                if (isViewReady()) {
                    hideWaitDialog()
                    // A null result keeps the previous document and skips the re-render.
                    if (document == null) {
                        return
                    }
                    binding.swipeRefresh.isRefreshing = false
                    this@DashboardDetailsFragment.document = document

                    // update document UI.
                    renderDocument()
                }
            }
        })
    }

    private fun requestSign() {
        // Each request* pairs its action with UserInfo.pattern; onAuthResult later switches on
        // that action.
        onAuthInput(UserAuthInput(UserAuthInput.Action.SIGN, UserInfo.pattern))
    }

    private fun requestUnsign() {
        onAuthInput(UserAuthInput(UserAuthInput.Action.UNSIGN, UserInfo.pattern))
    }

    private fun requestReject() {
        onAuthInput(UserAuthInput(UserAuthInput.Action.REJECT, UserInfo.pattern))
    }

    private fun requestHide() {
        onAuthInput(UserAuthInput(UserAuthInput.Action.HIDE, UserInfo.pattern))
    }

    override fun onAuthResult(userAuthResult: UserAuthResult) {
        val callback = object : DepositOwnerCallback<Any?> {
            override fun onSuccess(`object`: Any?) {
                handleDocument(`object` as Document?)
            }

            override fun onError(error: ResponseError) {
                handleError(error)
                if (isViewReady()) {
                    hideWaitDialog()
                }
            }

            private fun handleDocument(document: Document?) {
                // Checks isAdded, context and view directly rather than isViewReady before
                // touching UI.
                if (!isAdded || context == null || view == null) return
                hideWaitDialog()
                // The success message shows even when no document comes back; only a non-null
                // document is stored and redrawn.
                showSuccessMessage(R.string.payment_request_sign_or_pay_success_message)

                if (document != null) {
                    this@DashboardDetailsFragment.document = document
                    renderDocument()
                }
            }
        }

        if (userAuthResult == null) return
        // No held document means no action is sent.
        val document = document ?: return

        when (userAuthResult.action) {
            UserAuthInput.Action.SIGN -> {
                // The signed text is the uuid and form joined by a newline: uuid "a1" and form "x"
                // give "a1\nx". The same text travels in SignBody next to its signature.
                val data = document.uuid + "\n" + document.form
                val signature = signer.sign(data, userAuthResult.signature)
                // If signing yields null, no request is sent.
                if (signature != null) {
                    this.repository.signDocument(
                        document.uuid,
                        SignBody(data, signature),
                        callback
                    )
                }
            }
            UserAuthInput.Action.UNSIGN -> {
                this.repository.unsignDocument(document.uuid, callback)
            }
            UserAuthInput.Action.REJECT -> {
                // Reject and hide pass the auth result's signature straight to the repository;
                // unsign passes none.
                this.repository.rejectDocument(document.uuid, callback, userAuthResult.signature)
            }
            UserAuthInput.Action.HIDE -> {
                this.repository.hideDocument(document.uuid, callback, userAuthResult.signature)
            }
            else -> {
            }
        }
    }

    companion object
}
