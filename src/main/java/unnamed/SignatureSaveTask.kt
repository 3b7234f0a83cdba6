package unnamed

import android.content.Context
import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.domain.model.ResponseError
import ir.dradevo.kilid.model.BooleanWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The first registration step on the device: keeps the national id and makes this device's
 * signature key pair in the Android KeyStore. The listener hears onNationalCodeSaved with the
 * outcome; an unexpected failure comes as onSignatureSaveError.
 */
class SignatureSaveTask(private val context: Context, private val listener: Listener) {

    interface Listener {
        fun onNationalCodeSaved(saveNationalCodeResult: BooleanWrapper)

        fun onSignatureSaved(result: String, requestCode: Int)

        fun onSignatureSaveError(e: Exception?)

        fun onVerificationError(error: ResponseError)
    }

    fun execute(nationalId: String) {
        CoroutineScope(Dispatchers.Main).launch {
            val result = try {
                withContext(Dispatchers.IO) {
                    UserInfo.nationalId = nationalId
                    KeyStoreHelper.generateKeys()
                }
                BooleanWrapper(true, null)
            } catch (e: Exception) {
                listener.onSignatureSaveError(e)
                return@launch
            }
            listener.onNationalCodeSaved(result)
        }
    }
}
