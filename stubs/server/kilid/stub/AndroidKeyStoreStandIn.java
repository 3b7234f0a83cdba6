// Stand-in for the device's Android KeyStore, for tests and the Robolectric run only: Robolectric
// has no "AndroidKeyStore" provider. Installed with AndroidKeyStoreStandIn.install() before the app
// starts; the app's own code (unnamed/KeyStoreHelper.kt) stays as written and uses the standard
// JCA calls. Keys are ordinary software RSA keys kept in memory for the life of the process.
package kilid.stub;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStoreSpi;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;

/** A JCA provider named "AndroidKeyStore" offering KeyStore.AndroidKeyStore and KeyPairGenerator.RSA. */
public final class AndroidKeyStoreStandIn extends Provider {

    /** The entries: alias to key pair. */
    static final Map<String, KeyPair> ENTRIES = Collections.synchronizedMap(new LinkedHashMap<>());

    public AndroidKeyStoreStandIn() {
        super("AndroidKeyStore", "1.0", "Android KeyStore stand-in for tests");
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyPairGenerator.RSA", Generator.class.getName());
    }

    /** Puts the provider in place (once) and empties the store, as on a fresh device. */
    public static synchronized void install() {
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(new AndroidKeyStoreStandIn());
        // Entries live only in this process's memory and are wiped on every install, unlike the
        // device's Android KeyStore, which keeps keys across restarts of the app.
        ENTRIES.clear();
    }

    /** The certificate the store hands out for a key pair: it only carries the public key. */
    static final class PublicKeyCertificate extends Certificate {
        private final PublicKey key;

        PublicKeyCertificate(PublicKey key) {
            super("X.509");
            this.key = key;
        }

        @Override public byte[] getEncoded() { return key.getEncoded(); }
        /**
         * Both verify methods accept any key without checking anything, unlike an X.509
         * certificate from the real store, which checks its signature and throws on a mismatch.
         */
        @Override public void verify(PublicKey k) { }
        @Override public void verify(PublicKey k, String sigProvider) { }
        @Override public String toString() { return "PublicKeyCertificate[" + key.getAlgorithm() + "]"; }
        @Override public PublicKey getPublicKey() { return key; }
    }

    public static final class Store extends KeyStoreSpi {
        @Override public Key engineGetKey(String alias, char[] password) {
            KeyPair p = ENTRIES.get(alias);
            return p == null ? null : p.getPrivate();
        }

        @Override public Certificate[] engineGetCertificateChain(String alias) {
            Certificate c = engineGetCertificate(alias);
            return c == null ? null : new Certificate[] {c};
        }

        @Override public Certificate engineGetCertificate(String alias) {
            KeyPair p = ENTRIES.get(alias);
            return p == null ? null : new PublicKeyCertificate(p.getPublic());
        }

        /**
         * Reports the time of the call rather than when the entry was made, which the Android
         * KeyStore would report.
         */
        @Override public Date engineGetCreationDate(String alias) { return ENTRIES.containsKey(alias) ? new Date() : null; }

        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            if (!(key instanceof PrivateKey) || chain == null || chain.length == 0) throw new UnsupportedOperationException("private keys with a certificate only");
            ENTRIES.put(alias, new KeyPair(chain[0].getPublicKey(), (PrivateKey) key));
        }

        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw new UnsupportedOperationException(); }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) { throw new UnsupportedOperationException(); }
        @Override public void engineDeleteEntry(String alias) { ENTRIES.remove(alias); }
        @Override public Enumeration<String> engineAliases() { return Collections.enumeration(ENTRIES.keySet()); }
        @Override public boolean engineContainsAlias(String alias) { return ENTRIES.containsKey(alias); }
        @Override public int engineSize() { return ENTRIES.size(); }
        @Override public boolean engineIsKeyEntry(String alias) { return ENTRIES.containsKey(alias); }
        @Override public boolean engineIsCertificateEntry(String alias) { return false; }
        @Override public String engineGetCertificateAlias(Certificate cert) {
            synchronized (ENTRIES) {
                for (Map.Entry<String, KeyPair> e : ENTRIES.entrySet()) if (e.getValue().getPublic().equals(cert.getPublicKey())) return e.getKey();
            }
            return null;
        }
        @Override public void engineStore(OutputStream stream, char[] password) { }
        @Override public void engineLoad(InputStream stream, char[] password) { }
    }

    /** Reads the alias and key size from the app's KeyGenParameterSpec and keeps the new pair under the alias. */
    public static final class Generator extends KeyPairGeneratorSpi {
        private String alias;
        private int keySize = 2048;
        private SecureRandom random = new SecureRandom();

        @Override public void initialize(int keysize, SecureRandom random) {
            throw new UnsupportedOperationException("the Android KeyStore needs a KeyGenParameterSpec");
        }

        @Override public void initialize(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
            try {
                // Only the alias and key size are taken from the spec; the purposes, paddings,
                // digests and authentication rules the Android KeyStore would enforce are ignored.
                alias = (String) params.getClass().getMethod("getKeystoreAlias").invoke(params);
                int size = (Integer) params.getClass().getMethod("getKeySize").invoke(params);
                if (size > 0) keySize = size;
            } catch (ReflectiveOperationException | ClassCastException e) {
                throw new InvalidAlgorithmParameterException("not a KeyGenParameterSpec: " + params);
            }
            if (random != null) this.random = random;
        }

        @Override public KeyPair generateKeyPair() {
            if (alias == null) throw new IllegalStateException("not initialized");
            try {
                KeyPairGenerator g = KeyPairGenerator.getInstance("RSA", "SunRsaSign");
                g.initialize(keySize, random);
                KeyPair pair = g.generateKeyPair();
                ENTRIES.put(alias, pair);
                return pair;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
