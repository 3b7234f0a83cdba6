package unnamed

import android.content.res.Resources
import ir.dradevo.kilid.common.domain.model.TutorialItem

/**
 * The pages of the Chakad introduction. A description with "*" between its parts shows as four
 * bullet lines.
 */
object ChakadOnBoardingItems {
    fun load(resources: Resources): List<TutorialItem> = listOf(
        TutorialItem(R.drawable.ic_cheque, R.string.chakad_onboarding_description_1, R.string.chakad_onboarding_title_1),
        TutorialItem(R.drawable.ic_cheque, R.string.chakad_onboarding_description_2, R.string.chakad_onboarding_title_2),
        TutorialItem(R.drawable.ic_cheque, R.string.chakad_onboarding_description_3, R.string.chakad_onboarding_title_3),
    ).filter { resources.getString(it.titleResId).isNotEmpty() }
}
