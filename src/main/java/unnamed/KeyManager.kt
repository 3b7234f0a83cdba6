package unnamed

import android.content.Context
import java.security.KeyStore
import java.security.PrivateKey
import java.security.PublicKey

/**
 * The device's signing key pair, kept in the Android KeyStore under KEY_ALIAS.
 */
object KeyManager {

    const val KEY_ALIAS = "kilid_signature_key"

    private fun keyStore(): KeyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }

    /**
     * Makes sure the key pair exists: an earlier one is kept, otherwise a new one is made in the
     * KeyStore.
     */
    fun init(context: Context) {
        if (!keyStore().containsAlias(KEY_ALIAS)) KeyStoreHelper.generateKeys()
    }

    fun getPrivateKey(): PrivateKey? = keyStore().getKey(KEY_ALIAS, null) as PrivateKey?

    fun getPublicKey(): PublicKey? = keyStore().getCertificate(KEY_ALIAS)?.publicKey
}
