/*
 * Shows a paged list of transactions for the account passed in the navigation arguments, with
 * pull-to-refresh, type filtering and sharing of a single transaction. Pages of 50 are requested
 * from the statement use case with this fragment as the callback, and results come back through
 * onSuccess or onError, which route to showStatement or handleError. The offset, the last page
 * size and the isLoading flag are shared between the scroll listener, the result handlers and
 * onRefresh, which resets the offset and rebuilds the list before loading again. Transaction
 * clicks open a details sheet, whose share request arrives through the SHARE_INFO fragment result.
 */
package ir.dradevo.kilid.presentation.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ir.dradevo.kilid.common.domain.model.Account
import ir.dradevo.kilid.common.domain.model.ResponseError
import ir.dradevo.kilid.common.presentation.OpenAccountItemSelectorBottomSheetDialog
import ir.dradevo.kilid.common.view.base.BaseFragment
import ir.dradevo.kilid.databinding.FragmentStatementBinding
import ir.dradevo.kilid.model.FilterModel
import ir.dradevo.kilid.model.Statement
import ir.dradevo.kilid.model.Transaction
import ir.dradevo.kilid.presentation.ui.adapter.StatementAdapter
import org.koin.android.ext.android.inject
import unnamed.DepositOwnerCallback
import unnamed.EndlessScrollListener
import unnamed.OnAccountFilterClickListener
import unnamed.R
import unnamed.StatementFragmentArgs
import unnamed.StatementItemDecoration
import unnamed.StatementUseCase
import unnamed.date2Str
import unnamed.gone
import unnamed.show
import unnamed.time2Str
import unnamed.viewBinding

class StatementFragment : BaseFragment(R.layout.fragment_statement), SwipeRefreshLayout.OnRefreshListener,
    StatementAdapter.TransactionClickListener, OnAccountFilterClickListener, DepositOwnerCallback<Any?> {

    private val binding by viewBinding(FragmentStatementBinding::bind)
    private val statementUseCase by inject<StatementUseCase>()

    private val args by navArgs<StatementFragmentArgs>()

    /**
     * The labels are shown in the filter sheet; the int type of the chosen entry is what
     * applyFilter passes to the adapter.
     */
    private val filters = listOf(
        FilterModel(0, "\u0647\u0645\u0647"),
        FilterModel(1, "\u0628\u0631\u062f\u0627\u0634\u062a"),
        FilterModel(2, "\u0648\u0627\u0631\u06cc\u0632")
    )

    private val actionFactory = StatementFragmentDirections.Companion

    private lateinit var adapter: StatementAdapter
    private lateinit var layoutManager: LinearLayoutManager

    /**
     * Size of the last page received, not the total across pages; the scroll listener compares it
     * with the page size of 50.
     */
    private var totalCount = 0
    /**
     * Number of transactions already loaded, sent as the offset of the next request; it grows by
     * each page's size and returns to 0 on refresh.
     */
    private var offset = 0
    private var isLoading = false

    private lateinit var account: Account

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        account = args.account
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        layoutManager = LinearLayoutManager(context)

        binding.statementSl.setOnRefreshListener(this@StatementFragment)

        binding.statementList.apply {
            layoutManager = this@StatementFragment.layoutManager
            setHasFixedSize(true)
            addOnScrollListener(object : EndlessScrollListener(this@StatementFragment.layoutManager) {
                override fun onLoadMore() {
                    // Example: a first page of 50 leaves totalCount at 50, so 50 % 50 == 0 and the
                    // next page is requested; a page of 30 gives 30 and no further request.
                    // isLoading is set in both cases, and only showStatement or handleError clear
                    // it.
                    if (isLoading.not()) {
                        // a full page means more items may follow
                        if (totalCount % 50 == 0) {
                            loadStatement()
                        }
                        setLoading(true)
                    }
                }
            })
        }

        initList()
        loadStatement()

        // The details sheet returns the clicked transaction and its currency; the amount, date,
        // description and reference number are put on one line each and shared as plain text.
        setFragmentResultListener("SHARE_INFO") { _, bundle ->
            val info = bundle.getSerializable("SHARE_INFORMATION") as Transaction
            val amount = "\u0645\u0628\u0644\u063a: ${info.amount} ${bundle.getString("CURRENCY")}"
            val date = "\u062a\u0627\u0631\u06cc\u062e: ${info.date.date2Str()[0]} ${info.time.time2Str()}"
            val description = "\u062a\u0648\u0636\u06cc\u062d\u0627\u062a: ${info.description}"
            val referenceNumber = "\u06a9\u062f \u0631\u0647\u06af\u06cc\u0631\u06cc: ${info.referenceNumber}"
            shareText("$amount\n$date\n$description\n$referenceNumber")
        }
    }

    fun setLoading(enable: Boolean) {
        isLoading = enable
    }

    fun initList() {
        showWaitDialog()
        // A new adapter is built on every call, so a refresh starts from an empty list.
        adapter = StatementAdapter(resources, account, this)

        val statementItemDecoration = StatementItemDecoration(adapter)

        binding.messageLayout.show()
        binding.emptyPagePtv.text = getString(R.string.loading_msg)
        binding.statementList.apply {
            adapter = this@StatementFragment.adapter
            // Drops the decoration left by a previous call so that repeated refreshes do not stack
            // item decorations.
            if (itemDecorationCount > 0) removeItemDecorationAt(0)
            addItemDecoration(statementItemDecoration)
            // The list stays hidden behind the loading message until showStatement has a response
            // to display.
            gone()
        }
    }

    private fun loadStatement() {
        showWaitDialog()
        binding.emptyPagePtv.text = getString(R.string.loading_msg)
        statementUseCase.getStatement(account.accountNo, 50, offset, null, null, this)
    }

    fun showStatement(response: Statement?) {
        // Results can arrive after the view is gone; when isViewReady is false, nothing touches
        // the binding.
        if (isViewReady().not()) {
            return
        }
        hideWaitDialog()
        hideWaitDialog()
        binding.statementSl.isRefreshing = false
        response?.let {
            // A null transactions list counts as an empty page: totalCount becomes 0 and the
            // offset stays unchanged.
            totalCount = it.transactions?.size ?: 0
            it.transactions?.let { transactions ->
                offset += transactions.size
            }
            setLoading(false)
            adapter.updateStatement(it)
            binding.statementList.show()
            binding.messageLayout.gone()
        } ?: run {
            if (adapter.itemCount == 0) {
                binding.statementList.gone()
                binding.messageLayout.show()
                binding.emptyPagePtv.text = getString(R.string.empty_page_message)
            }
        }
    }

    private fun applyFilter(bundle: Bundle) {
        val filterModel = OpenAccountItemSelectorBottomSheetDialog.getItemFromBundle(bundle) as FilterModel
        adapter.filterByType(filterModel.type)
    }

    /**
     * Both arguments must be non-null; otherwise the !! operators throw before navigating.
     */
    override fun onTransactionClick(transaction: Transaction?, currency: String?) {
        findNavController().navigate(
            actionFactory.actionStatementFragmentToMoreDetailsBottomSheet(
                transaction!!,
                currency!!
            )
        )
    }

    override fun handleError(error: ResponseError?) {
        if (isViewReady().not()) {
            return
        }
        binding.statementSl.isRefreshing = false
        setLoading(false)
        // As in showStatement, an error keeps earlier pages on screen and shows the empty message
        // only when the adapter is empty.
        if (adapter.itemCount == 0) {
            binding.statementList.gone()
            binding.messageLayout.show()
            binding.emptyPagePtv.text = getString(R.string.empty_page_message)
        }
        super.handleError(error)
    }

    override fun onSuccess(data: Any?) {
        // The use case callback is typed Any?, so the payload is cast to Statement?; a non-null
        // payload of another type throws ClassCastException.
        showStatement(data as Statement?)
    }

    override fun onError(error: ResponseError) = handleError(error)

    private fun shareText(text: String) {
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, getString(R.string.transaction_details, text))
            type = "text/plain"
        }

        // When no app can handle ACTION_SEND, an alert is shown instead of the chooser.
        if (sendIntent.resolveActivity(requireActivity().packageManager) != null) {
            requireActivity().startActivity(Intent.createChooser(sendIntent, getString(R.string.share_transaction_details)))
        } else {
            showAlertMessage(R.string.share_intent_not_resolve)
        }
    }

    override fun onRefresh() {
        // The offset must return to 0 before loadStatement so that the refreshed request starts at
        // the first page.
        offset = 0
        adapter.clearItems()
        initList()
        loadStatement()
    }

    override fun showFilterDialog() {
        OpenAccountItemSelectorBottomSheetDialog.create(
            filters.toMutableList(),
            "\u0651FilterTag",
            title = "\u0641\u06cc\u0644\u062a\u0631",
            alignment = Gravity.START,
            callback = this::applyFilter
        ).show(parentFragmentManager, null)
    }
}
