package unnamed

import ir.dradevo.kilid.common.domain.model.ResponseError

/**
 * The outcome of one server call: its data, or the error the server or the connection gave.
 */
sealed class RequestResult<out T> {

    data class Success<out T>(val data: T?) : RequestResult<T>()

    data class Error(val error: ResponseError?) : RequestResult<Nothing>()
}
