/*
 * An IOException for a missing network, whose message is always the non-null constructor text.
 */
package ir.dradevo.kilid.framework.data.remote.interceptor

import java.io.IOException

class NoInternetException(msg: String) : IOException(msg) {
    override val message: String = msg
}
