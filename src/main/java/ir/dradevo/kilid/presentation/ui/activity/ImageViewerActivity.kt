/*
 * Full-screen image viewer started through one of two companion helpers, which put the image URI
 * in the Intent under either "localImageUri" or "remoteImageUri". onCreate checks the local extra
 * first: it loads a file path with Picasso into a zoomable PhotoView. Otherwise it hands a remote
 * URI to AccountValidator.validateDepositOwner and keeps the returned Picasso so onDestroy can
 * cancel the pending load. Either way, onSetupContent hides the progress bar when loading ends.
 * Each onResume runs RootDetector.check and closes the screen when the pair's second value is
 * true.
 */
package ir.dradevo.kilid.presentation.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar

import com.github.chrisbanes.photoview.PhotoView
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

import ir.dradevo.kilid.app.AppConfig
import ir.dradevo.kilid.common.domain.model.ResponseError

import java.io.File

import unnamed.AccountValidator
import unnamed.BaseActivity
import unnamed.DepositOwnerCallback
import unnamed.DrawableIds
import unnamed.ErrorLogger
import unnamed.LayoutIds
import unnamed.RootDetector
import unnamed.ViewIds
import unnamed.validateDepositOwner

class ImageViewerActivity : BaseActivity() {

    // --- Companions
    companion object {
        fun openRemoteImage(context: Context, uri: String?) {
            val intent = Intent(context, ImageViewerActivity::class.java).apply {
                // A null uri still adds the extra, so onCreate takes this branch and passes null
                // on.
                putExtra("remoteImageUri", uri)
            }
            context.startActivity(intent)
        }

        fun openLocalImage(context: Context, uri: String?) {
            val intent = Intent(context, ImageViewerActivity::class.java).apply {
                // If both extras were present, onCreate would use this local one and ignore the
                // remote one.
                putExtra("localImageUri", uri)
            }
            context.startActivity(intent)
        }
    }

    // --- Views
    private val progressBar: ProgressBar by lazy {
        // The lookup runs on first access, so it must come after setContentView in onCreate.
        findViewById(ViewIds.progress_bar)
    }
    private val photoView: PhotoView by lazy {
        findViewById(ViewIds.attached_file_preview)
    }

    // --- Variables
    private var pendingRequest: Picasso? = null

    override val contentRootView: View
        get() = findViewById(android.R.id.content)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_image_viewer)
        // When neither extra is present, no image loads and the progress bar stays visible.
        if (intent.hasExtra("localImageUri")) {
            try {
                val rawPath = intent.getStringExtra("localImageUri")?.replace("file://", "")
                onSessionReady()
                val imageFile = File(rawPath!!)
                val imageLoader = Picasso.get()
                // Drops Picasso's cached copy for this file so a file rewritten at the same path
                // is read again.
                imageLoader.invalidate(imageFile)
                imageLoader.load(imageFile).error(DrawableIds.ic_error_outline_white_24dp)
                    .into(photoView, object : Callback {
                        override fun onSuccess() {
                            progressBar.visibility = View.GONE
                        }

                        override fun onError(e: Exception?) {
                            onSetupContent()
                        }
                    })
            } catch (e: Exception) {
                ErrorLogger.log(e)
            }
        } else if (intent.hasExtra("remoteImageUri")) {
            onSessionReady()
            // The returned Picasso is kept only so onDestroy can cancel the request bound to
            // photoView.
            pendingRequest = AccountValidator.validateDepositOwner(
                intent.getStringExtra("remoteImageUri"),
                photoView,
                object : DepositOwnerCallback<Void?> {
                    override fun onSuccess(o: Void?) {
                        onSetupContent()
                    }

                    override fun onError(responseError: ResponseError?) {
                        onSetupContent()
                    }
                },
                -1
            )
        }
    }

    override fun onDestroy() {
        // This stops any load still running into photoView before the activity is torn down.
        pendingRequest?.cancelRequest(photoView)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The check runs on every resume, so the screen also closes when the app returns from the
        // background.
        if (RootDetector.check(this, AppConfig.getSecurityConfig()).second) {
            finish()
        }
    }

    /**
     * Both loading paths use this as their completion step.
     */
    override fun onSetupContent() {
        progressBar.visibility = View.GONE
    }
}
