/*
 * Lets the user choose and confirm a web password, checking it live against a set of strength
 * rules and sending it only after an identity check. Typing in the first field runs
 * PassStrengthChecker.evaluate and then updatePasswordStrength, which recolor each rule's label
 * and icon and record how many rules passed. Typing in either field also clears that field's
 * error. The change button or the keyboard's Done action validates both fields, then calls
 * onAuthInput with the SET_PASSWORD action. When onAuthResult receives a verified result, it posts
 * the password with the returned signature to WebPasswordService and goes back on success.
 */
package ir.dradevo.kilid.presentation.ui.fragment.setting

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.CycleInterpolator
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputLayout
import ir.dradevo.kilid.R
import ir.dradevo.kilid.app.AppConfig
import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.domain.model.ResponseError
import ir.dradevo.kilid.common.domain.model.UserAuthInput
import ir.dradevo.kilid.common.domain.model.UserAuthResult
import ir.dradevo.kilid.common.view.base.BaseFragment
import ir.dradevo.kilid.model.body.PasswordBody
import org.koin.android.ext.android.inject
import retrofit2.Response
import unnamed.AppUtils
import unnamed.DepositOwnerCallback
import unnamed.FragmentSetWebPasswordBinding
import unnamed.PassStrengthChecker
import unnamed.PassStrengthResult
import unnamed.WebPasswordService
import unnamed.viewBinding

class SetWebPasswordFragment : BaseFragment(R.layout.fragment_set_web_password) {
    private val binding by viewBinding(FragmentSetWebPasswordBinding::bind)
    private val passStrengthChecker = PassStrengthChecker()
    private val webPasswordService: WebPasswordService by inject()
    /**
     * These hold the number of rules passed and the number of rules checked in the last evaluation
     * of the first field, and validateInputs requires the two to be equal. Both start at 0, so
     * they stay equal until the first edit.
     */
    private var passStrengthScore = 0
    private var passStrengthTotal = 0


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitleRes(view, R.string.set_web_password)
        // Only non-Iranian users get the alternate second description; others keep the layout's
        // text.
        if (!UserInfo.isIranian)
            binding.description2TV.setText(R.string.set_web_password_desc_2)
        // The show/hide password toggle appears only while the field has focus, so an unfocused
        // field shows no end icon.
        binding.webPasswordEditor.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                binding.loyoutNewPassword.endIconMode =
                    if (hasFocus) TextInputLayout.END_ICON_PASSWORD_TOGGLE else TextInputLayout.END_ICON_NONE
            }

        binding.confirmWebPasswordEditor.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                binding.layoutConfirmNewPassword.endIconMode =
                    if (hasFocus) TextInputLayout.END_ICON_PASSWORD_TOGGLE else TextInputLayout.END_ICON_NONE
            }

        binding.passwordRequirmentTextView.text = AppConfig.displayOptions
        // The start icon serves as a clear button. It starts hidden, and the text watchers below
        // show it only while the matching field has text.
        binding.loyoutNewPassword.isStartIconVisible = false
        binding.layoutConfirmNewPassword.isStartIconVisible = false

        binding.loyoutNewPassword.setStartIconOnClickListener {
            binding.webPasswordEditor.setText("")
        }
        binding.layoutConfirmNewPassword.setStartIconOnClickListener {
            binding.confirmWebPasswordEditor.setText("")
        }

        binding.webPasswordEditor.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {}
            // Runs on every edit, so the rule indicators and the stored score always reflect the
            // current text.
            override fun afterTextChanged(p0: Editable) {
                val text = p0.toString()
                binding.loyoutNewPassword.isStartIconVisible = text.isNotEmpty()
                val items = passStrengthChecker.evaluate(text)
                updatePasswordStrength(items)
            }
        })
        binding.confirmWebPasswordEditor.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(p0: Editable?) {
                // Only toggles the clear icon; the confirmation text is not scored.
                binding.layoutConfirmNewPassword.isStartIconVisible = p0.toString().isNotEmpty()
            }
        })

        binding.backButton.imageView.setOnClickListener {
            dismissKeyboardAndGoBack()
        }

        binding.changeButton.setOnClickListener {
            submitPassword()
        }

        // The keyboard action on the confirmation field submits the same way as the change button.
        binding.confirmWebPasswordEditor.setOnEditorActionListener { v, actionId, _ ->
            onEditorActionSubmit(v, actionId)
        }

        // A second watcher on the first field. Any edit removes the error set by validateInputs,
        // independently of the strength watcher above.
        binding.webPasswordEditor.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                hidePasswordError()
            }
        })

        binding.confirmWebPasswordEditor.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                hideConfirmError()
            }
        })
    }

    private fun dismissKeyboardAndGoBack() {
        AppUtils.hideKeyboard(view)
        handleBack()
    }

    private fun submitPassword() {
        AppUtils.hideKeyboard(view)
        requestUserVerification()
    }

    /**
     * Hides the keyboard for any action but submits only on Done. Returning true tells the
     * framework the action was consumed; false lets it apply its default handling.
     */
    private fun onEditorActionSubmit(v: TextView, actionId: Int): Boolean {
        AppUtils.hideKeyboard(v)
        return if (actionId == EditorInfo.IME_ACTION_DONE) {
            requestUserVerification()
            true
        } else {
            false
        }
    }

    private fun hidePasswordError() {
        binding.loyoutNewPassword.apply {
            isErrorEnabled = false
        }
    }

    private fun hideConfirmError() {
        binding.layoutConfirmNewPassword.apply {
            isErrorEnabled = false
        }
    }

    // Handler
    private fun updatePasswordStrength(passStrength: List<PassStrengthResult.Item>) {
        // The score is rebuilt from zero on each call, so earlier passes are not carried over. For
        // example, four items with three passed gives a score of 3 and a total of 4, which makes
        // validateInputs return false.
        passStrengthScore = 0
        for (item in passStrength) {
            // Each item carries the view IDs of its own rule label and icon, which are looked up
            // under the binding root.
            val textView = binding.root.findViewById<TextView>(item.textViewId)
            val imageView = binding.root.findViewById<ImageView>(item.imageViewId)
            textView.setTextColor(ContextCompat.getColor(requireContext(), item.textColorRes))
            imageView.setImageResource(item.iconRes)
            if (item.isPassed) {
                passStrengthScore++
            }
        }
        passStrengthTotal = passStrength.size
    }

    override fun onAuthResult(verify: UserAuthResult) {
        if (verify.isVerified){
            // The password is read from the field again at this point, not captured when
            // validation ran.
            val passwordBody = PasswordBody(binding.webPasswordEditor.text.toString())
            // The verification signature is passed along with the body; an unverified result sends
            // nothing.
            loadWebPasswordService().setWebPassword(
                passwordBody,
                object : DepositOwnerCallback<Response<*>?> {
                    override fun onSuccess(response: Response<*>?) {
                        // The callback can arrive after the view is destroyed. In that case the
                        // null check skips all UI work.
                        if (view != null) {
                            // The success message is anchored to the activity's
                            // fragment_container, and then the fragment goes back.
                            showSuccessMessage(
                                R.string.set_web_password_success_msg, requireActivity().findViewById(
                                    R.id.fragment_container
                                )
                            )
                            handleBack()
                        }
                    }

                    override fun onError(error: ResponseError) {
                        if (view != null) {
                            showErrorMessage(R.string.set_web_password_general_error)
                        }
                    }
                },
                verify.signature
            )
        }
    }
    // Handler

    private fun requestUserVerification() {
        // Verification is requested only when validation passes, and UserInfo.pattern is sent with
        // the SET_PASSWORD action.
        if (validateInputs()) {
            onAuthInput(UserAuthInput(UserAuthInput.Action.SET_PASSWORD, UserInfo.pattern))
        }
    }

    private fun loadWebPasswordService(): WebPasswordService {
        return webPasswordService
    }

    /**
     * Checks run in a fixed order and stop at the first failure, except the empty-password check,
     * which sets its error and continues. An empty confirmation field returns false straight away,
     * so the strength and match checks only run with a non-empty confirmation.
     */
    private fun validateInputs(): Boolean {
        val newPassword = binding.webPasswordEditor.text.toString()
        val newPasswordConfirm = binding.confirmWebPasswordEditor.text.toString()
        val passStrength = passStrengthChecker.unmetRequirements(newPassword)
        if (newPassword.isEmpty()) {
            binding.loyoutNewPassword.error = getString(R.string.enter_your_first_web_password)
        }
        if (newPasswordConfirm.isEmpty()) {
            binding.layoutConfirmNewPassword.error =
                getString(R.string.enter_your_confirm_web_password)
            return false
        }

        // Every unmet rule is recolored and both of its views are shaken, and then validation
        // fails.
        if (passStrength.isNotEmpty()) {
            passStrength.forEach {
                val textView = binding.root.findViewById<TextView>(it.textViewId)
                val imageView = binding.root.findViewById<ImageView>(it.imageViewId)
                textView.setTextColor(ContextCompat.getColor(requireContext(), it.textColorRes))
                imageView.setImageResource(it.iconRes)
                shakeViews(textView!!, imageView!!)
            }
            return false
        }

        // A mismatch is reported as a general error message rather than as an error on either
        // field.
        if (newPasswordConfirm.toString() != newPassword) {
            showErrorMessage(getString(R.string.set_web_password_password_and_confirm_must_be_same))
            return false
        }

        // This is the final guard, using the score stored by the last text change to the first
        // field.
        return passStrengthScore == passStrengthTotal
    }

    private fun shakeViews(vararg views: View) {
        // Calling run rather than start executes the body on the current thread, which is the main
        // thread here, since this is reached from click and editor handlers. Each view gets the
        // shake animation, set to 300 ms with a two-cycle CycleInterpolator.
        object : Thread() {
            override fun run() {
                val shake = AnimationUtils.loadAnimation(requireContext(), R.anim.shake)
                shake.duration = 300
                shake.interpolator = CycleInterpolator(2f)
                for (v in views) {
                    v.startAnimation(shake)
                }
            }
        }.run()
    }
}
