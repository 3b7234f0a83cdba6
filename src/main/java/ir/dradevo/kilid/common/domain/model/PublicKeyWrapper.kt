/*
 * Gson request body carrying a national code, an optional token and code, and a key built from the
 * public key.
 */
package ir.dradevo.kilid.common.domain.model

import com.google.gson.annotations.SerializedName

class PublicKeyWrapper(
    publicKeyPure: String,
    @SerializedName("nid")
    private val nationalCode: String,
    @SerializedName("token")
    private val refreshToken: String?,
    @SerializedName("code")
    private val code: String? = null
) {
    /**
     * Built as PEM header, raw key, footer, a blank line, then nationalCode. publicKeyPure is not
     * a field, so only this combined string is serialized.
     */
    @SerializedName("key")
    private val key = "-----BEGIN PUBLIC KEY-----\n${publicKeyPure}-----END PUBLIC KEY-----\n\n${nationalCode}"

}
