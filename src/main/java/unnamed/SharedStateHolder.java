/*
 * Holds one jj4, one CryptoProvider and one SessionManager in static fields, which the getters and
 * setters on INSTANCE read and write. Each getter returns null until its setter has run, and no
 * access is synchronized.
 */
package unnamed;

public final class SharedStateHolder {

    public static final SharedStateHolder INSTANCE = new SharedStateHolder();

    /**
     * The fields are static, so every caller sees the same values whether or not it goes through
     * INSTANCE.
     */
    public static jj4 keyStore;
    public static CryptoProvider cryptoProvider;

    public static SessionManager sessionManager;

    public final jj4 getKeyStore() {
        return keyStore;
    }

    public final CryptoProvider getCryptoProvider() {
        return cryptoProvider;
    }

    public final SessionManager getSessionManager() {
        return sessionManager;
    }

    public final void setKeyStore(jj4 keyStore) {
        SharedStateHolder.keyStore = keyStore;
    }

    public final void setCryptoProvider(CryptoProvider cryptoProvider) {
        SharedStateHolder.cryptoProvider = cryptoProvider;
    }

    public final void setSessionManager(SessionManager sessionManager) {
        SharedStateHolder.sessionManager = sessionManager;
    }
}
