/*
 * Opens a chat page in a WebView by POSTing a token and a customer value taken from a
 * SystemResponse. onCreate reads that response from the fragment arguments, so it must run before
 * onViewCreated. onViewCreated configures the WebView, sends the request to systemResponse.url and
 * installs a client. That client shows a wait dialog while each page loads and an error message
 * when a load fails.
 */
package ir.dradevo.kilid.presentation.ui.fragment.vitrin

import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import ir.dradevo.kilid.common.view.base.BaseFragment
import ir.dradevo.kilid.model.SystemResponse
import org.json.JSONObject
import unnamed.LayoutIds
import unnamed.StringIds
import unnamed.ViewIds
import java.net.URLEncoder

class ChatBotFragment : BaseFragment() {
    private lateinit var webView: WebView
    private lateinit var systemResponse: SystemResponse

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments() throws when no arguments were set, and the cast fails unless
        // "CHAT_BOT_KEY" holds a SystemResponse.
        systemResponse = requireArguments().getSerializable("CHAT_BOT_KEY") as SystemResponse
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(LayoutIds.fragment_pichak_web, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setTitleRes(view, StringIds.chat_button_text)

        webView = requireView().findViewById(ViewIds.web_view)
        with(webView) {
            // JavaScript and DOM storage are enabled for the page, zoom controls are off, and
            // media may play without a tap.
            settings.run {
                domStorageEnabled = true
                javaScriptEnabled = true
                setDisplayZoomControls(false)
                builtInZoomControls = false
                mediaPlaybackRequiresUserGesture = false
            }
            // Each value is URL-encoded before it goes into the JSON body, so a token "a b" is
            // sent as "a+b". A null url, token or customer becomes an empty string.
            postUrl(
                systemResponse.url ?: "",
                JSONObject()
                    .put("token", URLEncoder.encode(systemResponse.token ?: "", "UTF-8"))
                    .put(
                        "customer",
                        URLEncoder.encode(systemResponse.postRequest?.customer ?: "", "UTF-8")
                    )
                    .toString()
                    .toByteArray()
            )
            webViewClient = object : WebViewClient() {
                // Returning false lets the WebView load every link itself instead of handing it to
                // another app.
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    return false
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    // onPageStarted and onPageFinished show and hide the wait dialog as a pair for
                    // each page load.
                    showWaitDialog()
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    hideWaitDialog()
                }

                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    // This overload also fires for failed subresources, not only the main page, so
                    // any such failure shows the message.
                    super.onReceivedError(view, request, error)
                    showErrorMessage(StringIds.retrofit_server_not_found)
                }

                override fun onReceivedSslError(
                    view: WebView,
                    handler: SslErrorHandler,
                    error: SslError
                ) {
                    // Every certificate error cancels the load, an untrusted one whichever host it
                    // was issued to.
                    handler.cancel()
                }
            }
        }
    }

    companion object
}
