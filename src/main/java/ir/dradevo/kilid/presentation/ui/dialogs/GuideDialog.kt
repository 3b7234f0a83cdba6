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
     * This WebViewClient hides the progress bar once the page is loaded and never proceeds past a
     * certificate error.
     */
    private class SslCancellingWebViewClient(private val progressBar: View) : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            progressBar.hide()
        }

        override fun onReceivedSslError(
            view: WebView, handler: SslErrorHandler, error: SslError
        ) {
            // Every certificate error cancels the load, whichever host the certificate names.
            handler.cancel()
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
