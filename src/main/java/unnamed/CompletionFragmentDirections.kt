package unnamed

import android.os.Bundle
import androidx.navigation.NavDirections
import ir.dradevo.kilid.common.domain.model.RegisterStepResponse

/**
 * The ways to CompletionFragment of the remote activation graph.
 */
class CompletionFragmentDirections private constructor() {

    /** The result screen of a registration the server has finished (registerInfo is its state). */
    private data class ToCompletion(val registerInfo: RegisterStepResponse) : NavDirections {
        override val actionId: Int = R.id.action_global_completionFragment

        override val arguments: Bundle
            get() = Bundle().apply { putSerializable("registerInfo", registerInfo) }
    }

    companion object {
        @JvmStatic
        fun toCompletion(registerInfo: RegisterStepResponse): NavDirections = ToCompletion(registerInfo)
    }
}
