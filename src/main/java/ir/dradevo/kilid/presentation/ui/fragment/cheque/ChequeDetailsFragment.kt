/*
 * Shows and edits one cheque of an account. When the view is created, it asks ChequeService to
 * look the cheque up and fills the info list, amount, comment, destination and date from the
 * result. On save, it checks the four inputs, copies them back into that same result object and
 * sends it to saveCheque. The amount input is a Compose field inside the XML layout; its text
 * lives in amountState, which submit reads, and every edit is also passed to
 * ChequeDetailsViewModel. chequeResult stays null until the inquiry succeeds, and both
 * onDateSelected and submit write into it, so saving depends on that inquiry having returned a
 * result.
 */
package ir.dradevo.kilid.presentation.ui.fragment.cheque

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import ir.dradevo.kilid.R
import ir.dradevo.kilid.app.AppConfig
import ir.dradevo.kilid.common.domain.model.Account
import ir.dradevo.kilid.common.domain.model.KeyValue
import ir.dradevo.kilid.common.domain.model.ResponseError
import ir.dradevo.kilid.common.view.base.BaseFragment
import ir.dradevo.kilid.databinding.FragmentChequeDetailBinding
import ir.dradevo.kilid.model.ChequeInquiryResult
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.java.KoinJavaComponent.inject
import unnamed.AmountFieldContainer
import unnamed.AmountFieldContent
import unnamed.AppTheme
import unnamed.BuildConfig.AppFlavor
import unnamed.ChequeDetailsViewModel
import unnamed.ChequeService
import unnamed.DepositOwnerCallback
import unnamed.KeyValueAdapter
import unnamed.PaymentUtils
import unnamed.SpaceItemDecoration
import unnamed.showPersianDatePicker
import unnamed.viewBinding

class ChequeDetailsFragment : BaseFragment(R.layout.fragment_cheque_detail) {

    private val binding: FragmentChequeDetailBinding by viewBinding(FragmentChequeDetailBinding::bind)
    private val viewModel: ChequeDetailsViewModel by viewModel()
    /**
     * String resource id passed to setTitleRes; Bundle.getInt gives 0 when the "title" argument is
     * absent.
     */
    private var title: Int = 0
    private var account: Account? = null
    private var chequeNumber: Int = 0
    /**
     * Holds the object returned by inquireCheque. It is edited in place by date selection and
     * submit and then sent back unchanged in identity to saveCheque.
     */
    private var chequeResult: ChequeInquiryResult? = null
    private var decimalFormat: DecimalFormat? = null

    /**
     * Set only by submit; the four flags are combined there to decide whether saving may start.
     */
    private var isAmountValid: Boolean = false
    private var isDestinationValid: Boolean = false
    private var isDateValid: Boolean = false
    private var isCommentValid: Boolean = false

    /**
     * Backing text of the Compose amount field. The inquiry result, the view model's stored amount
     * and the field itself all write to it, and submit reads it.
     */
    private var amountState: MutableState<String> = mutableStateOf("")
    /**
     * Turned on by submit when the amount is blank, so the Compose field shows its error.
     */
    private val showAmountError: MutableState<Boolean> = mutableStateOf(false)
    private val chequeService: ChequeService by inject(ChequeService::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screen cannot work without an account, because later code dereferences account with
        // !!, so a missing bundle or account fails fast here instead.
        if (arguments == null || requireArguments().getSerializable("account") == null) {
            throw IllegalStateException("Invalid ${ChequeDetailsFragment::class.java.name}created")
        }
        title = requireArguments().getInt("title")
        account = requireArguments().getSerializable("account") as Account?
        chequeNumber = requireArguments().getInt("chequeNumber")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setTitleRes(view, title)
        binding.saveButton.setOnClickListener { submit() }
        binding.dateEditText.setOnClickListener { showDatePicker() }
        binding.amountComposeView.apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.Default
            )
            setContent { composeContent() }
        }
        // The pattern groups digits by thousands and allows up to two fraction digits.
        val decimalFormatSymbols = DecimalFormatSymbols(Locale("PERSIAN", "IRAN", "IR"))
        decimalFormat = DecimalFormat("#,###.##", decimalFormatSymbols)
        decimalFormatSymbols.decimalSeparator = '.'
        decimalFormatSymbols.groupingSeparator = '٬'

        if (AppConfig.getInstance().isPostEnabled()) {
            view.findViewById<View>(R.id.post_holder).visibility = View.VISIBLE
        }
        // A parsedColor of 0 means no color is set, so the icon keeps its default tint.
        if (account!!.parsedColor != 0) {
            binding.accountIcon.setColorFilter(account!!.parsedColor, PorterDuff.Mode.SRC_ATOP)
        }
        // Typing into a field that submit flagged as empty clears its error. The setText calls in
        // the inquiry callback also pass through here.
        binding.destinationEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                binding.destinationInputLayout.error = null
                binding.destinationInputLayout.isErrorEnabled = false
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        binding.commentEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                binding.commentInputLayout.error = null
                binding.commentInputLayout.isErrorEnabled = false
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        // The wait dialog stays up until one of the two callbacks hides it.
        showWaitDialog()
        chequeService.inquireCheque(
            account!!.accountNo, chequeNumber.toString(), object : DepositOwnerCallback<ChequeInquiryResult> {
                override fun onSuccess(result: ChequeInquiryResult?) {
                    hideWaitDialog()
                    chequeResult = result
                    // Only a non-null info list is shown; bindInfoList consumes its first entry as
                    // the header.
                    result?.info?.let { bindInfoList(it) }
                    // A null result or null amount leaves the field empty instead of keeping stale
                    // text.
                    amountState.value = result?.amount ?: ""
                    binding.commentEditText.setText(result?.comment)
                    binding.destinationEditText.setText(result?.destination)
                    if (result?.date != null) {
                        binding.dateEditText.setText(PaymentUtils.formatDate(result.date))
                    }
                }

                override fun onError(error: ResponseError) {
                    hideWaitDialog()
                    handleError(error)
                    // Without an inquiry result there is nothing to edit or save, so the screen is
                    // left after the error is reported.
                    handleBack()
                }

            }
        )
    }


    /**
     * Marks a field as invalid only when its text is empty. Whitespace-only text counts as filled,
     * unlike the amount check in submit, which uses isBlank. On failure, both the message and the
     * box stroke use the error_message color.
     */
    private fun validateField(et: TextInputEditText?, etl: TextInputLayout?, errorMessage: String): Boolean {
        return if (et!!.text.toString().isEmpty()) {
            etl!!.error = errorMessage
            etl.setErrorTextColor(
                ColorStateList.valueOf(
                    resources.getColor(R.color.error_message)
                )
            )
            etl.setBoxStrokeErrorColor(
                ColorStateList.valueOf(
                    resources.getColor(R.color.error_message)
                )
            )
            false
        } else {
            etl!!.error = null
            etl.isErrorEnabled = false
            true
        }
    }

    /**
     * Each validation runs on its own before the combined check, so every empty field shows its
     * error in one pass instead of stopping at the first.
     */
    private fun submit() {
        if (amountState.value.isBlank().not()) {
            isAmountValid = true
        } else {
            showAmountError.value = true
            isAmountValid = false
        }
        isDestinationValid = validateField(
            binding.destinationEditText, binding.destinationInputLayout,
            "\u0646\u0627\u0645 \u06af\u06cc\u0631\u0646\u062f\u0647 \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f"
        )
        isDateValid = validateField(
            binding.dateEditText, binding.dateInputLayout,
            "\u062a\u0627\u0631\u06cc\u062e \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f"
        )
        isCommentValid = validateField(
            binding.commentEditText, binding.commentInputLayout,
            "\u062a\u0648\u0636\u06cc\u062d\u0627\u062a \u0686\u06a9 \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f"
        )

        if (isAmountValid && isDestinationValid && isDateValid && isCommentValid) {
            // Disabled while the request is in flight so repeated taps cannot send duplicate
            // saves; both callbacks enable it again.
            binding.saveButton.isEnabled = false
            showWaitDialog()
            // Assumes the inquiry has already filled chequeResult. Grouping commas are stripped,
            // so "1,250,000" is sent as "1250000". The date is not copied here because
            // onDateSelected already wrote it.
            chequeResult!!.amount = amountState.value.replace(",", "")
            chequeResult!!.destination = binding.destinationEditText.text.toString()
            chequeResult!!.comment = binding.commentEditText.text.toString()
            chequeService.saveCheque(account!!.accountNo,
                chequeNumber, chequeResult,
                object : DepositOwnerCallback<Void?> {
                    override fun onSuccess(result: Void?) {
                        hideWaitDialog()
                        showSuccessMessage(R.string.save_success)
                        binding.saveButton.isEnabled = true
                        // Returns to the previous screen only when the SHAHR flavor's name equals
                        // this literal; otherwise the user stays on the form.
                        if ("keshavarzi" == AppFlavor.SHAHR.flavorName) findNavController().popBackStack()
                    }

                    override fun onError(error: ResponseError) {
                        hideWaitDialog()
                        handleError(error)
                        binding.saveButton.isEnabled = true
                    }
                })
        }
    }

    private fun showDatePicker() {
        showPersianDatePicker(
            R.string.from_date
        ) { initialView: String, year: Int, month: Int, day: Int ->
            onDateSelected(
                initialView,
                year,
                month,
                day
            )
        }
    }

    private fun onDateSelected(initialView: String, year: Int, month: Int, day: Int) {
        // Locale.US keeps ASCII digits whatever the device locale is. Month 3 and day 7 display as
        // "yyyy/03/07" and are stored below as "yyyy0307", without separators.
        binding.dateEditText.setText("$year/${String.format(Locale.US, "%02d", month)}/${String.format(Locale.US, "%02d", day)}")
        binding.dateInputLayout.error = null
        binding.dateInputLayout.isErrorEnabled = false
        // Before the inquiry returns, only the text field changes, and the picked date is not kept
        // in the model.
        chequeResult?.apply {
            date = "$year${String.format(Locale.US, "%02d", month)}${String.format(Locale.US, "%02d", day)}"
        }
    }

    /**
     * Expects at least one entry. The first entry's value becomes the title and is removed from
     * the passed list itself, so the cheque result's info list loses its header as well, and the
     * rest fill the recycler.
     */
    private fun bindInfoList(infoList: ArrayList<KeyValue>) {
        binding.infoTitleText.text = infoList[0].value
        infoList.removeAt(0)
        with(binding.infoRecyclerView) {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(
                SpaceItemDecoration.Builder(requireContext().resources)
                    .setSpacingResId(R.dimen.default_margin)
                    .build()
            )
            adapter = KeyValueAdapter().apply {
                submitList(infoList)
            }
        }
    }

    @Composable
    private fun composeContent() {
        // The amount kept in the view model replaces the field text each time this composes, so an
        // edited amount is not lost when the composition is rebuilt.
        viewModel.getAmount()?.let {
            amountState.value = it
        }
        AppTheme {
            composeForm()
        }
    }

    @Composable
    private fun composeForm() {
        Surface(
            modifier = Modifier.fillMaxWidth(),
        ) {
            composeDateField()
        }
    }

    @Composable
    private fun composeDateField() {
        // Despite its name, this wraps the amount field in a transparent container; no date input
        // is composed here.
        AmountFieldContainer(Color.Transparent) {
            composeAmountField()
        }
    }

    @Composable
    private fun composeAmountField(): String {
        AmountFieldContent(
            labelText = getString(R.string.amount),
            amount = amountState,
            showAmountError = showAmountError,
            onValueChange = { amount: String -> viewModel.setAmount(amount) }
        )
        // The returned value is not used by composeDateField; the text is read through amountState
        // instead.
        return amountState.value
    }

    companion object
}
