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
}
