/*
 * Shows the cheque cartable as a list, loaded through ChakadCartableViewModel and narrowed either
 * by typed search text or by a chosen set of cheque statuses. A load sends CartableActions.Load,
 * and the resulting Loaded event keeps the full list in items and hands it to CartableAdapter;
 * status filtering and resets always rebuild the adapter from that kept list. Tapping a row opens
 * ChequeOperationsBottomSheet, while its inquiry action navigates directly. Both bottom sheets
 * answer through fragment results on parentFragmentManager, which lead to navigateToOperation or
 * applyFilter. A row tap must set selectedModel before an operation result arrives, because
 * navigation reads the cheque's fields from it.
 */
package ir.dradevo.kilid.cheque.chakad.cartable.cartable

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ir.dradevo.kilid.R
import ir.dradevo.kilid.cheque.chakad.cartable.filter.CartableFilterBottomSheet
import ir.dradevo.kilid.cheque.chakad.cartable.model.Blocked
import ir.dradevo.kilid.cheque.chakad.cartable.model.Bounced
import ir.dradevo.kilid.cheque.chakad.cartable.model.CartableChequeStatus
import ir.dradevo.kilid.cheque.chakad.cartable.model.CartableItem
import ir.dradevo.kilid.cheque.chakad.cartable.model.EnCashed
import ir.dradevo.kilid.cheque.chakad.cartable.model.InquiryType
import ir.dradevo.kilid.cheque.chakad.cartable.model.Issued
import ir.dradevo.kilid.cheque.chakad.cartable.model.PartiallyBounced
import ir.dradevo.kilid.cheque.chakad.cartable.model.PendingForGuarantor
import ir.dradevo.kilid.cheque.chakad.cartable.model.PendingToConfirm
import ir.dradevo.kilid.cheque.chakad.cartable.model.Registered
import ir.dradevo.kilid.cheque.chakad.cartable.model.Voided
import ir.dradevo.kilid.cheque.chakad.cartable.operation.ChequeOperationsBottomSheet
import ir.dradevo.kilid.cheque.databinding.FragmentCartableChakadBinding
import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.view.base.BaseFragment
import ir.dradevo.kilid.common.view.customview.CartableSearchBar
import unnamed.ViewEvent
import unnamed.ViewState
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.android.ext.android.inject
import unnamed.BuildConfig
import unnamed.CartableEvents
import unnamed.fa2en
import unnamed.viewBinding

class ChakadCartableFragment :
    BaseFragment(R.layout.fragment_cartable_chakad),
    CartableSearchBar.SearchInterface,
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Bound lazily from the fragment view through ChakadCartableBinder, so it is only usable while
     * the view exists.
     */
    private val binding: FragmentCartableChakadBinding by viewBinding(ChakadCartableBinder)
    private val viewModel: ChakadCartableViewModel by viewModel()
    /**
     * Injected build configuration; its variant name decides whether submitted search text may
     * trigger the mock commands.
     */
    private val config: BuildConfig by inject()
    private val actionFactory = CartableDirections

    private lateinit var cartableAdapter: CartableAdapter
    private lateinit var cartableFilterAdapter: CartableFilterAdapter
    private lateinit var chequeOperationsBottomSheet: ChequeOperationsBottomSheet
    private lateinit var cartableFilterBottomSheet: CartableFilterBottomSheet
    private var selectedModel: CartableItem? = null

    /**
     * Filter options handed to the filter sheet; replaced by the sheet's returned list in
     * applyFilter and by a fresh default list in onResetClick.
     */
    private var cartableStatuses: ArrayList<CartableChequeStatus> =
        arrayListOf(
            Registered(),
            EnCashed(),
            Voided(),
            Bounced(),
            PartiallyBounced(),
            PendingForGuarantor(),
            PendingToConfirm(),
            Blocked(),
            Issued()
        )

    /**
     * Last full list from a Loaded event; applyFilter, onResetClick and the error path rebuild the
     * adapter from it, and the mock commands empty it before reloading.
     */
    private var items: List<CartableItem> = emptyList()

    /**
     * Adapters are created before observing and before the first load, because the event handler
     * writes to the lateinit cartableAdapter and would throw if an event arrived first.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitleRes(binding.root, R.string.chakad_cartable_title)
        setupAdapters()
        setupSearchBar()
        setupClickListeners()

        registerOperationsResult()
        registerFilterResult()

        viewModel.observe(
            owner = viewLifecycleOwner,
            stateObserver = this::observeViewState,
            eventObserver = this::observeCartableEvents
        )

        // The first load shows the wait dialog; Loaded, ViewEvent.Error, and the Error and Failure
        // states each hide it.
        requestCartable()

        binding.swipeRefreshLayout.setOnRefreshListener(this)
    }

    private fun setupAdapters() {
        setupCartableAdapter()
        setupFilterAdapter()
    }

    private fun setupCartableAdapter() {
        binding.cartableRecyclerView.apply {
            // Row taps, inquiry taps and empty-state changes are routed back to this fragment's
            // methods.
            cartableAdapter = CartableAdapter(
                context = requireContext(),
                onItemClick = this@ChakadCartableFragment::openOperationsSheet,
                onInquiryClick = this@ChakadCartableFragment::openInquiry,
                onEmptyStateChanged = this@ChakadCartableFragment::onEmptyStateChanged
            )
            setHasFixedSize(true)
            adapter = cartableAdapter
        }
    }

    private fun setupFilterAdapter() {
        binding.filterRecyclerView.apply {
            // The status chips are laid out horizontally in reverse order, stacked from the end.
            val mLayoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, true)
            mLayoutManager.stackFromEnd = true
            layoutManager = mLayoutManager

            cartableFilterAdapter = CartableFilterAdapter(
                context = requireContext(),
                steps = cartableStatuses,
                true,
                onItemClick = { }
            )
            setHasFixedSize(true)
            adapter = cartableFilterAdapter

            // With no status chosen, the strip holds a single placeholder chip whose only set
            // field is the "all" label.
            val hint = CartableChequeStatus()
            hint.textId = R.string.all
            cartableFilterAdapter.setItems(arrayListOf(hint))
            cartableFilterAdapter.notifyDataSetChanged()
        }
    }

    private fun setupSearchBar() {
        binding.searchBar.setSearchInterface(this)
        // The inner text field is found by id; if it is absent the colour and hint are simply left
        // unchanged.
        binding.searchBar.findViewById<EditText>(R.id.search_src_text)?.let {
            it.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            it.setHint(R.string.search_cartable_chakad)
        }
    }

    private fun setupClickListeners() {
        binding.filterButton.setOnClickListener(this::onFilterClick)
        binding.clearFilterButton.setOnClickListener(this::onResetClick)
    }

    /**
     * Results posted under this key go to onOperationsResult; tying the listener to
     * viewLifecycleOwner removes it when the view is destroyed.
     */
    private fun registerOperationsResult() {
        parentFragmentManager.setFragmentResultListener(
            "CHEQUE_OPERATIONS_CLICK_RESULT",
            viewLifecycleOwner,
            this::onOperationsResult
        )
    }

    private fun registerFilterResult() {
        parentFragmentManager.setFragmentResultListener(
            "CHEQUE_FILTER_CLICK_RESULT",
            viewLifecycleOwner,
            this::onFilterResult
        )
    }

    /**
     * Error and Failure are handled identically: hide the dialog, show the message and stop the
     * pull-to-refresh spinner. Loading and every other state leave the screen unchanged.
     */
    private fun observeViewState(viewState: ViewState) {
        when (viewState) {
            is ViewState.Error -> {
                hideWaitDialog()
                showErrorMessage(viewState.message)
                binding.swipeRefreshLayout.isRefreshing = false
            }

            is ViewState.Failure -> {
                hideWaitDialog()
                showErrorMessage(viewState.message)
                binding.swipeRefreshLayout.isRefreshing = false
            }

            is ViewState.Loading -> Unit
            else -> Unit
        }
    }

    fun observeCartableEvents(cartableEvent: ViewEvent) {
        when (cartableEvent) {
            is CartableEvents.Loaded -> {
                hideWaitDialog()
                items = cartableEvent.items
                cartableAdapter.setItems(cartableEvent.items)
                cartableAdapter.notifyDataSetChanged()
                setResetEnabled(false)
                binding.swipeRefreshLayout.isRefreshing = false
            }

            is ViewEvent.Error -> {
                hideWaitDialog()
                showErrorMessage(cartableEvent)
                cartableAdapter.setItems(items)
                cartableAdapter.notifyDataSetChanged()
                binding.swipeRefreshLayout.isRefreshing = false
            }

            else -> Unit
        }
    }

    /* ---------------- Search interface ---------------- */

    override fun onSearchCleared() {
        // no-op
    }

    /**
     * Only beta and debug builds pass the text through handleMockQuery; every other variant
     * filters directly.
     */
    override fun onSearchSubmitted(query: String) {
        if (config.variantName() != BuildConfig.BuildType.BETA.value &&
            config.variantName() != BuildConfig.BuildType.DEBUG.value
        ) {
            filterCartable(query.stripSeparators())
        } else {
            handleMockQuery(query)
        }
    }

    override fun onFilterClicked(view: View) {
        Unit
    }

    override fun onSearchTextChanged(query: CharSequence?) {
        filterCartable(query?.toString().orEmpty())
    }

    /**
     * Each of the three command words clears the search and the kept list and then reloads with
     * the wait dialog. The mock flag and result are set before requestCartable so the new load
     * uses them. Any other text is treated as a normal search.
     */
    fun handleMockQuery(query: String) {
        // debug/beta mocks
        when (query) {
            "noMock" -> {
                filterCartable("")
                items = ArrayList()
                viewModel.isMockEnabled = false
                binding.searchBar.clearSearch()
                requestCartable()
            }

            "mockSuccess" -> {
                viewModel.isMockEnabled = true
                viewModel.setMockResult(ChakadCartableViewModel.MockResult.Success)
                filterCartable("")
                items = ArrayList()
                binding.searchBar.clearSearch()
                requestCartable()
            }

            "mockError" -> {
                viewModel.isMockEnabled = true
                viewModel.setMockResult(ChakadCartableViewModel.MockResult.Error)
                filterCartable("")
                items = ArrayList()
                binding.searchBar.clearSearch()
                requestCartable()
            }

            else -> {
                filterCartable(query.stripSeparators())
            }
        }
    }

    /**
     * Runs fa2en on the text and then deletes every slash and comma from the result.
     */
    fun String.stripSeparators(): String =
        this.fa2en().replace(Regex("[/,]"), "")

    fun onFilterClick(@Suppress("UNUSED_PARAMETER") view: View) {
        showFilterSheet(cartableStatuses)
    }

    /**
     * The default status list is rebuilt as new instances, so the filter sheet next receives these
     * rather than the list returned by the last filter. The chips fall back to the single "all"
     * placeholder and the full kept list is shown again.
     */
    fun onResetClick(@Suppress("UNUSED_PARAMETER") view: View) {
        cartableStatuses =
            arrayListOf(
                Registered(),
                EnCashed(),
                Voided(),
                Bounced(),
                PartiallyBounced(),
                PendingForGuarantor(),
                PendingToConfirm(),
                Blocked(),
                Issued()
            )
        val hint = CartableChequeStatus()
        hint.textId = R.string.all
        cartableFilterAdapter.setItems(arrayListOf(hint))
        cartableAdapter.setItems(items)
        cartableFilterAdapter.notifyDataSetChanged()
        cartableAdapter.notifyDataSetChanged()
        setResetEnabled(false)
    }

    /**
     * The clear-filter button is enabled, with the active icon, only while a non-empty status
     * filter is applied.
     */
    fun setResetEnabled(enabled: Boolean) {
        binding.clearFilterButton.apply {
            isEnabled = enabled
            if (enabled) {
                setImageResource(R.drawable.ic_cross_square)
            } else {
                setImageResource(R.drawable.ic_cross_square_disable)
            }
        }
    }

    /**
     * The Load result comes back asynchronously through observeCartableEvents or observeViewState.
     */
    private fun requestCartable(showWaitDialog: Boolean = true) {
        if (showWaitDialog) showWaitDialog()
        viewModel.send(CartableActions.Load)
    }

    /**
     * No wait dialog on pull-to-refresh because the swipe layout shows its own spinner; each
     * result path resets isRefreshing.
     */
    override fun onRefresh() {
        requestCartable(false)
    }

    /**
     * The record is kept so that the operation chosen later in the sheet can be applied to it.
     */
    fun openOperationsSheet(record: CartableItem) {
        selectedModel = record
        showOperationsSheet(record)
    }

    fun openInquiry(record: CartableItem) {
        selectedModel = record
        navigateToOperation(InquiryType.Inquire)
    }

    fun onEmptyStateChanged(isEmpty: Boolean) {
        setEmptyVisible(isEmpty)
    }

    /**
     * The sheet's chosen InquiryType is read from the bundle and applied to selectedModel.
     */
    fun onOperationsResult(@Suppress("UNUSED_PARAMETER") requestKey: String, bundle: Bundle) {
        val operation =
            bundle.getSerializable("CHEQUE_OPERATIONS_MSG_ID_KEY") as InquiryType
        navigateToOperation(operation)
    }

    /**
     * A missing list becomes an empty one, which applyFilter treats as no selection and so shows
     * the full list.
     */
    fun onFilterResult(@Suppress("UNUSED_PARAMETER") requestKey: String, bundle: Bundle) {
        val status =
            bundle.getParcelableArrayList<CartableChequeStatus>("CHEQUE_FILTER_MSG_ID_KEY")
                ?: arrayListOf()
        applyFilter(status)
    }

    /**
     * The sheet offers only the operations carried by this cheque's status.
     */
    fun showOperationsSheet(records: CartableItem) {
        chequeOperationsBottomSheet =
            ChequeOperationsBottomSheet.newInstance(
                records.status.operations
            )
        chequeOperationsBottomSheet.show(
            parentFragmentManager,
            "bottomSheetDialogTag"
        )
    }

    /**
     * The query is stripped of separators again before reaching the adapter's own filter.
     */
    fun filterCartable(query: String) {
        cartableAdapter.filter(query.stripSeparators())
    }

    /**
     * Does nothing if no record has been selected. NotImplemented shows a refer-to-bank alert
     * instead of navigating. A null operation falls to the else branch and is sent as
     * NotImplemented. serialNoForQr joins prefix and number with a hyphen, e.g. prefix "A12" and
     * number "345" give "A12-345".
     */
    fun navigateToOperation(operation: InquiryType?) {
        selectedModel?.let {
            when (operation) {
                InquiryType.NotImplemented -> {
                    showAlertMessage(R.string.cheque_cash_refer_to_bank_message)
                }

                else -> {
                    findNavController().navigate(
                        actionFactory.create(
                            serialNumber = it.serial,
                            cif = UserInfo.cif!!,
                            branchCode = it.branchCode,
                            currencyCode = it.currency,
                            type = operation ?: InquiryType.NotImplemented,
                            serialNoForQr = "${it.serialPrefix}-${it.serialNumber}",
                            dueDate = it.date,
                            amount = it.amount
                        )
                    )
                }
            }
        }
    }

    /**
     * GONE rather than INVISIBLE, so the hidden empty layout takes no space.
     */
    fun setEmptyVisible(visible: Boolean) {
        binding.emptyCartableLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun showFilterSheet(operations: ArrayList<CartableChequeStatus>) {
        cartableFilterBottomSheet =
            CartableFilterBottomSheet.newInstance(
                operations
            )
        cartableFilterBottomSheet.show(
            parentFragmentManager,
            "bottomSheetDialogTag"
        )
    }

    /**
     * Keeps the returned options as the new filter and shows only items whose status value matches
     * a selected option. For example, with Registered and Voided selected and kept items of status
     * Registered, Bounced, Voided, Registered and Issued, three items remain, the strip shows two
     * chips and reset is enabled. With nothing selected, the full list returns, reset is disabled
     * and the strip shows only the "all" chip.
     */
    fun applyFilter(operations: ArrayList<CartableChequeStatus>) {
        cartableStatuses = operations

        val selected = mutableListOf<CartableChequeStatus>()
        cartableStatuses.forEach {
            if (it.isSelected) selected.add(it)
        }

        val hint = CartableChequeStatus()
        hint.textId = R.string.all

        val filteredItems = ArrayList<CartableItem>()
        items.forEach {
            // The break stops after the first match, so an item is added at most once even if
            // options share a value.
            for (status in selected) {
                if (status.value == it.status.value) {
                    filteredItems.add(it)
                    break
                }
            }
        }

        cartableAdapter.setItems(filteredItems)
        if (filteredItems.isEmpty()) {
            cartableAdapter.setItems(emptyList())
        }
        setResetEnabled(true)

        // An empty selection overrides the filtered result set above and restores the unfiltered
        // view.
        if (selected.isEmpty()) {
            cartableAdapter.setItems(items)
            setResetEnabled(false)
            selected.clear()
            selected.addAll(listOf(hint))
        }

        cartableFilterAdapter.setItems(selected)
        cartableFilterAdapter.notifyDataSetChanged()
        cartableAdapter.notifyDataSetChanged()
    }

    companion object
}
