package ir.dradevo.kilid.presentation.ui.dialogs

import android.net.http.SslError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ir.dradevo.kilid.R
import unnamed.NetworkModule
import unnamed.hide
import java.net.MalformedURLException
import java.net.URL

class GuideDialog : BottomSheetDialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_guide, container, false)
    }

    override fun onStart() {
        view?.apply {
            // Touches are discarded while another window covers this view. This is set on every
            // start, before super.onStart.
            filterTouchesWhenObscured = true
        }
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no "url" argument nothing is loaded and the progress bar is never hidden.
        val url = requireArguments().getString("url") ?: return
        val progressBar = view.findViewById<View>(R.id.progress_bar)
        view.findViewById<WebView>(R.id.web_view).apply {
            // The argument is a path appended to the server's base URL (NetworkModule.baseUrl, the
            // one Retrofit uses) with no separator added.
            loadUrl(NetworkModule.baseUrl() + url)
            settings.apply {
                setSupportZoom(false)
                builtInZoomControls = false
            }
            isLongClickable = false
            // Returning true consumes long presses, so no selection or context menu appears.
            setOnLongClickListener { true }
            webViewClient = SslCancellingWebViewClient(progressBar)
        }
    }

    /**
     * On a host name mismatch this WebViewClient never proceeds; a certificate
     * whose common name equals the page host gets the default handling.
     */
    private class SslCancellingWebViewClient(private val progressBar: View) : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            progressBar.hide()
        }

        override fun onReceivedSslError(
            view: WebView, handler: SslErrorHandler, error: SslError
        ) {
            val certificate = error.certificate
            val otherErrors = listOf(
                SslError.SSL_NOTYETVALID,
                SslError.SSL_EXPIRED,
                SslError.SSL_UNTRUSTED,
                SslError.SSL_DATE_INVALID,
                SslError.SSL_INVALID
            )
            // This path is taken only when a host name mismatch is the sole reported error. Any
            // other error, alone or combined, goes to the default handling.
            if (error.hasError(SslError.SSL_IDMISMATCH) && otherErrors.none { error.hasError(it) }) {
                val certificateName = certificate.issuedTo.cName
                try {
                    // This is an exact string comparison of the certificate CN with the host. A
                    // wildcard CN never equals a host.
                    if (certificateName == URL(error.url).host) {
                        super.onReceivedSslError(view, handler, error)
                    } else {
                        handler.cancel()
                    }
                } catch (e: MalformedURLException) {
                    // A URL that cannot be parsed cancels the load.
                    e.printStackTrace()
                    handler.cancel()
                }
            } else {
                super.onReceivedSslError(view, handler, error)
            }
        }
    }

    companion object {

        /**
         * The URL travels in arguments so it survives fragment recreation.
         */
        fun newInstance(guideUrl: String): GuideDialog = GuideDialog().apply {
            arguments = bundleOf("url" to guideUrl)
        }
    }
}
