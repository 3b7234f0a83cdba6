package unnamed

import java.security.Signature

/**
 * What the signature confirmation screen asks of ConfirmSignViewModel.
 */
sealed class ConfirmSignIntent {

    /**
     * The user unlocked the key; goToRemoteActivation is true when they asked to activate it.
     */
    data class VerifySignature(
        val signature: Signature?,
        val goToRemoteActivation: Boolean = false,
    ) : ConfirmSignIntent()
}
