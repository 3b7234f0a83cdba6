package unnamed

import android.content.res.Resources
import ir.dradevo.kilid.R
import ir.dradevo.kilid.model.TutorialItem

object Utils {

    /**
     * The tutorial pages, in order: picture, text and title of each.
     */
    @JvmStatic
    fun loadTutorialItems(resources: Resources): List<TutorialItem> = listOf(
        TutorialItem(R.drawable.tutorial_page, R.string.tutorial_accounts_description, R.string.tutorial_accounts_title),
        TutorialItem(R.drawable.tutorial_page, R.string.tutorial_transfer_description, R.string.tutorial_transfer_title),
        TutorialItem(R.drawable.tutorial_page, R.string.tutorial_sign_description, R.string.tutorial_sign_title),
    )
}
