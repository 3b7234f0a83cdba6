/*
 * Shows a loan inquiry result as a list of label/value rows: loan number, holder name, then the
 * loan's own detail rows. The loan comes from the navigation arguments when present. Otherwise it
 * is loaded through the view model by args.number, and a Success state rebuilds the rows the same
 * way populateItems does. The action button moves on to the loan screen with the current loan, or
 * pops back when there is none. showMessage switches the screen to an empty view with a back
 * button and a snackbar whose dismissal also pops back.
 */
package ir.dradevo.kilid.presentation.ui.fragment.loan.inquiry

import android.app.ProgressDialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import ir.dradevo.kilid.common.domain.model.InquiryKeyValue
import ir.dradevo.kilid.common.domain.model.Loan
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.DimenIds
import unnamed.FragmentLoanInquiryResultBinding
import unnamed.FragmentUtils
import unnamed.InquiryResultAdapter
import unnamed.LayoutIds
import unnamed.LoanInquiryFragmentArgs
import unnamed.LoanInquiryIntent
import unnamed.LoanInquiryViewModel
import unnamed.LoanInquiryViewState
import unnamed.SpaceItemDecoration
import unnamed.StringIds
import unnamed.ViewEvent
import unnamed.ViewState
import unnamed.viewBinding

class LoanInquiryFragment : Fragment(LayoutIds.fragment_loan_inquiry_result) {

    private val viewModel by viewModel<LoanInquiryViewModel>()
    private val binding by viewBinding(FragmentLoanInquiryResultBinding::bind)
    private val args by navArgs<LoanInquiryFragmentArgs>()
    private val directions = LoanInquiryFragmentDirections.companion

    /**
     * Null until set from the arguments or a Success state; the action button reads it at click
     * time, not at setup.
     */
    private var loan: Loan? = null

    /**
     * These two strings are the labels of the first two rows in every list this screen builds.
     */
    private val accountHolder = "نام صاحب تسهیلات"
    private val loanNumber = "شماره تسهیلات"
    /**
     * The same list instance is cleared and refilled each time, so rows from an earlier result
     * never linger.
     */
    private val items = arrayListOf<InquiryKeyValue>()

    private var progressDialog: ProgressDialog? = null
    /**
     * Created in setupRecyclerView; populateItems and the Success branch throw if they run before
     * setupViews.
     */
    private lateinit var inquiryAdapter: InquiryResultAdapter

    private fun setupRecyclerView() {
        binding.recyclerView.run {
            inquiryAdapter = InquiryResultAdapter()
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this.context)
            val space = resources.let {
                SpaceItemDecoration.Builder(it).apply {
                    setSpacingResId(DimenIds.default_margin)
                }.build()
            }
            addItemDecoration(space)
            adapter = inquiryAdapter
        }
    }

    private fun setupViews() {
        view?.let {
            // The isAdded guard keeps popBackStack from running after the fragment has been
            // detached.
            FragmentUtils.setBackAction(it) {
                if (isAdded) findNavController().popBackStack()
            }
        }

        view?.let {
            FragmentUtils.setTitle(it, StringIds.type_loan)
        }

        binding.actionButton.setOnClickListener {
            // If no loan is set yet, the button acts as a back button instead of navigating
            // onward.
            loan?.let {
                findNavController().navigate(directions.actionToLoanFragment(it))
            } ?: run {
                if (isAdded) findNavController().popBackStack()
            }
        }

        setupRecyclerView()
    }

    private fun observerViewEvent(viewEvent: ViewEvent) {
        // Only Error events are handled; all other events are ignored.
        if (viewEvent is ViewEvent.Error) showMessage(viewEvent.message)
    }

    private fun observerViewState(viewState: ViewState) {
        if (viewState is LoanInquiryViewState.Success) {
            FragmentUtils.dismissDialog(progressDialog)

            // Storing the loan here lets the action button navigate with the loaded loan.
            loan = viewState.loan

            items.clear()
            items.add(InquiryKeyValue(loanNumber, loan?.number, null))
            items.add(InquiryKeyValue(accountHolder, loan?.name, null))

            val details = loan?.details
            // Null or empty details still leave the two header rows, which are submitted below
            // while the empty message is shown.
            if (details.isNullOrEmpty()) showMessage()
            else items.addAll(details)

            inquiryAdapter.submitList(items)

        } else if (viewState is ViewState.Loading) {
            // Each Loading state replaces the stored dialog reference, and later dismissals use
            // the newest one.
            progressDialog = FragmentUtils.showProgressDialog(requireContext(), null)
        } else if (viewState is ViewState.HideLoading) {
            FragmentUtils.dismissDialog(progressDialog)
        }
    }

    /**
     * Rebuilds the rows from the current loan, as the Success branch does, but does not touch the
     * progress dialog or the loan itself.
     */
    fun populateItems() {
        items.clear()

        items.add(InquiryKeyValue(loanNumber, loan?.number, null))
        items.add(InquiryKeyValue(accountHolder, loan?.name, null))
        val details = loan?.details
        if (details.isNullOrEmpty()) showMessage()
        else items.addAll(details)

        inquiryAdapter.submitList(items)
    }

    /**
     * With msg null, the no_data_to_show string is shown. This replaces the listener set in
     * setupViews, so afterwards the button only pops back, even when a loan is set.
     */
    fun showMessage(msg: String? = null) {
        FragmentUtils.dismissDialog(progressDialog)
        binding.emptyView.visibility = View.VISIBLE
        binding.actionButton.text = getString(StringIds.back)
        binding.actionButton.setOnClickListener {
            if (isAdded) findNavController().popBackStack()
        }
        view?.let {
            FragmentUtils.showSnackbar(requireContext(),
                msg ?: getString(StringIds.no_data_to_show), it,
                onDismissed = {
                    if (isAdded) findNavController().popBackStack()
                })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This must run first because it creates inquiryAdapter, which populateItems and Success
        // states need.
        setupViews()

        viewModel.observe(
            viewLifecycleOwner,
            ::observerViewState,
            ::observerViewEvent
        )

        // A loan passed in the arguments is shown directly; only without one is it loaded by
        // args.number.
        loan = args.loan
        loan?.let {
            populateItems()
        } ?: run {
            viewModel.send(LoanInquiryIntent.Load(args.number))
        }
    }
}
