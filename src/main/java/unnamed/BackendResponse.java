/*
 * Immutable value pairing a non-null backend status with the milliseconds to wait before the next
 * request.
 */
package unnamed;

public final class BackendResponse extends AbstractBackendResponse {
    public final AbstractBackendResponse.Status status;
    public final long nextRequestWaitMillis;

    public BackendResponse(AbstractBackendResponse.Status status, long nextRequestWaitMillis) {
        if (status == null) {
            throw new NullPointerException("Null status");
        }
        this.status = status;
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    @Override
    public long getNextRequestWaitMillis() {
        return this.nextRequestWaitMillis;
    }

    @Override
    public AbstractBackendResponse.Status getStatus() {
        return this.status;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any AbstractBackendResponse can be equal to this one, since the comparison goes through
        // its getters rather than its class.
        if (obj instanceof AbstractBackendResponse) {
            AbstractBackendResponse backendResponse = (AbstractBackendResponse) obj;
            if (this.status.equals(backendResponse.getStatus()) && this.nextRequestWaitMillis == backendResponse.getNextRequestWaitMillis()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The status hash is mixed with the wait time folded to 32 bits by xoring its halves: a
        // wait of 5 folds to 5, and 1L << 32 folds to 1.
        int hash = (this.status.hashCode() ^ 1000003) * 1000003;
        long nextRequestWaitMillis = this.nextRequestWaitMillis;
        return hash ^ ((int) (nextRequestWaitMillis ^ (nextRequestWaitMillis >>> 32)));
    }

    @Override
    public String toString() {
        return "BackendResponse{status=" + this.status + ", nextRequestWaitMillis=" + this.nextRequestWaitMillis + "}";
    }
}
