package ir.dradevo.kilid.presentation.ui.fragment.dashboard

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import ir.dradevo.kilid.R
import ir.dradevo.kilid.common.view.base.BaseFragment

/**
 * The document-signing dashboard: three tabs of DashboardFragment (0 done and rejected,
 * 1 in progress, 2 pending and created), opened from the account list.
 */
class DashboardTabHolderFragment : BaseFragment(R.layout.fragment_dashboard_tab_holder) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setTitleRes(view, R.string.sign_dashboard)
        val titles = intArrayOf(R.string.dashboard_tab_done, R.string.dashboard_tab_in_progress, R.string.dashboard_tab_pending)
        val pager = view.findViewById<ViewPager>(R.id.dashboard_pager)
        pager.adapter = object : FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = titles.size

            override fun getItem(position: Int): Fragment = DashboardFragment.newInstance(position)

            override fun getPageTitle(position: Int): CharSequence = getString(titles[position])
        }
        // Pending documents are the ones waiting for the user, so that tab opens first.
        pager.currentItem = 2
        view.findViewById<TabLayout>(R.id.dashboard_tabs).setupWithViewPager(pager)
    }
}
