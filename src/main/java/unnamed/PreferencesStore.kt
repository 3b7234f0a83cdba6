package unnamed

import android.content.Context
import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.domain.model.AccountPreferencesDepositsBody
import ir.dradevo.kilid.common.domain.model.ResponseError
import ir.dradevo.kilid.model.UserRest
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * The user's profile and preferences on the server: who they are, their avatar, and the names
 * and colours they gave their accounts. Answers come on the main thread.
 */
class PreferencesStore(
    private val service: KilidService,
    private val api: ApiService,
    private val userService: UserService,
) {

    private val scope = CoroutineScope(Dispatchers.Main)

    /** The customer as the bank knows them (a [UserRest]). */
    fun fetchUser(callback: DepositOwnerCallback<Any>) {
        userService.fetchUser(object : DepositOwnerCallback<UserRest?> {
            override fun onSuccess(result: UserRest?) {
                if (result != null) callback.onSuccess(result) else callback.onError(ResponseError("Empty answer"))
            }

            override fun onError(error: ResponseError) {
                callback.onError(error)
            }
        })
    }

    /** Sends the picture at [path] as the user's avatar; the answer is the profile with its new avatar. */
    fun uploadAvatar(context: Context?, path: String, callback: DepositOwnerCallback<Any>) {
        val file = File(path)
        if (!file.isFile) {
            callback.onError(ResponseError("No picture to upload"))
            return
        }
        val part = MultipartBody.Part.createFormData("avatar", file.name, file.asRequestBody("image/jpeg".toMediaType()))
        scope.launch {
            try {
                val response = api.uploadAvatar(UserInfo.nationalId.orEmpty(), part)
                val body = response.body()
                if (response.isSuccessful && body != null) callback.onSuccess(body)
                else callback.onError(ErrorParser.parse(response))
            } catch (e: Exception) {
                callback.onError(ResponseError(e, false))
            }
        }
    }

    /** Saves the colours and names the user gave their accounts. */
    fun savePreferences(body: AccountPreferencesDepositsBody, callback: DepositOwnerCallback<Any>) {
        service.saveAccountPreferences(UserInfo.nationalId, body).enqueueTo(object : DepositOwnerCallback<GenericResponse?> {
            override fun onSuccess(result: GenericResponse?) {
                if (result != null) callback.onSuccess(result) else callback.onError(ResponseError("Empty answer"))
            }

            override fun onError(error: ResponseError) {
                callback.onError(error)
            }
        })
    }
}
