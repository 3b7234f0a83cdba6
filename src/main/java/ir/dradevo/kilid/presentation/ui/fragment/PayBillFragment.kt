/*
 * Collects bills for payment from one account and hands them to the payment details screen as a
 * single request. Bills arrive through onBillInquired from the add-bill bottom sheet and are kept
 * in billList. Every change to that list is followed by pushing it to BillAdapter, recalculating
 * the total and updating the pay button and the empty message. Removal takes two steps:
 * onRemoveClicked stores the position, and the yes callback of the confirmation dialog removes
 * that entry. Pressing pay builds a PaymentRequest from the current list and navigates to one of
 * two details destinations, chosen by an AppConfig flag.
 */
package ir.dradevo.kilid.presentation.ui.fragment

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import ir.dradevo.kilid.app.AppConfig
import ir.dradevo.kilid.common.domain.model.Account
import ir.dradevo.kilid.common.domain.model.BillDestination
import ir.dradevo.kilid.common.domain.model.PaymentDestination
import ir.dradevo.kilid.common.domain.model.PaymentRequest
import ir.dradevo.kilid.common.domain.model.Status
import ir.dradevo.kilid.common.domain.model.TransferTypeCode
import ir.dradevo.kilid.common.view.base.BaseFragment
import java.math.BigDecimal
import java.util.UUID
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.AccountValidator
import unnamed.Bill
import unnamed.DialogQuestion
import unnamed.FragmentPayBillBinding
import unnamed.PayBillFragmentArgs
import unnamed.PayBillFragmentViewModel
import unnamed.StringIds
import unnamed.hide
import unnamed.show
import unnamed.showDialog

internal class PayBillFragment : BaseFragment(), AddBillBottomSheet.BillInquiryListener, BillAdapter.Listener {

    /**
     * Non-null only between onCreateView and onDestroyView, so every binding!! access outside that
     * window throws.
     */
    private var binding: FragmentPayBillBinding? = null

    /**
     * Filled from the navigation args in onCreate, before any view method reads it.
     */
    private lateinit var account: Account
    /**
     * Sum of all bill amounts in billList, rebuilt by recalculateSum; zero hides the total labels.
     */
    private var amountSum = 0
    private lateinit var totalAmount: String
    /**
     * Set by onRemoveClicked and read later by removeSelectedBill once the user confirms.
     */
    private var selectedPosition = 0
    private var addBillBottomSheet: AddBillBottomSheet? = null
    private lateinit var billAdapter: BillAdapter
    /**
     * Held by the fragment instance rather than the view, so bills added earlier are shown again
     * when the view is recreated.
     */
    private var billList: ArrayList<Bill> = ArrayList()
    private val viewModel: PayBillFragmentViewModel by viewModel()
    private val addBillTag = "PayBill_To_AddBill"
    private val askQuestionTag = "PayBill_To_AskQuestion"
    /**
     * Generated once per fragment instance, so every request built by this fragment carries the
     * same id.
     */
    private val instantPayId = UUID.randomUUID().toString()
    private val args: PayBillFragmentArgs by navArgs()
    private val actions = PayBillFragmentDirections.Companion

    override fun getGuideScreenName() = "bill/create.html "

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read here so that account is set before onViewCreated binds its number, alias and
        // colour.
        account = args.account
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPayBillBinding.inflate(inflater, container, false)
        setTitleRes(binding!!.root, StringIds.bill_payment)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view be released; any later binding!! call would
        // throw.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before setupBillList and ends by refreshing the total from amountSum.
        bindClickListeners()

        setupBillList(billList)
    }

    /**
     * Creates a fresh adapter each time the view is made and fills it from the given list; an
     * empty list only shows the empty message.
     */
    fun setupBillList(billList: ArrayList<Bill>) {
        billAdapter = BillAdapter(this)
        binding!!.rvPayBill.apply {
            setHasFixedSize(true)
            adapter = billAdapter
        }

        if (billList.isNotEmpty()) {
            pushBillsToAdapter()
            updateButtons()
        } else
            setEmptyErrorVisible(true)
    }

    /**
     * Builds a new request on each call from the current billList. The source is the account
     * number, and each bill becomes one BillDestination whose account number is the bill id and
     * whose payment id is the pay id. The Int amount is widened to Long before becoming a
     * BigDecimal.
     */
    private fun buildPaymentRequest(): PaymentRequest {
        val request = PaymentRequest()
        request.source = account.accountNo
        request.instantPayId = instantPayId
        request.status = Status.NOT_SAVED

        for (ab in billList) {
            val destination: PaymentDestination = BillDestination(ab.payId, ab.billId)
            destination.amount = BigDecimal.valueOf(ab.amount.toLong())
            destination.accountNo = ab.billId
            destination.receiverName = ab.faType
            destination.paymentId = ab.payId
            destination.transferTypeCode = TransferTypeCode.BILL
            request.addDestination(destination)
        }
        return request
    }

    private fun bindClickListeners() {
        binding!!.apply {
            btnAddBill.setOnClickListener { showAddBillSheet() }

            txtAccountNumber.text = account.accountNo
            txtAccountAlias.text = account.alias
            btnPayBill.setOnClickListener {
                // The request is built at click time, so it reflects bills added or removed after
                // setup; the AppConfig flag picks the destination that receives it.
                findNavController().navigate(
                    if (AppConfig.isNewPaymentDetailsEnabled()) {
                        actions.actionPayBillFragmentToPaymentRequestDetailsFragment(
                            buildPaymentRequest(),
                            account,
                            null,
                            false
                        )

                    } else {
                        actions.actionPayBillFragmentToPaymentRequestDetailsFragmentOld(
                            buildPaymentRequest(),
                            account,
                            null,
                            false
                        )
                    }
                )
            }

            imgAccountColor.setColorFilter(account.parsedColor, PorterDuff.Mode.SRC_ATOP)

        }
        // Shows or hides the total according to amountSum, which can already be non-zero when the
        // view is recreated.
        updateTotal()
    }

    /**
     * Relies on selectedPosition still pointing at the confirmed bill; the list shrinks first,
     * then the adapter, the sum and the button state follow.
     */
    fun removeSelectedBill() {
        billList.removeAt(selectedPosition)
        pushBillsToAdapter()
        billAdapter.notifyItemRemoved(selectedPosition)
        recalculateSum()
        updateButtons()
    }

    fun setSubmitEnabled(enable: Boolean) {
        binding!!.btnPayBill.isEnabled = enable
    }

    fun showAddBillSheet() {
        // A new sheet is made on each call with this fragment as its listener, so the inquiry
        // result comes back through onBillInquired.
        addBillBottomSheet = AddBillBottomSheet(this)
        addBillBottomSheet!!.show(parentFragmentManager, addBillTag)
    }

    fun showRemoveConfirmation() {
        DialogQuestion(
            messageRes = StringIds.are_you_sure_to_delete_bill,
            onYesResponse = { removeSelectedBill() },
        ).showDialog(parentFragmentManager, askQuestionTag)
    }

    override fun onRemoveClicked(position: Int) {
        selectedPosition = position
        showRemoveConfirmation()
    }

    fun setEmptyErrorVisible(show: Boolean) {
        binding!!.payBillEmptyError.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * The duplicate check comes first, so a bill already in the list is reported as existing even
     * when it is also paid. Only bills whose isPaid is false are added, after which the empty
     * message is hidden and the list, total and button refresh.
     */
    override fun onBillInquired(billResult: Bill) {
        when {
            isBillAlreadyAdded(billResult) -> {
                showErrorMessage(resources.getString(StringIds.bill_already_exist_error))
            }
            billResult.isPaid == false -> {
                setEmptyErrorVisible(false)
                billList.add(billResult)
                pushBillsToAdapter()
                notifyAdapterChanged()
                recalculateSum()
                updateButtons()
            }
            billResult.isPaid == true -> {
                showErrorMessage(resources.getString(StringIds.bill_payed))
            }
        }
    }

    /**
     * Only a match on both billId and payId counts as a duplicate. The same payId under
     * another billId is accepted.
     */
    fun isBillAlreadyAdded(billModel: Bill): Boolean {
        for (ab in billList) {
            if (ab.billId == billModel.billId && ab.payId == billModel.payId) return true
        }
        return false
    }

    fun pushBillsToAdapter() {
        billAdapter.submit(billList)
    }

    fun notifyAdapterChanged() {
        billAdapter.notifyDataSetChanged()
    }

    fun updateTotal() {
        // Any non-zero sum is formatted and shown with its label; a zero sum hides both views.
        if (amountSum != 0) {
            totalAmount = formatAmount(amountSum)
            binding!!.apply {
                txtPayBillAmountSum.text = totalAmount
                txtPayBillAmount.show()
                txtPayBillAmountSum.show()
            }
        } else {
            binding!!.apply {
                txtPayBillAmount.hide()
                txtPayBillAmountSum.hide()
            }
        }
    }

    fun formatAmount(amount: Int): String {
        return AccountValidator.formatDecimal(BigDecimal(amount))
    }

    /**
     * Rebuilds the total from scratch instead of adjusting it. For example, bills of 12000 and
     * 3500 give 15500, and an empty list gives 0, which hides the total.
     */
    fun recalculateSum() {
        amountSum = 0
        billList.map { it.amount }.forEach {
            amountSum += it
        }

        updateTotal()
    }

    /**
     * Pay stays enabled while at least one bill is listed; an empty list disables it and shows the
     * empty message again.
     */
    fun updateButtons() {
        if (billList.isNotEmpty())
            setSubmitEnabled(true)
        else {
            setSubmitEnabled(false)
            setEmptyErrorVisible(true)
        }
    }
}
