/*
 * Loads and shows the comment history of either a payment request (keyed by deposit number and
 * request id) or a document (keyed by UUID), and lets the user post a new comment when the app
 * config allows it. onCreate reads which key the arguments carry. onViewCreated sets up the list
 * and calls loadHistory, and the matching service answers through this fragment's own onSuccess
 * and onError. Posting uses a separate one-off callback, so a saved comment redraws the list and
 * scrolls to its end, while a plain load or pull-to-refresh does not scroll. Each result handler
 * checks isViewReady() before it touches the binding.
 */
package ir.dradevo.kilid.presentation.ui.fragment.paymentRequest

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ir.dradevo.kilid.R
import ir.dradevo.kilid.app.AppConfig
import ir.dradevo.kilid.common.domain.model.ResponseError
import ir.dradevo.kilid.common.view.base.BaseFragment
import ir.dradevo.kilid.databinding.FragmentHistoryBinding
import ir.dradevo.kilid.model.History
import org.koin.android.ext.android.get
import unnamed.DocumentService
import unnamed.HistoryAdapter
import unnamed.PaymentRequestService
import unnamed.DepositOwnerCallback
import unnamed.SpaceItemDecoration
import unnamed.viewBinding

class HistoryFragment : BaseFragment(R.layout.fragment_history), DepositOwnerCallback<History?>, SwipeRefreshLayout.OnRefreshListener {

    private val binding by viewBinding(FragmentHistoryBinding::bind)

    companion object

    /**
     * Both services are resolved from Koin on first use; SYNCHRONIZED lets only one thread run the
     * initializer.
     */
    private val paymentRequestViewModel: PaymentRequestService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get()
    }

    private val documentViewModel: DocumentService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get()
    }

    /**
     * These are public and set from the arguments in onCreate; loadHistory and submitComment pick
     * the service by which of depositNumber and documentUuid is non-null.
     */
    var paymentRequestId: String? = null
    var depositNumber: String? = null
    var documentUuid: String? = null

    /**
     * Created in onViewCreated before loadHistory runs and before the refresh and post listeners
     * can fire, so the result handlers find it initialized.
     */
    private lateinit var mAdapter: HistoryAdapter

    private fun loadHistory() {
        invokeHostAction()
        if (depositNumber != null) {
            // Expects paymentRequestId to be set together with depositNumber, as onCreate does
            // when the arguments hold depositNumber; a null id throws at the !! here.
            paymentRequestViewModel.getHistory(depositNumber!!, paymentRequestId!!, this)
        } else if (documentUuid != null) {
            documentViewModel.getHistory(documentUuid!!, this)
        }
    }

    private fun submitComment(button: View) {
        // isEmpty is true for null and zero-length text only, so text made only of spaces counts
        // as a comment and is sent.
        if (TextUtils.isEmpty(binding.comment.text)) {
            binding.comment.error = getString(R.string.enter_your_comment)
        } else {
            // The button stays disabled until the request returns, which blocks a second post of
            // the same text; both outcomes re-enable it when the view is ready.
            button.isEnabled = false

            // A dedicated callback instead of this fragment, so a posted comment goes to
            // onHistorySaved (clear the field, re-enable, scroll down) rather than
            // onHistoryLoaded.
            val submitCommentListener = object : DepositOwnerCallback<History?> {
                override fun onSuccess(result: History?) {
                    onHistorySaved(result, button)
                }

                override fun onError(error: ResponseError) {
                    this@HistoryFragment.handleError(error)
                    if (isViewReady()) {
                        button.isEnabled = true
                    }
                }
            }

            // Checks documentUuid first, the reverse of loadHistory; onCreate sets only one of the
            // two keys, so the order matters only if both fields are set from outside.
            if (documentUuid != null) {
                documentViewModel.addComment(binding.comment.text.toString(), documentUuid!!, submitCommentListener)
            } else if (depositNumber != null) {
                paymentRequestViewModel.addComment(depositNumber!!, paymentRequestId!!, binding.comment.text.toString(), submitCommentListener)
            }
        }
    }

    private fun onHistorySaved(result: History?, button: View) {
        if (isViewReady()) {
            // The field is cleared only after a successful save, so a failed post keeps the typed
            // text.
            binding.comment.setText("")
            button.isEnabled = true
            displayHistory(result, true)
        }
    }

    override fun onSuccess(result: History?) {
        onHistoryLoaded(result)
    }

    override fun onError(error: ResponseError) = handleError(error)

    private fun onHistoryLoaded(result: History?) {
        if (isViewReady()) {
            binding.swipeRefresh.isRefreshing = false
            notifyHostIfViewReady()
            displayHistory(result, false)
        }
    }

    private fun displayHistory(result: History?, scrollDown: Boolean) {
        // A null result leaves the list as it was.
        if (result != null) {
            val historyList = result.historyList
            mAdapter.setItems(historyList)
            // The whole list is replaced, so a full notify is used rather than per-item changes.
            mAdapter.notifyDataSetChanged()

            if (scrollDown) {
                // Posted so the scroll runs after the RecyclerView has taken the new item count;
                // with 6 entries it scrolls to position 5.
                binding.recyclerView.post {
                    scrollToBottom()
                }
            }
        }
    }

    private fun scrollToBottom() {
        binding.recyclerView.scrollToPosition(mAdapter.itemCount - 1)
    }

    /**
     * Also reached from the comment callback's onError, so any failure stops the refresh spinner
     * before the base class handles the error.
     */
    override fun handleError(responseError: ResponseError?) {
        if (isViewReady()) {
            binding.swipeRefresh.isRefreshing = false
        }
        super.handleError(responseError)
    }

    override fun onRefresh() {
        loadHistory()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            // depositNumber wins when the arguments carry both keys; documentUUID is read only
            // when depositNumber is absent.
            if (bundle.containsKey("depositNumber")) {
                depositNumber = bundle.getString("depositNumber")
                paymentRequestId = bundle.getString("paymentRequestId")
            } else if (bundle.containsKey("documentUUID")) {
                documentUuid = bundle.getString("documentUUID")
            }
        }
    }

    override fun onStop() {
        super.onStop()
        notifyHostIfViewReady()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        if (depositNumber != null) {
            setTitleText(view, getString(R.string.history_toolbar_holder, depositNumber, paymentRequestId))
        } else {
            setTitleText(view, getString(R.string.document_history_toolbar_holder))
        }

        // The post-comment block is made visible only when the config allows; otherwise it keeps
        // the visibility the layout gives it.
        if (AppConfig.getInstance().isCommentPostingEnabled()) {
            view.findViewById<View>(R.id.post_comment_layout).visibility = View.VISIBLE
        }

        val swipeRefreshLayout = binding.swipeRefresh
        swipeRefreshLayout.setOnRefreshListener(this)

        mAdapter = HistoryAdapter(ArrayList())

        val recyclerView = binding.recyclerView
        val layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)

        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = mAdapter
        recyclerView.addItemDecoration(SpaceItemDecoration.Builder(recyclerView.resources).setSpacingResId(R.dimen.history_row_margin).build())

        binding.post.setOnClickListener { v -> submitComment(v) }

        // Runs last, after the adapter and the listeners exist.
        loadHistory()
    }
}
