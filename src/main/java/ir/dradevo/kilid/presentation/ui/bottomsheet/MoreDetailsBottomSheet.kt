/*
 * Shows one transaction's details from navigation arguments: amount and balance each followed by
 * the currency, plus a description and a reference number. Tapping share sends the details object
 * and the currency as a fragment result under SHARE_INFO and closes the sheet. This class does no
 * sharing itself; the listener registered for SHARE_INFO receives the data.
 */
package ir.dradevo.kilid.presentation.ui.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs
import ir.dradevo.kilid.common.view.base.BaseBottomSheetDialogFragment
import unnamed.DetailsStringIds
import unnamed.FragmentMoreDetailsBottomSheetBinding
import unnamed.MoreDetailsArgs

internal class MoreDetailsBottomSheet : BaseBottomSheetDialogFragment() {

    val args by navArgs<MoreDetailsArgs>()

    private var _binding: FragmentMoreDetailsBottomSheetBinding? = null

    /**
     * Throws if read before onCreateView has inflated the layout.
     */
    val binding: FragmentMoreDetailsBottomSheetBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMoreDetailsBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.moreDetails.text = getString(DetailsStringIds.more_details)
        // Plain concatenation with one space; an amount "250" with currency "X" shows "250 X".
        // Neither value is formatted here.
        binding.amount.text = args.details.amount + " " + args.currency
        // The effective-amount field is filled from the balance, not from the amount.
        binding.effectiveAmount.text = args.details.balance + " " + args.currency
        binding.detailInfo.text = args.details.description
        binding.referenceNumber.text = args.details.referenceNumber

        binding.share.setOnClickListener(::onShareClicked)
    }

    private fun onShareClicked(view: View) {
        // The whole details object goes back unchanged along with the currency, under keys
        // published in the companion object.
        setFragmentResult(
            SHARE_INFO,
            bundleOf(
                ARG_SHARE_INFORMATION to args.details,
                ARG_CURRENCY to args.currency,
            ),
        )
        dismiss()
    }

    companion object {
        const val ARG_SHARE_INFORMATION = "SHARE_INFORMATION"
        const val ARG_CURRENCY = "CURRENCY"
        const val SHARE_INFO = "SHARE_INFO"
    }
}
