/*
 * Builds a tabbed pager over CartablePage with one CartableFragmentOld per position, reading the
 * starting page and the account from the arguments in onCreate. The tab badges and the selected
 * page are kept in step by messages sent through LocalBroadcastManager under BADGE_UPDATE_TAG. The
 * receiver is registered only between onStart and onStop, so a message sent while the fragment is
 * stopped is never seen. The toolbar button and the popup menu leave the screen through the
 * actions of factory, after checking the account's permissions.
 */
package ir.dradevo.kilid.presentation.ui.fragment.paymentRequest

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupMenu
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import ir.dradevo.kilid.R
import ir.dradevo.kilid.app.AppConfig
import ir.dradevo.kilid.common.domain.model.Account
import ir.dradevo.kilid.common.view.base.BaseFragment
import ir.dradevo.kilid.databinding.FragmentCartableContainerOldBinding
import unnamed.CartablePage
import unnamed.ChequeStringIds
import unnamed.viewBinding

/**
 * The older cartable of one account: a page of CartableFragmentOld for each CartablePage, each tab
 * with the count of its requests. The pages talk to it by local broadcasts (badgeUpdateIntent,
 * changePageIntent); its toolbar starts a new request and opens the account's other screens.
 */
class CartableContainerFragmentOld : BaseFragment(R.layout.fragment_cartable_container_old) {

    private val binding by viewBinding(FragmentCartableContainerOldBinding::bind)

    private lateinit var account: Account

    /**
     * Index of the page to show: taken from the "page" argument, applied to the pager in
     * onViewCreated and read back from the pager in onStop, so a view rebuilt on return opens on
     * the same tab.
     */
    private var currentPage = CartablePage.WAIT.index

    private val factory = CartableContainerFragmentOldDirections.factory

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A message can arrive after the view is gone; binding is only read while a view
            // exists, so such a message is dropped.
            if (view == null) return
            // One intent may carry both a badge count and a page change, and each extra is handled
            // on its own. A missing PAGE_TYPE gives -1, which getTabAt turns into no tab, so
            // updateBadge returns early.
            if (intent.hasExtra(BADGE_COUNT)) {
                updateBadge(intent.getIntExtra(PAGE_TYPE, -1), intent.getIntExtra(BADGE_COUNT, 0))
            }
            if (intent.hasExtra(CHANGE_PAGE)) {
                binding.viewPager.setCurrentItem(intent.getIntExtra(CHANGE_PAGE, currentPage), true)
            }
        }
    }

    override fun getGuideScreenName() = "request/cartable.html"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(requireArguments()) {
            currentPage = getInt("page", CartablePage.WAIT.index)
            // The account is required: a missing or non-Account argument makes this cast throw.
            account = getSerializable("account") as Account
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.title.text = getString(R.string.cartable_old_title_holder, account.accountNo)

        // The adapter uses the child fragment manager and the view's lifecycle, so the pages live
        // and die with the view. The position handed to each page is its CartablePage index.
        binding.viewPager.adapter = object : FragmentStateAdapter(childFragmentManager, viewLifecycleOwner.lifecycle) {
            override fun getItemCount() = CartablePage.entries.size
            override fun createFragment(position: Int): Fragment = CartableFragmentOld.newInstance(position, account)
        }
        // Each tab gets the tab_cartable custom view, which updateBadge later searches for
        // container and count. The label comes from the page at that position.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.customView = LayoutInflater.from(requireContext()).inflate(R.layout.tab_cartable, binding.tabLayout, false)
            tab.setText(
                when (CartablePage.of(position)) {
                    CartablePage.PAID -> R.string.finished
                    CartablePage.READY -> R.string.ready_to_pay
                    CartablePage.WAIT -> R.string.waiting_for_sign
                }
            )
        }.attach()
        // Jumps without animation, after the adapter and tabs exist, so the restored page shows at
        // once.
        binding.viewPager.setCurrentItem(currentPage, false)

        binding.newRequest.setOnClickListener { onNewRequest() }
        binding.more.setOnClickListener { showMenu(it) }
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unregister in onStop, so the receiver is never registered twice.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(receiver, IntentFilter(BADGE_UPDATE_TAG))
    }

    override fun onStop() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiver)
        currentPage = binding.viewPager.currentItem
        super.onStop()
    }

    /** A new request needs the account's permission 16, as in the account list. */
    private fun onNewRequest() {
        if (!account.isAuthorizedAction(16)) {
            showErrorMessage(R.string.permission_denied_for_create_payment_requests)
            return
        }
        // With the update-check flag on, the flow first opens the destination-info step (passing
        // null). Otherwise it goes straight to creating a request for this account.
        val action = if (AppConfig.getInstance().isUpdateCheckEnabled())
            factory.toPaymentRequestDestinationInfo(account.accountNo, null)
        else
            factory.toCreatePaymentRequest(null, account, false)
        findNavController().navigate(action)
    }

    private fun showMenu(anchor: View) {
        val menu = PopupMenu(requireContext(), anchor)
        // Rules are always listed; statement and cheques are added only when allowed. Their order
        // values stay fixed, so the menu keeps the same relative order.
        menu.menu.add(0, MENU_RULES, 0, R.string.deposit_rules_menu)
        // The statement needs the account's permission 0.
        if (account.isAuthorizedAction(0)) menu.menu.add(0, MENU_STATEMENT, 1, R.string.statement_menu)
        if (AppConfig.isChequeDepositEnabled) menu.menu.add(0, MENU_CHEQUES, 2, ChequeStringIds.cheque_transferred_title)
        // Any id other than rules or statement, which is only MENU_CHEQUES, opens account
        // selection for transferred cheques. Returning true marks the click as handled.
        menu.setOnMenuItemClickListener { item ->
            val action = when (item.itemId) {
                MENU_RULES -> factory.toDepositRules(account)
                MENU_STATEMENT -> factory.toStatement(account)
                else -> factory.toAccountSelection("CHEQUE_TRANSFERRED", ChequeStringIds.cheque_transferred_title, account)
            }
            findNavController().navigate(action)
            true
        }
        menu.show()
    }

    /** Shows the count on the page's tab; a page with no request has no badge. */
    private fun updateBadge(pageType: Int, count: Int) {
        // A pageType out of range, or a tab with no custom view, is ignored.
        val tabView = binding.tabLayout.getTabAt(pageType)?.customView ?: return
        val badge = tabView.findViewById<View>(R.id.container)
        tabView.findViewById<TextView>(R.id.count).text = count.toString()
        // For example, count 3 shows "3" with the badge visible, while count 0 still sets the text
        // to "0" but hides the container.
        badge.visibility = if (count == 0) View.GONE else View.VISIBLE
    }

    companion object {
        /**
         * Both intent builders use this one action, so a single filter catches badge and
         * page-change messages alike.
         */
        const val BADGE_UPDATE_TAG = "BADGE_UPDATE_TAG"
        private const val CHANGE_PAGE = "change_page"
        private const val BADGE_COUNT = "badge_count"
        private const val PAGE_TYPE = "page_type"
        /**
         * Menu item ids; the when in showMenu treats every id other than the first two as cheques.
         */
        private const val MENU_RULES = 1
        private const val MENU_STATEMENT = 2
        private const val MENU_CHEQUES = 3

        /** Asks the container to show the page (a CartablePage index); the pages reload on it. */
        fun changePageIntent(page: Int): Intent = Intent(BADGE_UPDATE_TAG).putExtra(CHANGE_PAGE, page)

        /** The count of requests a page (a CartablePage index) now lists. */
        fun badgeUpdateIntent(count: Int, pageType: Int): Intent =
            Intent(BADGE_UPDATE_TAG).putExtra(BADGE_COUNT, count).putExtra(PAGE_TYPE, pageType)
    }
}
