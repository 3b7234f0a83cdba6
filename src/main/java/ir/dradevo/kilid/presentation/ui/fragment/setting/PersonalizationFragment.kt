/*
 * Shows each account's preference entry (account number, color, alias) in a list and saves the
 * edited entries to the server. onViewCreated fills a DepositColorAdapter from the accounts held
 * by accountStore, and onDataChanged marks that there are unsaved edits, which the save button and
 * the back press then act on. The fragment passes itself as the save callback, so a successful
 * save lands in onSaveSuccess, which updates the local accounts, posts DepositColorUpdated on the
 * event bus and leaves the screen.
 */
package ir.dradevo.kilid.presentation.ui.fragment.setting

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import ir.dradevo.kilid.common.domain.model.AccountPreferencesDepositsBody
import ir.dradevo.kilid.common.domain.model.ResponseError
import ir.dradevo.kilid.common.view.base.BaseFragment
import ir.dradevo.kilid.model.event.DepositColorUpdated
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject
import unnamed.AccountRepository
import unnamed.AppUtils
import unnamed.DepositColorAdapter
import unnamed.DepositOwnerCallback
import unnamed.FragmentPersonalizationBinding
import unnamed.GenericResponse
import unnamed.LayoutIds
import unnamed.PreferencesStore
import unnamed.StringIds
import unnamed.viewBinding

class PersonalizationFragment :
    BaseFragment(LayoutIds.fragment_personalization), DepositOwnerCallback<Any>,
    DepositColorAdapter.Listener {

    private val binding by viewBinding(ViewBindingFunction)

    private val accountStore: AccountRepository by inject()
    private val depositStore: EventBus by inject()
    private val preferencesStore: PreferencesStore by inject()

    private lateinit var mAdapter: DepositColorAdapter
    /**
     * Set by onDataChanged and cleared after a successful save or a discard; while true, saving is
     * allowed and going back first asks what to do with the edits.
     */
    private var dataChanged: Boolean = false

    override fun onDataChanged() {
        dataChanged = true
    }

    /**
     * Expects the save response to be a GenericResponse; the cast throws for any other type.
     */
    override fun onSuccess(result: Any) {
        onSaveSuccess(result as GenericResponse)
    }

    override fun onError(error: ResponseError?) = handleError(error)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        setTitleRes(view, StringIds.personalize)
        val accounts = accountStore.getAccounts().map {
            AccountPreferencesDepositsBody.AccountPreferenceBody(
                it.accountNo,
                it.color,
                it.alias,
            )
        }
        mAdapter = DepositColorAdapter(requireContext(), accounts, this)
        binding.depositList.adapter = mAdapter
        binding.depositList.setHasFixedSize(true)
        binding.toolbar.saveButton.setOnClickListener(::onSaveButtonClicked)
        addBackPressedCallback(viewLifecycleOwner, ::handleBackPressed)
    }

    private fun handleBackPressed() {
        handleBack()
    }

    private fun onSaveButtonClicked(view: View) {
        saveChanges()
    }

    private fun saveChanges() {
        val changes = mAdapter.items
        // Nothing is sent when nothing was edited or the adapter has no items, so pressing save on
        // an untouched list does nothing.
        if (dataChanged && changes != null) {
            invokeHostAction()
            val body = AccountPreferencesDepositsBody(changes)
            preferencesStore.savePreferences(body, this)
        }
    }

    /**
     * With unsaved edits a dialog offers to save or discard; choosing save stays on this screen
     * until the server answers, and only onSaveSuccess then leaves.
     */
    override fun handleBack() {
        if (dataChanged) {
            AlertDialog.Builder(context)
                .setPositiveButton(StringIds.save, ::onSaveClicked)
                .setNegativeButton(StringIds.cancel_changes, ::onDiscardClicked)
                .setMessage(StringIds.save_change_warning)
                .setTitle(StringIds.save_changes)
                .show()
        } else {
            super.handleBack()
        }
    }

    private fun onSaveClicked(
        dialogInterface: DialogInterface,
        i: Int,
    ) {
        dialogInterface.dismiss()
        saveChanges()
    }

    private fun onDiscardClicked(
        dialogInterface: DialogInterface,
        i: Int,
    ) {
        // Cleared before going back so the edits are dropped and the flag no longer reports
        // changes.
        dataChanged = false
        dialogInterface.dismiss()
        super.handleBack()
    }

    fun onSaveSuccess(response: GenericResponse?) {
        // The response can arrive after the fragment has left the screen; then nothing is updated
        // here.
        if (!isAdded) return
        if (view == null) return
        // Cleared before the back press below so that, if that press reaches handleBack, it goes
        // straight back instead of showing the save dialog again.
        dataChanged = false
        showSuccessMessage(StringIds.save_success)
        // Writes the adapter's edited entries into accountStore so its account list matches what
        // was saved.
        accountStore.updateAccountPreferences(mAdapter.items)
        hideWaitDialog()
        AppUtils.hideKeyboard(view)
        depositStore.post(DepositColorUpdated())
        requireActivity().onBackPressed()
    }

    /**
     * Used by the viewBinding delegate to bind the fragment's root view to
     * FragmentPersonalizationBinding.
     */
    private object ViewBindingFunction : Function1<View, FragmentPersonalizationBinding> {
        override fun invoke(p1: View): FragmentPersonalizationBinding = FragmentPersonalizationBinding.bind(p1)
    }
}
