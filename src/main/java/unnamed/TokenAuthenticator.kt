/*
 * OkHttp authenticator that retries a rejected request with a renewed token, but only when a
 * WWW-Authenticate header has exactly the value Bearer. Renewal blocks the calling network thread.
 * The session is cleared, and a new token is requested for the stored national id and saved on
 * success. An expired-session event is posted when the call fails or returns no body. The original
 * request then loses its signing headers, is signed again and receives the new Authorization
 * header.
 */
package unnamed

import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.framework.core.domain.model.Token
import ir.dradevo.kilid.service.exception.AutorizationException
import ir.dradevo.kilid.service.exception.GetEntryException
import java.io.IOException
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import org.koin.java.KoinJavaComponent.inject

class TokenAuthenticator(private val tokenManager: SessionManager) : Authenticator {
    private val tokenStore: Lazy<ApiService> = inject(ApiService::class.java)
    private val authEvents: Lazy<AuthStateHolder> = inject(AuthStateHolder::class.java)
    private var isBearer: Boolean = false
    override fun authenticate(route: Route?, response: Response): Request? {

        response.headers.let {

            // The header name is matched in any case (HTTP header names are case-insensitive). The
            // value must be exactly "Bearer". Returning null makes OkHttp give up and deliver the 401.
            isBearer =
                it.any { (name, value) -> name.equals("WWW-Authenticate", ignoreCase = true) && value == "Bearer" }

            if (isBearer.not()) {
                return null
            }
        }

        return runBlocking {
            tokenManager.clearSession()
            return@runBlocking tokenStore.value.renewAuthToken(
                UserInfo.nationalId.orEmpty()
            ).let {
                if (!it.isSuccessful || it.body() == null) {
                    authEvents.value.post(SessionState.Expired)
                }
                // Without a body the block returns null, so OkHttp gives up and delivers the
                // original response.
                it.body()?.also { token ->
                    tokenManager.saveToken(token.accessToken)
                } ?: return@runBlocking null
            }.let {
                updateRequest(response.request, it)
            }
        }
    }

    private fun updateRequest(request: Request, token: Token): Request? {
        val req = request.newBuilder()
            .removeHeader("x-log-id")
            .removeHeader("sequence")
            .removeHeader("version")
            .removeHeader("signature")
            .removeHeader("Content-Type")
            .removeHeader("plain")
            .build()
        // This result serves only as a check. A network failure here becomes an IOException, and
        // any other failure or a null result becomes an AutorizationException.
        val preparedRequest = try {
            val encryptedByGateway = req.headers["ENCRYPTED_BY_GATEWAY"]
            if (UserInfo.publicKey != null && encryptedByGateway == "true") {
                GatewayRequestSigner.encryptRequest(req)
            } else {
                GatewayRequestSigner.prepareSignedRequest(req, false)
            }
        } catch (e: GetEntryException) {
            if (e.isNetworkError()) {
                throw IOException()
            }
            null
        }
        if (preparedRequest == null) {
            throw AutorizationException("Can not create correct request")
        }
        // The returned request is signed again from the stripped request by prepareSignedRequest,
        // whichever path was tried above, and the new access token is set as the Bearer
        // Authorization header.
        return GatewayRequestSigner.prepareSignedRequest(req, false)
            ?.newBuilder()
            ?.header("Authorization", "Bearer ${token.accessToken}")
            ?.build()
    }

}
