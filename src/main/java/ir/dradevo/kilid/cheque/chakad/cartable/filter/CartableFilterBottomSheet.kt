/*
 * Lets the user pick cartable statuses from a sheet. newInstance stores the caller's list in the
 * arguments, onCreate reads it back, and the editable CartableFilterAdapter flips isSelected on
 * those same objects. The apply button returns the whole list as a fragment result under
 * CHEQUE_FILTER_CLICK_RESULT and closes the sheet.
 */
package ir.dradevo.kilid.cheque.chakad.cartable.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import ir.dradevo.kilid.cheque.chakad.cartable.cartable.CartableFilterAdapter
import ir.dradevo.kilid.cheque.chakad.cartable.model.CartableChequeStatus
import ir.dradevo.kilid.cheque.databinding.BottomSheetCartableFilterBinding
import ir.dradevo.kilid.common.view.base.BaseBottomSheetDialogFragment

/**
 * The statuses the cartable can be filtered by; the user ticks some and applies. The whole list,
 * with each status's selection, goes back under CHEQUE_FILTER_MSG_ID_KEY.
 */
class CartableFilterBottomSheet : BaseBottomSheetDialogFragment() {

    private var binding: BottomSheetCartableFilterBinding? = null
    private var statuses: ArrayList<CartableChequeStatus> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The selection is not parcelled, so the instances handed to newInstance keep it.
        statuses = requireArguments().getParcelableArrayList("CHEQUE_FILTER_STATUSES") ?: arrayListOf()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = BottomSheetCartableFilterBinding.inflate(inflater, container, false)
        // Touches are dropped while another window covers the sheet.
        b.root.filterTouchesWhenObscured = true
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        // The click callback is empty because the adapter already records the choice on each
        // status.
        b.recyclerView.adapter = CartableFilterAdapter(requireContext(), statuses, false) { }
        b.applyButton.setOnClickListener {
            // Only this button sends a result; closing the sheet any other way sends none.
            setFragmentResult("CHEQUE_FILTER_CLICK_RESULT", bundleOf("CHEQUE_FILTER_MSG_ID_KEY" to statuses))
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the view from being held after it is destroyed; onViewCreated
        // returns early if the binding is null.
        binding = null
    }

    companion object {
        fun newInstance(statuses: ArrayList<CartableChequeStatus>): CartableFilterBottomSheet =
            CartableFilterBottomSheet().apply {
                arguments = bundleOf("CHEQUE_FILTER_STATUSES" to statuses)
            }
    }
}
