/*
 * Screen where the user picks a reason for revoking a certificate and then submits the revocation.
 * onCreate reads the reason mappings from the arguments. Their values fill a selection list that
 * is opened by navigation. The chosen text comes back as a fragment result keyed by MESSAGE, and
 * it is mapped back to a numeric reasonId. Submitting checks that a reason was chosen, asks for
 * confirmation, shows a wait dialog and sends a Revoke intent to the view model. Two observers
 * then hide that dialog and show either an error or a success dialog whose dismissal navigates
 * away.
 */
package ir.dradevo.kilid.cheque.chakad.digitalcert.revoke

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import ir.dradevo.kilid.R
import ir.dradevo.kilid.cheque.databinding.FragmentRevokeCertBinding
import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.domain.model.ChakadRevokeCertBody
import ir.dradevo.kilid.common.domain.model.Revoke
import ir.dradevo.kilid.common.domain.model.RevokeReason
import ir.dradevo.kilid.common.view.base.BaseFragment
import unnamed.ViewEvent
import unnamed.ViewState
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.DialogInfo
import unnamed.DialogQuestion
import unnamed.RevokeCertEvent
import unnamed.RevokeCertIntent
import unnamed.RevokeCertViewModel
import unnamed.observe
import unnamed.showDialog
import unnamed.viewBinding

class RevokeCertificateFragment : BaseFragment(R.layout.fragment_revoke_cert) {

    val binding by viewBinding(FragmentRevokeCertBinding::bind)
    /**
     * Stays null when the "RevokeCertReasons" argument is absent; loadReasons then shows an error
     * and the reason list stays empty.
     */
    private var revoke: Revoke? = null
    private var reasonText: String? = null
    private var reasonId: Int? = null
    /**
     * Sent as the "message" list when the selection screen opens, so the user only ever sees the
     * mapping values, never the keys.
     */
    private var reasonDescriptions: List<String> = ArrayList()

    val viewModel by viewModel<RevokeCertViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read here rather than in onViewCreated so that loadReasons, called later from
        // onViewCreated, already has the mappings.
        revoke = arguments?.getParcelable("RevokeCertReasons")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitleRes(view, R.string.cancel_cert)
        loadReasons()
        viewModel.observe(viewLifecycleOwner, ::observeViewState, ::observeRevokeCertEvents)
        binding.reasonView.setOnClickListener(::onReasonClick)
        binding.submitButton.setOnClickListener { onSubmitClick(binding, it) }
        registerResultListener()
    }

    private fun registerResultListener() {
        // MESSAGE is used both as the request key here and as the "listType" sent to the selection
        // screen.
        setFragmentResultListener(MESSAGE) { requestKey, bundle ->
            onReasonSelected(requestKey, bundle)
        }
    }

    private fun onReasonSelected(requestKey: String, bundle: Bundle) {
        // The selected text is stored under the request key itself; a missing entry yields "",
        // which still makes reasonText non-null.
        val selectedReason = bundle.getString(requestKey, "")
        binding.reasonView.setText(selectedReason)
        reasonText = selectedReason
        // The reason id is the key under which the selected description is mapped
        revoke?.reasonMappings?.let { map ->
            reasonId = map.findKey(selectedReason)?.toIntOrNull()
        }
    }

    fun loadReasons() {
        revoke?.reasonMappings?.let {
            reasonDescriptions = it.values.toList()
        } ?: showReasonsError()
    }

    private fun onReasonClick(view: View) {
        findNavController().navigate(
            R.id.action_revokeCertFragment_to_accountSelection, bundleOf(
                "title" to getString(R.string.choose_reason_description_revoke),
                "listType" to MESSAGE,
                "deposits" to null,
                "sheetCount" to null,
                "message" to reasonDescriptions
            )
        )
    }

    private fun onSubmitClick(fragmentBinding: FragmentRevokeCertBinding, view: View) {
        // Only reasonText is checked; reasonId may still be null at this point.
        if (reasonText == null) {
            showErrorMessage(
                getString(
                    R.string.no_selection_template,
                    getString(R.string.choose_reason_description_revoke_certificate)
                )
            )
            return
        }
        showConfirmDialog()
    }

    private fun showConfirmDialog() {
        DialogQuestion(
            titleTextRes = R.string.cancel_cert,
            messageRes = R.string.are_you_sure_for_this,
            onYesResponse = { submitRevoke() },
        ).showDialog(parentFragmentManager)
    }

    private fun submitRevoke() {
        // The wait dialog opens before the intent is sent, and each handled branch in both
        // observers hides it again.
        showWaitDialog()
        viewModel.sendIntent(
            RevokeCertIntent.Revoke(
                UserInfo.nationalId!!,
                ChakadRevokeCertBody(RevokeReason(reasonId, reasonText))
            )
        )
    }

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

            is ViewState.Done -> {
                hideWaitDialog()
            }

            else -> Unit
        }
    }

    fun observeRevokeCertEvents(event: ViewEvent) {
        when (event) {
            is RevokeCertEvent.Revoked -> {
                hideWaitDialog()
                // A null response shows the order-id error instead; a null revokeOrderId is still
                // passed into the success message.
                event.response?.let {
                    showRevokeSuccess(it.revokeOrderId)
                }
                    ?: showOrderIdError()
            }

            is ViewEvent.Error -> {
                hideWaitDialog()
                showErrorMessage(event)
            }

            else -> Unit
        }
    }

    private fun showReasonsError() {
        showErrorMessage(getString(R.string.failed_in_getting_reasons_revoke_cert))
    }

    private fun showOrderIdError() {
        showErrorMessage(getString(R.string.failed_in_getting_order_id_revoke_cert))
    }

    fun showRevokeSuccess(message: String?) {
        DialogInfo(
            message = getString(R.string.revoke_cert_success_message, message),
            onDismiss = { navigateToChekad(it) }
        ).showDialog(parentFragmentManager)
    }

    private fun navigateToChekad(isConfirmed: Boolean) {
        // Called from the success dialog's onDismiss, so leaving this screen waits for the user to
        // close that dialog.
        findNavController().navigate(R.id.action_revokeCertFragment_to_chekadFragment)
    }

    // Returns the first key mapped to the given value
    fun Map<String, String>.findKey(value: String): String? =
        entries.find { it.value == value }?.key

    companion object {
        private const val MESSAGE = "MESSAGE"
    }

}
