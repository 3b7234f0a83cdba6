/*
 * Shows a web app inside a WebView, signs the user in with a signed server challenge, and handles
 * the page's file picking, link sharing and file downloads. onViewCreated installs the chrome
 * client and download listener, then loads the page either right away or after user auth returns
 * through onAuthResult. Each download first stores its details in dr and may ask for auth. On API
 * Q and up it then streams the file into MediaStore with its own notifications; older versions
 * check storage permission and use DownloadManager. Fields such as dr, filePathCallback,
 * cameraUri, sheet and storageSignature carry state across these async callbacks.
 */
package ir.dradevo.kilid.presentation.ui.fragment.drawer

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.URLUtil
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import ir.dradevo.kilid.app.AppConfig
import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.domain.model.ResponseError
import ir.dradevo.kilid.common.domain.model.UserAuthInput
import ir.dradevo.kilid.common.domain.model.UserAuthResult
import ir.dradevo.kilid.common.presentation.MediaChooseBottomSheet
import ir.dradevo.kilid.common.view.base.BaseFragment
import ir.dradevo.kilid.model.Challenge
import ir.dradevo.kilid.model.event.ShowErrorEvent
import ir.dradevo.kilid.service.exception.GetEntryException
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.security.InvalidKeyException
import java.security.Signature
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject
import retrofit2.Response
import unnamed.AuthApi
import unnamed.DialogModel
import unnamed.DialogQuestion
import unnamed.GatewayRequestSigner
import unnamed.NetworkModule
import unnamed.LayoutIds
import unnamed.Logger
import unnamed.PaymentUtils
import unnamed.PermissionStringIds
import unnamed.RetrofitCallback
import unnamed.SignerService
import unnamed.StringIds
import unnamed.ViewIds

/**
 * Its three ActivityResult launchers are registered as property initializers, so they exist before
 * the fragment reaches STARTED, as registerForActivityResult requires.
 */
class KilidWebFragment : BaseFragment() {

    /**
     * Koin resolves these lazily on first access, not when the fragment is built.
     */
    private val signerService: SignerService by inject()
    private val eventBus: EventBus by inject()
    private val authApi: AuthApi by inject()
    /**
     * Substrings matched against a download's Content-Disposition in enqueueDownloadManager to
     * pick a label. "shapark-statement" also contains "statement", so it must be tested before
     * statementType.
     */
    private val customerReportType = "customer_report"
    private val statementType = "statement"
    private val transferChequeType = "transfer_cheque"
    private val shaparakStatementType = "shapark-statement"
    /**
     * Notification channel for the MediaStore download path. showProgressNotification creates it
     * on API O and up before any notification uses it.
     */
    private val downloadChannelId = "webview_media_downloads"
    /**
     * The bottom sheet shown for the current file-chooser request. Both launchers dismiss it once
     * a result arrives.
     */
    private var sheet: MediaChooseBottomSheet? = null
    /**
     * Optional page target from the fragment arguments. loadAuthenticatedPage adds it to the
     * sign-in path as "?target=…".
     */
    private var targetPath: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Stays null when the argument is missing, so no query is added.
            targetPath = it.getString("KILID_WEB_TARGET", null)
        }
    }

    /**
     * requireView throws before onCreateView returns, so the first access must come from
     * onViewCreated or later. The lazy then keeps that first view.
     */
    private val webView: WebView by lazy {
        findWebView()
    }

    private fun findWebView(): WebView = requireView().findViewById(ViewIds.web_view)

    /**
     * Setting the flag first makes handleBack skip WebView history and leave the screen.
     */
    private fun onCloseClicked(view: View) {
        closeRequested = true
        handleBack()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(LayoutIds.fragment_kilid_web, container, false)

    /**
     * The chrome client is installed before any page loads, so file inputs on the first page
     * already reach onShowFileChooser.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setTitleRes(view, StringIds.kilid_web)
        // Close button
        view.findViewById<View>(ViewIds.close)?.setOnClickListener {
            onCloseClicked(it)
        }
        invokeHostAction()
        setupWebChromeClient()
        // When this flag is true, the page loads only after auth succeeds, in onAuthResult with
        // the returned signature. Otherwise it loads at once with no signature.
        if (AppConfig.isCrashReportingEnabled)
            requestAuth(UserAuthInput.Action.AUTH)
        else
            loadAuthenticatedPage(signature = null)
        setupDownloadListener()
        // 🔁 Back behavior
        addBackPressedCallback(viewLifecycleOwner) { handleBack() }

    }

    /**
     * Never reset, so after the close button is pressed every back press leaves the fragment.
     */
    private var closeRequested = false

    /**
     * Back steps through the WebView's history first. It falls through to the base behaviour only
     * when there is no history or close was requested.
     */
    override fun handleBack() {
        if (!closeRequested && webView.canGoBack()) {
            webView.goBack()
        } else {
            super.handleBack()
        }
    }
    private var pendingCallback: ValueCallback<Array<Uri>>? = null

    /**
     * The callback receives only the grant flag, so the signature saved in storageSignature by
     * requestStoragePermission is used here. On denial a dialog offers to open the app's settings.
     */
    private val permissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { granted ->

            if (granted) {
                enqueueDownloadManager(storageSignature)
                return@registerForActivityResult
            }
            showPermissionDialog(
                message = PermissionStringIds.explanation_message_for_download_permission,
                yesButtonTextRes = PermissionStringIds.go_to_setting,
                onYesClicked = this::openAppSettings
            )
        }

    /**
     * Opens this package's system details page, where storage permission can be granted by hand
     * after a denial.
     */
    private fun openAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            data = Uri.fromParts("package", requireActivity().packageName, null)
        }
        startActivity(intent)
    }

    /**
     * The WebView's callback for the file input being served. It is set when a sheet option is
     * picked and delivered, then cleared, by the launchers.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * A question dialog where "yes" runs onYesClicked and "no" does nothing. yesButtonTextRes is
     * optional.
     */
    private fun showPermissionDialog(
        @StringRes message: Int,
        @StringRes yesButtonTextRes: Int? = null,
        onYesClicked :() -> Unit
    ) {

        val dialog = DialogQuestion(
            messageRes = message,
            yesButtonTextRes = yesButtonTextRes,
            onYesResponse = onYesClicked,
            onNoResponse = this::doNothing
        )
        DialogModel.showDialog(
            dialog,
            parentFragmentManager
        )
    }

    private fun doNothing() {

    }

    /**
     * TakePicture writes into cameraUri, the MediaStore row inserted before launch. On success
     * that URI goes back to the page. On failure or cancel the page gets null and the empty row is
     * deleted so no blank image stays behind.
     */
    val cameraLauncher =
        registerForActivityResult(
            ActivityResultContracts.TakePicture()
        ) { success ->
            if (success) {
                filePathCallback?.onReceiveValue(arrayOf(cameraUri!!))
                filePathCallback = null
                sheet?.dismiss()
            } else {
                filePathCallback?.onReceiveValue(null)
                filePathCallback = null
                cameraUri?.let { requireActivity().contentResolver.delete(it, null, null) }
                cameraUri = null
                sheet?.dismiss()
            }
        }
    private var cameraUri: Uri? = null

    /**
     * parseResult turns the picker's result intent into the Uri array that the WebView callback
     * expects.
     */
    val fileChooserLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->

            if (result.resultCode == Activity.RESULT_OK) {
                filePathCallback?.onReceiveValue(
                    WebChromeClient.FileChooserParams.parseResult(
                        result.resultCode,
                        result.data
                    )
                )
                filePathCallback = null
                sheet?.dismiss()

            } else {

                // ✅ کاربر cancel کرد
                pendingCallback?.onReceiveValue(null)
                // Passing null tells the WebView that no file was chosen.
                filePathCallback?.onReceiveValue(null)
                sheet?.dismiss()
            }
        }
    private val chooserTitle = "Choose File"
    /**
     * An unverified result only shows a toast. Otherwise the action that started auth decides the
     * next step: AUTH loads the page and Download continues the stored download. Other actions are
     * ignored.
     */
    override fun onAuthResult(result: UserAuthResult) {
        if (result == null || !result.isVerified) {
            Toast.makeText(
                context,
                StringIds.signature_not_valid,
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        when (result.action) {
            UserAuthInput.Action.AUTH -> loadAuthenticatedPage(result.signature)
            UserAuthInput.Action.Download -> startDownload(result.signature)
            else -> {}
        }
    }

    private fun loadAuthenticatedPage(signature: Signature?) {

        val nationalCode = UserInfo.nationalId
        if (nationalCode == null || !UserInfo.isActive) {
            configureWebSettings()
            val newUrl =
                AppConfig.instance().customUrl.replace("/api", "") + "/#signin"

            webView.loadUrl(newUrl)
            return
        }

        // request challenge thru the backend
        authApi.requestChallenge(object : RetrofitCallback<Challenge> {

            // The host is notified as if the page had finished, and the error is posted on the
            // event bus for display elsewhere.
            override fun onError(responseError: ResponseError) {
                notifyHostIfViewReady()
                eventBus.post(ShowErrorEvent(responseError.message))
            }

            override fun onSuccess(response: Response<Challenge>?) {
                // A null response or body returns quietly, and no page is loaded.
                val challenge = response?.body() ?: return

                val nid = nationalCode
                configureWebSettings()

                val headers = HashMap<String, String>()
                // Now we sign the challenge
                val target = targetPath
                // Shadows the field. For example, target "loans" with nid "123" gives path
                // "/123/signin?target=loans".
                val targetPath = if (target != null) "?target=$target" else ""
                val path = "/$nid/signin$targetPath"
                // The signed text is challenge, date and path joined by newlines. path is the same
                // string appended to the base URL in loadUrl below.
                val challengeString =
                    "${challenge.challenge}\n${challenge.date}\n$path"
                try {

                    // Sign the challenge and provide it
                    val challengeSignature =
                        signerService.signData(challengeString, signature)
                    // A signing failure is logged below and the page still loads, just without the
                    // "signature" header.
                    if (challengeSignature != null) {
                        headers["signature"] = challengeSignature
                    }
                } catch (e: InvalidKeyException) {
                    Logger.log(e)
                } catch (e: GetEntryException) {
                    Logger.log(e)
                }
                headers["auth-code"] = challenge.code
                headers["nid"] = nid
                headers["Content-Type"] = "application/json"

                // Set only on the challenge path. Every finished page notifies the host, and
                // returning false keeps all navigation inside this WebView.
                webView.webViewClient = object : WebViewClient() {
                    override fun onPageFinished(view: WebView, url: String) {
                        notifyHostIfViewReady()
                    }

                    override fun shouldOverrideUrlLoading(
                        view: WebView,
                        url: String
                    ): Boolean {
                        return false
                    }
                }

                // WebView adds these headers to this main-frame request, not to later navigations
                // or subresources.
                webView.loadUrl(
                    "${NetworkModule.baseUrl()}/$nid/signin$targetPath",
                    headers
                )
            }
        })

    }

    /**
     * Bundles the action with the stored pattern. The outcome comes back through onAuthResult
     * carrying the same action.
     */
    private fun requestAuth(action: UserAuthInput.Action) {
        val pattern = UserInfo.pattern
        onAuthInput(UserAuthInput(action, pattern))
    }

    /**
     * Holds only the latest download request, which both download paths read. It is lateinit, so
     * reading it before any download throws UninitializedPropertyAccessException.
     */
    lateinit var dr: DownloadRequirements

    /**
     * Only URL, Content-Disposition and MIME type are kept for the later steps.
     */
    private fun onDownloadRequested(
        url: String,
        userAgent: String,
        contentDisposition: String,
        mimetype: String,
        contentLength: Long
    ) {

        dr = DownloadRequirements(
            url = url,
            contentDisposition = contentDisposition,
            mimetype = mimetype
        )
        requestDownloadAuth()
    }

    /**
     * Gated by the same flag as the page load. When auth is used, the download resumes in
     * onAuthResult with its signature.
     */
    private fun requestDownloadAuth() {
        if (AppConfig.isCrashReportingEnabled) {
            requestAuth(UserAuthInput.Action.Download)
            return
        }
        startDownload(null)
    }

    data class DownloadRequirements(
        val url: String,
        val contentDisposition: String,
        val mimetype: String,
    )
    /**
     * From API Q, writing to Downloads through MediaStore needs no storage permission. Older
     * versions need WRITE_EXTERNAL_STORAGE and use DownloadManager.
     */
    private fun startDownload(signature: Signature?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            downloadWithMediaStore(signature)
        }
        else {
            checkDownloadPermission(signature)
        }
    }

    /**
     * If permission is granted, the download is enqueued at once. If a rationale should be shown,
     * a dialog comes first and its "yes" requests permission. Otherwise permission is requested
     * directly.
     */
    private fun checkDownloadPermission(signature: Signature?) {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            if (shouldShowRequestPermissionRationale(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                )
            ) {
                showPermissionDialog(
                    message = PermissionStringIds.explanation_message_for_download_permission,
                    onYesClicked = { this.onStorageSignature(signature) }
                )
            }
            else
                requestStoragePermission(signature)
        } else {
            enqueueDownloadManager(signature)
        }
    }

    private fun onStorageSignature(signature: Signature?) =
        requestStoragePermission(signature)

    /**
     * Carries the signature across the permission request until permissionLauncher's callback uses
     * it.
     */
    private var storageSignature: Signature? = null


    private fun requestStoragePermission(signature: Signature?) {
        storageSignature = signature
        permissionLauncher.launch(
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    /**
     * Exposed to page JavaScript as "AndroidShareHandler" by configureWebSettings. WebView calls
     * such methods on a background thread, not the main thread.
     */
    inner class ShareBridge {
        @JavascriptInterface
        fun share(url: String) = shareUrl(url)
    }

    private fun getMimeType(
        uri: Uri
    ): String {

        val resolver = requireContext().contentResolver

        return resolver.getType(uri) ?: "*/*"
    }

    private fun setupDownloadListener() {

        webView.setDownloadListener { url, userAgent, contentDisposition,
                                      mimetype, contentLength ->

            onDownloadRequested(url, userAgent, contentDisposition,
                mimetype, contentLength)
        }
    }

    /**
     * Runs before each page load. Re-adding the same interface name replaces the earlier bridge,
     * and third-party cookies are accepted for this WebView.
     */
    private fun configureWebSettings() {
        webView.addJavascriptInterface(ShareBridge(), "AndroidShareHandler")
        val settings = webView.settings
        settings.javaScriptEnabled = true
        settings.loadWithOverviewMode = true
        settings.setDomStorageEnabled(true)
        settings.useWideViewPort = true
        settings.builtInZoomControls = false
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
    }

    /**
     * Returning true means the app now owns filePathCallback and must call it. The sheet's
     * "camera", "image" and "pdf" options each store the callback before launching. Any other
     * option string does nothing.
     */
    private fun setupWebChromeClient() {
        webView.webChromeClient = object : WebChromeClient() {

            override fun onShowFileChooser(
                webView: WebView,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams
            ): Boolean {
                sheet =
                    MediaChooseBottomSheet.newInstance()
                sheet?.show(parentFragmentManager, null)
                sheet?.setListener(object: MediaChooseBottomSheet.Listener{
                    override fun onOptionSelected(option: String) {

                        when (option) {
                            "camera" -> {
                                this@KilidWebFragment.filePathCallback = filePathCallback

                                // Names the capture photo_<millis>.jpg. RELATIVE_PATH is set only
                                // on API Q and up, where that column exists.
                                val values = ContentValues().apply {
                                    put(MediaStore.Images.Media.DISPLAY_NAME,
                                        "photo_${System.currentTimeMillis()}.jpg")

                                    put(MediaStore.Images.Media.MIME_TYPE,
                                        "image/jpeg")

                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                                        put(MediaStore.Images.Media.RELATIVE_PATH,
                                            Environment.DIRECTORY_PICTURES + "/Cache")
                                }

                                // The MediaStore row is created first, so the camera app has a
                                // target URI to write into.
                                cameraUri = requireActivity().contentResolver
                                    ?.insert(
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                        values
                                    )

                                cameraLauncher.launch(cameraUri)
                            }

                            "image" -> {
                                this@KilidWebFragment.filePathCallback = filePathCallback
                                // CATEGORY_OPENABLE limits results to content that can be opened
                                // as a stream. Only images are offered here.
                                val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                                    addCategory(Intent.CATEGORY_OPENABLE)
                                    type = "image/*"
                                    putExtra(Intent.EXTRA_MIME_TYPES,
                                        arrayOf("image/*"))
                                }

                                fileChooserLauncher.launch(
                                    Intent.createChooser(intent, chooserTitle)
                                )
                            }

                            "pdf" -> {
                                this@KilidWebFragment.filePathCallback = filePathCallback
                                val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                                    addCategory(Intent.CATEGORY_OPENABLE)
                                    type = "application/pdf"
                                    putExtra(Intent.EXTRA_MIME_TYPES,
                                        arrayOf("application/pdf"))
                                }

                                fileChooserLauncher.launch(
                                    Intent.createChooser(intent, chooserTitle)
                                )
                            }
                        }
                    }
                })
                return true
            }
        }
    }

    /**
     * Puts the URL into the receipt text and opens a share chooser. If no app can handle
     * ACTION_SEND, an alert is shown.
     */
    private fun shareUrl(url: String) {
        val intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, getString(StringIds.receipt_text_holder, url))
            type = PLAIN_TEXT_TYPE
        }

        if (intent.resolveActivity(requireActivity().packageManager) != null) {
            requireActivity().startActivity(Intent.createChooser(intent, getString(StringIds.share_chooser_title)))
        } else {
            showAlertMessage(StringIds.share_intent_not_resolve)
        }
    }

    private fun enqueueDownloadManager(signature: Signature?) {
        val downloadUrl = dr.url.removePrefix("blob:")
        val request = DownloadManager.Request(downloadUrl.toUri())

        val mimeTypeResultStringId =
            when {
                dr.contentDisposition.contains(customerReportType) ->
                    requireContext().getString(StringIds.customer_report)
                dr.contentDisposition.contains(transferChequeType) ->
                    requireContext().getString(StringIds.deposited_cheques)
                dr.contentDisposition.contains(shaparakStatementType) ->
                    requireContext().getString(StringIds.shaparak_statement_report)
                dr.contentDisposition.contains(statementType) ->
                    requireContext().getString(StringIds.statement_report)
                else -> ""
            }

        request.apply {
            setNotificationVisibility(
                DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED,
            )
            setTitle(requireContext().getString(StringIds.app_name))
            setDescription(
                requireContext().getString(
                    StringIds.download_placeholder,
                    mimeTypeResultStringId
                )
            )
            // The file name is guessed from URL, disposition and MIME type, and saved in the
            // public Downloads folder.
            setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                URLUtil.guessFileName(
                    dr.url,
                    dr.contentDisposition,
                    dr.mimetype,
                ),
            )

            // The sequence is incremented for each download and sent as a header. The same value
            // is the nonce passed to signRequest, so each request is signed with a new nonce.
            val sequence = UserInfo.incrementSequence()
            addRequestHeader(
                "sequence",
                sequence.toString(),
            )
            addRequestHeader("version", PaymentUtils.getVersionName())
            val signatureOutput = signerService.signRequest(
                url = GatewayRequestSigner.stripBaseUrls(
                    uri = dr.url
                ),
                data = null,
                nonce = sequence.toString(),
                transactionSignature = signature
            )
            if (signatureOutput != null)
                addRequestHeader("signature", signatureOutput)
        }

        val dm = requireContext().getSystemService(
            Context.DOWNLOAD_SERVICE
        ) as DownloadManager
        // The success message appears once the request is queued, before the transfer finishes.
        dm.enqueue(request)
        val title = requireContext().getString(StringIds.downloading_file)
        showSuccessMessage(title)
    }

    /**
     * Inserts a Downloads row with IS_PENDING 1, so other apps cannot see it until it is finished.
     * It then streams the file on the IO dispatcher in the view's lifecycle scope and publishes
     * the row once done. Progress and completion are shown through its own notifications, not
     * DownloadManager.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    private fun downloadWithMediaStore(signature: Signature?) {

        val context = requireContext()

        val filename = URLUtil.guessFileName(
            dr.url,
            dr.contentDisposition,
            dr.mimetype
        )

        val resolver = context.contentResolver

        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
            put(MediaStore.MediaColumns.MIME_TYPE, dr.mimetype)
            put(
                MediaStore.MediaColumns.RELATIVE_PATH,
                Environment.DIRECTORY_DOWNLOADS
            )
            put(MediaStore.MediaColumns.IS_PENDING, 1)
        }

        // If MediaStore cannot create the row, the method returns with no download and no message.
        val uri = resolver.insert(
            MediaStore.Downloads.EXTERNAL_CONTENT_URI,
            values
        ) ?: return

        // One notification id for this download's progress, completion and cancel calls.
        val downloadId = uri.hashCode()
        val nm = context.getSystemService(
            Context.NOTIFICATION_SERVICE
        ) as NotificationManager

        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {

            try {

                val urlString = dr.url.removePrefix("blob:")
                val url = URL(urlString)
                val connection =
                    url.openConnection() as HttpURLConnection
                val sequence = UserInfo.incrementSequence()
                connection.apply {
                    requestMethod = "GET"
                    // Connect timeout is 15 s and read timeout is 30 s.
                    connectTimeout = 15000
                    readTimeout = 30000
                    setRequestProperty("sequence", sequence.toString())
                    setRequestProperty("version", PaymentUtils.getVersionName())
                    val signatureOutput = signerService.signRequest(
                        url = GatewayRequestSigner.stripBaseUrls(
                            uri = urlString
                        ),
                        data = null,
                        nonce = sequence.toString(),
                        transactionSignature = signature
                    )
                    if (signatureOutput != null)
                        setRequestProperty("signature", signatureOutput)
                }
                connection.connect()

                // contentLengthLong is -1 when the server sends no length. The download then shows
                // an indeterminate bar and skips per-chunk updates.
                val total = connection.contentLengthLong
                val indeterminate = total <= 0

                withContext(Dispatchers.Main) {
                    showProgressNotification(nm, downloadId, indeterminate)
                }

                // Checked after the notification appears. Any status other than 200 goes to the
                // catch block, which deletes the row and cancels the notification.
                if (connection.responseCode != 200)
                    throw IllegalStateException(
                        "HTTP ${connection.responseCode}"
                    )

                connection.inputStream.use { input ->

                    (resolver.openOutputStream(uri) as FileOutputStream).use { output ->
                        val buffer = ByteArray(8 * 1024)
                        var downloaded = 0L
                        var read: Int
                        // read returns -1 at end of stream and ends the loop. Each chunk is
                        // written, added to downloaded, and reported when the total is known.
                        while (input.read(buffer).also {
                                read = it
                            } >= 0
                        ) {
                            output.write(buffer, 0, read)
                            downloaded += read
                            if (!indeterminate) {
                                showDownloadProgress(nm, downloadId, downloaded, total)
                            }
                        }
                        output.flush()
                        // Forces the bytes to storage before the row is published.
                        output.fd.sync()
                    }
                }

                // values is reused so that only IS_PENDING changes, to 0, which makes the file
                // visible.
                values.clear()
                values.put(MediaStore.MediaColumns.IS_PENDING, 0)
                resolver.update(uri, values, null, null)
                // A 500 ms pause before the completion notification replaces the progress one.
                delay(500)

                withContext(Dispatchers.Main) {
                    showDownloadComplete(nm, downloadId, uri)
                    val title = getString(StringIds.downloading_file)
                    showSuccessMessage(title)
                }

            } catch (_: Exception) {
                resolver.delete(uri, null, null)
                withContext(Dispatchers.Main) {
                    nm.cancel(downloadId)
                    showAlertMessage(StringIds.download_failed)
                }
            }
        }
    }

    /**
     * For example, downloaded 512000 of total 2048000 gives 51200000 / 2048000 = 25%. Multiplying
     * before dividing keeps whole-percent precision, and Long math avoids Int overflow on large
     * files.
     */
    private fun showDownloadProgress(
        nm: NotificationManager,
        id: Int,
        downloaded: Long,
        total: Long
    ) {
        if (total <= 0) return
        val progress = ((downloaded * 100) / total).toInt()
        val notification = NotificationCompat.Builder(requireContext(), downloadChannelId)
            .setSmallIcon(android.R.drawable.stat_sys_download)
            .setContentTitle(getString(StringIds.app_name))
            .setContentText("Downloading… $progress%")
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setProgress(100, progress, false)
            .build()
        nm.notify(id, notification)
    }

    /**
     * Creates the low-importance channel on API O and up before posting. Re-creating an existing
     * channel id does not change its importance. An unknown length shows an indeterminate bar; a
     * known one starts at 0 of 100.
     */
    private fun showProgressNotification(
        nm: NotificationManager,
        id: Int,
        indeterminate: Boolean
    ) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(
                NotificationChannel(
                    downloadChannelId,
                    "Downloads",
                    NotificationManager.IMPORTANCE_LOW
                )
            )
        }

        val notificationBuilder = NotificationCompat.Builder(requireContext(), downloadChannelId)
            .setSmallIcon(android.R.drawable.stat_sys_download)
            .setContentTitle(getString(StringIds.app_name))
            .setContentText("Downloading…")
            .setOngoing(true)
            .setOnlyAlertOnce(true)
        if (indeterminate)
            notificationBuilder.setProgress(0, 0, true)
        else
            notificationBuilder.setProgress(100, 0, false)
        nm.notify(id, notificationBuilder.build())
    }


    /**
     * Tapping opens ChooserProxyActivity with the file URI and its MIME type under "mime", plus a
     * read grant for the URI. The request code comes from the current millis truncated to Int, so
     * separate downloads tend to get separate PendingIntents.
     */
    private fun createOpenFilePendingIntent(
        uri: Uri,
        mimeType: String
    ): PendingIntent? {

        val intent = Intent(
            requireContext(),
            ChooserProxyActivity::class.java
        ).apply {
            data = uri
            putExtra("mime", mimeType)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        return PendingIntent.getActivity(
            requireContext(),
            System.currentTimeMillis().toInt(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or
                    PendingIntent.FLAG_IMMUTABLE
        )
    }
    /**
     * The progress notification is cancelled, then the completion one is posted under the same id.
     * It has no progress bar, opens the file when tapped, and disappears once tapped.
     */
    private fun showDownloadComplete(nm: NotificationManager, id: Int, fileUri: Uri) {

        val pendingIntent =
            createOpenFilePendingIntent(
                fileUri,
                getMimeType(fileUri)
            )

        val notification =
            NotificationCompat.Builder(requireContext(), downloadChannelId)
                .setSmallIcon(android.R.drawable.stat_sys_download_done)
                .setContentTitle(getString(StringIds.app_name))
                .setContentText("Download complete")
                .setAutoCancel(true)
                .setOnlyAlertOnce(false)
                .setProgress(0, 0, false)
        if (pendingIntent != null) {
            notification.setContentIntent(pendingIntent)
        }
        nm.cancel(id)
        nm.notify(id, notification.build())
    }

    /**
     * PLAIN_TEXT_TYPE is the MIME type of the share intent built in shareUrl.
     */
    companion object {
        private const val PLAIN_TEXT_TYPE = "text/plain"
    }
}
