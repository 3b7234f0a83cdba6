package unnamed

import java.security.Signature

/**
 * A request to take this device off the user's account; the server checks it with a signature
 * made by the device's key.
 */
sealed class DeactivationRequest {

    class Signed(val signature: Signature?) : DeactivationRequest()
}
