/*
 * Looks up the owner of an IBAN or deposit number, with an optional payment id, and shows the
 * returned name, number, bank and payment id. A tap on the inquiry button validates the typed
 * text. It then calls the IBAN or the deposit request of InquiryService and shows a wait dialog
 * with the UI blocked. The fragment itself receives the answer through onSuccess or onError.
 * inquiryNumber and payIdText hold the last request's input; the deposit branch of onSuccess uses
 * inquiryNumber to find the bank. The binding exists only between onCreateView and onDestroyView,
 * so both response callbacks check the view before touching it.
 */
package ir.dradevo.kilid.presentation.ui.fragment.vitrin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import ir.dradevo.kilid.R
import ir.dradevo.kilid.app.AppConfig
import ir.dradevo.kilid.common.domain.model.ResponseError
import ir.dradevo.kilid.common.view.base.BaseFragment
import ir.dradevo.kilid.databinding.FragmentIbanInquiryBinding
import ir.dradevo.kilid.model.DepositOwner
import org.koin.android.ext.android.inject
import unnamed.BankLogoResolver
import unnamed.DepositOwnerCallback
import unnamed.InquiryService
import unnamed.PaymentUtils
import unnamed.hide
import unnamed.hideKeyboard
import unnamed.show

class IbanInquiryFragment : BaseFragment(), DepositOwnerCallback<DepositOwner?> {
    private var _binding: FragmentIbanInquiryBinding? = null
    /**
     * Throws NullPointerException if used before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    private var inquiryNumber: String? = null
    private var payIdText: String? = null
    private val inquiryService by inject<InquiryService>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentIbanInquiryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With the debug menu disabled, the app bar and pay-id field are shown and the title is
        // set. Otherwise they keep the visibility given by the layout.
        if (!AppConfig.getInstance().isDebugMenuEnabled()) {
            binding.appbar.show()
            binding.layoutPayId.show()
            setTitleRes(view, R.string.iban_inquiry)
        }
        binding.btnInquiry.setOnClickListener { onSearchClicked(it) }
    }

    override fun onDestroyView() {
        // Cleared so the fragment does not hold the destroyed view hierarchy; a late callback must
        // not use binding after this.
        _binding = null
        super.onDestroyView()
    }

    private fun onCopyClicked(depositOwner: DepositOwner, it: View?) {
        // With neither number present there is nothing to copy.
        if (depositOwner.iBan == null && depositOwner.deposit == null) {
            return
        }
        // The IBAN is copied in preference to the deposit number. The toast text embeds the
        // current result title, which onSuccess set to the IBAN or deposit label.
        PaymentUtils.copyToClipboard(
            context,
            depositOwner.iBan
                ?: depositOwner.deposit,
            getString(R.string.copied_to_clipboard, binding.tvResultTitle.text.toString())
        )
    }

    private fun onSearchClicked(it: View) {
        val inputNumber = getInputNumber()
        if (inputNumber != null) {
            startInquiry(inputNumber)
        } else {
            // INVISIBLE hides a previous result but keeps its space in the layout.
            binding.resultHolder.visibility = View.INVISIBLE
            binding.etNumber.requestFocus()
            binding.etNumber.error = getString(R.string.invalid_input)
        }
    }

    private fun getInputNumber(): String? {
        val input = binding.etNumber.text.toString()
        // The text is returned unchanged if either format check accepts it; otherwise null tells
        // onSuccess to flag an error.
        return if (PaymentUtils.isIban(input) || PaymentUtils.isDepositNumber(input))
            input
        else null
    }

    private fun startInquiry(number: String) {
        inquiryNumber = number
        // An empty pay-id field is sent as an empty string, not null.
        payIdText = binding.etPayId.text.toString()
        showWaitDialog()
        blockUi()

        // The IBAN check runs first, so text passing both checks goes to inquireIban. The request
        // gets "IR" prepended, e.g. "0620…" is sent as "IR0620…".
        if (PaymentUtils.isIban(inquiryNumber)) {
            inquiryService.inquireIban("IR$inquiryNumber", payIdText, this)
        } else if (PaymentUtils.isDepositNumber(inquiryNumber)) {
            inquiryService.inquireDeposit(inquiryNumber, payIdText, this)
        } else {
            binding.resultHolder.visibility = View.INVISIBLE
            binding.etNumber.error = getString(R.string.invalid_input)
        }
    }

    private fun showPayIdInfo(payId: String?) {
        // Null and empty payIds both hide the pay-id row; only a non-empty value is shown.
        payId?.let {
            if (payId != "") {
                binding.tvPayId.text = payId
                binding.tvPayId.visibility = View.VISIBLE
                binding.tvPayIdTitle.visibility = View.VISIBLE
            } else {
                binding.tvPayId.visibility = View.GONE
                binding.tvPayIdTitle.visibility = View.GONE
            }

        } ?: run {
            binding.tvPayId.visibility = View.GONE
            binding.tvPayIdTitle.visibility = View.GONE
        }
    }

    override fun onSuccess(result: DepositOwner?) {
        // Any answer dismisses the wait dialog; a null result changes nothing else, and nothing
        // changes when the view is gone.
        if (isViewReady()) {
            hideWaitDialog()
            unblockUi()
        }
        // The number shown is chosen in order: the returned IBAN, else the returned deposit
        // number, else only the bank from bankCode.
        if (isViewReady() && result != null) {
            requireView().hideKeyboard()
            binding.resultHolder.visibility = View.VISIBLE
            if (result.name != null) {
                binding.tvName.text = result.name
                binding.tvNameTitle.visibility = View.VISIBLE
                binding.tvName.visibility = View.VISIBLE
            } else {
                binding.tvNameTitle.visibility = View.GONE
                binding.tvName.visibility = View.GONE
            }
            if (result.iBan != null) {
                binding.tvResult.text = result.iBan
                binding.tvResult.visibility = View.VISIBLE
                binding.tvResultTitle.visibility = View.VISIBLE
                // In the IBAN case the bank is found from the returned IBAN.
                val bankInfo = BankLogoResolver.findBankByNumber(result.iBan)
                if (bankInfo != null) {
                    binding.btnBank.text = getString(bankInfo.nameRes)
                    binding.btnBank.icon =
                        ContextCompat.getDrawable(requireContext(), bankInfo.logoRes)
                    binding.btnBank.visibility = View.VISIBLE
                    binding.tvBankTitle.visibility = View.VISIBLE
                } else {
                    binding.btnBank.visibility = View.GONE
                    binding.tvBankTitle.visibility = View.GONE
                }
                binding.tvResultTitle.setText(R.string.iban_number)
                showPayIdInfo(result.payId)

            } else if (result.deposit != null) {
                binding.tvResult.text = result.deposit
                binding.tvResult.visibility = View.VISIBLE
                binding.tvResultTitle.visibility = View.VISIBLE
                // In the deposit case the bank is found from the number the user typed, not from
                // the returned deposit.
                val bankInfo = BankLogoResolver.findBankByNumber(inquiryNumber)
                if (bankInfo != null) {
                    binding.btnBank.text = getString(bankInfo.nameRes)
                    binding.btnBank.icon =
                        ContextCompat.getDrawable(requireContext(), bankInfo.logoRes)
                    binding.btnBank.visibility = View.VISIBLE
                    binding.tvBankTitle.visibility = View.VISIBLE
                } else {
                    binding.btnBank.visibility = View.GONE
                    binding.tvBankTitle.visibility = View.GONE
                }
                binding.tvResultTitle.setText(R.string.deposit_number)
                showPayIdInfo(result.payId)
            } else {
                // Neither number came back, so the number and pay-id rows are hidden. If bankCode
                // matches no bank, the whole result holder is hidden too.
                binding.resultLayout.hide()
                binding.tvResultTitle.hide()
                binding.tvPayId.hide()
                binding.tvPayIdTitle.hide()
                BankLogoResolver.findBankByCode(result.bankCode)?.let { bankInfo ->
                    binding.btnBank.text = getString(bankInfo.nameRes)
                    binding.btnBank.icon =
                        ContextCompat.getDrawable(requireContext(), bankInfo.logoRes)
                } ?: run {
                    binding.resultHolder.hide()
                }
            }
            // Tapping the shown number copies it via onCopyClicked; the listener is replaced on
            // each successful result.
            binding.tvResult.setOnClickListener { v: View -> onCopyClicked(result, v) }
        }
    }

    /**
     * Delegates to handleError, which also accepts a null error.
     */
    override fun onError(error: ResponseError) = handleError(error)

    override fun handleError(error: ResponseError?) {
        // The wait dialog is dismissed even when the view is gone; the UI and binding are touched
        // only while the view exists.
        hideWaitDialog()
        if (view != null && isAdded) {
            unblockUi()
            showErrorMessage(
                error?.message,
                requireActivity().findViewById(R.id.fragment_container)
            )
            // GONE removes any earlier result, unlike the INVISIBLE used for invalid input.
            binding.resultHolder.visibility = View.GONE
        }
    }
}
