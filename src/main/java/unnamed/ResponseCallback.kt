package unnamed

import ir.dradevo.kilid.common.domain.model.ResponseError

/**
 * The answer to one server request: the result with the code the caller's request was made under
 * (callers that need no code override the one-argument form), or the error the server or the
 * connection gave.
 */
interface ResponseCallback<T> {
    fun onSuccess(result: T, requestCode: Int) = onSuccess(result)

    fun onSuccess(result: T) {}

    fun onError(error: ResponseError)
}
