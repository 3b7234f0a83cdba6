/*
 * Runs an intro pager whose swipes drive a Lottie animation and whose page at index 2 shows a next
 * button leading to the registration flow. On view creation the animation autoplays up to a fixed
 * progress, and afterwards onPageScrolled maps the swipe offset on pages 0 and 1 onto consecutive
 * progress ranges so the animation follows the finger. A one-second timer applies button
 * visibility for the starting page, which ViewPager does not report through onPageSelected. The
 * next button's destination depends on AppConfig.isPushEnabled().
 */
package ir.dradevo.kilid.presentation.ui.fragment.intro

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.ViewPager
import com.airbnb.lottie.RenderMode
import ir.dradevo.kilid.app.AppConfig
import ir.dradevo.kilid.common.view.base.BaseFragment
import unnamed.FragmentOnboardingBinding
import unnamed.Ids
import unnamed.LayoutIds
import unnamed.OnBoardingPagerAdapter
import unnamed.viewBinding

class OnBoardingFragment() : BaseFragment(LayoutIds.fragment_onboarding),
    ViewPager.OnPageChangeListener, View.OnClickListener {

    /* Properties ================================================================================*/

    private val binding by viewBinding(FragmentOnboardingBinding::bind)
    /**
     * Swallows the first onPageScrolled callback so it cannot overwrite the autoplay progress;
     * reset in onViewCreated so a recreated view skips it again.
     */
    private var ignoreNextScroll = true

    /* LifeCycle =================================================================================*/

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewPager.adapter = OnBoardingPagerAdapter(context)
        binding.pageIndicator.setViewPager(binding.viewPager)
        binding.viewPager.addOnPageChangeListener(this)
        startDelayedRefresh()
        binding.nextButton.setOnClickListener(this)
        binding.onBoardingAnimation.apply {
            setRenderMode(RenderMode.AUTOMATIC)
            progress = 0f
            // Caps autoplay at the same value that page 0 scrolling starts from, so the first
            // swipe continues where playback stopped.
            setMaxProgress(0.28611112f)
            playAnimation()
        }
        ignoreNextScroll = true
    }

    /* Listener ==================================================================================*/

    override fun onPageScrollStateChanged(state: Int) = Unit

    override fun onPageSelected(position: Int) {
        updateNextButtonVisibility(position)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (ignoreNextScroll) {
            ignoreNextScroll = false
            return
        }
        binding.onBoardingAnimation.apply {
            when (position) {
                0 -> {
                    setMaxProgress(0.49166667f)
                    // Offset 0 to 1 maps linearly onto 0.28611112 to about 0.49166667, e.g. offset
                    // 0.5 gives 0.3888889; the max is raised first so the new progress is not held
                    // at the old cap.
                    progress = positionOffset * 0.20555556f + 0.28611112f
                }
                1 -> {
                    setMaxProgress(1f)
                    // Offset 0 to 1 maps onto about 0.49166667 to 1, continuing from the end of
                    // page 0's range; any other position leaves the animation unchanged.
                    progress = positionOffset * 0.5083333f + 0.49166667f
                }
            }
        }
    }

    override fun onClick(v: View) {
       if (AppConfig.isPushEnabled()) findNavController().navigate(Ids.action_onBoardingFragment_to_getPhoneFragment)
        else findNavController().navigate(Ids.action_onBoardingFragment_to_registerNationalCodeFragment)
    }

    /* Helping Methods ===========================================================================*/

    private fun startDelayedRefresh() {
        // onTick does nothing, so only onFinish, about a second after start, has any effect.
        object : CountDownTimer(1000, 1001) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                // The view may be gone by then; this check keeps binding from being read after the
                // view is destroyed.
                if (view != null) refreshPageVisibility()
            }
        }.start()
    }

    private fun refreshPageVisibility() {
        updateNextButtonVisibility(binding.viewPager.currentItem)
    }

    private fun updateNextButtonVisibility(position: Int) {
        // Only index 2 shows the button; every other page hides it.
        binding.nextButton.visibility = if (position == 2) View.VISIBLE else View.GONE
    }

    /* Inner and Nested Classes ==================================================================*/

    companion object
}
