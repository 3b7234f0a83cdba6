/*
 * Builds the screen for entering one cheque receiver. Picking a customer type from a bottom sheet
 * clears and reconfigures the form. Typing an ID up to that type's maximum length sends a customer
 * lookup to the activity-scoped view model. Events from the view model then fill the name and
 * Shahab fields, reset them, or show an error. On submit, the form either overwrites entries in
 * viewModel.receivers that match the passed-in receiver, or appends a new entry after a
 * duplicate-ID check, and then pops back.
 */
package ir.dradevo.kilid.cheque.pichak.reveiver

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import ir.dradevo.kilid.cheque.databinding.FragmentChequeReceiverBinding
import ir.dradevo.kilid.common.domain.model.ChequeReceiverMultiStackHolder
import ir.dradevo.kilid.common.domain.model.Customer
import ir.dradevo.kilid.common.domain.model.CustomerType
import ir.dradevo.kilid.common.view.base.BaseFragment
import ir.dradevo.kilid.common.view.customview.BottomSheetItemSelectorLayout
import unnamed.ViewEvent
import ir.dradevo.kilid.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import unnamed.BuildConfig.AppFlavor
import unnamed.ChequeAction.FetchCustomer
import unnamed.ChequeReceiverViewModel
import unnamed.ChequeViewEvent
import unnamed.processNid
import unnamed.viewBinding

/**
 * Adds a receiver to, or edits one in, the activity-scoped viewModel.receivers list, then pops
 * back so the previous screen sees the change.
 */
class ChequeReceiverFragment : BaseFragment(R.layout.fragment_cheque_receiver) {
    private val binding by viewBinding(FragmentChequeReceiverBinding::bind)
    private lateinit var customerTypeBtmSheet: BottomSheetItemSelectorLayout<CustomerType>
    /**
     * Null until a type is chosen. While null, validateNid always fails and the NID watcher never
     * dispatches a lookup.
     */
    private var customerType: CustomerType? = null
    /**
     * shahabCodeRequired changes the Shahab field's visibility only when this flag is true;
     * otherwise the field keeps its layout visibility.
     */
    private var supportNewPichak: Boolean = false
    private var shahabCodeRequired: Boolean = false
    /**
     * Sent with every customer lookup; it stays empty when the argument is absent.
     */
    private var sayyadId: String = ""
    /**
     * Non-null puts the screen in edit mode, where submit rewrites matching entries instead of
     * appending a new one.
     */
    private var selectedReceiver: ChequeReceiverMultiStackHolder? = null
    /**
     * Set by hasDuplicateReceiver and cleared by onSubmitClicked after each check, so one rejected
     * submit does not block the next.
     */
    private var duplicateFound = false

    private val viewModel by activityViewModel<ChequeReceiverViewModel>()

    /**
     * Returns the form to its state before a lookup: clears name and Shahab, re-enables the name,
     * Shahab and NID inputs, hides the spinner and shows the hints again.
     */
    private fun resetFields() {
        binding.etShahabCode.setText("")
        binding.etReceiverName.setText("")
        binding.tilShahabCode.isEnabled = true
        binding.tilReceiverName.isEnabled = true
        binding.etNid.isEnabled = true
        binding.tvHintTitle.isVisible = true
        binding.tvHintDescription.isVisible = true
        binding.progressNid.isVisible = false
    }

    /**
     * Reconfiguring empties the name and NID, so the recomputed submit button always ends up
     * disabled here.
     */
    private fun onCustomerTypeSelected(type: CustomerType) {
        applyCustomerType(type)
        updateSubmitEnabled()
    }


    /**
     * Event types not listed here are ignored.
     */
    private fun observeViewEvent(event: ViewEvent) {
        when (event) {
            is ViewEvent.Error -> {
                hideWaitDialog()
                showErrorMessage(event)
            }

            is ChequeViewEvent.CustomerFetched -> {
                fillCustomer(event.customer)
            }

            is ChequeViewEvent.ResetFields -> {
                resetFields()
            }
        }
    }

    private fun bindListeners() {
        binding.btnSubmit.setOnClickListener { onSubmitClicked(binding, it) }

        binding.etNid.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Acts only when the text length equals the type's maxLength, and the LengthFilter
            // from applyCustomerType stops it growing past that. For example, with a maxLength of
            // 10, the ninth character does nothing and the tenth starts the lookup.
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    if (customerType?.maxLength != s.length) return@let
                    // Customer type 1 must pass NID validation before the inquiry
                    if (customerType?.id == 1
                        && !s.toString().processNid()
                    ) {
                        binding.etNid.error = getString(R.string.invalid_nid)
                        return@let
                    }
                    // The NID box stays disabled and the spinner visible until a CustomerFetched
                    // or ResetFields event re-enables it.
                    binding.progressNid.isVisible = true
                    binding.etNid.isEnabled = false
                    viewModel.dispatch(FetchCustomer(it.toString(), sayyadId))
                }
            }
        })
        binding.etReceiverName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Only name edits refresh the button directly; after NID edits its state comes
                // from fillCustomer or applyCustomerType.
                updateSubmitEnabled()
            }
        })
    }

    /**
     * The name cannot be empty here because the button is disabled in that case, so validation
     * only checks the NID length against the chosen type.
     */
    private fun onSubmitClicked(binding: FragmentChequeReceiverBinding, it: View?) {
        if (validateNid()) {
            val currentReceiver = selectedReceiver
            if (currentReceiver != null) {
                // Every entry whose nid equals the original receiver's nid is overwritten in
                // place, even when the user typed a different NID. No duplicate check runs on this
                // path.
                for (current in viewModel.receivers) {
                    if (current.nid == currentReceiver.nid) {
                        current.apply {
                            this.customerType = this@ChequeReceiverFragment.customerType
                            nid = binding.etNid.text.toString()
                            name = binding.etReceiverName.text.toString()
                            shahab = binding.etShahabCode.text.toString()
                        }
                    }
                }
                findNavController().popBackStack()
            } else if (!hasDuplicateReceiver()) {
                duplicateFound = false
                viewModel.receivers.add(
                    ChequeReceiverMultiStackHolder(
                        binding.etReceiverName.text.toString(),
                        binding.etNid.text.toString(),
                        binding.etShahabCode.text.toString(),
                        customerType
                    )
                )
                findNavController().popBackStack()
            } else {
                duplicateFound = false
                showErrorMessage(R.string.duplicate_receiver)
            }
        }
    }

    /**
     * Enabled only when both name and NID are non-empty; the Shahab code is not considered.
     */
    private fun updateSubmitEnabled() {
        binding.btnSubmit.isEnabled =
            !(TextUtils.isEmpty(binding.etReceiverName.text) || TextUtils.isEmpty(binding.etNid.text))
    }

    /**
     * A null customer leaves the spinner showing and the NID box disabled. Name and Shahab become
     * editable only when the fetched customer is marked editable.
     */
    private fun fillCustomer(result: Customer?) {
        result?.let { customer ->
            binding.progressNid.isVisible = false
            binding.tvHintTitle.isVisible = false
            binding.tvHintDescription.isVisible = false
            binding.etNid.isEnabled = true
            binding.etReceiverName.setText(customer.customerName)
            binding.etShahabCode.setText(customer.shahabCode)
            binding.tilShahabCode.isEnabled = customer.editable
            binding.tilReceiverName.isEnabled = customer.editable
            updateSubmitEnabled()
        }
    }

    private fun setupCustomerTypeSheet() {
        customerTypeBtmSheet = binding.btmSheetCustomerType as BottomSheetItemSelectorLayout<CustomerType>
        // Each pick runs applyCustomerType through onCustomerTypeSelected, which wipes whatever
        // the form held.
        customerTypeBtmSheet.attachToFragment(this) { onCustomerTypeSelected(it as CustomerType) }
        customerTypeBtmSheet.apply {
            setItems(buildCustomerTypes())
            enableSearch = false
            setHint(R.string.customer_type, true)
        }
    }

    /**
     * Compares the typed NID against every stored receiver. The flag is only set here, never
     * cleared, so the caller must reset it after reading.
     */
    private fun hasDuplicateReceiver(): Boolean {
        for (current in viewModel.receivers) {
            if (current.nid == binding.etNid.text.toString()) {
                duplicateFound = true
            }

        }
        return duplicateFound

    }

    /**
     * Passes only when the NID has exactly the type's maxLength. With no type chosen, the
     * null-versus-number comparison fails, and the error set on the box is null.
     */
    private fun validateNid(): Boolean {
        if (customerType?.maxLength == binding.etNid.text.toString().length) return true
        binding.etNid.error = customerType?.error
        binding.etNid.requestFocus()
        return false
    }

    /**
     * Name and Shahab stay disabled until a lookup result sets their editability. The NID hint and
     * length cap follow the chosen type.
     */
    private fun applyCustomerType(customerType: CustomerType) {
        binding.layoutForm.isVisible = true
        binding.etShahabCode.setText("")
        binding.etNid.setText("")
        binding.etReceiverName.setText("")
        binding.tvHintTitle.isVisible = false
        binding.tvHintDescription.isVisible = false
        binding.tilShahabCode.isEnabled = false
        binding.tilNid.isEnabled = true
        binding.tilReceiverName.isEnabled = false
        binding.etNid.error = null
        binding.tilNid.hint = customerType.hint
        // Capping input at the type's length is what lets the NID watcher treat reaching maxLength
        // as a complete ID.
        binding.etNid.filters = arrayOf(InputFilter.LengthFilter(customerType.maxLength))
        // Stored after the fields are cleared, so the watcher fired by setText("") above still
        // compares against the previous type.
        this.customerType = customerType
    }

    /**
     * Three types are always offered, and a fourth is appended only when the flavor check passes.
     * Titles are resolved with getString, so this needs an attached context.
     */
    private fun buildCustomerTypes(): List<CustomerType> {
        val types = arrayListOf(
            CustomerType(
                CT.IRANIAN_PERSONAL.id,
                getString(CT.IRANIAN_PERSONAL.titleRes),
                CT.IRANIAN_PERSONAL.error,
                CT.IRANIAN_PERSONAL.hint,
                CT.IRANIAN_PERSONAL.maxLength
            ),
            CustomerType(
                CT.FOREIGN_PERSONAL.id,
                getString(CT.FOREIGN_PERSONAL.titleRes),
                CT.FOREIGN_PERSONAL.error,
                CT.FOREIGN_PERSONAL.hint,
                CT.FOREIGN_PERSONAL.maxLength
            ),
            CustomerType(
                CT.IRANIAN_LEGAL.id,
                getString(CT.IRANIAN_LEGAL.titleRes),
                CT.IRANIAN_LEGAL.error,
                CT.IRANIAN_LEGAL.hint,
                CT.IRANIAN_LEGAL.maxLength
            )
        )

        // Foreign legal customers are only offered on this flavor
        if ("keshavarzi" == AppFlavor.SHAHR.flavorName) {
            types.add(
                CustomerType(
                    CT.FOREIGN_LEGAL.id,
                    getString(CT.FOREIGN_LEGAL.titleRes),
                    CT.FOREIGN_LEGAL.error,
                    CT.FOREIGN_LEGAL.hint,
                    CT.FOREIGN_LEGAL.maxLength
                )
            )
        }

        return types
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitleRes(binding.root, R.string.add_receiver)

        viewModel.observeEvents(viewLifecycleOwner, null, this::observeViewEvent)

        setupCustomerTypeSheet()
        bindListeners()

        // Arguments are read after the listeners are bound. The NID watcher reads sayyadId when it
        // dispatches, so lookups use the value set here.
        arguments?.let {
            supportNewPichak = it.getBoolean("support_new_pichak", false)
            shahabCodeRequired = it.getBoolean("shahab_code_required", false)
            sayyadId = it.getString("sayyad_id", "")
            selectedReceiver = it.getParcelable("cheque_receiver")
        }

        if (supportNewPichak)
            binding.tilShahabCode.visibility = if (shahabCodeRequired) View.VISIBLE else View.GONE

        // The NID is set after the sheet selection. Its setText fires the NID watcher, which
        // starts a lookup only if customerType is set by then and the stored NID is that type's
        // full length.
        selectedReceiver?.let {
            customerTypeBtmSheet.setSelectedItem(it.customerType)
            binding.etNid.setText(it.nid)
        }
    }

    companion object
}
