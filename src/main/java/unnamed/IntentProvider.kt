package unnamed

import android.content.Context
import android.content.Intent
import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.domain.model.RegisterStepResponse
import ir.dradevo.kilid.presentation.ui.activity.RemoteActivationActivity

/**
 * Where a screen can send the user outside its own navigation graph.
 */
sealed class IntentDestination {

    /** The remote (card and video) activation, at the step the bank last recorded. */
    data class Registration(val response: RegisterStepResponse, val url: String?) : IntentDestination()
}

/**
 * Builds the intents of IntentDestination.
 */
class IntentProvider {

    fun createIntent(context: Context, destination: IntentDestination): Intent = when (destination) {
        is IntentDestination.Registration -> Intent(context, RemoteActivationActivity::class.java)
            .putExtra("response", destination.response)
            .putExtra("activationCode", UserInfo.trackingCode?.trim())
    }
}
