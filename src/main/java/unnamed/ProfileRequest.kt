package unnamed

import java.security.Signature

/**
 * A signed request on the Chakad profile; the signature comes from the user's pattern check.
 */
sealed class ProfileRequest(val signature: Signature) {
    class Activate(signature: Signature) : ProfileRequest(signature)
    class Deactivate(signature: Signature) : ProfileRequest(signature)
    class Update(signature: Signature) : ProfileRequest(signature)
}
