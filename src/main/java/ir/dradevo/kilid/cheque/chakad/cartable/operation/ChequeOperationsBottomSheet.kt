/*
 * Shows a bottom sheet listing cheque operations and reports the tapped one to the parent through
 * the fragment result API. newInstance packs the list into the arguments, onCreate reads it back,
 * and onViewCreated builds the adapter and then submits the list. A tap posts the operation's
 * inquiry type under CHEQUE_OPERATIONS_CLICK_RESULT and closes the sheet, so the caller must
 * listen on that key.
 */
package ir.dradevo.kilid.cheque.chakad.cartable.operation

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetDialog
import ir.dradevo.kilid.R
import ir.dradevo.kilid.cheque.chakad.cartable.model.CartableChequeOperations
import ir.dradevo.kilid.cheque.chakad.databinding.BottomSheetChequeOperationsBinding
import ir.dradevo.kilid.common.view.base.BaseBottomSheetDialogFragment

class ChequeOperationsBottomSheet : BaseBottomSheetDialogFragment() {
    private var operations: List<CartableChequeOperations>? = null

    private lateinit var chequeOperationsAdapter: ChequeOperationsAdapter
    private lateinit var dialog: BottomSheetDialog

    private var binding: BottomSheetChequeOperationsBinding? = null
    /**
     * Throws if read before onCreateView has set binding.
     */
    val viewBinding get() = binding!!

    companion object {
        fun newInstance(
            operations: List<CartableChequeOperations>
        ): ChequeOperationsBottomSheet {
            return ChequeOperationsBottomSheet().apply {
                // Stored under the key that onCreate reads back.
                arguments = bundleOf(
                    "CHEQUE_OPERATIONS" to ArrayList(operations)

                )
            }
        }

        private fun sendResultAndDismiss(
            fragment: ChequeOperationsBottomSheet,
            chequeOperationsModel: CartableChequeOperations
        ) {
            // Only the inquiry type travels in the result, under CHEQUE_OPERATIONS_MSG_ID_KEY, not
            // the operation object itself.
            fragment.setFragmentResult(
                "CHEQUE_OPERATIONS_CLICK_RESULT",
                bundleOf("CHEQUE_OPERATIONS_MSG_ID_KEY" to chequeOperationsModel.inquiryType)
            )
            fragment.dismiss()
        }
    }

    private fun setupRecyclerView() {
        viewBinding.recyclerView.apply {
            chequeOperationsAdapter = ChequeOperationsAdapter(requireContext()) { chequeOperationsModel ->
                sendResultAndDismiss(
                    this@ChequeOperationsBottomSheet,
                    chequeOperationsModel
                )
            }

            // Tells the list that changes to the adapter's contents do not change its own size, so
            // it can skip relayouts.
            setHasFixedSize(true)
            adapter = chequeOperationsAdapter
        }
    }

    private fun updateOperations() {
        // If the arguments held no list, nothing is submitted and the sheet shows no rows.
        operations?.let { chequeOperationsAdapter.submitList(it) }
        chequeOperationsAdapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws when the sheet was built without arguments, so create it through newInstance.
        operations = requireArguments().getParcelableArrayList("CHEQUE_OPERATIONS")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_cheque_operations, null);
        dialog = BottomSheetDialog(requireContext())
        dialog.setContentView(view)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetChequeOperationsBinding.inflate(inflater, container, false).apply {
            // Drops touches while another window covers the sheet, so hidden taps cannot pick an
            // operation.
            root.filterTouchesWhenObscured = true
        }

        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must come first, because updateOperations uses the lateinit adapter that it
        // creates.
        setupRecyclerView()
        updateOperations()
    }
}
