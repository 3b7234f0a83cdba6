package unnamed

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.security.PublicKey
import java.security.Signature

/**
 * The device's signature key pair in the Android KeyStore. The private key never leaves the
 * store; requests and sign-in are signed with it (SHA256withRSA) and the bank keeps the public
 * key.
 */
object KeyStoreHelper {

    private const val KEY_STORE = "AndroidKeyStore"
    private const val ALIAS = "kilid_signature_key"
    const val SIGNATURE_ALGORITHM = "SHA256withRSA"

    private fun keyStore(): KeyStore = KeyStore.getInstance(KEY_STORE).apply { load(null) }

    fun hasKeys(): Boolean = keyStore().containsAlias(ALIAS)

    /**
     * Makes a new key pair in place of any earlier one.
     */
    fun generateKeys(): KeyPair {
        val generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, KEY_STORE)
        generator.initialize(
            KeyGenParameterSpec.Builder(ALIAS, KeyProperties.PURPOSE_SIGN or KeyProperties.PURPOSE_VERIFY)
                .setKeySize(2048)
                .setDigests(KeyProperties.DIGEST_SHA256)
                .setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1)
                .build()
        )
        return generator.generateKeyPair()
    }

    fun getPrivateKey(): PrivateKey =
        keyStore().getKey(ALIAS, null) as? PrivateKey
            ?: throw IllegalStateException("No signature key")

    fun getPublicKey(): PublicKey? = keyStore().getCertificate(ALIAS)?.publicKey

    /** A signing object ready to sign with the device key. */
    fun newSignature(): Signature =
        Signature.getInstance(SIGNATURE_ALGORITHM).apply { initSign(getPrivateKey()) }

    fun deleteKeys() {
        val store = keyStore()
        if (store.containsAlias(ALIAS)) store.deleteEntry(ALIAS)
    }
}
