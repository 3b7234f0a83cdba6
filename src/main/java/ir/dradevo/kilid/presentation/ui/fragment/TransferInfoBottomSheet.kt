/*
 * Bottom sheet that displays a transfer's source account, destination account and name, formatted
 * amount and both bank icons, all read from the info navigation argument. The view binding is
 * created in onCreateView, filled in onViewCreated and released in onDestroyView, so bindData must
 * run only while the view exists. Pressing the next button reports the destination name to the
 * parent through the requestKey fragment result and then closes the sheet.
 */
package ir.dradevo.kilid.presentation.ui.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetDialog
import ir.dradevo.kilid.app.AppConfig
import ir.dradevo.kilid.common.view.base.BaseBottomSheetDialogFragment
import ir.dradevo.kilid.presentation.model.TransferInfoUserValidation
import unnamed.BottomSheetTransferInfoBinding
import unnamed.R
import unnamed.TransferInfoBottomSheetArgs
import unnamed.AmountFormatter
import unnamed.BankLogoResolver

class TransferInfoBottomSheet : BaseBottomSheetDialogFragment() {

    private var dialog: BottomSheetDialog? = null
    /**
     * Non-null only between onCreateView and onDestroyView; clearing it there keeps the sheet from
     * holding views after they are destroyed.
     */
    private var binding: BottomSheetTransferInfoBinding? = null
    private val args by navArgs<TransferInfoBottomSheetArgs>()

    companion object {
        // navArgs parses `arguments`, so the key must match the argument read as `args.info`.
        fun newInstance(info: TransferInfoUserValidation): TransferInfoBottomSheet {
            return TransferInfoBottomSheet().apply {
                arguments = bundleOf("info" to info)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflate = LayoutInflater.from(context)
            .inflate(R.layout.bottom_sheet_transfer_info, null)
        dialog = BottomSheetDialog(requireContext()).apply {
            setContentView(inflate)
        }
        return dialog!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetTransferInfoBinding.inflate(inflater, container, false)
        binding!!.root.apply {
            // Touches are dropped while another window covers this view, so taps cannot pass
            // through an overlay onto the next button.
            filterTouchesWhenObscured = true
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindData()
    }

    private fun bindData() {
        binding!!.apply {
            val info = args.info
            sourceTv.text = info.sourceAccount
            destinationTv.text = info.destinationAccount
            bankNameTv.text = info.destinationName
            amountTv.text = AmountFormatter.formatAmount(info.amount)
            // The source icon comes from the app-wide configuration, while the destination icon is
            // looked up by the destination bank code.
            bankIconIiv.setImageResource(AppConfig.getInstance().getBankIconRes())
            destinationBankIconIiv.setImageResource(BankLogoResolver.getLogo(info.destinationBankCode))
            nextBtn.setOnClickListener {
                onDestinationClick(it)
            }
        }
    }

    private fun onDestinationClick(view: View) {
        // Listeners registered for requestKey receive the destination name under the destination
        // key; dismiss follows so that the sheet closes after reporting.
        setFragmentResult(
            "requestKey",
            bundleOf("destination" to args.info.destinationName)
        )
        dismiss()
    }
}
