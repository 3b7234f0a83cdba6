package ir.dradevo.kilid.presentation.ui.fragment.vitrin.pichak.confirm

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import com.google.android.material.textfield.TextInputEditText
import ir.dradevo.kilid.app.AppConfig
import ir.dradevo.kilid.common.domain.model.ChequeConfirmStatus
import ir.dradevo.kilid.common.domain.model.PichakAction
import ir.dradevo.kilid.common.domain.model.PichakChequeConfirmBody
import ir.dradevo.kilid.common.domain.model.ResponseError
import ir.dradevo.kilid.presentation.ui.fragment.vitrin.pichak.PichakInquiryResultBaseFragment
import ir.dradevo.kilid.presentation.ui.fragment.vitrin.pichak.confirm.PichakRejectionReasonBottomSheet.Companion.REJECTION_REASON_LISTENER
import ir.dradevo.kilid.presentation.ui.fragment.vitrin.pichak.confirm.PichakRejectionReasonBottomSheet.Companion.REJECTION_REASON_MSG
import org.koin.android.ext.android.inject
import unnamed.ChequeConfirmService
import unnamed.DepositOwnerCallback
import unnamed.DialogQuestion
import unnamed.MessageDialog
import unnamed.LayoutIds
import unnamed.NavigationIds
import unnamed.StringIds
import unnamed.TextIds
import unnamed.showDialog
import unnamed.showError

/**
 * Fragment for handling the confirmation and rejection of pichak (cheque) actions.
 *
 * Users can either confirm a cheque or reject it with a provided reason. This fragment
 * extends the [PichakInquiryResultBaseFragment] and provides the specific behavior for
 * the pichak confirmation process.
 */
class PichakConfirmFragment : PichakInquiryResultBaseFragment() {
  private val confirmService: ChequeConfirmService by inject()

  /**
   * These are lazy, so arguments are read on first use rather than at construction. A missing CIF
   * or SAYYAD throws at that point.
   */
  private val cifValue: String by lazy { readCifArgument() }
  val sayyadValue: String by lazy { readSayyadArgument() }

  /**
   * Starts empty. It holds the last reason received from the bottom sheet, and that value is
   * handed back to newInstance when the sheet is reopened.
   */
  private var rejectionReason: String = ""

  /**
   * Initializes the fragment's view and sets up the rejection reason listener.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    registerRejectionReasonListener()
  }

  /**
   * Sets up a listener to receive the rejection reason from a dialog.
   */
  fun registerRejectionReasonListener() {
    // The listener is registered on parentFragmentManager because the bottom sheet is shown and
    // sets its result there. Tying it to viewLifecycleOwner drops it when the view is destroyed,
    // and onViewCreated registers it again.
    parentFragmentManager.setFragmentResultListener(REJECTION_REASON_LISTENER, viewLifecycleOwner) { requestKey, bundle ->
      onRejectionReasonReceived(requestKey, bundle)
    }
  }

  /**
   * Handles the receipt of a rejection reason from the result listener.
   */
  private fun onRejectionReasonReceived(requestKey: String, bundle: Bundle) {
    // A bundle without the message key yields an empty reason. That reason is still submitted as a
    // rejection.
    rejectionReason = bundle.getString(REJECTION_REASON_MSG, "")
    submitChequeStatus(ChequeConfirmStatus.REJECT_CHEQUE, rejectionReason)
  }

  /**
   * The text for the primary action button, which accepts the cheque.
   */
  override val primaryButtonText: Int get() = TextIds.pichak_cheque_confirm

  /**
   * Displays a confirmation dialog to the user before accepting the cheque.
   */
  override fun onPrimaryAction() {
    DialogQuestion(
      titleTextRes = TextIds.pichak_cheque_confirm,
      messageRes = StringIds.cheque_confirm_description,
      yesButtonTextRes = TextIds.ok,
      noButtonTextRes = StringIds.back,
      onYesResponse = { acceptCheque() },
    ).showDialog(childFragmentManager)
  }

  /**
   * The title ID for the secondary action button, which rejects the cheque.
   */
  override val secondaryTitleId: Int? get() = StringIds.cheque_rejection

  /**
   * When the rejection button is clicked, it either shows a bottom sheet or a dialog,
   * depending on the app configuration, to get the rejection reason.
   */
  override fun onSecondaryAction() {
    if (AppConfig.isModuleEnabled) {
      // A dialog fragment is only shown once the fragment is at least STARTED, because committing
      // its transaction after state is saved throws IllegalStateException.
      if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
        PichakRejectionReasonBottomSheet.newInstance(rejectionReason).show(parentFragmentManager, null)
      }
    } else {
      // This path skips the fragment result and rejects straight from the dialog callback.
      RejectionReasonDialog(requireContext()) { rejectCheque(it) }.show()
    }
  }

  /**
   * Submits the 'Accept' status for the cheque.
   */
  private fun acceptCheque() {
    showWaitDialog()
    submitChequeStatus(ChequeConfirmStatus.ACCEPT_CHEQUE)
  }

  /**
   * Submits the 'Reject' status for the cheque, including the provided reason.
   */
  private fun rejectCheque(description: String) {
    showWaitDialog()
    submitChequeStatus(ChequeConfirmStatus.REJECT_CHEQUE, description)
  }

  /**
   * Sends the confirm or reject status through [ChequeConfirmService].
   * On success, it displays a success message and navigates to the appropriate screen.
   * On error, it calls [handleError].
   */
  fun submitChequeStatus(status: ChequeConfirmStatus, description: String? = null) {
    // Every submit path reaches this point, so the wait dialog shows for each request.
    showWaitDialog()
    confirmService.confirmCheque(
      callback = object : DepositOwnerCallback<Int?> {
        override fun onSuccess(value: Int?) {
          // The wait dialog is hidden before the result message is built and shown.
          hideWaitDialog()
          val message = getString(
            StringIds.cheque_action_result_placeholder,
            getString(status.descId)
          )
          // Navigation only happens when the user taps the message's positive button.
          MessageDialog(
            message = message,
            onConfirmClicked = {
              if (AppConfig.isModuleEnabled) {
                // The module flow passes CONFIRM_CHEQUE under ACTION_TAG to the actions inquiry
                // screen.
                findNavController().navigate(
                  NavigationIds.action_pichakConfirmFragment_to_pichakActionsInquiry,
                  bundleOf(ACTION_TAG to PichakAction.CONFIRM_CHEQUE)
                )
              } else {
                findNavController().navigate(NavigationIds.action_pichakConfirmFragment_to_pichakFragment)
              }
            }
          ).showDialog(childFragmentManager)
        }

        override fun onError(error: ResponseError) {
          handleError(error)
        }
      },
      PichakChequeConfirmBody(sayyadValue, cifValue, status.statusCode, description)
    )
  }

  /**
   * Reads the 'CIF' from the fragment's arguments. Fails if it's not a non-null String.
   */
  private fun readCifArgument(): String = requireArguments().getString(CIF) as String

  /**
   * Reads the 'SAYYAD' from the fragment's arguments. Fails if it's not a non-null String.
   */
  private fun readSayyadArgument(): String = requireArguments().getString(SAYYAD) as String

  /**
   * A dialog that prompts the user for a rejection reason.
   */
  class RejectionReasonDialog(context: Context, callBack: (String) -> Unit) :
    AlertDialog(context, false, null) {
    init {
      val inflate =
        LayoutInflater.from(context).inflate(LayoutIds.dialog_cheque_rejection, null, false)
      val editTextRejectionDescription =
        inflate.findViewById<TextInputEditText>(NavigationIds.et_rejection_description)

      // The click handler reads this copy, which the text watcher keeps in sync, rather than
      // reading the view.
      var rejectionDescriptionString = ""

      inflate.findViewById<View>(NavigationIds.img_close_dialog).setOnClickListener {
        dismiss()
      }
      inflate.findViewById<View>(NavigationIds.btn_reject_cheque).setOnClickListener {
        // Only text with non-whitespace content is accepted, and it is passed on untrimmed. The
        // dialog is dismissed before the callback runs.
        if (rejectionDescriptionString.replace("\n", "").isNotBlank()) {
          dismiss()
          callBack(rejectionDescriptionString)
        } else {
          editTextRejectionDescription.showError(StringIds.enter_cheque_reject_reason)
          editTextRejectionDescription.requestFocus()
        }
      }
      editTextRejectionDescription.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}

        override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}

        override fun afterTextChanged(editable: Editable?) {
          // Any edit clears the previous validation error.
          editTextRejectionDescription.error = null
          rejectionDescriptionString = editable.toString()
        }
      })
      setView(inflate)
    }
  }

  companion object {
    const val CIF = "CIF"
    const val SAYYAD = "SAYYAD"
    const val ACTION_TAG = "action"
  }
}
