package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import ir.dradevo.kilid.common.domain.model.Account
import ir.dradevo.kilid.presentation.ui.fragment.paymentRequest.CartableFragment

/**
 * One CartableFragment of the account per cartable page, in tab order.
 */
class CartablePagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle,
                           private val account: Account) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount() = CartablePage.entries.size

    override fun createFragment(position: Int): Fragment =
            CartableFragment.newInstance(CartablePage.of(position), account)

    /**
     * A tab's view: its title (filled in by the tab's text) and a badge with the page's count,
     * hidden until a count arrives.
     */
    fun createTabView(context: Context, position: Int, parent: ViewGroup): View =
            LayoutInflater.from(context).inflate(LayoutIds.tab_cartable, parent, false)
}
