/*
 * Describes a request to authenticate the user: the Action it serves, an optional saved pattern,
 * the view it came from, and payment data.
 */
package ir.dradevo.kilid.common.domain.model

import android.view.View
import androidx.annotation.Keep

class UserAuthInput(
    val action: Action,
    val savedPattern: String? = null,
    val view: View? = null,
    val paymentRequest: PaymentRequest = PaymentRequest(),
    val showRetryMessage: Boolean = false
) {
    /**
     * Returns null when no pattern is saved, and otherwise a new array on each call.
     */
    fun getSavedPatternChar(): CharArray? {
        return savedPattern?.toCharArray()
    }

    @Keep
    enum class Action {
        SIGN,
        PAY,
        SET_PASSWORD,
        UNSIGN,
        ARCHIVE,
        RETRY,
        DELETE,
        UNLOCK,
        AUTH,
        HIDE,
        REJECT,
        INSTANT_PAY,
        DEACTIVATE,
        PAY_OTP,
        INSTANT_PAY_OTP,
        RETRY_OTP,
        Activation,
        Update,
        Download
    }
}
