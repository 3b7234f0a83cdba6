/*
 * Camera listener for the video capture screen. It shows the capture control when recording
 * starts. Once a video file arrives, it stores the file on CaptureVideoFragment, swaps the camera
 * preview for a playable preview, and moves the fragment into its REVIEW state with a retry
 * shutter.
 */
package ir.dradevo.kilid.sharedfeatures.fragment

import android.widget.MediaController
import com.otaliastudios.cameraview.VideoResult
import com.otaliastudios.cameraview.CameraListener
import kotlinx.coroutines.runBlocking
import unnamed.DrawableIds
import unnamed.FragmentCaptureVideoBinding
import unnamed.StateExtensions
import unnamed.hide
import unnamed.show

internal class CaptureVideoCallback
    (
    private val binding: FragmentCaptureVideoBinding,
    private val fragment: CaptureVideoFragment
) : CameraListener() {
    override fun onVideoRecordingStart() {
        binding.capture.show()
    }

    override fun onVideoTaken(result: VideoResult) {
        runBlocking {
            // The file is stored on the fragment before playback, so it is kept even if the
            // preview setup fails.
            fragment.videoFile = result.file
            with(binding) {
                val cameraVideo = cameraView
                try {
                    cameraVideo.hide()
                    videoView.show()
                    val mediaController = MediaController(videoView.context, false)
                    mediaController.setAnchorView(videoView)
                    videoView.setMediaController(mediaController)
                    videoView.setVideoPath(result.file.path)
                    videoView.start()
                    videoView.resume()
                    // The wait dialog is hidden and fragment.stateHolder() is passed to
                    // StateExtensions.reset only once the player is prepared.
                    videoView.setOnPreparedListener {
                        fragment.hideWaitDialog()
                        StateExtensions.reset(fragment.stateHolder())
                    }
                } catch (e: Exception) {
                    // If any preview step throws, the wait dialog is hidden at once, and the rest
                    // of the block still runs.
                    fragment.hideWaitDialog()
                }
                // Whether or not playback worked, the camera is closed and the screen moves to
                // review.
                cameraView.close()
                retryText.show()
                fragment.captureVideoState(CaptureVideoFragment.CaptureState.REVIEW)
                capture.setImageResource(
                    DrawableIds.shutter_retry
                )
            }
        }
    }
}
