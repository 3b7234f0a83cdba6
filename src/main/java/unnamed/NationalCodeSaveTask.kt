package unnamed

import android.util.Base64
import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.domain.model.ResponseError
import ir.dradevo.kilid.model.SmsActivationInfo
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent

/**
 * The second registration step: sends the public half of the device key to the bank with the SMS
 * code (when there is one). The bank checks the code and answers with the key's serial, the
 * tracking code that later activates it, and the ways it may be activated (SmsActivationInfo,
 * which KilidConfirmSignFragment reads); both are stored and the listener moves on to the key screen.
 */
class NationalCodeSaveTask(private val listener: Listener, private val code: String?) {

    interface Listener {
        fun navigateToSignatureKeys()

        fun onVerificationError(error: ResponseError)
    }

    private val service: KilidService by KoinJavaComponent.inject(KilidService::class.java)

    fun execute() {
        CoroutineScope(Dispatchers.Main).launch {
            val nid = UserInfo.nationalId.orEmpty()
            val outcome = try {
                withContext(Dispatchers.IO) {
                    val publicKey = KeyStoreHelper.getPublicKey()
                        ?: throw IllegalStateException("No signature key")
                    val body = KeyRegistrationBody(
                        code,
                        Base64.encodeToString(publicKey.encoded, Base64.NO_WRAP),
                        DeviceInfo.deviceId()
                    )
                    service.registerKeys(nid, body).execute()
                }
            } catch (e: IOException) {
                listener.onVerificationError(ResponseError(e, false))
                return@launch
            } catch (e: IllegalStateException) {
                listener.onVerificationError(ResponseError(e.message))
                return@launch
            }
            val answer = outcome.body()
            if (outcome.isSuccessful && answer != null) {
                UserInfo.trackingCode = answer.serial
                SmsActivationInfo.activationSourceNumber = answer.smsActivationSourceNumber
                SmsActivationInfo.label = answer.label
                SmsActivationInfo.activationByCard = answer.activationByCard
                SmsActivationInfo.activationBySms = answer.activationBySms
                SmsActivationInfo.activationByVideo = answer.activationByVideo
                if (code != null) UserInfo.isPhoneVerified = true
                listener.navigateToSignatureKeys()
            } else {
                listener.onVerificationError(ErrorParser.parse(outcome))
            }
        }
    }
}
