/*
 * Rewrites outgoing OkHttp requests into signed, and optionally encrypted, gateway requests.
 * encryptInterceptor chooses between encryptRequest and prepareSignedRequest. encryptRequest
 * encrypts the body through EncryptionHelper, signs it, and rebuilds the request against a
 * "/gateway" URL in buildRequest. prepareSignedRequest keeps the original URL and lets signRequest
 * pick plain, encrypted or multipart signing. Mutable state on the object (hasUpload,
 * hasAttachments, forceSigning, pendingBody, uploadFile, uploadFiles) is filled by setUploadData
 * beforehand and steers those branches, and reset clears it. Each signed request takes a fresh
 * number from UserInfo.incrementSequence, which goes into both the signature and the "sequence"
 * header.
 */
package unnamed

import android.util.Base64
import com.google.gson.Gson
import ir.dradevo.kilid.app.AppConfig
import ir.dradevo.kilid.app.BaseApplication
import com.chuckerteam.chucker.api.ChuckerCollector
import com.chuckerteam.chucker.api.ChuckerInterceptor
import org.koin.java.KoinJavaComponent
import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.domain.model.PaymentRequest
import ir.dradevo.kilid.service.exception.AutorizationException
import ir.dradevo.kilid.service.exception.GetEntryException
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import okio.BufferedSink
import java.io.File
import java.io.IOException
import java.security.InvalidKeyException
import java.security.Signature
import java.util.UUID
import java.util.concurrent.TimeUnit

object GatewayRequestSigner {

    /**
     * Set only by setUploadData or external code. Together with hasAttachments it sends
     * signRequest to the multipart branch and makes the sign methods sign pendingBody instead of
     * the current body.
     */
    var hasUpload = false
    var hasAttachments = false
    /**
     * In signRequest this lets a multipart body with no upload or attachments take the
     * non-multipart path. In signEncryptedRequest it alone is enough to sign pendingBody.
     */
    var forceSigning: Boolean = false
    @JvmStatic
    var pendingBody: String? = null
    var uploadFile: File? = null
    var uploadFiles: ArrayList<Any?>? = null
    /**
     * Resolved lazily through Koin. If it yields null, every signing call returns null and no
     * "signature" header is added.
     */
    private val signer: Lazy<SignerService?> = KoinJavaComponent.inject(SignerService::class.java)

    @JvmStatic
    fun setUploadData(file: File?, files: ArrayList<Any?>?, request: PaymentRequest?) {
        file?.let {
            uploadFile = it
            hasUpload = true
        }
        if (!files.isNullOrEmpty()) {
            uploadFiles = files
            hasAttachments = true
        }
        if (request != null) {
            for (dest in request.destinations) {
                if (dest != null && !dest.attachmentsIds.isNullOrEmpty()) {
                    hasAttachments = true
                }
            }
        }
    }

    // Per-request timeouts can be overridden through the CONNECT_TIMEOUT / READ_TIMEOUT / WRITE_TIMEOUT headers (milliseconds)
    val timeoutInterceptor: Interceptor = Interceptor { chain ->
        val req = chain.request()
        // A header that fails toIntOrNull falls back to the chain's current value. For example,
        // "READ_TIMEOUT: 5000" gives a 5 s read timeout, while "abc" keeps the default.
        val newConnectTimeout = req.header("CONNECT_TIMEOUT")?.toIntOrNull() ?: chain.connectTimeoutMillis()
        val newReadTimeout = req.header("READ_TIMEOUT")?.toIntOrNull() ?: chain.readTimeoutMillis()
        val newWriteTimeout = req.header("WRITE_TIMEOUT")?.toIntOrNull() ?: chain.writeTimeoutMillis()
        chain.withConnectTimeout(newConnectTimeout, TimeUnit.MILLISECONDS)
            .withReadTimeout(newReadTimeout, TimeUnit.MILLISECONDS)
            .withWriteTimeout(newWriteTimeout, TimeUnit.MILLISECONDS)
            .proceed(req)
    }

    /**
     * Captures traffic for inspection through Chucker, storing bodies up to the maxContentLength
     * of 250000 and not forcing response bodies to be read.
     */
    val cacheInterceptor: Interceptor = ChuckerInterceptor.Builder(BaseApplication.getContext())
        .collector(ChuckerCollector(BaseApplication.getContext()))
        .maxContentLength(250000L)
        .redactHeaders()
        .alwaysReadResponseBody(false)
        .build()

    val encryptInterceptor: Interceptor = Interceptor { chain ->
        val req = chain.request()
        var signedReq: Request? = null
        try {
            // Gateway encryption runs only when a public key is known and the header is exactly
            // "true". Everything else is signed in place with isEncrypted false.
            signedReq = if (UserInfo.publicKey != null && "true" == req.header("ENCRYPTED_BY_GATEWAY")) {
                encryptRequest(req)
            } else {
                prepareSignedRequest(req, false)
            }
        } catch (e: GetEntryException) {
            // A non-fatal GetEntryException leaves signedReq null, so it surfaces as the
            // AutorizationException below. A fatal one becomes a bare IOException.
            if (e.isFatal()) {
                throw IOException()
            }
        }
        // A null from prepareSignedRequest, which happens after an InvalidKeyException, also ends
        // here.
        signedReq?.let { chain.proceed(it) }
            ?: throw AutorizationException("Cannot create correct request")
    }

    fun getRequestPath(request: Request): String {
        return stripBaseUrls(request.url.toString())
    }

    /**
     * The host part is removed first by stripCustomUrl. Then the first occurrence of each
     * configured prefix is removed, in list order.
     */
    fun stripBaseUrls(uri: String): String {
        var result = stripCustomUrl(uri)
        val prefixes = AppConfig.getInstance().getUrlPrefixes()
        if (!prefixes.isNullOrEmpty()) {
            for (domain in prefixes) {
                result = result.replaceFirst(domain, "")
            }
        }
        return result
    }

    fun stripCustomUrl(path: String): String {
        val customUrl = BaseApplication.getContext().getSharedPreferences("keylead", 0).getString("custom_url", "")
        return when {
            !customUrl.isNullOrEmpty() && path.contains(customUrl) -> path.replaceFirst(customUrl, "")
            path.contains(AppConfig.getInstance().getBaseUrl()) -> path.replaceFirst(AppConfig.getInstance().getBaseUrl(), "")
            path.contains(UserInfo.remoteActivationAddress ?: "") -> path.replaceFirst(UserInfo.remoteActivationAddress ?: "", "")
            path.contains(UserInfo.customerRegistrationAddress ?: "") -> path.replaceFirst(UserInfo.customerRegistrationAddress ?: "", "")
            else -> ""
        }
    }

    /**
     * uploadFiles is cleared in place rather than set to null. The list handed to setUploadData is
     * that same object, so the caller's list is emptied too.
     */
    fun reset() {
        hasUpload = false
        hasAttachments = false
        forceSigning = false
        pendingBody = null
        uploadFile = null
        uploadFiles?.clear()
    }

    /**
     * Serialises the body into an okio Buffer and decodes it as UTF-8. A null body or an
     * IOException gives null.
     */
    fun bodyToString(body: RequestBody?): String? {
        try {
            if (body != null) {
                val buffer = Buffer()
                body.writeTo(buffer)
                return buffer.readUtf8()
            }
        } catch (e: IOException) {
            return null
        }
        return null
    }

    /**
     * Used for gateway-encrypted JSON. It signs against the fixed path "/gateway" with a newly
     * incremented sequence, and the price signature is the request's java.security.Signature tag.
     */
    fun signJsonRequest(request: Request, body: RequestBody?, builder: Request.Builder) {
        var bodyString = bodyToString(body)
        val priceSignature = request.tag(Signature::class.java)
        val version = UserInfo.incrementSequence()
        // With uploads or attachments, the signature covers this refreshed pendingBody, and
        // bodyString is nulled so addHeaders receives null.
        if (pendingBody != null && body != null) {
            pendingBody = bodyToString(body)
        }

        val signedBody: String? = if (pendingBody != null && (hasUpload || hasAttachments)) {
            val sig = signer.value?.signRequest("/gateway", pendingBody, version.toString(), priceSignature)
            pendingBody = null
            bodyString = null
            sig
        } else {
            signer.value?.signRequest("/gateway", bodyString, version.toString(), priceSignature)
        }

        signedBody?.let { builder.header("signature", it) }
        builder.header("Content-Type", "application/json")
        builder.header("x-log-id", UUID.randomUUID().toString())
        builder.header("sequence", version.toString())
        builder.header("version", PaymentUtils.getVersionName().orEmpty())
        addHeaders(version, "/gateway", bodyString, builder)
    }

    /**
     * Builds the payload from headers. "encrypted: true" uses encryptBody; otherwise
     * "encryptedWithCipherKey: true" uses encryptBodyWithKey; otherwise the plain text is kept.
     * Example: {"a":1} with "encrypted: true" becomes {"encrypted":"…"}, sent with the original
     * content type.
     */
    fun signEncryptedRequest(request: Request, builder: Request.Builder, initialVersion: Int) {
        var body = wrapBody(request)
        builder.header("Content-Type", "application/json")
        val bodyString = bodyToString(body)
        val cipherEncrypted = request.header("encryptedWithCipherKey")
        val isEncrypted = request.header("encrypted") == "true"

        val payload = when {
            isEncrypted -> "{\"encrypted\":\"${signer.value?.encryptBody(bodyString)}\"}"
            cipherEncrypted == "true" -> "{\"encrypted\":\"${signer.value?.encryptBodyWithKey(bodyString)}\"}"
            else -> bodyString
        }

        val url = getRequestPath(request)
        val priceSignature = request.tag(Signature::class.java)
        val sig = request.body
        // The wrapper body is replaced only when the original request had a body and a payload was
        // produced.
        if (sig != null && payload != null) {
            body = payload.toRequestBody(sig.contentType())
        }

        val signedBody: String?
        val version: Int
        // Signs the stored pendingBody instead of the payload and then clears it. The version is
        // initialVersion in both branches.
        if (pendingBody != null && (hasUpload || hasAttachments || forceSigning)) {
            signedBody = signer.value?.signRequest(url, pendingBody, initialVersion.toString(), priceSignature)
            pendingBody = null
            version = initialVersion
        } else {
            version = initialVersion
            signedBody = signer.value?.signRequest(url, payload, version.toString(), priceSignature)
        }

        signedBody?.let { builder.header("signature", it) }
        builder.method(request.method, body)
        addHeaders(version, url, bodyString, builder)
    }

    /**
     * Like signEncryptedRequest without encryption. The body is forwarded unchanged through the
     * wrapper and signed against the stripped request path.
     */
    fun signPlainRequest(request: Request, builder: Request.Builder, version: Int) {
        val body = wrapBody(request)
        builder.header("Content-Type", "application/json")
        val bodyString = bodyToString(body)
        val url = getRequestPath(request)
        val priceSignature = request.tag(Signature::class.java)
        // The condition tests the original body, and pendingBody is refreshed from that same body.
        if (pendingBody != null && request.body != null) {
            pendingBody = bodyToString(request.body)
        }

        val requestBodyString: String?

        val signedData = if (pendingBody != null && (hasUpload || hasAttachments)) {
            requestBodyString = null
            val sig = signer.value?.signRequest(url, pendingBody, version.toString(), priceSignature)
            pendingBody = null
            sig
        } else {
            requestBodyString = bodyString
            signer.value?.signRequest(url, bodyString, version.toString(), priceSignature)
        }

        signedData?.let { builder.header("signature", it) }
        builder.method(request.method, body)
        addHeaders(version, url, requestBodyString, builder)
    }

    /**
     * Called once per encrypted "data" part, and each call increments the sequence. Later calls
     * replace the earlier headers because header() overwrites them. The signature covers
     * pendingBody (possibly null), uploadFile and uploadFiles.
     */
    fun signMultipartPart(request: Request, body: RequestBody?, builder: Request.Builder) {
        val priceSignature = request.tag(Signature::class.java)
        // The condition tests the original request body, but pendingBody is taken from the new
        // encrypted part body.
        if (pendingBody != null && request.body != null) {
            pendingBody = bodyToString(body)
        }
        val version = UserInfo.incrementSequence()
        val signature = signer.value?.signMultipartData("/gateway", pendingBody, version.toString(), uploadFile, uploadFiles, priceSignature)
        signature?.let { builder.header("signature", it) }
        builder.header("Content-Type", "multipart/form-data")
        builder.header("x-log-id", UUID.randomUUID().toString())
        builder.header("sequence", version.toString())
        builder.header("version", PaymentUtils.getVersionName().orEmpty())
        addMultipartHeaders(version, getRequestPath(request), builder)
    }

    /**
     * Signs only when an upload, attachments or a multipart body is present, but reset runs
     * afterwards in every case, clearing the shared state even when nothing was signed.
     */
    fun signMultipart(request: Request, builder: Request.Builder, version: Int, hasEncryptedBody: Boolean, isMultipartBody: Boolean) {
        if (hasUpload || hasAttachments || isMultipartBody) {
            val url = getRequestPath(request)
            val priceSignature = request.tag(Signature::class.java)
            val sig = request.body

            if (hasEncryptedBody && pendingBody != null && sig != null) {
                // Requires a MultipartBody whenever hasEncryptedBody is true, otherwise the cast
                // throws ClassCastException. The first part's text becomes pendingBody.
                sig as MultipartBody
                pendingBody = bodyToString(sig.part(0).body)
            }

            val signature = signer.value?.signMultipartData(url, pendingBody, version.toString(), uploadFile, uploadFiles, priceSignature)
            signature?.let { builder.header("signature", it) }
            builder.header("Content-Type", "multipart/form-data")
            addMultipartHeaders(version, url, builder)
        }
        reset()
    }

    fun addHeaders(version: Int, path: String, body: String?, builder: Request.Builder) {}

    fun addMultipartHeaders(version: Int, path: String, builder: Request.Builder) {}

    @Synchronized
    fun buildRequest(builder: Request.Builder, newBody: RequestBody?, request: Request, pendingRequestBody: String?, publicKey: String?): Request {
        var customUrl = ""
        val prefs = BaseApplication.getContext().getSharedPreferences("keylead", 0)
        val savedCustomUrl = prefs.getString("custom_url", "")
        if (!savedCustomUrl.isNullOrEmpty()) {
            customUrl = savedCustomUrl.replace("${request.url.resolve("/")}", "")
        }

        val path = if (customUrl == "") AppConfig.getApiKeyPrefix() else customUrl
        // the server's root with its port, e.g. http://127.0.0.1:8085/
        val baseUrl = "${request.url.resolve("/")}$path"

        builder.url("$baseUrl/gateway")
            .tag(publicKey)
            .method("POST", newBody)
            .addHeader("ENCRYPTED_BY_GATEWAY", "true")

        // addHeader appends, so original headers sit alongside the signing headers already placed
        // on the builder, duplicates included.
        request.headers.forEach { (name, value) ->
            builder.addHeader(name, value)
        }

        // When this condition holds, debug headers carry the original method and path, plus the
        // pending body encoded with Base64.NO_WRAP. Encoding failures are swallowed so the request
        // is still built.
        val chuckerEnabled = BaseApplication.getContext().getSharedPreferences("keylead", 0).getBoolean("chucker", false)
        if (chuckerEnabled || "release" == BuildConfig.BuildType.DEBUG.value) {
            builder.addHeader("Origin_Request", "${request.method}:${getRequestPath(request)}")
            if (!pendingRequestBody.isNullOrEmpty()) {
                try {
                    val encoded = Base64.encodeToString(pendingRequestBody.toByteArray(charset("UTF-8")), 2)
                    builder.addHeader("Origin_Request_Data", encoded)
                } catch (e: Exception) {
                }
            }
        }
        return builder.build()
    }

    /**
     * Increments the sequence once, signs, and then sets the log id, sequence and version headers.
     * An InvalidKeyException is logged and gives null, which encryptInterceptor turns into
     * AutorizationException.
     */
    @Synchronized
    fun prepareSignedRequest(request: Request, isEncrypted: Boolean): Request? {
        val builder = request.newBuilder()
        val isMultipart = request.body is MultipartBody
        request.headers.forEach { (name, value) ->
            builder.header(name, value)
        }
        return try {
            val version = UserInfo.incrementSequence()
            signRequest(request, builder, version, isEncrypted, isMultipart)
            builder.header("x-log-id", UUID.randomUUID().toString())
            builder.header("sequence", version.toString())
            builder.header("version", PaymentUtils.getVersionName().orEmpty())
            builder.build()
        } catch (e: InvalidKeyException) {
            ErrorLogger.logError(e)
            null
        }
    }

    fun signRequest(request: Request, builder: Request.Builder, initialVersion: Int, isEncrypted: Boolean, isMultipart: Boolean) {
        // The non-multipart path needs no upload, no attachments, and either forceSigning or a
        // non-multipart body. There, isEncrypted true calls signPlainRequest and false calls
        // signEncryptedRequest, which decides encryption from headers.
        if (!hasUpload && !hasAttachments && (forceSigning || !isMultipart)) {
            if (isEncrypted) {
                signPlainRequest(request, builder, initialVersion)
            } else {
                signEncryptedRequest(request, builder, initialVersion)
            }
        } else {
            signMultipart(request, builder, initialVersion, isEncrypted, isMultipart)
        }
    }

    /**
     * The wrapper keeps the content type and streams from the original request's body.
     */
    fun wrapBody(request: Request): RequestBody? {
        return request.body?.let {
            RequestBodyWrapper(it.contentType(), request)
        }
    }

    @Synchronized
    fun encryptRequest(request: Request): Request {
        // Starts from an empty builder, so URL, method, body and headers all come from the sign
        // methods and buildRequest.
        val builder = Request.Builder()
        return if (request.body is MultipartBody) {
            encryptMultipartRequest(request, builder)
        } else {
            encryptJsonRequest(request, builder)
        }
    }

    @Synchronized
    fun encryptJsonRequest(request: Request, builder: Request.Builder): Request {
        val original = bodyToString(request.body)
        val encrypted = checkNotNull(EncryptionHelper.buildEncryptedRequest(original, getRequestPath(request), request.method))
        // Copy into a mutable map of nullable strings unless it already is one
        val params: MutableMap<String?, String?> = when (encrypted) {
            is MutableMap<*, *> -> encrypted as MutableMap<String?, String?>
            is Map<*, *> -> encrypted.entries.associate { (it.key as? String) to (it.value as? String) }.toMutableMap()
            else -> LinkedHashMap()
        }
        val ownerKey = params["key"]
        params.remove("key")
        val jsonBody = Gson().toJson(params)
        // The original body text feeds only buildRequest's debug header.
        val pendingBodyToSet = if (pendingBody != null && request.body != null) bodyToString(request.body) else ""
        val mediaType = "application/json".toMediaType()
        val newBody = jsonBody.toRequestBody(mediaType)
        signJsonRequest(request, newBody, builder)
        return buildRequest(builder, newBody, request, pendingBodyToSet, ownerKey)
    }

    @Synchronized
    fun encryptMultipartRequest(request: Request, builder: Request.Builder): Request {
        // Only parts whose Content-Disposition contains form-data; name="data" are encrypted and
        // signed, and other parts are copied unchanged. ownerKey ends as the key from the last
        // such part.
        val multipartBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
        checkNotNull(request.body)
        val multipartBody = request.body as MultipartBody
        var ownerKey: String? = null

        for (part in multipartBody.parts) {
            checkNotNull(part.headers)
            if (part.headers?.get("Content-Disposition")?.contains("form-data; name=\"data\"") == true) {
                val original = bodyToString(part.body)
                val encrypted = checkNotNull(EncryptionHelper.buildEncryptedRequest(original, getRequestPath(request), request.method))
                val params: MutableMap<String?, String?> = when (encrypted) {
                    is MutableMap<*, *> -> encrypted as MutableMap<String?, String?>
                    is Map<*, *> -> encrypted.entries.associate { (it.key as? String) to (it.value as? String) }.toMutableMap()
                    else -> LinkedHashMap()
                }
                ownerKey = params["key"]
                params.remove("key")
                val json = Gson().toJson(params)
                val newBody = json.toRequestBody("application/json".toMediaType())
                signMultipartPart(request, newBody, builder)
                multipartBuilder.addPart(part.headers, newBody)
            } else {
                multipartBuilder.addPart(part)
            }
        }

        // The debug header data comes from the first part of the original body.
        val pendingBodyToSet = if (pendingBody != null && request.body != null) {
            bodyToString(multipartBody.parts[0].body)
        } else ""

        return buildRequest(builder, multipartBuilder.build(), request, pendingBodyToSet, ownerKey)
    }

    /**
     * Reports the given media type but reads length and bytes live from request.body. A missing
     * body gives length 0 and writes nothing, and a length IOException is logged and reported as
     * 0.
     */
    class RequestBodyWrapper(private val mediaType: MediaType?, private val request: Request) : RequestBody() {

        override fun contentType(): MediaType? {
            return mediaType
        }

        override fun contentLength(): Long {
            return try {
                request.body?.contentLength() ?: 0
            } catch (e: IOException) {
                ErrorLogger.logError(e)
                0
            }
        }

        override fun writeTo(sink: BufferedSink) {
            request.body?.writeTo(sink)
        }
    }
}
