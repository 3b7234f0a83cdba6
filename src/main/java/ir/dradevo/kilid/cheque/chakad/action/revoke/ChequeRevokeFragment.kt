/*
 * Shows the details of a Chakad cheque sheet and, once the user confirms and signs, sends a
 * request to revoke it. onCreate copies the navigation arguments into fields, and onViewCreated
 * subscribes to the view model, then renders those fields plus one inflated row per holder. The
 * revoke button opens a confirmation dialog, and confirming starts a sign-pattern authentication.
 * When a SIGN result reaches onAuthResult, a wait dialog is shown and the Revoke action is
 * dispatched with the signature. View model states and events close the wait dialog, show errors,
 * or on success show a dialog that leads to the cartable screen.
 */
package ir.dradevo.kilid.cheque.chakad.action.revoke

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.domain.model.ChakadChequeSheetHolders
import ir.dradevo.kilid.common.domain.model.ChakadRevokeBody
import ir.dradevo.kilid.common.domain.model.PaymentRequest
import ir.dradevo.kilid.common.domain.model.UserAuthInput
import ir.dradevo.kilid.common.domain.model.UserAuthResult
import ir.dradevo.kilid.common.view.base.BaseFragment

import org.koin.androidx.viewmodel.ext.android.viewModel

import unnamed.ChakadAction
import unnamed.ChakadEvent
import unnamed.ChequeRevokeFragmentArgs
import unnamed.ChequeRevokeViewModel
import unnamed.AppUtils
import unnamed.DialogQuestion
import unnamed.MessageDialog
import unnamed.FragmentChequeRevokeBinding
import unnamed.R
import unnamed.ViewEvent
import unnamed.ViewState
import unnamed.showDialog
import unnamed.observe
import unnamed.viewBinding

class ChequeRevokeFragment : BaseFragment(R.layout.fragment_cheque_revoke) {

    private val binding by viewBinding(FragmentChequeRevokeBinding::bind)
    private val args: ChequeRevokeFragmentArgs by navArgs()
    private val actionViewModel by viewModel<ChequeRevokeViewModel>()
    /**
     * These fields hold empty strings or null only until onCreate fills them from the navigation
     * arguments.
     */
    private var holderNumber = ""
    private var holderTitle = ""
    private var chequeAmount = ""
    private var chequeSerial = ""
    private var lastActionDate = ""
    private var holders: Array<ChakadChequeSheetHolders>? = null

    override fun onAuthResult(signPatternVerify: UserAuthResult) {
        super.onAuthResult(signPatternVerify)
        signPatternVerify?.let {
            when (it.action) {
                UserAuthInput.Action.SIGN -> {
                    showWaitDialog()
                    // UserInfo.nationalId must already be set here, because the !! throws if it is
                    // null.
                    actionViewModel.dispatch(
                            ChakadAction.Revoke(
                            UserInfo.nationalId!!,
                            buildRevokeBody(),
                                    it.signature
                            )
                    )
                }

                else -> {}
            }
        }
    }

    /**
     * The amount is sent as the raw argument string, while the screen shows a formatted copy of
     * it.
     */
    private fun buildRevokeBody(): ChakadRevokeBody {
        return ChakadRevokeBody(
            args.holderNumber,
            chequeAmount
        )
    }

    private fun bindDetails() {
        renderHolders()
        binding.holderTitleValue.text = holderTitle
        binding.holderNumberValue.text = holderNumber
        binding.chequeAmountValue.text = AppUtils.formatNumberString(chequeAmount)
        binding.chequeSerialValue.text = AppUtils.formatNumberString(chequeSerial)
        binding.lastActionDateValue.text = lastActionDate
        // The whole last-action row is hidden when the date argument is empty, so no blank label
        // is left on screen.
        if (lastActionDate.isEmpty()) binding.lastActionDateLayout.isVisible = false
    }

    private fun renderHolders() {
        binding.holdersContainer.apply {
            // The first child stays; only the previously added holder rows are removed
            removeViews(1, childCount - 1)
            // Each holder gets its own row. The name and national id are always filled, and the
            // date and status groups are shown only when they have a value.
            holders?.forEachIndexed { index, holder ->
                LayoutInflater.from(context)
                    .inflate(
                        R.layout.row_chakad_cheque_holder_revoke,
                        binding.holdersContainer,
                        false
                    )
                    .apply {
                        findViewById<TextView>(R.id.nameValue)
                            .text = holder.name
                        findViewById<TextView>(R.id.nidValue)
                            .text = holder.nid
                        // A date is formatted only when it is present; otherwise the whole date
                        // group is hidden, not left empty.
                        if (!holder.lastActionDate.isNullOrEmpty()) {
                            findViewById<TextView>(R.id.dateValue)
                                .text = AppUtils.formatDate(holder.lastActionDate ?: "")
                        } else {
                            findViewById<ConstraintLayout>(R.id.date).isVisible = false
                        }
                        if (!holder.transferStatus.isNullOrEmpty()) {
                            findViewById<TextView>(R.id.statusValue)
                                .text = holder.transferStatus
                        } else {
                            findViewById<ConstraintLayout>(R.id.state).isVisible = false
                        }
                        binding.holdersContainer.addView(this)
                    }

                // Dividers go only between rows, never after the last one. For example, 3 holders
                // get dividers after index 0 and index 1, so 5 views are added after the kept
                // first child.
                if (holders!!.count() - 1 > index) {
                    LayoutInflater.from(context)
                        .inflate(
                            R.layout.row_chakad_cheque_holder_divider,
                            binding.holdersContainer,
                            false
                        )
                        .apply {
                            binding.holdersContainer.addView(this)
                        }
                }
            }
        }
    }

    /**
     * This is passed to observe as the event callback. The success event opens the success dialog,
     * and every other event closes the wait dialog, with an error event also showing its message.
     */
    fun observeViewEvent(event: ViewEvent) {
        if (event is ChakadEvent.RevokeSucceeded) {
            showSuccessDialog()
        } else if (event is ViewEvent.Error) {
            hideWaitDialog()
            showErrorMessage(event)
        } else {
            hideWaitDialog()
        }
    }

    /**
     * Error and Failure are handled the same way: the wait dialog is closed and the message is
     * shown. Done only closes the dialog, and any other state does nothing.
     */
    private fun observeViewState(state: ViewState) {
        when (state) {
            is ViewState.Error -> {
                hideWaitDialog()
                showErrorMessage(state.message)
            }

            is ViewState.Failure -> {
                hideWaitDialog()
                showErrorMessage(state.message)
            }

            is ViewState.Done -> hideWaitDialog()
        }
    }

    private fun bindListeners() {
        binding.revokeButton.setOnClickListener { onRevokeClicked(it) }
    }

    private fun onRevokeClicked(view: View) {
        showRevokeConfirmDialog()
    }

    private fun showRevokeConfirmDialog() {
        DialogQuestion(
                titleTextRes = R.string.revoke,
                messageRes = R.string.dialog_revoke_confirm_message,
                onYesResponse = { onRevokeConfirmed() })
                .showDialog(parentFragmentManager)
    }

    /**
     * This uses the stored pattern as the token, an empty PaymentRequest and the fragment's view
     * as the route. The SIGN action is what onAuthResult checks for before it dispatches the
     * revoke.
     */
    private fun onRevokeConfirmed() {
        handleAuthAction(
                token = UserInfo.pattern,
                action = UserAuthInput.Action.SIGN,
                request = PaymentRequest(),
                route = view
        )
    }

    private fun showSuccessDialog() {
        MessageDialog(
                messageRes = R.string.dialog_revoke_success_message,
                onConfirmClicked = { navigateToCartable(it) })
                .showDialog(parentFragmentManager)
    }

    /**
     * This moves to the cartable screen through the navigation action defined for this fragment.
     */
    private fun navigateToCartable(nestedNav: Boolean) {
        findNavController().apply {
            navigate(R.id.action_chequeRevokeFragment_to_chakadCartableFragment)
        }

    }


    /**
     * The arguments are copied here once, so that bindDetails, which runs later in onViewCreated,
     * can read them from the fields.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        holderNumber = args.holderNumber
        chequeSerial = args.chequeSerial
        chequeAmount = args.chequeAmount
        holders = args.holders
        holderTitle = args.holderTitle
        lastActionDate = args.lastActionDate
    }

    /**
     * Observing uses viewLifecycleOwner, and the binding is used only here, after the view exists.
     * Details are rendered before the click listener is attached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitleRes(binding.root, R.string.cheque_revoke_header_title)
        actionViewModel.observe(
                viewLifecycleOwner,
                ::observeViewState,
                ::observeViewEvent
        )

        bindDetails()
        bindListeners()
    }
}
