/*
 * A bottom-sheet dialog that shows a cheque's registration details from its navigation arguments
 * and tells its parent about confirmation through the Fragment Result API. onCreateDialog builds
 * the BottomSheetDialog with an inflated layout, onCreateView inflates the binding, and
 * onViewCreated fills it. onStart runs once the dialog's sheet container exists; it expands the
 * sheet, sets the peek height to zero and adds a callback that dismisses the sheet when it
 * collapses. The binding is valid only between onCreateView and onDestroyView.
 */
package ir.dradevo.kilid.pichak.registercheque.inquiry

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ir.dradevo.kilid.app.AppConfig
import ir.dradevo.kilid.pichak.registercheque.model.RegisterChequeInfoModel
import unnamed.BankLogoResolver
import unnamed.ChequeRegisterInfoBinding
import unnamed.CommonStringIds
import unnamed.LayoutIds
import unnamed.RegisterChequeInfoArgs
import unnamed.ViewIds

class RegisterChequeInfoBottomSheet : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateDialog and read in onStart, which runs later in the lifecycle.
     */
    private lateinit var dialog: BottomSheetDialog
    private var _binding: ChequeRegisterInfoBinding? = null
    /**
     * Throws if used outside the view lifecycle, for example after onDestroyView has cleared it.
     */
    private val binding get() = _binding!!
    /**
     * Navigation arguments whose info field supplies every value shown by bindViews.
     */
    private val viewModel: RegisterChequeInfoArgs by navArgs()

    private fun findBottomSheetView(bottomSheetDialog: BottomSheetDialog): ViewGroup {
        // The !! makes this throw if the dialog has no design_bottom_sheet container, for example
        // before its content view is set.
        return bottomSheetDialog.findViewById<ViewGroup>(ViewIds.design_bottom_sheet)!!
    }

    private fun createBehavior(bottomSheetDialog: BottomSheetDialog): BottomSheetBehavior<*> {
        return BottomSheetBehavior.from(findBottomSheetView(bottomSheetDialog))
    }

    private fun setupBottomSheetCallback(behavior: BottomSheetBehavior<*>) {
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // The peek height is 0, so a collapsed sheet is closed
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) dismiss()
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }
        })
    }

    private fun bindViews() = binding.run {
        // Falls back to CommonStringIds.shahr when BankLogoResolver finds no match for the
        // destination bank code.
        destinationBankText.text = resources.getString(
            BankLogoResolver.getEnumByCode(viewModel.info.destinationBankCode)?.nameRes ?: CommonStringIds.shahr
        )
        sayyadIdText.text = viewModel.info.sayyadId
        accountOwnerText.text = viewModel.info.accountOwner
        shebaCodeText.text = viewModel.info.shebaCode
        // The logo comes from the app configuration, not from the destination bank code shown
        // above.
        bankLogoImage.setImageResource(AppConfig.instance.getBankIconRes())
        confirmButton.setOnClickListener {
            // Sends an empty bundle under "requestKey", so the listener learns only that the user
            // confirmed.
            setFragmentResult("requestKey", bundleOf())
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val v = LayoutInflater.from(context).inflate(LayoutIds.bottom_sheet_cheque_register_info, null)
        dialog = BottomSheetDialog(requireContext()).apply { setContentView(v) }
        return dialog
    }

    companion object {
        /**
         * Puts the model into the arguments under the key "info"; bundleOf throws if the value's
         * type cannot be stored in a Bundle.
         */
        fun newInstance(info: RegisterChequeInfoModel) =
            RegisterChequeInfoBottomSheet().apply {
                arguments = bundleOf("info" to info)
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ChequeRegisterInfoBinding.inflate(inflater, container, false)
        // Drops touches while another window covers the view, so taps cannot reach the confirm
        // button through an overlay.
        binding.root.filterTouchesWhenObscured = true
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // With peek height 0, dragging the sheet down settles it in the collapsed state, and the
        // callback treats that as closing.
        createBehavior(dialog).apply {
            setupBottomSheetCallback(this)
            state = BottomSheetBehavior.STATE_EXPANDED
            peekHeight = 0
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
    }
}
