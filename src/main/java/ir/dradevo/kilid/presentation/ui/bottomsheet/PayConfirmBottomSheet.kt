package ir.dradevo.kilid.presentation.ui.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ir.dradevo.kilid.R
import ir.dradevo.kilid.common.domain.model.ConfirmType
import ir.dradevo.kilid.common.domain.model.PaymentRequest
import ir.dradevo.kilid.common.domain.model.UserAuthInput

/**
 * Asks the user to accept what the request's confirm type warns of before paying. On acceptance
 * the screen that opened it gets a "fragmentResult" with the action and the request, and asks for
 * the user's authentication from there.
 */
class PayConfirmBottomSheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.bottom_sheet_pay_confirm, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        val confirmType = args.getSerializable(CONFIRM_TYPE) as ConfirmType
        view.findViewById<TextView>(R.id.pay_confirm_message).setText(
            when (confirmType) {
                ConfirmType.PayaAndSatna -> R.string.pay_confirm_paya_satna
                ConfirmType.LongTerm -> R.string.pay_confirm_long_term
            }
        )
        view.findViewById<View>(R.id.pay_confirm_button).setOnClickListener {
            setFragmentResult(
                "fragmentResult",
                bundleOf("action" to args.getSerializable(ACTION), "paymentRequest" to args.getSerializable(PAYMENT_REQUEST))
            )
            dismiss()
        }
        view.findViewById<View>(R.id.pay_confirm_cancel).setOnClickListener { dismiss() }
    }

    companion object {
        private const val CONFIRM_TYPE = "confirmType"
        private const val PAYMENT_REQUEST = "paymentRequest"
        private const val ACTION = "action"

        fun newInstance(confirmType: ConfirmType, paymentRequest: PaymentRequest, action: UserAuthInput.Action) =
            PayConfirmBottomSheet().apply {
                arguments = bundleOf(CONFIRM_TYPE to confirmType, PAYMENT_REQUEST to paymentRequest, ACTION to action)
            }
    }
}
