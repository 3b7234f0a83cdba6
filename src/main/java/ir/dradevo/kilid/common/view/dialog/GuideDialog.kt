/*
 * Shows a help page in a bottom sheet WebView. newInstance stores a relative path under "url", and
 * onViewCreated joins it to the injected base URL. Zoom and long press are turned off, and the
 * progress view is hidden once the page finishes.
 */
package ir.dradevo.kilid.common.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import ir.dradevo.kilid.R
import ir.dradevo.kilid.common.view.base.BaseBottomSheetDialogFragment
import org.koin.android.ext.android.inject
import unnamed.AppConfig
import unnamed.hide

class GuideDialog : BaseBottomSheetDialogFragment() {

    private val config: AppConfig by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_guide, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without the "url" argument, nothing is loaded and the progress view stays up.
        val url = requireArguments().getString("url") ?: return

        val progressBar = view.findViewById<View>(R.id.progress_bar)
        val webView = view.findViewById<WebView>(R.id.web_view)

        with(webView) {
            // This is plain string joining, so the base URL and the path must agree on the
            // separating slash.
            loadUrl(config.baseUrl + url)

            settings.run {
                setSupportZoom(false)
                builtInZoomControls = false
            }
            isLongClickable = false
            // Returning true consumes the long press, so the WebView never acts on it.
            setOnLongClickListener { true }

            webViewClient = ProgressHidingWebViewClient(progressBar)
        }
    }

    private class ProgressHidingWebViewClient(private val progressBar: View) : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Runs for every finished page, including later navigations inside the WebView.
            progressBar.hide()
        }
    }

    companion object {

        fun newInstance(guideUrl: String): GuideDialog = GuideDialog().apply {
            arguments = bundleOf("url" to guideUrl)
        }
    }
}
