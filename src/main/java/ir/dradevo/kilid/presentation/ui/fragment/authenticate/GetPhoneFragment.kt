/*
 * Collects a phone number and an identity code, checks them locally, then asks the backend to
 * start verification and moves to the verification screen with the entered values. When the view
 * is created, it asks Google Identity for a phone number hint and fills the phone field from the
 * number the user picks. A fragment-level Iranian/foreign flag is copied into the shared
 * UserInfo.isIranian, and the ID field's length filter, hint, watcher thresholds and validation
 * rules all follow that flag. While a request is pending the inputs are disabled, and onDestroy
 * cancels a call that is still running.
 */
package ir.dradevo.kilid.presentation.ui.fragment.authenticate

import android.app.Activity
import android.app.PendingIntent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController

import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.material.button.MaterialButton

import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.domain.model.MobileValidationBody
import ir.dradevo.kilid.common.domain.model.RequestVerificationResult
import ir.dradevo.kilid.common.domain.model.ResponseError
import ir.dradevo.kilid.common.view.base.BaseFragment

import org.koin.android.ext.android.inject

import retrofit2.Call
import retrofit2.Response

import unnamed.FragmentGetPhoneBinding
import unnamed.AppUtils
import unnamed.IntegerIds
import unnamed.KilidService
import unnamed.LayoutIds
import unnamed.Logger
import unnamed.NavigationIds
import unnamed.PaymentUtils
import unnamed.RetrofitCallback
import unnamed.StringIds
import unnamed.ValidationStringIds
import unnamed.setSafeOnClickListener
import unnamed.isNationalNumberCorrect
import unnamed.isPhoneCorrect
import unnamed.viewBinding

class GetPhoneFragment : BaseFragment(LayoutIds.fragment_get_phone) {

    /**
     * Lazy, so the resources are read on first use, after the fragment is attached, and then
     * cached; the four values set the length filters, keyboard and focus triggers, and validation
     * bounds.
     */
    private val foreignCodeLength by lazy { resources.getInteger(IntegerIds.foreign_code_length) }
    private val foreignCodeLengthMin by lazy { resources.getInteger(IntegerIds.foreign_code_length_min) }
    private val nationalCodeLength by lazy { resources.getInteger(IntegerIds.national_code_length) }
    private val phoneNumberLength by lazy { resources.getInteger(IntegerIds.phone_number_length) }

    private val apiService by inject<KilidService>()
    private val binding by viewBinding(FragmentGetPhoneBinding::bind)

    /**
     * Kept so onDestroy can cancel the request if the fragment goes away while it is running; each
     * submit replaces it.
     */
    private var pendingCall: Call<RequestVerificationResult>? = null
    /**
     * This fragment's own customer mode; it starts as Iranian and is mirrored into
     * UserInfo.isIranian in onCreateView and on every toggle.
     */
    private var isIranianCustomer = true

    /**
     * Default request with no options, reused each time a hint intent is fetched in setupInputs.
     */
    private val hintRequest: GetPhoneNumberHintIntentRequest =
        GetPhoneNumberHintIntentRequest.builder().build()

    // Fills the phone field with the number picked from the Phone Number Hint dialog
    private val phoneHintLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            try {
                // A cancelled dialog or a null result leaves the field unchanged; any exception
                // thrown while reading the number is only logged.
                if (result.resultCode == Activity.RESULT_OK) {
                    result.data?.let {
                        val phpone =
                            Identity.getSignInClient(requireContext()).getPhoneNumberFromIntent(it)
                        // Only numbers longer than 8 characters are used, and each "+98" becomes
                        // "0", so "+989121234567" is filled in as "09121234567".
                        if (phpone.length > 8)
                            binding.phoneEditText.setText(phpone.replace("+98", "0"))
                    }
                }
            } catch (e: Exception) {
                Logger.d("cant start", e.message)
            }
        }

    /**
     * Receives the PendingIntent from the hint request's success listener; if the launch throws,
     * the error is logged and the user simply types the number.
     */
    private fun launchPhoneHint(data: PendingIntent) {
        try {
            phoneHintLauncher.launch(IntentSenderRequest.Builder(data).build())
        } catch (e: Exception) {
            Logger.d("cant start", e.message)
        }
    }

    /**
     * Runs after onCreateView, so UserInfo.isIranian already matches isIranianCustomer when the
     * filter and texts below are chosen.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.confirmButton.setSafeOnClickListener { sendPhone() }
        setupInputs()
        // The toggle's visibility changes only when foreigner status is off, so only users with
        // that status see the option to switch type.
        if (!UserInfo.isForeignerStatus) binding.customerTypeButton.visibility = 4
        binding.customerTypeButton.setOnClickListener { toggleCustomerType(it) }

        binding.infoTextView.text = getString(StringIds.get_phone_info)

        // Fits the ID field to the current mode; the non-Iranian branch also swaps the toggle
        // label, hint and description to their foreign versions.
        if (UserInfo.isIranian)
            binding.nidEditText.filters = arrayOf(InputFilter.LengthFilter(nationalCodeLength))
        else {
            binding.nidEditText.filters = arrayOf(InputFilter.LengthFilter(foreignCodeLength))
            binding.customerTypeButton.setText(StringIds.im_iranian_customer)
            binding.nidEditText.setHint(StringIds.enter_phone_foreign_hint)
            binding.descriptionTextView.setText(StringIds.enter_phone_foreign_description)
        }
    }

    private fun setupInputs() {

        // Fetches a hint intent each time the view is set up; on success the picker opens right
        // away, and on failure the failure is only logged.
        Identity.getSignInClient(requireContext())
            .getPhoneNumberHintIntent(hintRequest)
            .addOnSuccessListener { launchPhoneHint(it) }
            .addOnFailureListener { onPhoneHintFailure(it) }
        // Returning true consumes every editor action, but only IME_ACTION_DONE submits, through
        // the confirm button's click listener.
        binding.nidEditText.setOnEditorActionListener { _, i, _ ->
            if (i == EditorInfo.IME_ACTION_DONE) {
                binding.confirmButton.performClick()
            }
            true
        }
        // Hides the keyboard once the ID reaches its full length
        binding.nidEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The length is counted after trimming, so surrounding spaces don't count toward
                // the mode's full length.
                val digits = s?.trim()?.length

                if (UserInfo.isIranian)
                    if (digits != null && digits == nationalCodeLength)
                        // Uses the fragment's view property; the keyboard closes only when the
                        // length exactly equals the limit for the current mode.
                        AppUtils.hideKeyboard(view)
                if (!UserInfo.isIranian)
                    if (digits != null && digits == foreignCodeLength)
                        AppUtils.hideKeyboard(view)
            }
        })
        // Moves focus to the ID field once the phone number is complete
        binding.phoneEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val digits = s?.trim()?.length

                // Focus moves only when the trimmed length exactly equals phoneNumberLength, so
                // pasting a longer string does not move it.
                if (digits != null && digits == phoneNumberLength)
                    binding.nidEditText.requestFocus()
            }

        })
        // setAutofillHints exists only from API 26, so older devices get no autofill hint on the
        // ID field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            binding.nidEditText.setAutofillHints("phoneNational")
    }

    private fun onPhoneHintFailure(it: Exception) {
        Logger.d("cant start", "Phone Number Hint failed: ${it.message}")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Resets the shared flag from this fragment's own state, so a new fragment instance always
        // starts in Iranian mode, whatever an earlier screen left in UserInfo.
        UserInfo.isIranian = isIranianCustomer
        return inflater.inflate(LayoutIds.fragment_get_phone, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels only a call that was enqueued and isn't cancelled yet, so neither callback
        // touches the fragment after it is destroyed.
        pendingCall?.run { if (!isCanceled && isExecuted) cancel() }
    }

    /**
     * Checks run in order and stop at the first failure, putting the error and focus on that
     * field: empty phone, invalid phone, empty ID, then the ID rules for the current status and
     * mode.
     */
    private fun sendPhone() {
        val phone = binding.phoneEditText.text.toString()
        if (phone.isEmpty()) {
            binding.phoneEditText.run {
                error = getString(StringIds.phone_empty_error)
                requestFocus()
            }
            return
        }

        if (!phone.isPhoneCorrect()) {
            binding.phoneEditText.run {
                error = getString(StringIds.invalid_phone_error)
                requestFocus()
            }
            return
        }

        val nid = binding.nidEditText.text.toString()
        if (nid.isEmpty()) {
            binding.nidEditText.run {
                error =
                    if (UserInfo.isIranian)
                        getString(StringIds.enter_your_nid)
                    else getString(StringIds.enter_your_foreign_id)
                requestFocus()
            }
            return
        }
        // Length is taken without trimming, so spaces in the ID count toward it.
        val nidLength = nid.length

        // With foreigner status in Iranian mode, an ID of nationalCodeLength characters must pass
        // isNationalNumberCorrect, one of foreignCodeLength is accepted with no content check, and
        // any other length is rejected. In foreign mode, only a minimum of foreignCodeLengthMin is
        // checked; the input filter already caps the upper length.
        if (UserInfo.isForeignerStatus)
            if (UserInfo.isIranian) {
                if (nidLength == nationalCodeLength) {
                    if (!nid.isNationalNumberCorrect()) {
                        binding.nidEditText.run {
                            error =
                                if (UserInfo.isIranian)
                                    getString(ValidationStringIds.invalid_nid)
                                else
                                    getString(StringIds.invalid_foreign_id)
                            requestFocus()
                        }
                        return
                    }
                } else if (nidLength != foreignCodeLength) {
                    binding.nidEditText.run {
                        error =
                            if (UserInfo.isIranian)
                                getString(ValidationStringIds.invalid_nid)
                            else
                                getString(StringIds.invalid_foreign_id)
                        requestFocus()
                    }
                    return
                }
            } else {
                if (nidLength < foreignCodeLengthMin) {
                    binding.nidEditText.run {
                        error =
                            if (UserInfo.isIranian)
                                getString(ValidationStringIds.invalid_nid)
                            else
                                getString(StringIds.invalid_foreign_id)
                        requestFocus()
                    }
                    return
                }
            }
        else {
            // Without foreigner status, only an exact-length ID that passes
            // isNationalNumberCorrect is accepted.
            if (nidLength != nationalCodeLength || !nid.isNationalNumberCorrect()) {
               binding.nidEditText.run {
                    error =
                        if (UserInfo.isIranian)
                            getString(ValidationStringIds.invalid_nid)
                        else
                            getString(StringIds.invalid_foreign_id)
                    requestFocus()
                }
                return
            }
        }
        requestVerification(phone, nid)
    }

    private fun requestVerification(phone: String, nid: String) {
        // All four inputs stay disabled until a callback arrives, which blocks a second submission
        // and a mode change while the request is in flight.
        binding.phoneEditText.isEnabled = false
        binding.nidEditText.isEnabled = false
        binding.confirmButton.isEnabled = false
        binding.customerTypeButton.isEnabled = false
        pendingCall = apiService.validateMobile(MobileValidationBody(phone, nid))
        pendingCall?.enqueue(object : RetrofitCallback<RequestVerificationResult> {
            override fun onError(error: ResponseError) {
                // Skips the UI work if the view is no longer ready, since binding would no longer
                // refer to a live view.
                if (!isViewReady()) return
                // Shows the error, then turns the inputs back on so the user can correct them and
                // try again.
                handleError(error)
                binding.phoneEditText.isEnabled = true
                binding.nidEditText.isEnabled = true
                binding.confirmButton.isEnabled = true
                binding.customerTypeButton.isEnabled = true
            }

            override fun onSuccess(response: Response<RequestVerificationResult>?) {
                if (!isViewReady()) return
                response ?: return

                binding.phoneEditText.isEnabled = true
                binding.confirmButton.isEnabled = true
                binding.nidEditText.isEnabled = true
                binding.customerTypeButton.isEnabled = true
                // A non-2xx response shows the server's message, or connection_error when that
                // message is empty.
                if (!response.isSuccessful) {
                    showErrorMessage(response.message().ifEmpty { getString(StringIds.connection_error) })
                    return
                }

                (response.body() as RequestVerificationResult?)?.run {
                    // Stores the server's mobile value globally only when it is present and
                    // non-empty.
                    if (mobile?.isNotEmpty() == true) UserInfo.phone = this.mobile
                    // Navigation happens only when the server returns a positive time; otherwise
                    // the user stays here with the inputs enabled.
                    if (time <= 0) return
                    // Passes the phone and ID as typed, not the server's mobile value, along with
                    // time, to the verification screen.
                    val bundle = bundleOf(
                        "phone" to phone,
                        "time" to time,
                        "nid" to nid
                    )
                    findNavController().navigate(
                        NavigationIds.action_getPhoneFragment_to_phoneVerificationFragment,
                        bundle
                    )
                }
            }

        })
    }

    private fun toggleCustomerType(view: View) {
        // Writes the flipped value to UserInfo before flipping the local flag, so both end up
        // equal. The ID field is cleared because an ID typed for one mode may not fit the other
        // mode's filter.
        UserInfo.isIranian = !isIranianCustomer
        binding.nidEditText.text?.clear()
        isIranianCustomer = !isIranianCustomer
        // Each branch sets the label for switching to the other mode, plus the new mode's length
        // filter, hint and description.
        if (isIranianCustomer) {
            (view as MaterialButton).setText(StringIds.im_foreign_customer)
            binding.nidEditText.filters = arrayOf(InputFilter.LengthFilter(nationalCodeLength))
            binding.nidEditText.setHint(StringIds.enter_phone_iranian_hint)
            binding.descriptionTextView.setText(StringIds.enter_phone_iranian_description)
        } else {
            (view as MaterialButton).setText(StringIds.im_iranian_customer)
            binding.nidEditText.filters = arrayOf(InputFilter.LengthFilter(foreignCodeLength))
            binding.nidEditText.setHint(StringIds.enter_phone_foreign_hint)
            binding.descriptionTextView.setText(StringIds.enter_phone_foreign_description)
        }
    }

    companion object
}
