/*
 * Collects a number typed into etFacility, sends it to FacilityInsertNumberViewModel as a
 * FacilityUserEvent.Submit, and moves on once the view model answers with a loaded Loan. A text
 * watcher enables the submit button only while the trimmed input is non-blank, and a click hides
 * the keyboard before dispatching the text. Results come back through viewModel.observe: Loading
 * and Done show and hide the wait dialog, Error events are shown, and Loaded stores the loan and
 * picks the next screen by whether it has details.
 */
package ir.dradevo.kilid.presentation.ui.fragment.facility

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.navigation.fragment.findNavController
import ir.dradevo.kilid.common.domain.model.Loan
import ir.dradevo.kilid.common.view.base.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.FacilityInsertNumberViewModel
import unnamed.FacilityUserEvent
import unnamed.FacilityViewState
import unnamed.FragmentFacilityInsertNumberBinding
import unnamed.LayoutIds
import unnamed.ViewEvent
import unnamed.ViewState
import unnamed.hideKeyboard
import unnamed.viewBinding

class FacilityInsertNumberFragment() : BaseFragment(LayoutIds.fragment_facility_insert_number) {

    /* Properties ================================================================================*/
    private val viewModel: FacilityInsertNumberViewModel by viewModel()
    private val binding by viewBinding(FragmentFacilityInsertNumberBinding::bind)
    private val directions = FacilityInsertNumberFragmentDirections.companion
    /**
     * Set only by a Loaded state and read straight after by navigateToNextStep; it stays null
     * until then.
     */
    private var loan: Loan? = null

    /* LifeCycle =================================================================================*/
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitleText(view, "تسهیلات")
        binding.apply {
            etFacility.addTextChangedListener(object : TextWatcher {

                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    i: Int,
                    i2: Int,
                    i3: Int
                ) {}

                override fun onTextChanged(
                    charSequence: CharSequence?,
                    i: Int,
                    i2: Int,
                    i3: Int
                ) {
                }

                override fun afterTextChanged(editable: Editable?) {
                    // Rechecks the button after every edit, so the enabled state is not set here
                    // until the first change.
                    if (editable != null) updateButtonState()
                }
            })

            submitButton.setOnClickListener {
                onSubmitClicked(it)
            }
        }

        viewModel.observe(
            owner = viewLifecycleOwner,
            onStateEmitted = this::observerViewState,
            onEventEmitted = this::observerViewEvent
        )
    }

    private fun updateButtonState() {
        // Example: input "  " trims to length 0 and disables the button, while " 12 " trims to
        // "12", length 2, and enables it.
        binding.submitButton.isEnabled = binding.etFacility.text?.trim()?.length!! >= 1
    }

    /* Listeners =================================================================================*/

    private fun onSubmitClicked(view: View) {
        hideKeyboard(this)
        // Sends the untrimmed text, so leading or trailing spaces around input that passed the
        // enable check still reach the view model.
        viewModel.dispatch(FacilityUserEvent.Submit(binding.etFacility.text.toString()))
    }

    /* Helping Methods ===========================================================================*/

    private fun observerViewEvent(event: ViewEvent) {
        when (event) {
            is ViewEvent.Error -> showErrorMessage(event)
            else -> {}
        }
    }

    private fun observerViewState(state: ViewState) {
        when (state) {
            is FacilityViewState.Loaded -> {
                // Stored before navigating because navigateToNextStep reads this field rather than
                // taking the loan as a parameter.
                loan = state.loan
                navigateToNextStep()
            }
            is ViewState.Loading -> {
                showWaitDialog(null)
            }
            is ViewState.Done -> {
                hideWaitDialog()
            }
            else -> {

            }
        }
    }

    private fun navigateToNextStep() {
        // A loan with a non-empty details list goes to the loan inquiry screen along with the
        // entered number; a null loan, null details or empty details all lead to the plain loan
        // screen.
        if (loan?.details?.isNotEmpty() == true)
            findNavController().navigate(
                directions.actionToLoanInquiryFragment(
                    binding.etFacility.text.toString(),
                    loan
                )
            )
        else
            findNavController().navigate(directions.actionToLoanFragment(loan))
    }

}
