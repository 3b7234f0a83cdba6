/*
 * Shows the web page whose URL arrives in the "url" fragment argument, inside a WebView with
 * JavaScript and DOM storage enabled and zoom controls hidden. The URL is read lazily on its first
 * use in onViewCreated. A WebViewClient shows the wait dialog when a page starts, hides it when
 * the page finishes, and shows a server-not-found message for each error it receives.
 */
package ir.dradevo.kilid.presentation.ui.fragment.drawer

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import ir.dradevo.kilid.common.view.base.BaseFragment
import unnamed.LayoutIds
import unnamed.StringIds
import unnamed.ViewIds

class PichakWebFragment : BaseFragment() {

    /**
     * Arguments are read on first access only. requireArguments throws if no bundle was set, and
     * the cast throws if "url" is missing.
     */
    private val url: String by lazy {
        readUrlArgument()
    }

    private fun readUrlArgument(): String {
        return requireArguments().getString("url") as String
    }

    /**
     * Assigned in onViewCreated; any use before that throws.
     */
    private lateinit var webView: WebView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(LayoutIds.fragment_pichak_web, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setTitleRes(view, StringIds.pichak_system)
        webView = requireView().findViewById(ViewIds.web_view)
        val webSettings = webView.settings
        webSettings.domStorageEnabled = true
        webSettings.javaScriptEnabled = true
        webSettings.displayZoomControls = false
        webSettings.builtInZoomControls = false
        // Media on the page may start playing without a tap.
        webSettings.mediaPlaybackRequiresUserGesture = false
        webView.loadUrl(url)
        webView.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                // Called when each page finishes, which pairs with onPageStarted to close the
                // dialog it opened.
                hideWaitDialog()
            }

            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                showWaitDialog()
            }

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                super.onReceivedError(view, request, error)
                // This overload runs for failed subresources as well as the main page, so one page
                // can show the message more than once.
                showErrorMessage(StringIds.retrofit_server_not_found)
            }
        })
    }

    companion object
}
