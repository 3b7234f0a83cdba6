/*
 * Shows the account number and the number of cheques deposited to it. The title is set from the
 * string resource id under "title", and the data comes from "account" and "depositedCheques".
 */
package ir.dradevo.kilid.presentation.ui.fragment.cheque

import android.os.Bundle
import android.view.View
import android.widget.TextView
import ir.dradevo.kilid.R
import ir.dradevo.kilid.common.domain.model.Account
import ir.dradevo.kilid.common.view.base.BaseFragment
import ir.dradevo.kilid.model.kept.DepositedCheques

/** The cheques deposited to an account, as the account selection hands them (account, title, depositedCheques). */
class DepositedChequesFragment : BaseFragment(R.layout.fragment_deposited_cheques) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getInt gives 0 when "title" is absent, so callers must always pass that key.
        setTitleRes(view, requireArguments().getInt("title"))
        val account = requireArguments().getSerializable("account") as Account
        // The cast for "account" and the !! here both fail with an exception when their key is
        // missing, so the screen opens only with all three arguments.
        val cheques = requireArguments().getParcelable<DepositedCheques>("depositedCheques")!!
        view.findViewById<TextView>(R.id.account_number).text = account.accountNo
        view.findViewById<TextView>(R.id.cheque_count).text = getString(R.string.deposited_cheques_count, cheques.count)
    }
}
