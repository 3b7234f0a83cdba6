package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import ir.dradevo.kilid.model.TutorialItem
import ir.dradevo.kilid.presentation.ui.fragment.intro.TutorialItemFragment

/**
 * One TutorialItemFragment a page.
 */
class TutorialPagerAdapter(
    fragmentManager: FragmentManager,
    private val tutorialItems: List<TutorialItem>,
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = tutorialItems.size

    override fun getItem(position: Int): Fragment = TutorialItemFragment.newInstance(tutorialItems[position])
}
