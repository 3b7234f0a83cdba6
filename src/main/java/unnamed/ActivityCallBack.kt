package unnamed

import ir.dradevo.kilid.common.domain.model.RegisterStepResponse
import ir.dradevo.kilid.sharedfeatures.fragment.RemoteActivationStep

/**
 * What the step screens (StepBaseFragment) ask of the activity that hosts them.
 */
interface ActivityCallBack {
    /** Whom the steps are for: the tracking code of this device's registration. */
    fun callerId(): String

    val currentStep: RemoteActivationStep

    /** Shows the title of the current step. */
    fun updateBottomSheetTitle()

    /** The server's answer to a step; startFromBeginning restarts the flow from the rules. */
    fun goToNextStep(response: RegisterStepResponse?, startFromBeginning: Boolean = false)

    /** Enables or disables the host's Next button. */
    fun setNextEnabled(enabled: Boolean)
}
