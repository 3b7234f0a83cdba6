/*
 * Shows the final result of a registration from a RegisterStepResponse passed in the arguments.
 * onViewCreated relabels the cancel button as finish, makes retry ask the host for the next step,
 * and renders the status once. showStatus picks the icon, colour, headline, description and date
 * line from the state. It hides the tracking-code row or the date line when their data is missing.
 * submit closes the host activity.
 */
package ir.dradevo.kilid.sharedfeatures.fragment

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import ir.dradevo.kilid.common.domain.model.RegisterStepResponse
import ir.dradevo.kilid.common.domain.model.RegistrationState
import ir.dradevo.kilid.sharedfeatures.databinding.FragmentCompletionBinding
import ir.dradevo.kilid.R
import unnamed.viewBinding
import unnamed.visibilityOff
import unnamed.visibilityOn

class CompletionFragment : StepBaseFragment(R.layout.fragment_completion) {

    companion object

    val binding: FragmentCompletionBinding by viewBinding(FragmentCompletionBinding::bind)
    /**
     * Read on first use. The cast throws if the "registerInfo" argument is absent.
     */
    val registerInfo: RegisterStepResponse by lazy {
        requireArguments().getSerializable("registerInfo") as RegisterStepResponse
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        visibleCancelButton(R.string.finish)
        binding.retry.setOnClickListener { activityCallBack.goToNextStep(null, true) }

        showStatus(registerInfo)
    }

    fun showStatus(status: RegisterStepResponse) {
        binding.apply {
            // Without a tracking code the whole code row is hidden, not just its text.
            if (status.code != null) {
                tvTrackerNumber.text = status.code
            } else {
                codeLayout.visibilityOff()
            }

            when (status.state) {
                RegistrationState.REJECTED -> {
                    ivResult.setImageResource(R.drawable.ic_rejected)
                    tvStatus.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.red
                        )
                    )
                    tvStatus.setText(R.string.register_rejected_header)
                    // The description uses branchDescription first and falls back to fault. If
                    // both are null, the layout's own text stays.
                    status.branchDescription?.let {
                        tvDescription.text =
                            getString(R.string.register_fail_message_holder, it)
                    } ?: run {
                        status.fault?.let {
                            tvDescription.text =
                                getString(
                                    R.string.register_fail_message_holder,
                                    it
                                )
                        }
                    }
                    // lastUpdate must split on spaces into exactly two parts. For example, "d t"
                    // fills the date and time slots, while "d t z" or a value with no space hides
                    // the date line.
                    if (status.lastUpdate?.split(" ")?.size == 2) {
                        registerDate.text = getString(
                            R.string.register_fail_date_holder,
                            status.lastUpdate?.split(" ")?.get(0) ?: "",
                            status.lastUpdate?.split(" ")?.get(1) ?: ""
                        )
                    } else registerDate.visibilityOff()
                    retry.visibilityOn()
                }
                RegistrationState.REGISTERED, RegistrationState.INPROGRESS -> {
                    // Only createdDate's presence is checked here. Because of getOrNull, a value
                    // without a space leaves the time slot as an empty string.
                    if (status.createdDate != null) {
                        registerDate.text = getString(
                            R.string.register_finish_date_holder,
                            status.createdDate?.split(" ")?.get(0) ?: "",
                            status.createdDate?.split(" ")?.getOrNull(1) ?: ""
                        )
                    } else registerDate.visibilityOff()
                    // Retry is hidden only for the registered and in-progress states. The
                    // rejected, accepted and null states show it.
                    retry.visibilityOff()
                    ivResult.setImageResource(R.drawable.ic_checking)
                    tvStatus.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.state_wait
                        )
                    )
                    tvStatus.text = getString(R.string.request_finished_message)
                    tvDescription.text =
                        getString(R.string.successful_request_finished_description)
                }
                RegistrationState.ACCEPTED -> {
                    ivResult.setImageResource(R.drawable.ic_accepted)
                    tvStatus.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.green
                        )
                    )
                    // The message needs both a two-part lastUpdate and a cif. If either is
                    // missing, the date line is hidden.
                    if (status.lastUpdate?.split(" ")?.size == 2 && status.cif != null) {
                        registerDate.text = getString(
                            R.string.request_success_message_holder,
                            status.cif,
                            status.lastUpdate?.split(" ")?.get(0) ?: "",
                            status.lastUpdate?.split(" ")?.get(1) ?: ""
                        )
                    } else registerDate.visibilityOff()
                    tvStatus.text = getString(R.string.request_accepted_message)
                    tvDescription.text =
                        getString(R.string.successful_request_finished_description)
                    retry.visibilityOn()
                }
                // A null state only shows retry. The icon, texts and date line keep their layout
                // defaults, as they do for any state handled by the else branch.
                null -> retry.visibilityOn()
                else -> {
                }
            }
        }
    }

    override fun submit() {
        // Finishing the activity ends the whole flow instead of going back a step.
        activity?.finish()
    }
}
