/*
 * Gives a ViewPager three pages, each inflated from item_onboarding_page and filled with a title
 * and a text string from the pages list. instantiateItem returns the page view itself as the item
 * key. isViewFromObject matches that key by identity, and destroyItem removes it.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import ir.dradevo.kilid.R

/**
 * The three onboarding pages: a title and a line of text each. The animation behind them
 * belongs to the screen.
 */
class OnBoardingPagerAdapter(private val context: Context?) : PagerAdapter() {

    private val pages = listOf(
        R.string.onboarding_title_1 to R.string.onboarding_text_1,
        R.string.onboarding_title_2 to R.string.onboarding_text_2,
        R.string.onboarding_title_3 to R.string.onboarding_text_3,
    )

    override fun getCount(): Int = pages.size

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Uses the container's context when no context was passed in.
        val view = LayoutInflater.from(context ?: container.context)
            .inflate(R.layout.item_onboarding_page, container, false)
        view.findViewById<TextView>(R.id.onboarding_title).setText(pages[position].first)
        view.findViewById<TextView>(R.id.onboarding_text).setText(pages[position].second)
        // The page was inflated unattached, so this is the only place it is added; inflating with
        // attach set to true would return the container, not the page.
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }
}
