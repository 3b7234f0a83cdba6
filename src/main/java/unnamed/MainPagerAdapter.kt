package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import ir.dradevo.kilid.app.AppConfig

/**
 * The main screen's tabs, as the app's configuration gives them: how many, and the fragment of
 * each.
 */
class MainPagerAdapter(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = AppConfig.getInstance().getTabCount()

    override fun getItem(position: Int): Fragment = AppConfig.getInstance().createTabFragment(position)
}
