/*
 * Shows the result of a cheque inquiry for one sayyad id and, on confirm, moves to the action
 * screen that matches the inquiry type. onCreate copies the navigation arguments into fields.
 * onViewCreated then sets the title, builds the list, wires the button, subscribes to view model
 * events and starts the inquiry. The view model replies with an InquiryResult event. Its key/value
 * rows get a bank logo and lose incomplete rows before display, and the result object is kept so
 * the confirm tap can forward its OTP flag, amount, holders and return reason.
 */
package ir.dradevo.kilid.cheque.chakad.inquiry

import android.os.Bundle
import android.view.View

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager

import ir.dradevo.kilid.R
import ir.dradevo.kilid.cheque.chakad.action.model.ChakadCashType
import ir.dradevo.kilid.cheque.chakad.cartable.model.InquiryType
import ir.dradevo.kilid.cheque.databinding.FragmentChequeInquiryResultBinding
import ir.dradevo.kilid.common.domain.model.ChakadChequeSheetInquiryResult
import ir.dradevo.kilid.common.domain.model.InquiryKeyValue
import ir.dradevo.kilid.common.domain.model.PichakChequeInquiryBody
import ir.dradevo.kilid.common.view.base.BaseFragment
import unnamed.ViewEvent
import unnamed.ViewState

import org.koin.androidx.viewmodel.ext.android.viewModel

import unnamed.BankLogoResolver
import unnamed.CartableEvents
import unnamed.ChakadInquiryFragmentArgs
import unnamed.InquiryAction
import unnamed.InquiryResultAdapter
import unnamed.InquiryViewModel
import unnamed.SpaceItemDecoration
import unnamed.viewBind

class ChakadInquiryFragment : BaseFragment(R.layout.fragment_cheque_inquiry_result) {

    val binding by viewBind {
        FragmentChequeInquiryResultBinding.bind(it)
    }

    val viewModel: InquiryViewModel by viewModel()
    val navArgs by navArgs<ChakadInquiryFragmentArgs>()

    private val navDirections = ChakadInquiryFragmentDirections

    lateinit var inquiryAdapter: InquiryResultAdapter
    /**
     * Nullable navigation arguments are stored as empty strings, so the request bodies and
     * navigation actions built from these fields get non-null text.
     */
    var sayyadId: String = ""
    var cif = ""
    var amount: String = ""
    var dueDate: String = ""
    var serial: String = ""
    /**
     * This stays null until the first InquiryResult event. A confirm tap before then sends false
     * as the OTP flag, the argument amount and null holders for Revoke, and an empty return
     * reason.
     */
    var chequeResult: ChakadChequeSheetInquiryResult? = null
    var cashType: ChakadCashType = ChakadCashType.Cash
    var inquiryType: InquiryType = InquiryType.NotImplemented

    /**
     * Arguments are read here, before onViewCreated, so the title, the button text and the inquiry
     * request all see the filled fields.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sayyadId = navArgs.sayyadId ?: ""
        cif = navArgs.cif ?: ""
        amount = navArgs.amount ?: ""
        dueDate = navArgs.dueDate ?: ""
        serial = navArgs.serial ?: ""
        inquiryType = navArgs.inquiryType
        cashType = navArgs.cashType
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitleRes(binding.root, inquiryType.title)
        setupView()
        setupClickListener()
        // Observation is registered before requestInquiry is called, so the handlers are in place
        // when the view model answers.
        viewModel.observeEvents(
            viewLifecycleOwner,
            this::observeViewState,
            this::observeCartableEvents
        )
        notifyHostIfViewReady()
        requestInquiry()
    }

    private fun observeCartableEvents(viewEvent: ViewEvent) {

        when (viewEvent) {

            is CartableEvents.InquiryResult -> {
                hideWaitDialog()
                chequeResult = viewEvent.result
                // Fall back to a fixed bank code when the result carries none
                val bankCode =
                    viewEvent.result?.bankCode?.padStart(3, '0') ?: "062"

                viewEvent.result.inquiryResult?.let { resultList ->

                    inquiryAdapter.submitList(resultList.setBankIcon(bankCode).filterCompleteItems())

                    resultList.filterCompleteItems()
                    inquiryAdapter.notifyDataSetChanged()


                }
            }
            is ViewEvent.Error -> {
                hideWaitDialog()
                showErrorMessage(viewEvent)
            }
            else -> {

            }
        }


    }


    /**
     * Every handled state dismisses the wait dialog. Error and Failure also show their message,
     * and any other state is ignored.
     */
    private fun observeViewState(viewState: ViewState) {
        when (viewState) {
            is ViewState.Error -> {
                hideWaitDialog()
                showErrorMessage(viewState.message)
            }
            is ViewState.Failure -> {
                hideWaitDialog()
                showErrorMessage(viewState.message)
            }
            is ViewState.Loaded -> {
                hideWaitDialog()
            }
            else -> {
            }
        }
    }

    private fun setupClickListener() {

        binding.confirm.setOnClickListener {

            // Transfer and Return pass the same values, but the OTP flag and the due date swap
            // places in their argument lists. Revoke prefers the amount from the inquiry result
            // over the argument amount. Cash and UndoCash share one destination and pass cashType.
            // Any other type just pops the back stack.
            when (inquiryType) {
                InquiryType.Transfer -> {
                    findNavController().navigate(
                        navDirections.transferChequeAction(
                            sayyadId,
                            amount,
                            chequeResult?.transferOtpRequired ?: false,
                            dueDate
                        )
                    )
                }
                InquiryType.Return -> {
                    findNavController().navigate(
                        navDirections.returnChequeAction(
                            sayyadId,
                            amount,
                            dueDate,
                            chequeResult?.transferOtpRequired ?: false
                        )
                    )
                }
                InquiryType.Revoke -> {
                    findNavController().navigate(
                        navDirections.revokeCheque(
                            sayyadId,
                            serial,
                            dueDate,
                            chequeResult?.amount?.toString() ?: amount,
                            chequeResult?.holders?.toTypedArray(),
                            chequeResult?.returnReason.orEmpty(),
                        )
                    )
                }
                InquiryType.Cash, InquiryType.UndoCash -> {
                    findNavController().navigate(
                        navDirections.cacheCheque(sayyadId, amount, dueDate, cashType)
                    )
                }
                InquiryType.Confirm -> {
                    findNavController().navigate(
                        navDirections.confirmCheque(
                            sayyadId, amount, dueDate
                        )
                    )
                }
                else -> {
                    findNavController().popBackStack()
                }
            }
        }
    }

    private fun setupView() {
        binding.confirm.text = inquiryType.buttonTitle
        setupRecyclerView()
    }

    /**
     * With with, the receiver is the RecyclerView. inquiryAdapter is lateinit and is assigned
     * here, so this must run before any InquiryResult event reaches submitList.
     */
    private fun setupRecyclerView() = with(binding.chequeInquiryRecyclerView) {
        inquiryAdapter = InquiryResultAdapter()
        setHasFixedSize(true)
        layoutManager = LinearLayoutManager(context)
        addItemDecoration(
            SpaceItemDecoration.Builder(resources)
                .setSpacingResId(R.dimen.default_margin)
                .build()
        )
        adapter = inquiryAdapter
    }

    /**
     * Finds the first row whose key equals the fixed label and sets its iconId in place, then
     * returns the same list. The logo comes from the bank code, and codes with no known logo get
     * R.drawable.ayandeh. If no row matches, nothing changes.
     */
    fun List<InquiryKeyValue>.setBankIcon(bankCode: String): List<InquiryKeyValue> {
        find { it.key == "\u0646\u0627\u0645 \u0628\u0627\u0646\u06a9 \u0635\u0627\u062f\u0631 \u06a9\u0646\u0646\u062f\u0647 \u0686\u06a9" }.also { item ->
            item?.iconId =
                BankLogoResolver.findBankLogoByCode(bankCode)?.getBankLogo()
                    ?: R.drawable.ayandeh
        }
        return this
    }

    /**
     * Builds a new list and drops rows with a null key or a null value, leaving the receiver
     * untouched. For example, rows (a,1), (b,null) and (null,2) yield only (a,1).
     */
    fun List<InquiryKeyValue>.filterCompleteItems(): List<InquiryKeyValue> {
        val list = mutableListOf<InquiryKeyValue>()
        list.addAll(this)
        this.forEach { item ->
            if (item.key == null || item.value == null) {
                list.remove(item)
            }
        }
        return list
    }

    /**
     * Transfer and Return send TransferInquiry. Revoke and every other type send ChequeInquiry.
     * Each request body is built from sayyadId and cif.
     */
    fun requestInquiry() {
        when (inquiryType) {
            InquiryType.Transfer, InquiryType.Return -> {
                viewModel.handleAction(
                    InquiryAction.TransferInquiry(
                        PichakChequeInquiryBody(sayyadId, cif)
                    )

                )
            }
            InquiryType.Revoke -> {
                viewModel.handleAction(
                    InquiryAction.ChequeInquiry(
                        PichakChequeInquiryBody(sayyadId, cif)
                    )
                )
            }
            else -> {
                viewModel.handleAction(
                    InquiryAction.ChequeInquiry(
                        PichakChequeInquiryBody(sayyadId, cif)
                    )
                )
            }
        }
    }

}
