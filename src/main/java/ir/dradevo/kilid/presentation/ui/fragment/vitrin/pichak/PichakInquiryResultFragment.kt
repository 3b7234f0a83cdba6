/*
 * Plain inquiry-result screen. Its Back button pops the back stack up to and including
 * pichakInquiryFragment, and its guide page is fixed to the inquiry page.
 */
package ir.dradevo.kilid.presentation.ui.fragment.vitrin.pichak

import androidx.navigation.fragment.findNavController
import unnamed.StringIds
import unnamed.ViewIds

class PichakInquiryResultFragment : PichakInquiryResultBaseFragment() {

    override fun getGuideScreenName(): String? = "pichak/inquiry.html"

    override fun onPrimaryAction() {
        findNavController().popBackStack(ViewIds.pichakInquiryFragment, true)
    }

    override val primaryButtonText: Int
        get() = StringIds.back

    companion object
}
