/*
 * Shows the settings screen, where each row either navigates to another screen or opens a dialog,
 * and one row picks the app's unlock type. onViewCreated wires the click listeners, fills the
 * parallel label and value lists for the unlock dialog, and then refreshes the unlock row from
 * UserInfo. Everywhere, the AppConfig.isCrashReportingEnabled flag decides between two setups: the
 * fingerprint option list with UserInfo.fingerprintLockType, or the plain list with
 * UserInfo.lockType. Deactivation goes through DeactivateDialog, then an auth request, then
 * onAuthResult, which hands a verified DEACTIVATE result to the activity.
 */
package ir.dradevo.kilid.presentation.ui.fragment.setting

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.biometric.BiometricManager
import androidx.navigation.fragment.findNavController
import ir.dradevo.kilid.R
import ir.dradevo.kilid.app.AppConfig
import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.domain.model.PaymentRequest
import ir.dradevo.kilid.common.domain.model.UserAuthInput
import ir.dradevo.kilid.common.domain.model.UserAuthResult
import ir.dradevo.kilid.common.view.base.BaseFragment
import org.koin.android.ext.android.inject
import unnamed.DeactivateDialog
import unnamed.FragmentSettingBinding
import unnamed.LockManager
import unnamed.PaymentUtils
import unnamed.hide
import unnamed.viewBinding

class SettingFragment : BaseFragment(R.layout.fragment_setting) {

    // Delegate
    private val binding by viewBinding(FragmentSettingBinding::bind)

    /**
     * selectedLockTypeIndex is the preselected row in the unlock type dialog. lockTypeLabels and
     * lockTypeValues are parallel: the same index refers to the same option.
     */
    private var selectedLockTypeIndex = 0
    private val lockTypeLabels = mutableListOf<String>()
    private val lockTypeValues = mutableListOf<String>()

    // Service
    private val passcodeService: LockManager by inject()

    private var navigationActions: SettingFragmentDirections.Companion = SettingFragmentDirections.Companion

    override fun getGuideScreenName(): String? = "request/setting.html"

    //<editor-fold desc = "Dialogs">
    private val lockTypeClickListener = View.OnClickListener {
        // The dialog preselects selectedLockTypeIndex and registers no item listener. As a result,
        // the choice is read only when confirm is pressed, from the list view's checked position.
        AlertDialog.Builder(requireContext(), R.style.RtlAlertDialogStyle)
            .setSingleChoiceItems(
                lockTypeLabels.toTypedArray(), selectedLockTypeIndex, null
            )
            .setTitle(R.string.unlock_type)
            .setPositiveButton(R.string.confirm) { di, _ ->
                if (AppConfig.isCrashReportingEnabled) {
                    // The checked position indexes lockTypeValues, which loadAccountOptions filled
                    // from the same AppConfig list this branch reads, so it maps to the matching
                    // option value.
                    val selectedValue = lockTypeValues[(di as AlertDialog).listView.checkedItemPosition]
                    UserInfo.fingerprintLockType = selectedValue
                } else {
                    val selectedValue = lockTypeValues[(di as AlertDialog).listView.checkedItemPosition]
                    UserInfo.lockType = selectedValue
                }
                di.dismiss()
                // Refreshing updates the row label and selectedLockTypeIndex, so the next dialog
                // preselects the new choice.
                refreshSelectedLockType()
            }
            .create().show()
    }
    fun requestOldPasscode() {

        // The same value, 12, is sent both as the type extra and as the request code when
        // launching the passcode screen.
        startActivityForResult(
            PaymentUtils.passcodeIntent(requireContext()).apply {
                putExtra("type", 12)
                putExtra("message", getString(R.string.enter_old_passcode))
            }, 12
        )
    }

    private fun showDeactivateDialog() {
        // The dialog receives the passcode service and calls deactivateAccount as its callback.
        DeactivateDialog(
            requireContext(),
            passcodeService,
            ::deactivateAccount
        ).show()
    }

    /**
     * Starts the auth flow for DEACTIVATE with the user's pattern, an empty PaymentRequest and the
     * current view. The verified outcome is handled in onAuthResult.
     */
    private fun deactivateAccount() =
        handleAuthAction(
            UserInfo.pattern,
            UserAuthInput.Action.DEACTIVATE,
            PaymentRequest(),
            view
        )


    //</editor-fold>

    private fun loadAccountOptions() {
        // Both lists are cleared first, so calling this again does not append duplicate options.
        lockTypeLabels.clear()
        lockTypeValues.clear()
        if (AppConfig.isCrashReportingEnabled) {
            AppConfig.fingerprintLockOptions.forEach {
                val string = getString(it.titleRes)
                lockTypeLabels.add(string)
                lockTypeValues.add(it.value)
            }
        } else {
            AppConfig.lockOptions.forEach {
                val string = getString(it.titleRes)
                lockTypeLabels.add(string)
                lockTypeValues.add(it.value)
            }
        }
    }

    private fun bindClickListeners() {
        binding.changeLangLL.setOnClickListener {
            findNavController().navigate(navigationActions.actionSettingFragmentToLanguageDialogFragment())
        }



        binding.changePasscodeLL.setOnClickListener {
            requestOldPasscode()
        }

        binding.deactivateLL.setOnClickListener {
            showDeactivateDialog()
        }

        binding.defaultAccount.setOnClickListener {
            findNavController().navigate(navigationActions.actionSettingFragmentToDefaultAccountFragment())

        }

        binding.setWebPasswordLL.setOnClickListener {
            // The set-password screen is opened with two empty strings and two false flags as its
            // arguments.
            findNavController().navigate(navigationActions.actionSettingFragmentToSetWebPasswordFragment("","",false,false))

        }

        binding.personalizationLL.setOnClickListener {
            findNavController().navigate(R.id.action_settingFragment_to_personalizationFragment)
        }



        binding.feedbackLL.setOnClickListener {
             findNavController().navigate(navigationActions.actionSettingFragmentToFragmentBugReporting())
        }
        binding.usageGuideLL.setOnClickListener {
            findNavController().navigate(navigationActions.actionSettingFragmentToFragmentGuide())

        }
        // This row opens the unlock-type dialog.
        binding.changeAccountNumLL.setOnClickListener(lockTypeClickListener)
    }

    private fun refreshSelectedLockType() {
        val biometricManager = BiometricManager.from(requireContext())
        val state = biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)
        // canAuthenticate returns 0 (BIOMETRIC_SUCCESS) only when weak biometrics can be used. Any
        // other state dims the row to 40% opacity and makes it unclickable, leaving its label and
        // index unchanged.
        if (state != 0) {
            binding.changeAccountNumLL.alpha = 0.4f
            binding.changeAccountNumLL.isClickable = false
        } else {
            binding.changeAccountNumLL.alpha = 1f
            binding.changeAccountNumLL.isClickable = true

            if (AppConfig.isCrashReportingEnabled) {
                AppConfig.fingerprintLockOptions.forEachIndexed { index, it ->
                    if (it.value == UserInfo.fingerprintLockType) {
                        binding.selectedAccountTextView.setText(it.titleRes)
                        selectedLockTypeIndex = index
                        // This return exits refreshSelectedLockType itself at the first match. If
                        // no option matches, the label keeps its layout text and the index keeps
                        // its previous value, which starts at 0.
                        return
                    }
                }
            } else {
                AppConfig.lockOptions.forEachIndexed { index, it ->
                    if (it.value == UserInfo.lockType) {
                        binding.selectedAccountTextView.setText(it.titleRes)
                        selectedLockTypeIndex = index
                        return
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setTitleRes(binding.root, R.string.settings)
        // Only an Arabic locale gets the Arabic label; any other language shows Farsi.
        if (resources.configuration.locale.language == "ar") {
            binding.selectedLangTextView.setText(R.string.arabic)
        } else {
            binding.selectedLangTextView.setText(R.string.farsi)
        }

        if (!AppConfig.getInstance().isDefaultAccountEnabled()) {
            binding.defaultAccount.hide()
        }

        // Listeners are bound before the refresh because setting a click listener makes a view
        // clickable again. Binding them afterwards would undo the refresh's isClickable = false.
        bindClickListeners()
        // Options are loaded before the refresh. Both follow the same AppConfig list, so the index
        // found there also indexes lockTypeValues.
        loadAccountOptions()
        refreshSelectedLockType()
    }

    override fun onAuthResult(verify: UserAuthResult) {
        // Only a verified DEACTIVATE result is acted on; other actions and unverified results are
        // ignored. The forwarded result is newly built with isVerified set to true, the current
        // view and an empty PaymentRequest, and it keeps the original signature.
        if (verify!!.isVerified) {
            when (verify.action) {
                UserAuthInput.Action.DEACTIVATE -> requireBaseActivity().handleUserAuthResult(
                    UserAuthResult(
                        true,
                        UserAuthInput.Action.DEACTIVATE, view, PaymentRequest(), verify.signature
                    )
                )
                else -> {}
            }
        }
    }
}
