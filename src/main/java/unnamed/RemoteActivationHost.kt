package unnamed

import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.domain.model.RegisterStepResponse
import ir.dradevo.kilid.sharedfeatures.fragment.RemoteActivationStep

/**
 * The remote activation activity as its steps see it: the step shown, the server the steps are
 * sent to and the registration state the server last gave.
 */
interface RemoteActivationHost : ActivityCallBack {
    override var currentStep: RemoteActivationStep

    /** The remote activation server, ending in "/". */
    fun baseUrl(): String

    fun updateRegisterInfo(newInfo: RegisterStepResponse?, startFromBeginning: Boolean)

    /** The registration state the server last gave. */
    val registerInfo: RegisterStepResponse

    override fun callerId(): String = UserInfo.trackingCode.orEmpty().trim()

    override fun updateBottomSheetTitle() {}

    override fun goToNextStep(response: RegisterStepResponse?, startFromBeginning: Boolean) =
        updateRegisterInfo(response, startFromBeginning)
}
