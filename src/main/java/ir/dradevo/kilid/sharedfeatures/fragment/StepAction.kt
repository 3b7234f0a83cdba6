package ir.dradevo.kilid.sharedfeatures.fragment

import ir.dradevo.kilid.common.domain.model.ActivateWithCardBody
import ir.dradevo.kilid.common.domain.model.CivilInquiryBody
import java.io.File
import unnamed.RegisterType
import unnamed.ScenarioType

/** What a registration step sends to the server through the steps' shared view model. */
sealed class StepAction {
    /** callerId is the host's callerId(): whom the steps are for. */
    data class CivilInquiry(val scenario: ScenarioType, val callerId: String, val body: CivilInquiryBody) : StepAction()

    data class ActivateWithCard(val stepId: String, val body: ActivateWithCardBody, val type: RegisterType) : StepAction()

    /** The recorded video of the step (its key, e.g. RemoteActivationStep.STEP_CHALLENGE_VIDEO.key()). */
    data class UploadVideo(val stepId: String, val callerId: String, val video: File) : StepAction()
}
