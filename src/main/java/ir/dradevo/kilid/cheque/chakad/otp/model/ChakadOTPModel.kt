package ir.dradevo.kilid.cheque.chakad.otp.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import unnamed.ChakadOtpBody

/**
 * What the code sheet shows and resends with: the seconds the code lives, the mobile it went to,
 * the bank's text, and the request (body for the cheque token) that asked for it.
 */
@Parcelize
data class ChakadOTPModel(
    val remainingSeconds: Int? = null,
    val mobile: String? = null,
    val description: String? = null,
    val body: ChakadOtpBody? = null,
    val token: String? = null,
) : Parcelable
