/*
 * Shows the sheets of one digital cheque book, split into issued and issuable lists, and starts
 * issuing a sheet. On view creation it dispatches an inquiry to ChequeIssueInquiryViewModel. The
 * inquiry results come back through observeViewState. A ChequeSheetsResponse fills the two cached
 * lists and the toggle labels. A ChakadIssueInquiryResponse decides between a confirm dialog and
 * the issuing-result screen. The toggle mode picks which RecyclerView and adapter are visible.
 * chequeSheetItem carries the tapped sheet from the adapter callback to the later issue response.
 */
package ir.dradevo.kilid.cheque.chakad.chequeissuing.chequesheetlistscreen

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import ir.dradevo.kilid.R
import ir.dradevo.kilid.cheque.databinding.FragmentChequesheetListBinding
import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.domain.model.ChakadIssueInquiryResponse
import ir.dradevo.kilid.common.domain.model.ChequeSheetsResponse
import ir.dradevo.kilid.common.view.base.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.AppUtils
import unnamed.CertificateStatus
import unnamed.ChequeInquiryAction
import unnamed.ChequeIssueInquiryViewModel
import unnamed.ChequeSheetListFragmentArgs
import unnamed.ConfirmDialogModel
import unnamed.DialogQuestion
import unnamed.ViewEvent
import unnamed.ViewState
import unnamed.hide
import unnamed.observe
import unnamed.showDialog
import unnamed.show
import unnamed.viewBinding

class ChequeSheetListFragment : BaseFragment(R.layout.fragment_chequesheet_list) {

    private val inquiryViewModel: ChequeIssueInquiryViewModel by viewModel()
    private val binding by viewBinding(FragmentChequesheetListBinding::bind)
    private val argsViewModel: ChequeSheetListFragmentArgs by navArgs()
    /**
     * Directions object used by navigateAfterCertRequest; other navigation calls reference
     * ChequeSheetDirections directly.
     */
    private val navigation = ChequeSheetDirections

    /**
     * Both adapters are created lazily, on first access in setupRecyclerViews, and live as long as
     * the fragment instance.
     */
    private val detailsAdapter by lazy { createDetailsAdapter() }
    private val issuingAdapter by lazy { createIssuingAdapter() }

    /**
     * Null until the first ChequeSheetsResponse arrives. The show methods return early while their
     * list is null.
     */
    private var issuedSheets: List<ChequeSheetsResponse.Sheet>? = null
    private var issuableSheets: List<ChequeSheetsResponse.Sheet>? = null
    /**
     * True means the issued list (left toggle side) is shown; false means the issuable list is
     * shown.
     */
    private var isMoreDetailsMode = false
    /**
     * Assigned in the adapter callbacks before an Issue action is dispatched. It must be set
     * before a ChakadIssueInquiryResponse is handled, or reading it throws.
     */
    private lateinit var chequeSheetItem: ChequeSheetsResponse.Sheet
    // ===================== LIFECYCLE =====================

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitleRes(binding.root, R.string.digital_chequebook)

        inquiryViewModel.observe(viewLifecycleOwner, ::observeViewState, ::observeViewEvent)

        // Requires UserInfo.nationalId to be set; a null value throws here.
        val nationalID = UserInfo.nationalId!!
        val chequeBookID = argsViewModel.item?.chequeBookId?.toString().orEmpty()
        inquiryViewModel.dispatch(ChequeInquiryAction.Inquire(nationalID, chequeBookID))

        setupRecyclerViews()
        bindSheetDetails()

        // The expanded flag is read once and then cleared, so it affects only this view creation;
        // later recreations start in issuable mode unless something sets it again.
        isMoreDetailsMode = inquiryViewModel.isDetailsExpanded()
        inquiryViewModel.setDetailsExpanded(false)
        // Before any data arrives both lists are null, so this only sets the toggle; the list is
        // filled when handleInquiryResult calls updateToggleState again.
        updateToggleState()

        setupToggleListener()
    }

    // ===================== TOGGLE & MODE =====================

    private fun setupToggleListener() {
        binding.toggle.setOnToggleSwitchChangeListener { isLeft ->
            isMoreDetailsMode = isLeft
            updateToggleState()
        }
    }

    fun updateToggleState() {
        // Checked is the inverse of the mode: details mode leaves the toggle unchecked.
        binding.toggle.isChecked= !isMoreDetailsMode

        if (isMoreDetailsMode) {
            showIssuedSheets()
        } else {
            showIssuableSheets()
        }
    }

    // ===================== BUTTON HANDLERS =====================

    private fun createIssuingAdapter() = ChequeIssuingAdapter { sheet, type ->

        when (type) {

            ChequeIssuingAdapter.ButtonType.ISSUING_CHEQUE -> {
                // Issuing from the issuable list is gated on a ready certificate; otherwise a
                // dialog offers the certificate request flow.
                if (CertificateStatus.isCertificateReady()) {
                    chequeSheetItem = sheet

                    // chequeSheetItem is already updated even when the sheet has no sayadID and
                    // the callback returns without dispatching.
                    val sayadID = sheet.sayadID ?: return@ChequeIssuingAdapter
                    val nationalID = UserInfo.nationalId!!

                    inquiryViewModel.dispatch(ChequeInquiryAction.Issue(nationalID, sayadID, null))
                } else {
                    val model = DialogQuestion(
                        titleTextRes = R.string.namad_cert_alert,
                        yesButtonTextRes = R.string.namad_cert_request,
                        noButtonTextRes = R.string.cert_cancel,
                        onYesResponse = {
                            navigateAfterCertRequest()
                        }
                    )
                    model.showDialog(requireActivity().supportFragmentManager, cancelable = true)
                }
            }
            ChequeIssuingAdapter.ButtonType.MORE_DETAILS -> {
                val sayadID = sheet.sayadID ?: return@ChequeIssuingAdapter
                findNavController().navigate(ChequeSheetDirections.toChequeDetails(sayadID))
            }
        }
    }

    /**
     * Handles taps from the issued-sheets list. Unlike the issuing adapter, this path dispatches
     * Issue without checking the certificate.
     */
    private fun createDetailsAdapter() = ChequeDetailsAdapter { sheet, type ->

        when (type) {
            ChequeDetailsAdapter.ButtonType.ISSUING_CHEQUE -> {
                chequeSheetItem = sheet
                val sayadID = sheet.sayadID ?: return@ChequeDetailsAdapter
                val nationalID = UserInfo.nationalId!!

                inquiryViewModel.dispatch(ChequeInquiryAction.Issue(nationalID, sayadID, null))
            }

            ChequeDetailsAdapter.ButtonType.MORE_DETAILS -> {
                val sayadID = sheet.sayadID ?: return@ChequeDetailsAdapter
                findNavController().navigate(ChequeSheetDirections.toChequeDetails(sayadID))
            }
        }
    }

    // ===================== UI BINDING =====================

    private fun setupRecyclerViews() {
        // chequesheetRecyclerView holds issued sheets via detailsAdapter, and
        // chequesheetRecyclerView2 holds issuable sheets via issuingAdapter; showIssuedSheets and
        // showIssuableSheets switch between them.
        binding.chequesheetRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = detailsAdapter
        }

        binding.chequesheetRecyclerView2.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = issuingAdapter
        }
    }

    fun bindSheetDetails() {
        val item = argsViewModel.item ?: return
        with(binding) {
            val typeTitle = item.deposit?.type?.title
            // typeTitle may be null and is passed to the format string as is.
            chequeBookTitle.text = chequeBookTitle.resources.getString(
                R.string.sheet_count_and_type,
                typeTitle,
                item.sheetCount
            )

            // Each optional field shows its value and its title label only when present; absent
            // fields keep the layout's default visibility.
            item.deposit?.number?.let {
                currentAccountNumber.text = it
                currentAccountNumber.show()
                currentAccountNumberTitle.show()
            }

            item.deposit?.name?.let {
                name.text = it
                name.show()
                nameTitle.show()
            }

            item.lastUpdate?.let {
                date.text = AppUtils.formatDateTime(it)
                date.show()
                dateTitle.show()
            }
        }
    }

    // ===================== VM OBSERVERS =====================

    private fun observeViewState(state: ViewState) {
        // Any state other than Loading hides the wait dialog, but only Data carries a result to
        // handle.
        when (state) {
            is ViewState.Loading -> {
                showWaitDialog()
            }
            else -> {
                hideWaitDialog()
                when (state) {
                    is ViewState.Data -> handleInquiryResult(state.data)
                    else -> {}
                }
            }
        }
    }

    private fun observeViewEvent(viewEvent: ViewEvent) {
        // The wait dialog is hidden for every event, though only Error is acted on.
        hideWaitDialog()
        when (viewEvent) {
            is ViewEvent.Error -> {
                showErrorMessage(viewEvent)
            }
        }
    }

    // ===================== INQUIRY RESULT =====================

    private fun handleInquiryResult(result: Any?) {
        when (result) {

            is ChakadIssueInquiryResponse -> {
                // issued == true means the sheet was already issued, so the user is asked instead.
                // False or null continues to the issuing result screen with the sheet and the
                // cheque book item.
                if (result.issued == true) {
                    val sayadID = chequeSheetItem.sayadID!!
                    showConfirmDialog(sayadID)
                } else {
                    findNavController().navigate(
                        ChequeSheetDirections.toChequeIssuingResult(
                            chequeSheetItem,
                            argsViewModel.item
                        )
                    )
                }
            }

            is ChequeSheetsResponse -> {
                val issuedList = result.issued
                // A null list keeps the previously cached list and its label. For example, 3
                // issued sheets produce the left label prefix followed by the formatted "3".
                if (issuedList != null) {
                    issuedSheets = issuedList
                    binding.toggle.setLeftToggleText("صادر شده: "+ formatCount(issuedList.size.toString()))
                }
                val readyList = result.issuable
                if (readyList != null) {
                    issuableSheets = readyList
                    binding.toggle.setRightToggleText("آماده صدور: "+ formatCount(readyList.size.toString()))
                }

                // Re-renders the current mode now that the lists may be non-null.
                updateToggleState()
            }
        }
    }

    fun showIssuedSheets() {
        val list = issuedSheets ?: return
        // The empty message is shared by both lists and reflects whichever list is being shown.
        if (list.isEmpty()) binding.emptyMessage.show() else binding.emptyMessage.hide()
        binding.chequesheetRecyclerView2.hide()
        binding.chequesheetRecyclerView.show()
        // Every issued sheet is bound with the MORE_DETAILS button type.
        detailsAdapter.setItems(list, ChequeDetailsAdapter.ButtonType.MORE_DETAILS)
    }

    fun showIssuableSheets() {
        val list = issuableSheets ?: return
        if (list.isEmpty()) binding.emptyMessage.show() else binding.emptyMessage.hide()
        binding.chequesheetRecyclerView.hide()
        binding.chequesheetRecyclerView2.show()
        // Every issuable sheet is bound with the ISSUING_CHEQUE button type.
        issuingAdapter.setItems(list, ChequeIssuingAdapter.ButtonType.ISSUING_CHEQUE)
    }

    // ===================== NAVIGATION HELPERS =====================

    private val chequeIssueTag = "ChequeIssueTag"

    /**
     * The destination depends only on sayadID; isYes does not change where it navigates.
     */
    private fun navigateToDetailsBySayad(sayadID: String, isYes: Boolean) {
        findNavController().navigate(
            ChequeSheetDirections.toChequeDetails(sayadID)
        )
    }

    private fun navigateAfterCertRequest() {
        // A known certificate wage leads to the issuing home screen; otherwise the issuing screen
        // opens with an empty argument.
        if (UserInfo.digitalCertificateWage != null) {
            findNavController().navigate(navigation.toChequeIssuingHome())
        } else {
            findNavController().navigate(navigation.toChequeIssuing(""))
        }
    }

    fun showConfirmDialog(sayadID: String) {
        val model = ConfirmDialogModel(
            positiveButtonText = "جزئیات بیشتر",
            negativeButtonText = "صدور چک",
            title = "این برگه چک قبلا صادر شده است",
            confirmListener = { isYes -> navigateToDetailsBySayad(sayadID, isYes) }
        )

        // chequeIssueTag identifies this dialog in the parent fragment manager.
        model.show(parentFragmentManager, chequeIssueTag)
    }

    fun formatCount(count :String): String {
        // The count arrives as a string and is passed to AppUtils.formatNumberString for display
        // formatting.
        return AppUtils.formatNumberString(count)
    }

}
