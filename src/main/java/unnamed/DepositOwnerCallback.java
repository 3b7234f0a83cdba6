package unnamed;

import ir.dradevo.kilid.common.domain.model.ResponseError;

/**
 * The answer to one server request made by a repository or service: the result, or the error the
 * server or the connection gave. (Java, so that Kotlin implementers may take either form of
 * nullability, as the callers do.)
 */
public interface DepositOwnerCallback<T> {
    void onSuccess(T result);

    void onError(ResponseError error);
}
