package unnamed

import ir.dradevo.kilid.common.domain.model.ResponseError
import ir.dradevo.kilid.model.Version
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The version check and the bank's active certificates, as the splash asks for them. */
class VersionRepository(private val api: ApiService, private val service: KilidService) {

    fun getActiveCerts(certIds: List<Int>): Flow<RequestResult<*>> = flow {
        val response = api.getActiveCerts(certIds)
        emit(if (response.isSuccessful) RequestResult.Success(response.body()) else RequestResult.Error(ErrorParser.parse(response)))
    }

    /** Succeeds with the newer version the server offers; an installed latest version is an error. */
    fun checkVersion(currentVersion: String, callback: DepositOwnerCallback<Version>) {
        service.checkVersion(currentVersion).enqueue(object : Callback<Version> {
            override fun onResponse(call: Call<Version>, response: Response<Version>) {
                val body = response.body()
                if (response.isSuccessful && body != null) callback.onSuccess(body) else callback.onError(ErrorParser.parse(response))
            }

            override fun onFailure(call: Call<Version>, t: Throwable) {
                callback.onError(ResponseError(t.message))
            }
        })
    }
}
