/*
 * Gives a view pager one ChakadOnBoardingItemFragment per TutorialItem.
 */
package ir.dradevo.kilid.cheque.chakad.onboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import ir.dradevo.kilid.common.domain.model.TutorialItem

/**
 * One page per introduction item.
 */
class ChakadOnBoardingAdapter(
    fragmentManager: FragmentManager,
    private val items: List<TutorialItem>,
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = items.size

    /**
     * Called whenever the pager needs a page it holds no fragment for, including one destroyed
     * off-screen; with the flag above, only the shown page is resumed.
     */
    override fun getItem(position: Int): Fragment = ChakadOnBoardingItemFragment.newInstance(items[position])
}
