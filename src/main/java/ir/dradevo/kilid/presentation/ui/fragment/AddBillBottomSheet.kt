/*
 * Shows a bottom sheet where the user types or scans a bill ID and a payment ID, checks them, and
 * asks AddBillViewModel for that bill's details. A scan result comes back through
 * onActivityResult, is split into the two IDs and written into the fields. Pressing inquiry
 * validates the fields, shows the spinner and emits an Inquiry action. observeState collects the
 * view model's state while the view is started. handleState then either clears the spinner and
 * shows a message, or builds a Bill, hands it to the listener and closes the sheet, using the
 * billId and payId fields that these paths share.
 */
package ir.dradevo.kilid.presentation.ui.fragment

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.zxing.integration.android.IntentIntegrator
import ir.dradevo.kilid.common.view.base.BaseBottomSheetDialogFragment
import ir.dradevo.kilid.framework.core.domain.model.BillInfoModel
import unnamed.AddBillAction
import unnamed.AddBillBottomSheetTypes
import unnamed.AddBillViewModel
import unnamed.Bill
import unnamed.BottomSheetAddBillBinding
import unnamed.LayoutIds
import unnamed.NumberValidator
import unnamed.StringIds
import unnamed.ViewIds
import unnamed.ViewState
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class AddBillBottomSheet(private val listener: BillInquiryListener? = null) :
  BaseBottomSheetDialogFragment() {

  interface BillInquiryListener {
    fun onBillInquired(bill: Bill)
  }

  /**
   * Supplied lazily by Koin, and tied to this fragment.
   */
  private val viewModel: AddBillViewModel by viewModel()

  private lateinit var dialog: BottomSheetDialog

  private var _binding: BottomSheetAddBillBinding? = null
  /**
   * Non-null only between onCreateView and onDestroyView; reading it outside that span throws.
   */
  private val binding get() = _binding!!

  /**
   * Set from a scan in parseQrCode, or from the fields with spaces removed in onInquiryClicked;
   * applyBillInfo later reads these stored values, not the fields.
   */
  private var billId: String = ""
  private var payId: String = ""
  /**
   * Holds the last scan's contents and is never cleared, so validateInputs can skip its checks
   * after any scan while the fields are unchanged.
   */
  private var barcode: String = ""

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val view = LayoutInflater.from(context).inflate(LayoutIds.bottom_sheet_add_bill, null)
    // Kept in a field because onStart looks up the sheet's behavior from this dialog.
    dialog = BottomSheetDialog(requireContext())
      .apply { setContentView(view) }
    return dialog
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = BottomSheetAddBillBinding.inflate(inflater, container, false)
    // Touches are dropped while another window covers this view.
    binding.root.filterTouchesWhenObscured = true
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
  }

  override fun onStart() {
    super.onStart()
    getBottomSheetBehavior(dialog)
      .run {
        setupBottomSheetCallback(this)
        // Opens fully expanded; with peekHeight 0 there is no partly shown state, and the callback
        // dismisses the sheet once it reaches STATE_COLLAPSED.
        state = BottomSheetBehavior.STATE_EXPANDED
        peekHeight = 0
      }
  }

  override fun onViewCreated(
    view: View, savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)

    bindClickListeners()

    observeState()
  }

  /**
   * Scan results arrive here; when there is no parse result or it has no contents, the call passes
   * on to super unchanged.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // Parse QRCode if result is not null
    IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
      ?.contents
      ?.run {
        barcode = this
        parseQrCode(barcode)
        fillFields()
      } ?: super.onActivityResult(requestCode, resultCode, data)
  }

  private fun setInquiryEnabled(button: Boolean) {
    binding.btnInquiry.isEnabled = button
  }

  private fun setLoading(loading: Boolean) {
    // The button is disabled and its text cleared while loading, so only the spinner shows and no
    // second inquiry can start until a state arrives.
    setInquiryEnabled(!loading)
    binding.pbAddBillLoading.visibility =
      if (loading) View.VISIBLE else View.GONE
    binding.btnInquiry.text =
      if (loading) ""
      else getString(StringIds.inquiry)
  }

  // BottomSheet helpers
  private fun setupBottomSheetCallback(behavior: BottomSheetBehavior<*>) {
    behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
      override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
          dismiss()
        }
      }

      override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // Do nothing, not needed
      }
    })
  }

  private fun findBottomSheetView(bottomSheetDialog: BottomSheetDialog): ViewGroup {
    // Throws if the dialog has no view with that ID, so this must run after the content is set, as
    // it does in onStart.
    return bottomSheetDialog.findViewById(ViewIds.design_bottom_sheet)!!
  }

  private fun getBottomSheetBehavior(bottomSheetDialog: BottomSheetDialog): BottomSheetBehavior<out View> {
    return BottomSheetBehavior.from(findBottomSheetView(bottomSheetDialog))
  }

  // Binding helpers
  private fun bindClickListeners() =
    binding.apply {
      btnScanBarcode.setOnClickListener { onScanClicked(it) }
      btnInquiry.setOnClickListener { onInquiryClicked(this, it) }
    }

  private fun onScanClicked(view: View) {
    openBarcodeScanner()
  }

  private fun onInquiryClicked(binding: BottomSheetAddBillBinding, view: View) {
    if (validateInputs()) {
      setLoading(true)
      // All spaces are removed here, matching the values that validation checked.
      payId = binding.etPayId.text.toString().replace(" ", "")
      billId = binding.etBillId.text.toString().replace(" ", "")
      requestInquiry(billId, payId)
    }
  }

  private fun validateInputs(): Boolean {
    binding.tilBillId.error = null
    binding.tilPayId.error = null

    // Once a barcode has been scanned, both field checks are skipped while the fields still hold
    // the scanned values.
    if (barcode.isNotEmpty() &&
      binding.etBillId.text.toString() == billId &&
      binding.etPayId.text.toString() == payId
    ) return true

    // Reached when nothing was scanned or a field's raw text differs from the stored value, so
    // editing either field brings the checks back.
    var isValid = true

    binding.etBillId.text
      .toString()
      .replace(" ", "")
      .apply {
        when {
          isEmpty() -> {
            binding.tilBillId.error = getString(StringIds.bill_id_empty_error)
            isValid = false
          }

          // Each ID is checked without spaces: "12 345" becomes "12345", length 5, which is
          // outside 6..13 and gets the invalid-ID error. Both fields are always checked, so both
          // errors can show at once.
          length !in 6..13 || !NumberValidator.isValid(this) -> {
            binding.tilBillId.error = getString(StringIds.invalid_bill_id_error)
            isValid = false
          }
        }
      }
    binding.etPayId.text
      .toString()
      .replace(" ", "")
      .apply {
        when {
          isEmpty() -> {
            binding.tilPayId.error = getString(StringIds.pay_id_empty_error)
            isValid = false
          }

          length !in 6..13 || !NumberValidator.isValid(this) -> {
            binding.tilPayId.error = getString(StringIds.invalid_pay_id_error)
            isValid = false
          }
        }
      }

    return isValid
  }

  // QRCode helpers
  private fun openBarcodeScanner() {
    IntentIntegrator
      .forSupportFragment(this@AddBillBottomSheet)
      .setPrompt(getString(StringIds.scan_bill_barcode_prompt))
      .setDesiredBarcodeFormats(IntentIntegrator.ONE_D_CODE_TYPES)
      .setBeepEnabled(false)
      .setOrientationLocked(false)
      .initiateScan()
  }

  private fun parseQrCode(barcode: String) {
    try {
      // The first 13 characters become the bill ID and the rest the payment ID, so a 26-character
      // scan gives two 13-character parts. A scan shorter than 13 characters makes slice throw,
      // which shows an error and dismisses the sheet.
      billId = barcode.slice(0..12)
      payId = barcode.drop(13)
      billId = barcode.slice(0..12)
    } catch (e: Exception) {
      showMessage(resources.getString(StringIds.qr_error_while_scanning))
      dismiss()
    }
  }

  /**
   * The defaults write the stored IDs that parseQrCode has just set.
   */
  private fun fillFields(billId: String = this.billId, payId: String = this.payId) =
    binding.run {
      etBillId.setText(billId)
      etPayId.setText(payId)
    }

  // Inquiry
  private fun requestInquiry(billId: String, payId: String) {
    viewLifecycleOwner
      .lifecycleScope
      .launch {
        // Runs in the view's lifecycle scope, so the emit is cancelled if the view is destroyed
        // first.
        viewModel.actions()
          .emit(AddBillAction.Inquiry(billId, payId))
      }
  }

  private fun observeState() {
    viewLifecycleOwner.lifecycleScope.launch {
      // Collection stops when the view drops below STARTED and starts again from state() on the
      // next start.
      viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.state().collect { handleState(it) }
      }
    }
  }

  private fun handleState(state: ViewState) {
    when (state) {
      is ViewState.Success<*> -> {
        // Success data must be a BillInfoModel; the cast throws for any other type.
        applyBillInfo(state.data as BillInfoModel)
      }

      is ViewState.Error -> {
        setLoading(false)
        // An Error with no message shows its fallback text instead.
        showMessage(state.message ?: state.fallback)
      }

      is ViewState.Failure -> {
        setLoading(false)
        showMessage(state.message)
      }
    }
  }

  private fun applyBillInfo(data: BillInfoModel) {
    setLoading(false)
    // The type comes from the stored billId, which holds the last inquired or scanned ID.
    val billType = AddBillBottomSheetTypes.scheme(billId)

    // The amount becomes an Int only when it is non-null and NumberValidator accepts it; otherwise
    // 0 is used.
    val bill = Bill(
      payId,
      billId,
      if (NumberValidator.isValid(data.amount)) data.amount?.let { Integer.parseInt(it) } ?: 0 else 0,
      billType,
      data.faType,
      data.isPaid,
      AddBillBottomSheetTypes.other(billType)
    )
    // The listener gets the bill before the sheet closes. A sheet the system made again has none;
    // the screen shown under it, which opened it, gets the bill then.
    (listener ?: parentFragmentManager.primaryNavigationFragment as BillInquiryListener).onBillInquired(bill)
    dismiss()
  }
}
