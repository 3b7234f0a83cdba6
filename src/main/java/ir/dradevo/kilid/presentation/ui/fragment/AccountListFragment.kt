/*
 * Shows the signed-in user's accounts in a pull-to-refresh list, then fetches their balances and
 * merges them into the same account objects. onViewCreated binds the views, builds the adapter,
 * and restores the saved sort order by attaching drag support or the grouping decoration. It then
 * calls loadAccounts. A successful account fetch saves the list in the background and calls
 * loadAccountBalances, whose success goes to applyBalances, which pushes the merged list to the
 * adapter and stamps the last update time. The shared loading flag stops pull-to-refresh and
 * onResume from starting a second fetch while one is running. Row actions check the account's
 * permissions before navigating, and closing a deposit goes through the view model, whose Success
 * event opens the closing screen.
 */
package ir.dradevo.kilid.presentation.ui.fragment

import android.content.SharedPreferences
import android.graphics.Typeface
import android.os.AsyncTask
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import ir.dradevo.kilid.app.AppConfig
import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.domain.model.Account
import ir.dradevo.kilid.common.domain.model.AccountPresentation
import ir.dradevo.kilid.common.domain.model.Balance
import ir.dradevo.kilid.common.domain.model.CloseDepositValidationModel
import ir.dradevo.kilid.common.domain.model.KeyValue
import ir.dradevo.kilid.common.domain.model.PaymentRequest
import ir.dradevo.kilid.common.domain.model.ReasonKeyValue
import ir.dradevo.kilid.common.domain.model.ResponseError
import ir.dradevo.kilid.common.presentation.OpenAccountItemSelectorBottomSheetDialog
import ir.dradevo.kilid.common.view.base.BaseFragment
import ir.dradevo.kilid.model.AccountMenu
import ir.dradevo.kilid.model.ClosingAccountOnBackPressedDestination
import ir.dradevo.kilid.presentation.ui.activity.RootActivity
import ir.dradevo.kilid.presentation.ui.bottomsheet.AccountListMoreMenuBottomSheetDialog
import ir.dradevo.kilid.presentation.ui.customview.EmptyRecyclerView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.AccountListAdapter
import unnamed.AccountListDecoration
import unnamed.AccountListListener
import unnamed.AccountRepository
import unnamed.AccountSorter
import unnamed.AccountSync
import androidx.appcompat.widget.PopupMenu
import unnamed.AttachmentFileStore
import unnamed.BalanceRepository
import unnamed.CartablePage
import unnamed.ColumnCalculator
import unnamed.DepositOwnerCallback
import unnamed.DepositInfoEvent
import unnamed.DepositInfoState
import unnamed.DimenIds
import unnamed.LayoutIds
import unnamed.MenuIds
import unnamed.PaymentUtils
import unnamed.SortHintDialog
import unnamed.AccountCache
import unnamed.SpaceItemDecoration
import unnamed.StringIds
import unnamed.SwipeCallback
import unnamed.TokenStore
import unnamed.ViewEvent
import unnamed.ViewIds
import unnamed.ViewState
import unnamed.observe

/**
 * Serves as its own swipe-refresh listener, list listener and row-action listener, so the swipe
 * layout and the adapter call straight back into the methods below.
 */
class AccountListFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener, AccountListListener, AccountListAdapter.AccountActionListener {

    private val accountRepository: AccountRepository by inject()
    /**
     * Despite its declared type, this repository supplies fetchAccounts, the first step of every
     * load.
     */
    private val cardRepository: BalanceRepository by inject()
    private val tokenStore: TokenStore by inject()
    private val accountSorter: AccountSorter by inject()
    private val accountSync: AccountSync by inject()

    private var preferences: SharedPreferences? = null
    /**
     * Read only by the error paths: the error placeholder replaces the list only while this is
     * false.
     */
    private var hasAccounts: Boolean = false
    private var hasLoadError: Boolean = false
    /**
     * Result of the last successful account fetch. applyBalances writes balances into these same
     * objects, and the balance error path sends this list back to the adapter.
     */
    private var accountList: ArrayList<Account>? = null
    private var adapter: AccountListAdapter? = null
    private var itemDecoration: AccountListDecoration? = null
    private var selectionHelper: SwipeCallback? = null
    private var itemTouchHelper: ItemTouchHelper? = null
    /**
     * Checked and then reset to false on every resume, so any request for a reload is used up
     * once.
     */
    private var pendingRefresh: Boolean = false
    private val viewModel: DepositInfoViewModel by viewModel()
    private var recyclerView: EmptyRecyclerView? = null
    private var emptyPageContainer: View? = null
    private var swipeLayout: SwipeRefreshLayout? = null
    private var lastUpdateText: TextView? = null
    private var shimmerLayout: ShimmerFrameLayout? = null
    private var emptyImage: ImageView? = null
    private var emptyErrorText: TextView? = null
    /**
     * After balances are applied this points to the same list instance as accountList.
     */
    var accounts: List<Account>? = ArrayList<Account>()
    /**
     * True from the start of loadAccounts until the account fetch fails, the account fetch
     * succeeds, or the balance fetch fails; onRefresh and onResume skip loading while it is set.
     */
    private var loading = false

    override fun getGuideScreenName(): String {
        return "request/deposit.html"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutIds.fragment_account_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run first, because every later step uses the bound view fields through !!.
        bindViews(view)
        AttachmentFileStore.INSTANCE.clearCache(requireContext())
        // Ties the observers to the view's lifecycle, so state and events stop arriving once the
        // view is destroyed.
        viewModel.observe(viewLifecycleOwner, ::observeViewState, ::observeViewEvents)
        preferences = PreferenceManager.getDefaultSharedPreferences(context)
        accountSync.setCallback(null)
        // When the token store is not authenticated, the SMS intent is started from the activity
        // with request code 10, so the result goes to the activity's onActivityResult and not to
        // this fragment.
        if (!tokenStore.isAuthenticated()) {
            val intent = PaymentUtils.createSmsIntent(requireContext())
            intent.putExtra("send_sms", true)
            intent.putExtra("type", 10)
            activity?.startActivityForResult(intent, 10)
        }
        swipeLayout!!.setOnRefreshListener(this)
        // Typeface.createFromAsset throws if this asset is missing. The loaded font is handed to
        // the adapter for the rows.
        val typeface = Typeface.createFromAsset(requireContext().assets, "fonts/IRANSansMobile(FaNum)_Medium.ttf")
        var spanCount = ColumnCalculator.calculate(this)
        var scale = resources.displayMetrics.density
        adapter = AccountListAdapter(this, this, spanCount, scale, typeface)
        val layoutManager = LinearLayoutManager(context)
        recyclerView!!.layoutManager = layoutManager
        itemDecoration = AccountListDecoration(adapter)
        // The spacing decoration is always present; itemDecoration is added separately, only for
        // sort order 1.
        recyclerView!!.addItemDecoration(SpaceItemDecoration.Builder(resources).setSpacingResId(DimenIds.default_margin).build())
        recyclerView!!.adapter = adapter
        // The empty view shows the loading message until a load finishes and replaces it.
        recyclerView!!.setEmptyView(emptyPageContainer, StringIds.loading_msg)
        // Swiping stays off and dragging stays on in the callback, but drag only has an effect
        // once the touch helper is attached to the list.
        selectionHelper = SwipeCallback(adapter!!)
        selectionHelper!!.setSwipeEnabled(false)
        selectionHelper!!.setDragEnabled(true)
        itemTouchHelper = ItemTouchHelper(selectionHelper!!)
        // Restores the saved order's extras: order 3 (custom) attaches the drag helper, order 1
        // (type) adds the grouping decoration, and other orders get neither.
        if (adapter!!.getSortOrder() == 3) {
            itemTouchHelper!!.attachToRecyclerView(recyclerView)
        }
        if (adapter!!.getSortOrder() == 1) {
            recyclerView!!.addItemDecoration(itemDecoration!!)
        }
        // The button's visibility depends on the config flag, but its click listener below is set
        // either way.
        if (AppConfig.getInstance().isSignDashboardEnabled()) {
            view.findViewById<View>(ViewIds.sign_dashboard).visibility = View.VISIBLE
        }
        showUserCifs()
        loadAccounts()
        view.findViewById<View>(ViewIds.sign_dashboard).setOnClickListener { onSignDashboardClick() }
        view.findViewById<View>(ViewIds.sort).setOnClickListener { v -> onSortClick(v) }
        view.findViewById<View>(ViewIds.setting).setOnClickListener { onSettingClick() }
    }

    override fun onResume() {
        (activity as RootActivity).refreshUi()
        // Restarts the animation that onPause stops.
        shimmerLayout!!.showShimmer(true)
        super.onResume()
        // Reloads only when a reload was requested, the fragment is still attached, and no fetch
        // is running.
        if (pendingRefresh && isAdded && context != null && !loading) {
            loadAccounts()
        }
        pendingRefresh = false
    }

    override fun onPause() {
        shimmerLayout!!.stopShimmer()
        super.onPause()
    }

    private fun bindViews(view: View) {
        recyclerView = view.findViewById(ViewIds.account_list)
        emptyPageContainer = view.findViewById(ViewIds.empty_page_container)
        swipeLayout = view.findViewById(ViewIds.swipe_layout)
        lastUpdateText = view.findViewById(ViewIds.account_last_update)
        shimmerLayout = view.findViewById(ViewIds.shimmerLayout)
        emptyImage = view.findViewById(ViewIds.emptyPageImage)
        emptyErrorText = view.findViewById(ViewIds.emptyPageErrTv)
    }


    private fun loadLastUpdateTime() {
        var preferences = PreferenceManager.getDefaultSharedPreferences(context)
        // If the key has never been written, the label keeps whatever text it already had.
        if (preferences.contains("LAST_UPDATE_TIME")) {
            lastUpdateText!!.text = preferences.getString("LAST_UPDATE_TIME", "")
        }
    }

    /**
     * Switches the empty area to the animated placeholder and hides the error image and text;
     * showShimmerError does the reverse.
     */
    private fun showShimmer() {
        shimmerLayout!!.showShimmer(true)
        shimmerLayout!!.visibility = View.VISIBLE
        emptyImage!!.visibility = View.GONE
        emptyErrorText!!.visibility = View.GONE
    }

    private fun showShimmerError() {
        shimmerLayout!!.stopShimmer()
        shimmerLayout!!.visibility = View.GONE
        emptyImage!!.visibility = View.VISIBLE
        emptyErrorText!!.visibility = View.VISIBLE
    }

    /**
     * Called after each account success and each merged balance result. The spinner is stopped
     * only while a view exists, but the timestamp is written either way; preferences must already
     * have been set in onViewCreated.
     */
    private fun saveLastUpdateTime() {
        if (view != null) {
            notifyHostIfViewReady()
            swipeLayout!!.isRefreshing = false
        }
        var editor = preferences!!.edit()
        editor.putString("LAST_UPDATE_TIME", PaymentUtils.getNowText(context))
        editor.apply()
        loadLastUpdateTime()
    }

    /**
     * Static nested task, so it holds only the repository and the list and never the fragment. It
     * saves the accounts off the main thread and returns no result.
     */
    class AccountLoadTask(private val accountRepository: AccountRepository, private val accountsToSave: ArrayList<Account>?) : AsyncTask<Void, Void, Void>() {
        override fun doInBackground(vararg voids: Void?): Void? {
            accountRepository.saveAccounts(accountsToSave)
            return null
        }
    }

    private fun applyBalances(result: ArrayList<Balance>) {
        // Balance responses can arrive after the view is gone, and every step below needs the
        // views.
        if (view == null) {
            return
        }
        if (swipeLayout!!.isRefreshing) {
            swipeLayout!!.isRefreshing = false
        }
        // Matches each balance to an account whose accountNo equals the balance number. If
        // balances hold "A" and "B" and the accounts are A, B and C, then C keeps its old balance;
        // if two balances share a number, the later one overwrites the earlier.
        for (cif in result) {
            for (account in accountList!!) {
                if (account.accountNo == cif.number) {
                    // A null or empty formatted balance is stored as an empty string, never left
                    // unchanged.
                    if (cif.formattedBalance != null && !cif.formattedBalance.isEmpty()) {
                        account.setBalance(cif.formattedBalance)
                    } else {
                        account.setBalance("")
                    }

                    val currency = cif.currency
                    // A null currency gives null, which the elvis below turns into an empty
                    // string, so a missing currency and an empty unit both end up as "".
                    val currencyUnit: String? = if (currency == null) {
                        null
                    } else if (currency.unit != null && !currency.unit.isEmpty()) {
                        currency.unit
                    } else {
                        ""
                    }

                    account.setCurrency(currencyUnit ?: "")
                }
            }
        }
        accounts = accountList
        // Replaces the adapter's whole list even when only one account was refreshed, as after a
        // balance tap.
        adapter!!.setAccounts(accounts as ArrayList<Account>?)
        // Saves the accounts again, this time with the merged balances and currencies.
        AccountLoadTask(accountRepository, accounts as ArrayList<Account>?).execute()
        saveLastUpdateTime()
    }

    private fun loadAccounts() {
        loading = true
        // Turns pull-to-refresh off unless a refresh gesture is already running, so the user
        // cannot start a second fetch from the gesture.
        if (!swipeLayout!!.isRefreshing) {
            swipeLayout!!.isEnabled = false
        }
        invokeHostAction()
        recyclerView!!.setEmptyMessage(StringIds.loading_msg)
        cardRepository.fetchAccounts(object : DepositOwnerCallback<ArrayList<Account>> {
            override fun onSuccess(result: ArrayList<Account>) {
                // Any response that arrives after the view is gone is dropped, and the loading
                // flag stays as it was.
                if (!isViewReady()) {
                    return
                }
                swipeLayout!!.isEnabled = true
                loading = false
                notifyHostIfViewReady()
                swipeLayout!!.isRefreshing = false
                // The count from the sorter is saved for use outside this screen.
                var accounts = accountSorter.countAccounts(result)
                accountSorter.saveAccountCount(context, accounts)
                saveLastUpdateTime()
                // An empty result shows the error placeholder with the empty-account message. A
                // non-empty one is saved and then its balances are requested.
                if (result.isEmpty()) {
                    showShimmerError()
                    recyclerView!!.setEmptyMessage(StringIds.empty_account_msg)
                    notifyHostIfViewReady()
                } else {
                    AccountLoadTask(accountRepository, result).execute()
                    loadAccountBalances(result)
                }
                // applyBalances walks this list when balances arrive.
                accountList = result
            }

            override fun onError(e: ResponseError) {
                if (!isViewReady()) {
                    return
                }
                swipeLayout!!.isEnabled = true
                swipeLayout!!.isRefreshing = false
                loading = false
                notifyHostIfViewReady()
                // Marks that a load failed; the placeholder replaces the list only if hasAccounts
                // is false.
                hasLoadError = true
                if (!hasAccounts) {
                    showShimmerError()
                    recyclerView!!.setEmptyMessage(StringIds.empty_account_msg)
                }
                showErrorMessage(e.message)
            }
        })
    }

    /**
     * position is the adapter position redrawn when the balance request fails. It defaults to 0, and
     * onBalanceClick passes the tapped row. manualRefresh is true only from a balance tap.
     */
    private fun loadAccountBalances(accounts: List<Account>, manualRefresh: Boolean? = false, position: Int = 0) {
        // Collects the account numbers in list order; one tapped account gives a one-element
        // array. manualRefresh is passed unchanged to the sync call.
        val cifs = Array(accounts.size) { i -> accounts.get(i).accountNo }
        accountSync.fetchBalances(cifs, manualRefresh, object : DepositOwnerCallback<ArrayList<Balance>> {
            override fun onSuccess(result: ArrayList<Balance>) {
                if (!isViewReady()) {
                    return
                }
                applyBalances(result)
            }

            override fun onError(error: ResponseError) {
                if (!isViewReady()) {
                    return
                }
                swipeLayout!!.isEnabled = true
                swipeLayout!!.isRefreshing = false
                loading = false
                notifyHostIfViewReady()
                // Falls back to the accounts without new balances and redraws the given row. For a
                // tap on row 2 that is row 2; for a full load it is row 0.
                this@AccountListFragment.accounts = accountList
                adapter?.setAccounts(accountList)
                adapter?.notifyItemChanged(position)
                hasLoadError = true
                if (!hasAccounts) {
                    showShimmerError()
                    recyclerView!!.setEmptyMessage(StringIds.empty_account_msg)
                }
                showErrorMessage(error.message)
            }
        })
    }

    private fun showUserCifs() {
        // The Crashlytics user id is built from at most the first five characters of the national
        // id followed by at most the first five of the phone number.
        FirebaseCrashlytics.getInstance().setUserId(UserInfo.nationalId?.takeIf { it.length >= 5 }?.take(5) + UserInfo.phone?.takeIf { it.length >= 5 }?.take(5))
    }

    private fun observeViewState(state: ViewState) {
        // Content hides the wait dialog and Loading shows it; other states leave it as it is.
        if (state is DepositInfoState.Content) {
            hideWaitDialog()
        } else if (state is DepositInfoState.Loading) {
            showWaitDialog()
        }
    }

    private fun observeViewEvents(event: ViewEvent) {
        if (event is DepositInfoEvent.Success) {
            // Unchecked cast: the Success payload must be a pair of validation model and account,
            // or a ClassCastException is thrown. Headers and reasons become arrays for the
            // navigation arguments.
            val validationAndAccount = event.data as Pair<CloseDepositValidationModel, AccountPresentation>
            val headers = validationAndAccount.first.headers.toTypedArray<KeyValue>()
            val reasons = validationAndAccount.first.reasons.toTypedArray<ReasonKeyValue>()
            val navRequest = MainFragmentDirections.actionToClosingAccountFragment(headers, reasons, validationAndAccount.first.balance, validationAndAccount.second, ClosingAccountOnBackPressedDestination.AccountList)
            findNavController().navigate(navRequest)
        } else if (event is DepositInfoEvent.UpdateAccounts) adapter?.setAccounts(event.accounts) else if (event is ViewEvent.Error) {
            showErrorMessage(event)
        }
    }

    override fun onStatementClick(account: Account) {
        // Each row action asks the account whether a numbered action is authorized; if not, a
        // permission message is shown and nothing is opened.
        if (account.isAuthorizedAction(0)) {
            val directions: NavDirections =  MainFragmentDirections.actionToStatementFragment(account)
            findNavController().navigate(directions)
        } else {
            showErrorMessage(StringIds.permission_denied_for_statement)
        }
    }

    override fun onBillPaymentClick(account: Account) {
        if (account.isAuthorizedAction(16)) {
            val directions: NavDirections =  MainFragmentDirections.actionToPayBillFragment(account)
            findNavController().navigate(directions)

        } else {
            showErrorMessage(StringIds.permission_denied_for_bill_payment_requests)
        }

    }

    override fun onCartableClick(account: Account) {
        // Loan accounts go to loan inquiry without a permission check. All other accounts need
        // permission, and the remote config flag chooses between the two cartable screens, both
        // opened on the WAIT page.
        if (Account.AccountType.TYPE_LOAN == account.type) {
            val loanAccountNo: String = account.accountNo
            val directions =  MainFragmentDirections.actionToLoanInquiryFragment(loanAccountNo, null)
            findNavController().navigate(directions)

        } else {
            if (account.isAuthorizedAction(8)) {
                if (AppConfig.isRemoteConfigEnabled()) {
                    val directions: NavDirections = MainFragmentDirections.actionToPaymentRequestContainerFragment(account, CartablePage.WAIT.index)
                    findNavController().navigate(directions)

                } else {
                    val directions: NavDirections =MainFragmentDirections.actionToCartableContainerFragmentOld(account, CartablePage.WAIT.index)
                    findNavController().navigate(directions)
                }

            } else {
                // With no context the denial is ignored silently rather than shown.
                if (context == null) {
                    return
                }
                showErrorMessage(StringIds.permission_denied_for_view_payment_requests)
            }
        }
    }

    override fun onTashilatClick(account: Account) {
        // Requires both action codes, unlike the single check in the other handlers.
        if (account.isAuthorizedAction(0) && account.isAuthorizedAction(8)) {
            val loanAccountNo: String = account.accountNo
            val directions: NavDirections = MainFragmentDirections.actionToLoanInquiryFragment(loanAccountNo,null )
            findNavController().navigate(directions)
        } else {
            showErrorMessage(StringIds.permission_denied_for_tashilat)
        }
    }

    override fun onCloseAccountClick(account: Account) {
        // The result arrives later as a DepositInfoEvent through observeViewEvents.
        viewModel.onViewIntent(DepositInfoIntent.CloseDeposit(account))
    }

    override fun onPaymentOrderClick(account: Account) {
        if (account.isAuthorizedAction(16)) {
            // The config flag chooses between the destination-info screen, which gets only the
            // account number, and the create screen, which gets an empty PaymentRequest.
            if (AppConfig.getInstance().isUpdateCheckEnabled()) {
                val directions:NavDirections = MainFragmentDirections.actionToPaymentRequestDestinationInfoFragment(account.accountNo, null )
                findNavController().navigate(directions)
            } else {
                val directions: NavDirections = MainFragmentDirections.actionToCreatePaymentRequestFragment(PaymentRequest(),account,false)
                findNavController().navigate(directions)
            }
        } else {
            showErrorMessage(StringIds.permission_denied_for_create_payment_requests)
        }
    }

    /**
     * Lets the list listener switch pull-to-refresh back on after disableRefresh.
     */
    override fun enableRefresh() {
        swipeLayout!!.isEnabled = true
    }

    override fun disableRefresh() {
        swipeLayout!!.isEnabled = false
    }

    override fun showMoreMenu(accountMenuMore: List<AccountMenu?>, account: Account) {
        // Null entries are dropped before display. The chosen item's id is sent to the same
        // handlers as the row buttons, and unknown ids do nothing. The bundle is assumed to be
        // non-null.
        AccountListMoreMenuBottomSheetDialog.newInstance(accountMenuMore.filterNotNull(), "MORE_BUTTON_KEY", getString(StringIds.more_actions), Gravity.START) { bundle: Bundle? ->
            val item = OpenAccountItemSelectorBottomSheetDialog.getItemFromBundle<AccountMenu>(bundle!!)
            when (item.id) {
                AccountListAdapter.AccountMenuId.PAYMENT_BILL -> onBillPaymentClick(account)
                AccountListAdapter.AccountMenuId.CARTABLE -> onCartableClick(account)
                AccountListAdapter.AccountMenuId.STATEMENT -> onStatementClick(account)
                AccountListAdapter.AccountMenuId.PAYMENT_ORDER -> onPaymentOrderClick(account)
                AccountListAdapter.AccountMenuId.TASHILAT -> onTashilatClick(account)
                AccountListAdapter.AccountMenuId.CLOSE_ACCOUNT -> onCloseAccountClick(account)
                else -> {}
            }
            Unit
        }.show(parentFragmentManager, null)
    }

    override fun onBalanceClick(account: Account, position: Int) {
        // Marks the balance as visible before the fetch, so the row shows it once applyBalances
        // merges the result.
        account.setBalanceVisible(true)
        // Requests only this account's balance, flags it as a manual refresh, and passes its row
        // so the error path can redraw that row.
        loadAccountBalances(mutableListOf(account), true, position)
    }

    private fun onSignDashboardClick() {
        findNavController().navigate(ViewIds.action_mainFragment_to_dashBoardTabHolderFragment)
    }

    private fun onSortClick(sortButton: View?) {
        if (context == null) {
            return
        }
        val popupMenu = PopupMenu(requireContext(), sortButton!!)
        popupMenu.inflate(MenuIds.menu_sort)
        // Checks the menu item for the current order, using 0 for cif up to 4 for balance; any
        // other value leaves no item checked.
        when (adapter!!.getSortOrder()) {
            0 -> popupMenu.menu.findItem(ViewIds.menu_item_cif).isChecked = true
            1 -> popupMenu.menu.findItem(ViewIds.menu_item_type).isChecked = true
            2 -> popupMenu.menu.findItem(ViewIds.menu_item_count).isChecked = true
            3 -> popupMenu.menu.findItem(ViewIds.menu_item_custom).isChecked = true
            4 -> popupMenu.menu.findItem(ViewIds.menu_item_balance).isChecked = true
            else -> {}
        }
        popupMenu.setOnMenuItemClickListener { onSortMenuItemClick(it) }
        popupMenu.show()
    }

    /**
     * Maps the chosen item to order 0 to 4 and returns false for unknown items, so the popup does
     * not consume them.
     */
    private fun onSortMenuItemClick(menuItem: MenuItem): Boolean {
        val prevOrder = adapter!!.getSortOrder()
        val order: Int
        val menuItemId = menuItem.itemId
        if (menuItemId == ViewIds.menu_item_cif) {
            order = 0
        } else if (menuItemId == ViewIds.menu_item_type) {
            order = 1
        } else if (menuItemId == ViewIds.menu_item_count) {
            order = 2
        } else if (menuItemId == ViewIds.menu_item_custom) {
            order = 3
            // Runs before the unchanged-order check, so picking custom again still attaches the
            // helper; attaching to the same list a second time has no effect.
            itemTouchHelper!!.attachToRecyclerView(recyclerView)
            recyclerView!!.removeItemDecoration(itemDecoration!!)
        } else if (menuItemId == ViewIds.menu_item_balance) {
            order = 4
        } else {
            return false
        }
        // Choosing the current order again changes nothing more and does not save.
        if (order == prevOrder) {
            return true
        }
        // Leaving custom order does not detach the touch helper; dragging is turned off in the
        // callback instead.
        when (order) {
            3 -> {
                recyclerView!!.removeItemDecoration(itemDecoration!!)
                selectionHelper!!.setDragEnabled(true)
                if (UserInfo.isShowHint) {
                    SortHintDialog(requireContext()).show()
                }
            }
            1 -> {
                // Removes before adding, so reselecting type order never adds the decoration
                // twice.
                recyclerView!!.removeItemDecoration(itemDecoration!!)
                selectionHelper!!.setDragEnabled(false)
                recyclerView!!.addItemDecoration(itemDecoration!!)
            }
            else -> {
                recyclerView!!.removeItemDecoration(itemDecoration!!)
                selectionHelper!!.setDragEnabled(false)
            }
        }
        // Saves the chosen order before the adapter re-sorts with it.
        AccountCache.setSelectedIndex(order)
        adapter!!.setSortOrder(order)
        return true
    }

    private fun onSettingClick() {
        // The drawer opens only when the config allows it and the host is RootActivity.
        if (AppConfig.isDrawerEnabled() && requireBaseActivity() is RootActivity) {
            (requireBaseActivity() as RootActivity).toggleDrawer()
        }
    }

    override fun onRefresh() {
        // While a fetch is running the gesture does nothing, and the placeholder animation starts
        // only when a new load begins.
        if (!loading) {
            loadAccounts()
            showShimmer()
        }
    }

    companion object
}
