/*
 * Lets the user pick a default account from the locally stored accounts, plus an extra "none"
 * entry, shown as radio buttons. The check-change listener records the pick in chosenAccount, and
 * the done button compares it with the stored default. When the two differ, DefaultAccountUseCase
 * saves the pick and reports back through the DepositOwnerCallback methods onSuccess or onError. A
 * successful save also writes the account number to AccountRepository before the screen closes.
 */
package ir.dradevo.kilid.presentation.ui.fragment.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import ir.dradevo.kilid.R
import ir.dradevo.kilid.common.domain.model.Account
import ir.dradevo.kilid.common.domain.model.ResponseError
import ir.dradevo.kilid.common.view.base.BaseFragment
import ir.dradevo.kilid.databinding.FragmentDefaultAccountBinding
import org.koin.android.ext.android.inject
import unnamed.AccountRepository
import unnamed.DefaultAccountUseCase
import unnamed.DepositOwnerCallback
import unnamed.GenericResponse
import unnamed.setSafeOnClickListener
import unnamed.viewBinding

class DefaultAccountFragment : BaseFragment(R.layout.fragment_default_account), DepositOwnerCallback<Any?> {

    private val binding: FragmentDefaultAccountBinding by viewBinding(FragmentDefaultAccountBinding::bind)
    /**
     * Set only by the check-change listener, so it stays null while the user has not changed the
     * initial selection.
     */
    var chosenAccount: Account? = null
    /**
     * The stored default read when the view is created; onDoneClick compares it with chosenAccount
     * to skip a save that changes nothing.
     */
    var selectedAccount: Account? = null
    /**
     * Each entry adds exactly one radio button, in list order, and the listener relies on the
     * child index of a button matching its position in this list.
     */
    val accounts = mutableListOf<Account>()
    private val accountStore: AccountRepository by inject()
    private val defaultAccountUseCase: DefaultAccountUseCase by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setTitleRes(view, R.string.choose_default_account)

        selectedAccount = accountStore.getDefaultAccount()
        accounts.addAll(accountStore.getAccounts())

        // The placeholder account is appended last, so the "none" row is always the final radio
        // button.
        addEmptyAccount(accounts)
        accounts.forEach { account ->
            val accountRadioButton = LayoutInflater.from(requireContext()).inflate(
                R.layout.row_default_account,
                binding.accountsGroup,
                false
            ) as RadioButton
            // An account number of "0" marks the placeholder added by addEmptyAccount.
            if (account.accountNo != "0") {
                accountRadioButton.text =
                    getString(
                        R.string.default_account_text_holder,
                        account.accountNo,
                        account.depositName
                    )
                binding.accountsGroup.addView(accountRadioButton)
                accountRadioButton.isChecked = account.isDefault
            } else {
                accountRadioButton.text = "هیچکدام"
                binding.accountsGroup.addView(accountRadioButton)
                // The "none" row starts checked only when there is no stored default account.
                if (selectedAccount != null) {
                    accountRadioButton.isChecked = false
                }
                else {
                    accountRadioButton.isChecked = true
                }
            }
        }
        binding.accountsGroup.setOnCheckedChangeListener { radioButtonGroup: RadioGroup, checkedId: Int ->
            // find the index of the selected radio button
            // from the collection of radio buttons
            val sIndex = radioButtonGroup.indexOfChild(
                radioButtonGroup.findViewById(
                    radioButtonGroup.checkedRadioButtonId
                )
            )
            // For example, with two stored accounts plus the placeholder, checking the third
            // button gives index 2, which is the placeholder with account number "0".
            chosenAccount = accounts[sIndex]


        }

        binding.toolbar.done.setSafeOnClickListener(::onDoneClick)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_default_account, container, false)
    }

    private fun addEmptyAccount(accountList: MutableList<Account>) {
        val account = Account()
        account.accountNo = "0"
        accountList.add(account)
    }

    fun onDoneClick() {
        if (chosenAccount != null) {
            // The check uses Account equality, so returning to the original default account just
            // leaves the screen without calling the use case.
            if (chosenAccount == selectedAccount) {
                handleBack()
            } else {
                saveDefaultAccount()
            }
        } else {
            handleBack()
        }
    }

    private fun saveDefaultAccount() {
        // The wait dialog is hidden in onSaveSuccess; the error path goes through handleError.
        showWaitDialog()
        chosenAccount?.let {
            defaultAccountUseCase.setDefaultAccount(it.accountNo, this)
        }
    }

    override fun onSuccess(data: Any?) {
        // The use case result is cast to GenericResponse? before being handled.
        onSaveSuccess(data as GenericResponse?)
    }

    override fun onError(error: ResponseError?) = handleError(error)

    fun onSaveSuccess(data: GenericResponse?) {
        // If the response arrives after the view is gone, nothing is stored and chosenAccount
        // keeps its value.
        if (view == null) {
            return
        } else {
            showSuccessMessage(R.string.save_success)
            // The local default changes only after the use case reports success.
            accountStore.setDefaultAccount(chosenAccount?.accountNo)
            chosenAccount = null
            hideWaitDialog()
            handleBack()
        }
    }
}
