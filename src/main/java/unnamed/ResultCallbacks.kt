package unnamed

import ir.dradevo.kilid.common.domain.model.ResponseError

/**
 * The app's answer to a server request made for a screen: the result (of whatever type the call
 * gives) or the error, which goes to handleError (a fragment's own error handling when the fragment
 * is the callback).
 */
interface ResultCallback : ResponseCallback<Any?> {
    fun handleError(error: ResponseError?)

    override fun onError(error: ResponseError) = handleError(error)
}
