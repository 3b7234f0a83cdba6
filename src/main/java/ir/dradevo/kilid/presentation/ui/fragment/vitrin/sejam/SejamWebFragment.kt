package ir.dradevo.kilid.presentation.ui.fragment.vitrin.sejam

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import ir.dradevo.kilid.common.view.base.BaseFragment
import java.net.URISyntaxException
import unnamed.AppSnackbar
import unnamed.CommonStringIds
import unnamed.FragmentSejamWebBinding
import unnamed.LayoutIds
import androidx.core.content.ContextCompat
import unnamed.SejamWebFragmentArgs
import unnamed.StringIds
import unnamed.ViewIds
import unnamed.onClick
import unnamed.toBytes
import unnamed.viewBinding

class SejamWebFragment :
    BaseFragment(LayoutIds.fragment_sejam_web) {

    private val binding by viewBinding(FragmentSejamWebBinding::bind)
    private lateinit var webView: WebView
    private val args by navArgs<SejamWebFragmentArgs>()
    /**
     * Set once the page signals exit; from then on, back press leaves the fragment even if the
     * WebView still has history.
     */
    private var exited = false

    private lateinit var sejamUrl: String
    private lateinit var sejamRequestBody: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments are copied once here; loadSejamPage and the origin check in
        // PermissionChromeClient read these fields.
        sejamUrl = args.sejamUrl
        sejamRequestBody = args.sejamRequestBody
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        webView = requireView().findViewById(ViewIds.web_view)
        webView.settings.apply {
            domStorageEnabled = true
            allowUniversalAccessFromFileURLs = true
            allowFileAccessFromFileURLs = true
            javaScriptEnabled = true
            displayZoomControls = false
            builtInZoomControls = false
            // Lets the page start media, such as a camera stream, without a tap.
            mediaPlaybackRequiresUserGesture = false
        }
        webView.webChromeClient = PermissionChromeClient()
        webView.webViewClient = SejamWebViewClient()
        binding.requestPermissions.onClick { showPermissionInSettings() }
        // The page is posted only from the permission paths, not directly here.
        checkPermissions()
        addBackPressedCallback(viewLifecycleOwner) {
            // Back walks the WebView history first; once the page has exited or no history is
            // left, it pops the navigation stack.
            if (!exited && webView.canGoBack()) {
                webView.goBack()
            } else {
                findNavController().popBackStack()
            }
        }
    }

    private fun checkPermissions() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) ==
            PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO) ==
            PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
            PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            loadSejamPage()
        } else {
            // A rationale is shown if the system says any one of the permissions needs one;
            // otherwise the request goes straight out.
            if (shouldShowPermissionRationale()) showPermissionDialog()
            else requestAppPermissions()
        }
    }

    /**
     * Any DENIED entry fails the check; an empty results array passes, since all is true when
     * there are no elements.
     */
    private fun isAllGranted(grantResults: IntArray) = grantResults.all {
        it != PackageManager.PERMISSION_DENIED
    }

    private fun loadSejamPage() {
        binding.permissionMessage.visibility = View.GONE
        binding.requestPermissions.visibility = View.GONE
        webView.visibility = View.VISIBLE

        // Sends a POST whose body is "data=" followed by the argument's request body, converted
        // through toBytes.
        webView.postUrl(
            sejamUrl,
            "data=$sejamRequestBody".toBytes()
        )
    }

    private fun shouldShowPermissionRationale() = permissions.any {
        shouldShowRequestPermissionRationale(it)
    }

    /**
     * 415 must match the check in onRequestPermissionsResult, or the results are handed to the
     * superclass instead.
     */
    private fun requestAppPermissions() = requestPermissions(permissions, 415)

    private fun showPermissionInSettings() {
        // Request code 4150 brings control back through onActivityResult, which re-runs
        // checkPermissions.
        startActivityForResult(
            Intent().apply {
                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                data = Uri.fromParts("package", requireContext().packageName, null)
            },
            4150
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == 415) {
            if (isAllGranted(grantResults)) loadSejamPage()
            else {
                // If access is denied and there is no rationale to show, as after the user blocks
                // further prompts, the screen falls back to a message and a button that opens
                // settings.
                if (shouldShowPermissionRationale()) showPermissionDialog()
                else {
                    binding.permissionMessage.visibility = View.VISIBLE
                    binding.loadingView.visibility = View.GONE
                    binding.requestPermissions.visibility = View.VISIBLE
                }
            }
        } else super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private fun showPermissionDialog() {
        AlertDialog.Builder(requireContext())
            .setMessage(StringIds.sejam_permissions_message)
            .setPositiveButton(CommonStringIds.confirm) { di: DialogInterface, _: Int ->
                requestAppPermissions()
                di.dismiss()
            }
            .show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 4150) {
            // resultCode is ignored; the grant state, read fresh, decides what happens next.
            checkPermissions()
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        webView.loadUrl("")
        webView.destroy()
        super.onDestroy()
    }

    /**
     * Intercepts navigations: keylead URLs are handled in the app, and any other URL is loaded
     * into the same WebView.
     */
    inner class SejamWebViewClient : WebViewClient() {

        override fun shouldOverrideUrlLoading(
            view: WebView,
            url: String?
        ): Boolean {
            if (url != null) {
                try {
                    val uri = Uri.parse(url)
                    // The page reports that it is done through keylead://exit
                    if (uri.scheme == "keylead") {
                        if (uri.authority == "exit") {
                            val message = uri.getQueryParameter("message")
                            val isSuccess = uri.getBooleanQueryParameter("success", false)
                            if (message != null) {
                                if (!isSuccess) {
                                    showModalError(message, null)
                                } else {
                                    AppSnackbar.fromText(message).showModal(parentFragmentManager) {}
                                }
                            }
                            // From here on, the back callback pops the navigation stack instead of
                            // calling webView.goBack.
                            exited = true
                            handleBack()
                        }
                    } else view.loadUrl(url)
                } catch (ee: URISyntaxException) {
                    // If parsing throws, the raw URL is loaded as it is.
                    view.loadUrl(url)
                }
            }
            return false
        }

    }

    inner class PermissionChromeClient : WebChromeClient() {

        override fun onPermissionRequest(request: PermissionRequest?) {
            request?.apply {
                // Only the Sejam page's own origin (sejamUrl's) gets the camera and microphone.
                val page = Uri.parse(sejamUrl)
                // Scheme, host (ignoring case) and port must all match; when sejamUrl names no
                // port its port is -1, so an origin with the same scheme and host but an explicit
                // port 8443 is denied.
                if (origin.scheme == page.scheme && origin.host.equals(page.host, true) && origin.port == page.port)
                    // grant runs on the UI thread through the activity; if the fragment has no
                    // activity, the request is neither granted nor denied.
                    activity?.runOnUiThread { grant(resources) }
                else deny()
            }
        }
    }

    companion object

    /**
     * Used for the rationale check and the runtime request; checkPermissions tests the same four
     * permissions one by one, so both places must be changed together.
     */
    private val permissions = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.RECORD_AUDIO,
    )
}
