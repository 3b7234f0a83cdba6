/*
 * Shows tutorial pages in a ViewPager backed by a TutorialPagerAdapter built from
 * loadTutorialItems, with a page indicator and one action button. The button label becomes finish
 * on the last page and cancel elsewhere, and any click goes to the main screen and then asks
 * RootActivity to refresh its UI. newInstance packs two flags into the arguments, and onCreate
 * reads them back into fields.
 */
package ir.dradevo.kilid.presentation.ui.fragment.intro

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.ViewPager
import ir.dradevo.kilid.common.view.base.BaseFragment
import ir.dradevo.kilid.presentation.ui.activity.RootActivity
import unnamed.FragmentTutorialBinding
import unnamed.Ids
import unnamed.LayoutIds
import unnamed.StringIds
import unnamed.TutorialPagerAdapter
import unnamed.Utils.loadTutorialItems
import unnamed.viewBinding

class TutorialFragment : BaseFragment(LayoutIds.fragment_tutorial),
    View.OnClickListener, ViewPager.OnPageChangeListener {

    /* Properties ================================================================================*/

    private val binding by viewBinding(FragmentTutorialBinding::bind)
    /**
     * Created on first access, which is in onViewCreated; it uses childFragmentManager and
     * resources, so it must not be touched before the fragment is attached.
     */
    private val pagerAdapter: TutorialPagerAdapter by lazy(this::createPagerAdapter)
    private var isFromProfile = false
    private var isFromRoot = false

    private fun createPagerAdapter(): TutorialPagerAdapter {
        return TutorialPagerAdapter(
            fragmentManager = childFragmentManager,
            tutorialItems = loadTutorialItems(resources)
        )
    }

    override fun onPageScrollStateChanged(state: Int) {
        // ignore this.
    }

    override fun onPageSelected(position: Int) {
        // The last index is count - 1, so with four items page 3 shows finish. The label changes
        // only on page selection, so the first page keeps whatever text the button starts with
        // until a swipe.
        if (position == pagerAdapter.count - 1)
            binding.actionButton.setText(StringIds.finish)
        else binding.actionButton.setText(StringIds.cancel)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // ignore this.
    }

    override fun onClick(view: View) {
        // Navigation happens before refreshUi; the cast throws if the host activity is not a
        // RootActivity.
        findNavController().navigate(Ids.action_tutorialFragment_to_mainFragment)
        (activity as RootActivity).refreshUi()
    }

    /* Lifecycle =================================================================================*/

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments and a missing key both fall back to false.
        isFromProfile = arguments?.getBoolean(IS_FROM_PROFILE, false) ?: false
        isFromRoot = arguments?.getBoolean(IS_FROM_ROOT, false) ?: false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewPager.adapter = pagerAdapter
        binding.pageIndicator.setViewPager(binding.viewPager)
        binding.actionButton.setOnClickListener(this)
        binding.viewPager.addOnPageChangeListener(this)
    }

    /* Inner and Nested Classes ==================================================================*/

    companion object {
        private const val IS_FROM_PROFILE = "IS_FROM_PROFILE"
        private const val IS_FROM_ROOT = "IS_FROM_ROOT"

        /**
         * The flags travel in the arguments bundle and are read in onCreate, so values passed here
         * are available again when the framework recreates the fragment.
         */
        fun newInstance(isFromProfile: Boolean, isFromRoot: Boolean): TutorialFragment =
            TutorialFragment().apply {
                arguments = bundleOf(
                    IS_FROM_PROFILE to isFromProfile,
                    IS_FROM_ROOT to isFromRoot
                )
            }
    }
}
