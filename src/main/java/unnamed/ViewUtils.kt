package unnamed

import android.view.View
import androidx.core.widget.NestedScrollView

/**
 * Small view helpers of the screens.
 */
object ViewUtils {

    /**
     * A screen that fills its scroll view after layout starts at its top, with smooth scrolling.
     */
    fun setupScrollView(scrollView: NestedScrollView) {
        scrollView.isSmoothScrollingEnabled = true
        scrollView.post { scrollView.scrollTo(0, 0) }
    }

    fun hideKeyboard(view: View?) = unnamed.hideKeyboard(view)

    @JvmStatic
    fun show(view: View) = view.show()

    @JvmStatic
    fun hide(view: View) = view.hide()

    @JvmStatic
    fun gone(view: View) = view.gone()

    @JvmStatic
    fun enable(view: View) = view.enable()

    @JvmStatic
    fun disable(view: View) = view.disable()

    /** A status filter's count badge, on: its round background is drawn behind the count. */
    @JvmStatic
    fun showBadge(badge: View) = badge.setBackgroundResource(R.drawable.bg_badge)

    /** The badge of a filter that is off: the count stays, without its round background. */
    @JvmStatic
    fun hideBadge(badge: View) {
        badge.background = null
    }
}
