/*
 * Result of an authentication request, echoing its action, view and payment, plus an optional
 * java.security Signature.
 */
package ir.dradevo.kilid.common.domain.model

import android.view.View
import java.security.Signature

data class UserAuthResult(
    val isVerified: Boolean,
    val action: UserAuthInput.Action,
    val view: View?,
    val paymentRequest: PaymentRequest,
    val signature: Signature? = null
)
