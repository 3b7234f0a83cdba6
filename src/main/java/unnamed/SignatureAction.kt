package unnamed

import java.security.Signature

/**
 * What a screen asks of SignatureViewModel.
 */
sealed class SignatureAction {

    /**
     * The user unlocked the key; signature is the unlocked signing object, or null when the
     * prompt ran without one.
     */
    data class Unlock(val signature: Signature?) : SignatureAction()
}
