/*
 * Lists the cheque sheets of the account given in the arguments. While a wait dialog shows, it
 * asks ChequeService for them by account number, then inflates one text row per sheet into
 * cheque_list. Each row joins its sheet's info values with " - ". Tapping a row opens the cheque
 * details screen with the same title, the account and the sheet's position. Errors go to
 * handleError.
 */
package ir.dradevo.kilid.presentation.ui.fragment.cheque

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import ir.dradevo.kilid.R
import ir.dradevo.kilid.common.domain.model.Account
import ir.dradevo.kilid.common.domain.model.ResponseError
import ir.dradevo.kilid.common.view.base.BaseFragment
import ir.dradevo.kilid.model.ChequeInquiryResult
import org.koin.android.ext.android.inject
import unnamed.ChequeService
import unnamed.DepositOwnerCallback

/**
 * The sheets of an account's chequebooks (arguments ACCOUNT_TAG, TITLE_TAG, and ID_TAG for the
 * entry that opened it): a sheet opens its details, where the owner records what he wrote on it.
 */
class ChequeInquiryFragment : BaseFragment(R.layout.fragment_cheque_inquiry) {

    private val chequeService: ChequeService by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = requireArguments().getInt("TITLE_TAG")
        val account = requireArguments().getSerializable("ACCOUNT_TAG") as Account
        setTitleRes(view, title)
        val list = view.findViewById<LinearLayout>(R.id.cheque_list)
        showWaitDialog()
        chequeService.inquireCheques(account.accountNo, object : DepositOwnerCallback<List<ChequeInquiryResult>> {
            override fun onSuccess(result: List<ChequeInquiryResult>?) {
                hideWaitDialog()
                // The wait dialog is hidden even if the answer comes after the fragment was
                // detached, but no rows are built then, since the inflater and the nav controller
                // need an attached fragment.
                if (!isAdded) return
                // A null result leaves the list empty.
                result.orEmpty().forEachIndexed { i, sheet ->
                    val row = layoutInflater.inflate(android.R.layout.simple_list_item_1, list, false) as TextView
                    row.text = sheet.info.orEmpty().joinToString(" - ") { it.value.orEmpty() }
                    row.setOnClickListener {
                        // chequeNumber is the row's position plus one, so the first sheet is 1 and
                        // the third is 3.
                        findNavController().navigate(
                            R.id.action_chequeInquiryFragment_to_chequeDetailsFragment,
                            bundleOf("title" to title, "account" to account, "chequeNumber" to i + 1)
                        )
                    }
                    list.addView(row)
                }
            }

            override fun onError(error: ResponseError) {
                hideWaitDialog()
                if (isAdded) handleError(error)
            }
        })
    }
}
