/*
 * Shows the payment-request cartable pages for one source account in a tabbed pager, with a count
 * badge on each tab and a button that opens the cartable bottom sheet. onCreate reads the starting
 * page and account from the arguments, and setupViewPager needs both, so onCreate must run before
 * onViewCreated. The view model drives the screen: BadgeCount states update tab badges, and
 * ChangePage events move the pager and report the selection back.
 */
package ir.dradevo.kilid.presentation.ui.fragment.paymentRequest

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import ir.dradevo.kilid.common.domain.model.Account
import ir.dradevo.kilid.common.view.base.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.CartableContainerAction
import unnamed.CartableContainerEvent
import unnamed.CartableContainerViewModel
import unnamed.CartableContainerViewState
import unnamed.CartablePage
import unnamed.CartablePagerAdapter
import unnamed.ColorIds
import unnamed.FragmentCartableContainerBinding
import unnamed.LayoutIds
import unnamed.StringIds
import unnamed.ViewEvent
import androidx.core.view.ViewCompat
import unnamed.ViewIds
import unnamed.ViewState
import unnamed.viewBinding
import unnamed.observe

class CartableContainerFragment : BaseFragment(LayoutIds.fragment_cartable_container) {

    val binding by viewBinding(FragmentCartableContainerBinding::bind)
    val viewModel by viewModel<CartableContainerViewModel>()

    private lateinit var sourceAccount: Account

    /**
     * Starts at the WAIT index but is overwritten in onCreate. After that, the page-change
     * callback keeps it in step with the pager.
     */
    private var currentPage = CartablePage.WAIT.index

    private lateinit var viewPager: ViewPager2

    private val navigator = PaymentRequestDirections.DirectionsFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(requireArguments()) {
            // getInt gives 0 when "page" is absent. The cast on the next line throws if "account"
            // is missing.
            currentPage = getInt("page")
            sourceAccount = getSerializable("account") as Account
        }
    }

    override fun getGuideScreenName() = "request/cartable.html"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewPager()
        viewModel.observe(viewLifecycleOwner, ::observerViewState, ::observeViewEvent)
    }

    private fun observerViewState(state: ViewState) {
        when (state) {
            is CartableContainerViewState.BadgeCount -> {
                updateBadge(state.page, state.count)
            }
        }
    }

    private fun observeViewEvent(event: ViewEvent) {
        when (event) {
            is CartableContainerEvent.ChangePage -> {
                // Animates to the requested page. It is one of the two ways the page can change,
                // since swiping is turned off.
                viewPager.setCurrentItem(event.page.index, true)
                // Reports the new index back to the view model after the pager has moved.
                viewModel.onViewIntent(CartableContainerAction.SelectPage(event.page.index))
            }
        }
    }

    private fun setupViewPager() = with(binding) {
        val adapter = CartablePagerAdapter(childFragmentManager, lifecycle, sourceAccount)
        cartablePager.adapter = adapter
        val tabLayout = tabLayout.tabLayout
        // Each tab gets its custom badge view first, then a title chosen by position. A position
        // matching none of the three page indices gets no title.
        TabLayoutMediator(tabLayout, cartablePager) { tab, position ->
            tab.setCustomView(adapter.createTabView(tabLayout.getContext(), position, tabLayout))
            if (position == CartablePage.WAIT.index)
                tab.setText(StringIds.waiting_for_sign)
            else if (position == CartablePage.READY.index)
                tab.setText(StringIds.ready_to_pay)
            else if (position == CartablePage.PAID.index)
                tab.setText(StringIds.finished)
        }.attach()

        cartablePager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentPage = position
            }
        })

        // Jumps to the page from the arguments without animation. For example, page 2 opens
        // directly on that tab.
        cartablePager.setCurrentItem(currentPage, false)

        // Keeps one page on each side of the current one alive.
        cartablePager.offscreenPageLimit = 1

        this@CartableContainerFragment.viewPager = cartablePager

        this.tabLayout.newRequestBtn.setOnClickListener { navigateToRequest() }
        // With swiping off, pages change only through tab taps handled by the mediator or through
        // ChangePage events.
        viewPager.isUserInputEnabled = false
    }

    private fun navigateToRequest() {
        findNavController().navigate(navigator.actionToCartableBottomSheet(sourceAccount))
    }

    fun updateBadge(page: CartablePage, count: Int) {
        // Returns without doing anything when the tab or its custom view does not exist, for
        // example if a badge update arrives before the mediator has built the tabs.
        val tabView = binding.tabLayout.tabLayout.getTabAt(page.index)?.customView ?: return
        val badgeContainer = tabView.findViewById<View>(ViewIds.container)
        val tvCount = tabView.findViewById<TextView>(ViewIds.count)

        // The paid tab keeps its badge visible even when the count is zero
        if (count == 0 && page != CartablePage.PAID) {
            badgeContainer.visibility = View.GONE
        } else {
            // When the page is PAID and the count is 0, this branch runs, so the badge shows "0".
            badgeContainer.visibility = View.VISIBLE
            tvCount.text = count.toString()
            ViewCompat.setBackgroundTintList(
                badgeContainer,
                ColorStateList.valueOf(tabView.resources.getColor(ColorIds.badge_color))
            )
        }
    }

    companion object
}
