/*
 * Shows the user's requested chequebooks and lets them act on an entry depending on its status.
 * The view model sends states and one-off events, which are observed from onViewCreated against
 * the view lifecycle. Data states fill the list or show an empty message, and events open dialogs
 * or show errors. A tap on an entry records its position, then sends a status check for an applied
 * request or a confirmation for a reserved one. A button navigates to the screen for a new
 * request.
 */
package ir.dradevo.kilid.cheque.chakad.chequerequest.statusscreen

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import ir.dradevo.kilid.R
import ir.dradevo.kilid.cheque.databinding.FragmentChequeRequestStatusBinding
import ir.dradevo.kilid.common.domain.model.ChequebookStatus
import ir.dradevo.kilid.common.domain.model.RequestedChequebooksResponse
import ir.dradevo.kilid.common.view.base.BaseFragment
import unnamed.ViewEvent
import unnamed.ViewState
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ChequeRequestStatusAdapter
import unnamed.ChequeViewAction
import unnamed.GetAllChequeStatusViewEvent
import unnamed.GetAllChequebookStatusViewModel
import unnamed.SingleButtonDialogFragment
import unnamed.hide
import unnamed.observe
import unnamed.show
import unnamed.showIn
import unnamed.viewBinding

class ChequeRequestStatusFragment :
    BaseFragment(R.layout.fragment_cheque_request_status) {

    private val logTag: String = "ChequeRequestStatusTag"

    private val binding by viewBinding(FragmentChequeRequestStatusBinding::bind)
    private val viewModel by viewModel<GetAllChequebookStatusViewModel>()
    /**
     * Built on first use, which is when setupRecyclerView attaches it. The position is stored
     * before the status is checked, so it is recorded for every status, even those that send no
     * action.
     */
    private val adapter by lazy {
        ChequeRequestStatusAdapter { position, item ->
            viewModel.setSelectedPosition(position)
            // What a click does depends on the chequebook's status
            when (item.status) {
                ChequebookStatus.APPLIED -> {
                    val number = item.deposit?.number
                    if (number != null) {
                        // A missing tracking id is sent as an empty string, so only the deposit
                        // number is required here.
                        viewModel.onAction(ChequeViewAction.CheckRequestStatus(number, item.trackID ?: ""))
                    } else {
                        showErrorMessage("شماره حساب وجود ندارد")
                    }
                }

                ChequebookStatus.RESERVED -> {
                    if (item.deposit?.number != null && item.sheetCount != null) {
                        // Both values are checked first, so the forced unwraps in the action
                        // cannot fail. The item is stored in the view model before the
                        // confirmation action is sent.
                        viewModel.setSelectedItem(item)
                        viewModel.onAction(
                            ChequeViewAction.ConfirmReservedChequebook(item.deposit?.number!!, item.sheetCount!!)
                        )
                    } else {
                        showErrorMessage("شماره حساب یا تعداد برگ وجود ندارد")
                    }
                }

                else -> Unit
            }
        }
    }

    /**
     * Any event that is not a dialog request or an error still hides the wait dialog.
     */
    private fun observeViewEvent(viewEvent: ViewEvent) {
        when (viewEvent) {
            is GetAllChequeStatusViewEvent.ShowRetryDialog -> showRetryDialog()
            is GetAllChequeStatusViewEvent.ShowStatusDialog -> showStatusDialog(viewEvent.trackID)
            is ViewEvent.Error -> {
                hideWaitDialog()
                showErrorMessage(viewEvent)
            }

            else -> hideWaitDialog()
        }
    }

    /**
     * Data, and any state not listed, hides the wait dialog. The four listed states go to the base
     * fragment's handler.
     */
    private fun observeViewState(viewState: ViewState) {
        when (viewState) {
            is ViewState.Loading, is ViewState.Error, is ViewState.Failure, is ViewState.Unexpected -> handleUnsuccessfulViewStates(viewState)
            is ViewState.Data -> {
                hideWaitDialog()
                updateChequebookList(viewState.data)
            }

            else -> hideWaitDialog()
        }
    }

    /**
     * Payloads of any other type are ignored and the views stay as they were. An empty response
     * hides the list without resubmitting it, so the adapter keeps its previous entries behind the
     * empty message.
     */
    private fun updateChequebookList(items: Any?) {
        if (items is RequestedChequebooksResponse) {
            if (items.size > 0) {
                adapter.submitList(items)
                binding.chequebookStatusRecyclerView.show()
                binding.emptyMessage.hide()
            } else {
                binding.chequebookStatusRecyclerView.hide()
                binding.emptyMessage.show()
            }
        }
    }

    /**
     * The tracking id is put between spaces inside the message. Confirming only closes the dialog.
     */
    fun showStatusDialog(trackID: String) {
        SingleButtonDialogFragment(
            title = "وضعیت",
            message = "درخواست صدور دسته چک به شماره پیگیری ${" "}${trackID}${" "} در حال بررسی می\u200cباشد",
            onConfirmed = {}
        ).showIn(parentFragmentManager, tag = logTag)
    }

    fun showRetryDialog() {
        SingleButtonDialogFragment(
            title = "تلاش مجدد",
            message = "وضعیت درخواست شما همچنان نامشخص است لطفا ${" "}زمانی دیگر دوباره اقدام کنید.",
            onConfirmed = {}
        ).showIn(parentFragmentManager, tag = logTag)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitleRes(binding.root, R.string.cheque_request_header_title)
        // State and event callbacks are tied to viewLifecycleOwner rather than to the fragment.
        viewModel.observe(
            viewLifecycleOwner,
            ::observeViewState,
            ::observeViewEvent,
        )
        setupRecyclerView()
        setupClickListeners()
    }

    fun setupRecyclerView() {
        binding.chequebookStatusRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            // The qualified this is needed because a bare adapter inside apply would refer to the
            // RecyclerView's own property.
            adapter = this@ChequeRequestStatusFragment.adapter
        }
    }

    private fun setupClickListeners() {
        binding.requestNewChequeBookButton.setOnClickListener {
            findNavController().navigate(R.id.action_chequeRequestStatusFragment_to_chequeRequestFragment)
        }
    }
}
