package unnamed

import com.google.gson.Gson
import com.google.gson.JsonParser
import ir.dradevo.kilid.common.domain.model.JobInfoModel
import ir.dradevo.kilid.common.domain.model.UserRestAvatar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import java.util.Base64

/** Removes the user's avatar on the server. */
class DeleteAvatarUseCase(private val source: RemoteDataSource) {
    suspend operator fun invoke(): Flow<RequestResult<*>> = source.getTransferStatus().map { it as RequestResult<*> }
}

/** The user's job and its attachment keys, as the server keeps them. */
class GetJobInfoUseCase(private val source: RemoteDataSource) {
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(): Flow<RequestResult<JobInfoModel>> =
        source.getPaymentHistory().map { it as RequestResult<JobInfoModel> }
}

/**
 * One job attachment by its key. The server sends the file in the answer's "data" field as Base64;
 * the result carries it as a body to stream.
 */
class GetJobAttachmentUseCase(private val source: RemoteDataSource) {
    suspend operator fun invoke(key: String): Flow<RequestResult<ResponseBody>> =
        source.removeCard(key).map { result ->
            when (result) {
                is RequestResult.Success<*> -> RequestResult.Success(result.data?.let { fileOf(it) })
                is RequestResult.Error -> result
                else -> RequestResult.Error(null)
            }
        }

    private fun fileOf(answer: Any): ResponseBody? {
        // the answer comes as the server sent it (GenericResponse is the raw body): its JSON text
        val json = if (answer is ResponseBody) JsonParser.parseString(answer.string()) else Gson().toJsonTree(answer)
        val data = json.asJsonObject.get("data")?.takeIf { it.isJsonPrimitive }?.asString
            ?: return null
        return Base64.getDecoder().decode(data).toResponseBody()
    }
}

/** Sends a new avatar; the server answers with the user's record and the avatar's id. */
class UploadAvatarUseCase(private val source: RemoteDataSource) {
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(part: MultipartBody.Part): Flow<RequestResult<UserRestAvatar>> =
        source.uploadFile(part).map { it as RequestResult<UserRestAvatar> }
}
