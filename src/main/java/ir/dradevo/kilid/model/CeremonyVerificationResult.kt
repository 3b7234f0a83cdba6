package ir.dradevo.kilid.model

import java.io.Serializable

/**
 * The server's answer to a signer check: the signers are accepted when the call succeeds.
 */
class CeremonyVerificationResult : Serializable
