/*
 * Shows a bottom sheet that asks for a cheque rejection reason, pre-filled with any earlier text
 * passed in through newInstance. Submitting trims the text, blocks blank input with a field error,
 * and otherwise publishes the reason as a fragment result under REJECTION_REASON_LISTENER, then
 * dismisses. onCreateDialog reads the argument before onViewCreated copies it into the text field.
 */
package ir.dradevo.kilid.presentation.ui.fragment.vitrin.pichak.confirm

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetDialog
import ir.dradevo.kilid.common.view.base.BaseBottomSheetDialogFragment
import unnamed.LayoutIds
import unnamed.PichakRejectionReasonBinding
import unnamed.StringIds

class PichakRejectionReasonBottomSheet : BaseBottomSheetDialogFragment() {

  private lateinit var dialog: BottomSheetDialog
  private var binding: PichakRejectionReasonBinding? = null
  private var reason: String = ""

  /**
   * Throws if read before onCreateView assigns binding.
   */
  val currentBinding: PichakRejectionReasonBinding
    get() = binding!!

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val view = LayoutInflater.from(context)
      .inflate(LayoutIds.bottom_sheet_pichak_rejection_reason, null)

    // Configure the bottom sheet dialog
    dialog = BottomSheetDialog(requireContext()).apply {
      setContentView(view)
    }

    // A missing arguments bundle or a missing REASON key leaves reason empty. DialogFragment calls
    // onCreateDialog before onCreateView, so the value is set before onViewCreated uses it.
    arguments?.let {
      reason = it.getString(REASON) ?: ""
    }

    return dialog
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = PichakRejectionReasonBinding.inflate(inflater, container, false).apply {
      // Touches are discarded while another window covers this view.
      root.filterTouchesWhenObscured = true
    }
    return currentBinding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    currentBinding.etRejectionReason.setText(reason)
    setupSubmitButton()
  }

  private fun setupSubmitButton() {
    currentBinding.btnSubmit.setOnClickListener { onSubmitClicked(it) }
  }

  @Suppress("UNUSED_PARAMETER")
  private fun onSubmitClicked(view: View) {
    val rejectionReason = currentBinding.etRejectionReason.text?.toString()?.trim()

    // Because the text is trimmed first, input such as "   " becomes empty and is rejected here.
    // The sheet stays open.
    if (rejectionReason.isNullOrBlank()) {
      currentBinding.tilRejectionReason.error = getString(StringIds.enter_cheque_reject_reason)
      return
    }

    // The reason is delivered to whichever listener is registered under this key on the same
    // FragmentManager. It is sent under the REJECTION_REASON_MSG key.
    setFragmentResult(REJECTION_REASON_LISTENER, bundleOf(REJECTION_REASON_MSG to rejectionReason))
    dismiss()
  }

  companion object {
    const val REASON = "REASON"
    const val REJECTION_REASON_LISTENER = "REJECTION_REASON_LISTENER"
    const val REJECTION_REASON_MSG = "REJECTION_REASON_MSG"

    fun newInstance(reason: String) = PichakRejectionReasonBottomSheet().apply {
      arguments = bundleOf(REASON to reason)
    }
  }
}
