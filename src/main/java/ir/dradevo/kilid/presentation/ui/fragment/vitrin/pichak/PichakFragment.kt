/*
 * Shows a menu of five cheque actions and sends the user to the matching screen. Each action is
 * wired to a pair of views, and both views of a pair call the same navigate function. Issue and
 * stop each go to a destination of their own. Transfer, confirm and return share one destination
 * and pass a PichakAction that tells it which action to run.
 */
package ir.dradevo.kilid.presentation.ui.fragment.vitrin.pichak

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import ir.dradevo.kilid.R
import ir.dradevo.kilid.cheque.databinding.FragmentPichakNewBinding
import ir.dradevo.kilid.common.domain.model.PichakAction
import ir.dradevo.kilid.common.view.base.BaseFragment
import unnamed.viewBinding

class PichakFragment : BaseFragment(R.layout.fragment_pichak_new) {

    /**
     * Bound from the view that the base class inflates from fragment_pichak_new, so it is only
     * usable between onViewCreated and the view's destruction.
     */
    private val binding: FragmentPichakNewBinding by viewBinding(FragmentPichakNewBinding::bind)

    private val directions = PichakFragmentDirections

    override fun getGuideScreenName() = "pichak/index.html"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitleText(view, getString(R.string.pichak_system))

        // Each action has two clickable views, listed here as pairs (b/c, g/d, h/e, k/f, i/j);
        // both handlers of a pair lead to the same navigation.
        binding.b.setOnClickListener(::onIssueClick)
        binding.c.setOnClickListener(::onIssueIconClick)

        binding.g.setOnClickListener(::onConfirmClick)
        binding.d.setOnClickListener(::onConfirmIconClick)

        binding.h.setOnClickListener(::onStopClick)
        binding.e.setOnClickListener(::onStopIconClick)

        binding.k.setOnClickListener(::onTransferClick)
        binding.f.setOnClickListener(::onTransferIconClick)

        binding.i.setOnClickListener(::onReturnClick)
        binding.j.setOnClickListener(::onReturnIconClick)
    }

    private fun onIssueClick(view: View) {
        navigateToIssueCheque()
    }

    private fun onIssueIconClick(view: View) {
        navigateToIssueCheque()
    }

    private fun onConfirmClick(view: View) {
        navigateToConfirmCheque()
    }

    private fun onConfirmIconClick(view: View) {
        navigateToConfirmCheque()
    }

    private fun onStopClick(view: View) {
        navigateToStopCheque()
    }

    private fun onStopIconClick(view: View) {
        navigateToStopCheque()
    }

    private fun onTransferClick(view: View) {
        navigateToTransferCheque()
    }

    private fun onTransferIconClick(view: View) {
        navigateToTransferCheque()
    }

    private fun onReturnClick(view: View) {
        navigateToReturnCheque()
    }

    private fun onReturnIconClick(view: View) {
        navigateToReturnCheque()
    }

    /**
     * Any click handler can call this on its own; findNavController needs the fragment to be
     * hosted in a navigation graph.
     */
    fun navigateToIssueCheque() {
        findNavController().navigate(
            directions.toInquiry()
        )
    }

    fun navigateToStopCheque() {
        findNavController().navigate(
            directions.toRegisterInquiry()
        )
    }

    /**
     * Confirm and return use this same direction too, so the PichakAction argument is the only
     * thing that tells the destination which flow to run.
     */
    fun navigateToTransferCheque() {
        findNavController().navigate(
            directions.toActionsInquiry(
                PichakAction.TRANSFER_CHEQUE
            )
        )
    }

    fun navigateToConfirmCheque() {
        findNavController().navigate(
            directions.toActionsInquiry(
                PichakAction.CONFIRM_CHEQUE
            )
        )
    }

    fun navigateToReturnCheque() {
        findNavController().navigate(
            directions.toActionsInquiry(
                PichakAction.RETURN_CHEQUE
            )
        )
    }
}
