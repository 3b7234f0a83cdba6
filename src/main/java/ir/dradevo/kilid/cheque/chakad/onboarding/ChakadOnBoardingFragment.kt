/*
 * Shows the cheque-service onboarding as a swipeable pager with a page indicator and buttons to
 * advance or leave. The fragment registers itself as the pager's page listener, and onPageSelected
 * switches which buttons show. Next moves forward one page, while done and understand both
 * navigate to the same destination. The onboarding is marked as shown in OnBoardingPreferences as
 * soon as the view is created, before any page has been viewed.
 */
package ir.dradevo.kilid.cheque.chakad.onboarding

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.ViewPager
import ir.dradevo.kilid.R
import ir.dradevo.kilid.cheque.databinding.FragmentChakadOnboardingBinding
import ir.dradevo.kilid.common.view.base.BaseFragment
import unnamed.ChakadOnBoardingItems
import unnamed.OnBoardingPreferences
import unnamed.gone
import unnamed.invisible
import unnamed.viewBinding
import unnamed.visible

class ChakadOnBoardingFragment : BaseFragment(R.layout.fragment_chakad_onboarding),
    ViewPager.OnPageChangeListener {

    private val binding by viewBinding(FragmentChakadOnboardingBinding::bind)
    /**
     * Lazy, because childFragmentManager and resources need an attached fragment; it is first
     * built when onViewCreated assigns it, and onPageSelected reads its count afterwards.
     */
    private val adapter by lazy {
        ChakadOnBoardingAdapter(
            childFragmentManager,
            ChakadOnBoardingItems.load(resources)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitleRes(view, R.string.cheque_service)

        binding.run {
            viewPager.adapter = adapter

            indicator.setViewPager(viewPager)
            done.setOnClickListener(::onDoneClick)
            understand.setOnClickListener(::onUnderstandClick)
            next.setOnClickListener(::onNextClick)
        }

        // ViewPager does not report the page already showing to a listener added later, so page
        // 0's button state comes from the layout.
        binding.viewPager.addOnPageChangeListener(this)
        OnBoardingPreferences.instance.setOnBoardingShown(true)
    }

    override fun onPageScrollStateChanged(state: Int) = Unit

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) =
        Unit

    override fun onPageSelected(position: Int) {
        // The last page only offers the confirm button
        if (position == adapter.count - 1) {
            // With three items, count is 3 and only position 2 takes this branch; done and next
            // become invisible but keep their layout space.
            binding.run {
                done.invisible()
                understand.visible()
                next.invisible()
            }
        } else {
            binding.run {
                done.visible()
                understand.gone()
                next.visible()
            }
        }
    }

    private fun navigateToChekad() {
        val controller = findNavController()
        controller.navigate(R.id.action_chakadOnBoardingFragment_to_chekadFragment)
    }

    private fun onDoneClick(view: View) {
        navigateToChekad()
    }

    private fun onUnderstandClick(view: View) {
        navigateToChekad()
    }

    private fun onNextClick(view: View) {
        // Next is hidden on the last page, so this is only reached with a following page to move
        // to.
        binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1, true)
    }
}
