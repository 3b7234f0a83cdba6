/*
 * Shows the user's active chequebooks in a list and opens a detail screen when one is tapped. When
 * the view is created, the fragment subscribes to the view model's state and event streams. A
 * Loading state shows the wait dialog, and a Success state hides it and passes the response on to
 * be filtered and listed. Every event first hides the dialog, and errors are then shown as
 * messages. One lazily built adapter serves both the RecyclerView and the tap-to-navigate
 * callback.
 */
package ir.dradevo.kilid.cheque.chakad.chequeissuing.chequebooklistscreen

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import ir.dradevo.kilid.R
import ir.dradevo.kilid.cheque.databinding.FragmentChequebookListBinding
import ir.dradevo.kilid.common.domain.model.ChequebookStatus
import ir.dradevo.kilid.common.domain.model.RequestedChequebooksResponse
import ir.dradevo.kilid.common.view.base.BaseFragment
import unnamed.ViewEvent
import unnamed.ViewState
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ChequeBookListViewModel
import unnamed.ChequebookAdapter
import unnamed.gone
import unnamed.observe
import unnamed.viewBinding
import unnamed.visible

class ChequeBookListFragment : BaseFragment(R.layout.fragment_chequebook_list) {

    private val viewModel: ChequeBookListViewModel by viewModel()
    private val binding by viewBinding(FragmentChequebookListBinding::bind)
    /**
     * Built on first use. Its click callback receives the tapped item and forwards it as the
     * navigation argument for the detail destination.
     */
    private val adapter by lazy {
        ChequebookAdapter {
            navigateToChequeDetail(it)
        }
    }

    private fun navigateToChequeDetail(item: RequestedChequebooksResponse.RequestedChequebooksItem) {
        findNavController().navigate(
            ChequeBookListFragmentDirections.actionToDetail(item)
        )
    }


    private fun setupRecyclerView() {
        binding.chequebookStatusRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ChequeBookListFragment.adapter
        }
    }

    private fun observeViewEvent(result: ViewEvent?) {
        result.handleViewEvent()
    }

    private fun observeViewState(result: ViewState?) {
        result.handleViewState()
    }

    private fun ViewState?.handleViewState() {
        when (this) {
            is ViewState.Loading -> {
                showWaitDialog()
            }
            is ViewState.Success<*> -> {
                hideWaitDialog()
                // The Success payload is untyped, so it is cast here. A payload of any other type
                // would throw ClassCastException.
                showActiveChequebooks(data = data as RequestedChequebooksResponse)
            }
            else -> {
                hideWaitDialog()
            }
        }
    }

    private fun showActiveChequebooks(
        data: RequestedChequebooksResponse
    ) {
        // Keeps only items whose status is ACTIVE. For example, a response with three items of
        // which one is ACTIVE yields a one-item list.
        val activeChequebooks =
            data.filter { it.status == ChequebookStatus.ACTIVE }
        // With no active item, the empty message and list visibility are left as they were and the
        // adapter is not updated.
        if (activeChequebooks.count() != 0) {
            binding.emptyMessage.gone()
            binding.chequebookStatusRecyclerView.visible()
            adapter.submitList(activeChequebooks)
        }
    }

    private fun ViewEvent?.handleViewEvent() {
        // Hidden for every event, since a Loading state may have shown the dialog before the event
        // arrived.
        hideWaitDialog()
        when (this) {
            is ViewEvent.Error -> {
                showErrorMessage(this)
            }
            else -> {}
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitleRes(binding.root, R.string.issuing_cheque)
        // The first lambda receives state updates and the trailing one receives events, both
        // scoped to the view lifecycle.
        viewModel.observe(
            viewLifecycleOwner,
            { observeViewState(it) }
        ) {
            observeViewEvent(it)
        }
        setupRecyclerView()
    }

}
