/*
 * Drives a form that gathers the personal, contact and address details needed to request a digital
 * signature certificate for a deposit. View-model states fill the form and the state and city
 * lists, and they toggle the button and wait-dialog progress. One-off events show messages or move
 * on to the certificate-info screen. The shared `userInfo` object is taken from the first state
 * that carries it. After that, the selector callbacks, `validateInputs` and the click handler
 * write into that object until it is sent to the view model through the confirm dialog.
 */
package ir.dradevo.kilid.cheque.chakad.digitalcert.generate

import android.os.Bundle
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.view.View

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import ir.dradevo.kilid.R
import ir.dradevo.kilid.R as CommonR
import ir.dradevo.kilid.common.domain.model.City
import ir.dradevo.kilid.common.domain.model.CountryState
import ir.dradevo.kilid.common.domain.model.DigitalCertificateInfo
import ir.dradevo.kilid.common.domain.model.DigitalSignatureUserInfo
import ir.dradevo.kilid.common.domain.model.Gender
import ir.dradevo.kilid.common.view.base.BaseFragment
import ir.dradevo.kilid.common.view.customview.BottomSheetItemSelectorLayout

import org.koin.androidx.viewmodel.ext.android.viewModel

import unnamed.AppUtils
import unnamed.DigitalSignConfirmDialog
import unnamed.DigitalSignConfirmListener
import unnamed.FragmentGenerateDigitalSignBinding
import unnamed.GenerateDigitalSignFragmentArgs
import unnamed.ViewEvent
import unnamed.ViewState
import unnamed.hideProgress
import unnamed.observe
import unnamed.showProgress
import unnamed.viewBinding

/**
 * The layout is passed to `BaseFragment`, so `binding` is bound to that inflated view rather than
 * inflating its own.
 */
class GenerateDigitalSignFragment :
    BaseFragment(R.layout.fragment_generate_digital_sign) {

    /**
     * Only `depositNo` is read from these arguments, and it is copied into `userInfo` on each
     * submit.
     */
    private val navArgs by navArgs<GenerateDigitalSignFragmentArgs>()
    private val binding by viewBinding(FragmentGenerateDigitalSignBinding::bind)
    private val viewModel by viewModel<DigitalCertificateGenerateViewModel>()

    /**
     * These three hold the same views as `tvState`, `tvCity` and `tvGender`, cast to their item
     * types. They are assigned in `onViewCreated`, so they must not be touched before it runs.
     */
    private lateinit var btmState: BottomSheetItemSelectorLayout<CountryState>
    private lateinit var btmCity: BottomSheetItemSelectorLayout<City>
    private lateinit var btmGender: BottomSheetItemSelectorLayout<Gender>
    /**
     * Stays null until a Success state carries user info. Every write below goes through `?.`, so
     * selections or submits made before then are dropped and no confirm dialog opens.
     */
    private var userInfo: DigitalSignatureUserInfo? = null
    /**
     * Keeps the very object found in the state rather than a copy, so later edits on this screen
     * change that same instance.
     */
    fun bindInfo(state: DigitalSignData) {
        binding.apply {
            val digitalSignatureUserInfo = state.userInfo
            if (digitalSignatureUserInfo != null) {
                this@GenerateDigitalSignFragment.userInfo = digitalSignatureUserInfo
                digitalSignatureUserInfo.birthDate?.let {
                    // Only the first element of the split birth date is shown.
                    tvBirthDate.text = AppUtils.splitDateTime(it)[0]
                }
                tvMelliNo.text = digitalSignatureUserInfo.nid.trim()
                tvNameFa.text = digitalSignatureUserInfo.firstName?.trim()
                tvFamilyFa.text = digitalSignatureUserInfo.lastName?.trim()
                tvShahaabCode.text = digitalSignatureUserInfo.shahabCode?.trim()

                // Editable fields are only filled when the server value is non-blank, so a blank
                // value leaves what the user already typed in place.
                if (!digitalSignatureUserInfo.enFirstName.isNullOrBlank()) {
                    tvNameEn.setText(digitalSignatureUserInfo.enFirstName?.trim())
                }

                if (!digitalSignatureUserInfo.enLastName.isNullOrBlank()) {
                    tvFamilyEn.setText(digitalSignatureUserInfo.enLastName?.trim())
                }
                if (!digitalSignatureUserInfo.fatherName.isNullOrBlank()) {
                    tvFatherName.setText(digitalSignatureUserInfo.fatherName?.trim())
                }

                if (!digitalSignatureUserInfo.postalCode.isNullOrBlank()) {
                    tvPostalCode.setText(digitalSignatureUserInfo.postalCode?.trim())
                }
                if (!digitalSignatureUserInfo.phoneNo.isNullOrBlank()) {
                    tvPhoneNo.setText(digitalSignatureUserInfo.phoneNo?.trim())
                }
                if (!digitalSignatureUserInfo.postalAddress.isNullOrBlank()) {
                    tvPostalAddress.setText(digitalSignatureUserInfo.postalAddress?.trim())
                }
                if (!digitalSignatureUserInfo.email.isNullOrBlank()) {
                    tvEmail.setText(digitalSignatureUserInfo.email?.trim())
                }
                // Gender is carried as its `faName` string. Any other value leaves the gender
                // selector as it was.
                if (digitalSignatureUserInfo.gender == Gender.Man.faName) {
                    tvGender.setSelectedItem(Gender.Man)
                } else if (digitalSignatureUserInfo.gender == Gender.Woman.faName) {
                    tvGender.setSelectedItem(Gender.Woman)
                }

            }
            // A null list keeps the current items, so a state that carries only cities does not
            // wipe the state list.
            state.states?.let { tvState.setItems(it) }
            state.cities?.let { tvCity.setItems(it) }
            // A complete 16-character Shahab code is not editable
            tvShahaabCodeLayout.isEnabled = tvShahaabCode.text?.length != 16
        }
    }

    /**
     * For a Message, a `closeScreen` of true shows a modal and pops the screen once it closes.
     * Null or false shows a plain error instead. A Navigate event passes its data to the
     * certificate-info destination.
     */
    fun observeEvents(event: ViewEvent) {
        when (event) {
            is GenerateDigitalSignEvent.Message -> {
                if (event.closeScreen == true) {
                    showModalError(event.message) {
                        findNavController().popBackStack()
                    }
                } else
                    showErrorMessage(event.message)
            }

            is GenerateDigitalSignEvent.Navigate -> {
                // The cast throws if the event data is not a `DigitalCertificateInfo`.
                findNavController().navigate(
                    GenerateDigitalSignFragmentDirections.actionToCertificateInfo(event.data as DigitalCertificateInfo)
                )
            }

        }
    }

    /**
     * Loading turns on both the button progress and the wait dialog. Success and Error both turn
     * them off, and only Success rebinds the form.
     */
    fun observerViewState(state: ViewState) {
        when (state) {
            is ViewState.Success<*> -> {
                hideWaitDialog()
                binding.btnGenerateSign.hideProgress()
                // Every Success state on this screen must carry `DigitalSignData`, or this cast
                // throws.
                bindInfo(state.data as DigitalSignData)
            }

            is ViewState.Loading -> {
                val parentLayout = binding.btnGenerateSign

                parentLayout.showProgress()
                showWaitDialog()
            }

            is ViewState.Error -> {
                hideWaitDialog()
                val parentLayout = binding.btnGenerateSign

                parentLayout.hideProgress()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitleRes(view, R.string.digital_cert)
        // Routes view-model states and events to the two handlers above for the life of the
        // fragment's view.
        viewModel.observe(viewLifecycleOwner, ::observerViewState, ::observeEvents)

        binding.apply {
            // These are unchecked generic casts; a wrong item type would only fail later, in the
            // callbacks' own casts.
            btmState = tvState as BottomSheetItemSelectorLayout<CountryState>
            btmCity = tvCity as BottomSheetItemSelectorLayout<City>
            btmGender = tvGender as BottomSheetItemSelectorLayout<Gender>

            // Picking a city stores its code and name on the shared user info.
            btmCity.attachToFragment(this@GenerateDigitalSignFragment) {
                val cityItem = it as City
                userInfo?.apply {
                    cityCode = cityItem.code
                    cityName = cityItem.name
                }
            }
            btmCity.setHint(getString(R.string.digital_cert_city))
            // Loads the cities of the currently selected state
            btmCity.setEmptyItemsCallback {
                val selectedState = btmState.selectedItem
                // With no state chosen, or one without a code, opening an empty city list loads
                // nothing.
                if (selectedState?.code != null) {
                    viewModel.onAction(GenerateDigitalSignAction.PichakActionNavigator(selectedState.code!!))
                }
                return@setEmptyItemsCallback
            }

            // Picking a state stores it, clears any city from the previous state and asks for the
            // new state's cities. This is the same action the empty-city callback sends.
            btmState.attachToFragment(this@GenerateDigitalSignFragment) {
                val stateItem = it as CountryState
                userInfo?.apply {
                    stateName = stateItem.name
                    stateCode = stateItem.code
                }
                btmCity.clearSelectedItem()
                btmCity.isEnabled = true

                val code = stateItem.code
                if (code != null)
                    viewModel.onAction(GenerateDigitalSignAction.PichakActionNavigator(code))

            }
            btmState.setHint(getString(R.string.digital_cert_state))
            // States are only requested when the selector is opened while its list is empty.
            btmState.setEmptyItemsCallback {
                viewModel.onAction(GenerateDigitalSignAction.LoadStates)
            }
            btmState.isEnabled = true


            btmGender.attachToFragment(this@GenerateDigitalSignFragment) {
                val gender = it as Gender
                userInfo?.apply {
                    // Stored as `faName`, the same form `bindInfo` compares against.
                    this.gender = gender.faName
                }
            }
            btmGender.setHint(getString(R.string.gender))
            btmGender.setItems(Gender.genders)
            btmGender.enableSearch = false

            // Stops on failed validation. Otherwise it fills the last fields, then opens the
            // confirm dialog with the same object that confirming will send.
            btnGenerateSign.setOnClickListener {
                if (!validateInputs())
                    return@setOnClickListener

                // Progress stays on the button after confirm. Only cancel, or a later Success or
                // Error state, hides it here.
                with(btnGenerateSign) {
                    showProgress()
                }

                // Read from the field even when its layout is disabled for a complete code.
                userInfo?.shahabCode = tvShahaabCode.text.toString()

                userInfo?.depositNumber = navArgs.depositNo
                userInfo?.let { data ->

                    DigitalSignConfirmDialog(
                        requireContext(),
                        object : DigitalSignConfirmListener {
                            override fun onConfirm() {
                                // The request's Loading, Success or Error states then take over
                                // the progress that was shown before the dialog.
                                viewModel.onAction(GenerateDigitalSignAction.PichakActionDigitalCertificate(data))
                            }

                            override fun onCancel() {
                                with(btnGenerateSign) {
                                    hideProgress()
                                }
                            }
                        },
                        data
                    ).show()
                }
            }

            // The listener lets through only ASCII letters, with no spaces, digits or other
            // characters. Setting a key listener also replaces the field's input type, so it is
            // set back to plain text afterwards to keep a text keyboard.
            tvNameEn.run {
                keyListener =
                    DigitsKeyListener.getInstance("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ")
                run { setRawInputType(InputType.TYPE_CLASS_TEXT) }
            }

            tvFamilyEn.run {
                keyListener =
                    DigitsKeyListener.getInstance("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ")
                run { setRawInputType(InputType.TYPE_CLASS_TEXT) }
            }
        }

    }

    /**
     * Every check runs instead of stopping at the first failure, so all missing fields are flagged
     * at once. Each non-blank value is written into `userInfo` untrimmed even when the result is
     * false. State, city and gender are only checked for a selection, because their values were
     * already stored by the selector callbacks.
     */
    private fun validateInputs(): Boolean {
        var isValid = true

        binding.run {
            if (!tvPostalAddress.text.isNullOrBlank()) {
                userInfo?.postalAddress = tvPostalAddress.text.toString()
            } else {
                tvPostalAddressLayout.error =
                    getString(CommonR.string.no_input_template, getString(R.string.address))
                isValid = false
            }


            if (!tvState.hasSelection()) {
                tvState.setError(getString(CommonR.string.no_selection_template, getString(R.string.digital_cert_state)))
                isValid = false
            }
            if (!tvCity.hasSelection()) {
                tvCity.setError(getString(CommonR.string.no_selection_template, getString(R.string.digital_cert_city)))
                isValid = false
            }
            if(!tvGender.hasSelection()){
                tvGender.setError(getString(CommonR.string.no_selection_template, getString(R.string.gender)))
                isValid = false
            }


            if (!tvEmail.text.isNullOrBlank()) {
                userInfo?.email = tvEmail.text.toString()
            } else {
                tvEmailLayout.error =
                    getString(CommonR.string.no_input_template, getString(R.string.email))
                isValid = false
            }

            if (!tvPhoneNo.text.isNullOrBlank()) {
                userInfo?.phoneNo = tvPhoneNo.text.toString()
            } else {
                tvPhoneNoLayout.error =
                    getString(CommonR.string.no_input_template, getString(R.string.home_phone_number))
                isValid = false
            }

            if (!tvPostalCode.text.isNullOrBlank()) {
                userInfo?.postalCode = tvPostalCode.text.toString()
            } else {
                tvPostalCodeLayout.error =
                    getString(CommonR.string.no_input_template, getString(R.string.cheque_postal_code))
                isValid = false
            }

            if (!tvJobTitle.text.isNullOrBlank()) {
                userInfo?.jobTitle = tvJobTitle.text.toString()
            } else {
                tvJobTitleLayout.error =
                    getString(CommonR.string.no_input_template, getString(R.string.job_title))
                isValid = false
            }

            if (!tvFatherName.text.isNullOrBlank()) {
                userInfo?.fatherName = tvFatherName.text.toString()
            } else {
                tvFatherNameLayout.error =
                    getString(CommonR.string.no_input_template, getString(R.string.father_name))
                isValid = false
            }

            if (!tvNameEn.text.isNullOrBlank()) {
                userInfo?.enFirstName = tvNameEn.text.toString()
            } else {
                tvNameEnLayout.error =
                    getString(CommonR.string.no_input_template, getString(R.string.en_name))
                isValid = false
            }

            if (!tvFamilyEn.text.isNullOrBlank()) {
                userInfo?.enLastName = tvFamilyEn.text.toString()
            } else {
                tvFamilyEnLayout.error =
                    getString(CommonR.string.no_input_template, getString(R.string.en_family))
                isValid = false
            }
        }
        return isValid
    }

}
