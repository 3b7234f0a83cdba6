/*
 * Collects a cheque's Sayyad id, date, amount and drawer id code and sends them to
 * SayyadInquiryViewModel as intents on its inquiryFlow channel. The view model answers on two
 * flows. states drives the inquiry: Loading shows the wait dialog, Success opens the result screen
 * with the data under "result", and Error shows the message. events answers a scan: a Success
 * carries the Sayyad id read from the QR code, which is written into the Sayyad field. Both flows
 * are collected in the view lifecycle scope, so collection ends with the view.
 */
package ir.dradevo.kilid.presentation.ui.fragment.vitrin.pichak.inquiry

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.textfield.TextInputLayout
import com.google.zxing.integration.android.IntentIntegrator
import ir.dradevo.kilid.R
import ir.dradevo.kilid.common.view.base.BaseFragment
import ir.dradevo.kilid.model.SayyadInquiryInfo
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ViewState

/**
 * The public Sayyad inquiry: a cheque's Sayyad id (typed or scanned from its QR code), date, amount
 * and its drawer's id code go to SayyadInquiryViewModel; the bank's rows open SayyadInquiryResultFragment.
 */
class SayyadInquiryFragment : BaseFragment(R.layout.fragment_sayyad_inquiry) {

    private val viewModel by viewModel<SayyadInquiryViewModel>()

    override fun getGuideScreenName() = "pichak/inquiryDynamic.html"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitleRes(view, R.string.cheque_inquiry)
        view.findViewById<TextInputLayout>(R.id.til_sayyad).setStartIconOnClickListener {
            // The Sayyad field's start icon launches the ZXing scanner for QR codes only; its
            // result comes back through onActivityResult.
            IntentIntegrator.forSupportFragment(this)
                .setPrompt(getString(R.string.scan_cheque_barcode))
                .setDesiredBarcodeFormats("QR_CODE")
                .setBeepEnabled(false)
                .setOrientationLocked(false)
                .initiateScan()
        }
        viewLifecycleOwner.lifecycleScope.launch { viewModel.states.collect(::render) }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.events.collect {
                if (it is ViewState.Success<*>) field(R.id.et_sayyad).setText(it.data as String)
                else if (it is ViewState.Error) showErrorMessage(it.message)
            }
        }
        view.findViewById<View>(R.id.btn_inquiry).setOnClickListener {
            // Each field is trimmed, and an empty field is sent as an empty string.
            val info = SayyadInquiryInfo(text(R.id.et_sayyad), text(R.id.et_date), text(R.id.et_amount), text(R.id.et_id_code))
            viewModel.inquiryFlow.trySend(CardTransactionHistoryDirections.DirectionsFactory(info))
        }
    }

    /**
     * Uses requireView, so it may only be called while the view exists.
     */
    private fun field(id: Int) = requireView().findViewById<EditText>(id)

    private fun text(id: Int) = field(id).text.toString().trim()

    private fun render(state: ViewState) {
        when (state) {
            is ViewState.Loading -> showWaitDialog()
            is ViewState.Success<*> -> {
                hideWaitDialog()
                findNavController().navigate(
                    R.id.action_sayyadInquiryFragment_to_sayyadInquiryResultFragment,
                    bundleOf("result" to state.data)
                )
            }
            is ViewState.Error -> {
                hideWaitDialog()
                // A null message falls back to the generic server error text.
                showErrorMessage(state.message ?: getString(R.string.retrofit_server_err))
            }
            else -> Unit
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // parseActivityResult gives null for request codes that are not the scanner's, and
        // contents is null for a cancelled scan; both cases go to the superclass.
        val contents = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)?.contents
        if (contents != null) {
            viewModel.inquiryFlow.trySend(CardTransactionHistoryDirections.ActionAToB(contents))
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
}
