/*
 * Runs the challenge video step as a three-state loop driven by the single capture button. PREVIEW
 * starts a timed recording, RECORDING stops it early, and REVIEW discards the take and reopens the
 * camera. The camera listener is built with this fragment and its binding, and videoFile,
 * captureVideoState and stateHolder are public. submit accepts the recording only when a file
 * exists and the state is REVIEW. The upload goes through the shared step view model as
 * StepAction.UploadVideo; its states show or hide the wait dialog, and its success event moves the
 * host to the next step.
 */
package ir.dradevo.kilid.sharedfeatures.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.otaliastudios.cameraview.controls.Mode
import ir.dradevo.kilid.common.domain.model.RegisterStepResponse
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import unnamed.CaptureDependency
import unnamed.DrawableIds
import unnamed.LayoutIds
import unnamed.RemoteActivationHost
import unnamed.StringIds
import unnamed.ViewEvent
import unnamed.ViewState
import unnamed.hide
import unnamed.show
import unnamed.viewBinding

/**
 * The challenge video step: the customer records themselves reading the server's liveness
 * challenge (at most videoTime seconds), watches it back and may record again; Next sends it.
 */
class CaptureVideoFragment : StepBaseFragment(LayoutIds.fragment_capture_video) {

    enum class CaptureState { PREVIEW, RECORDING, REVIEW }

    val binding by viewBinding(CaptureVideoBindingFunction)

    private val capture: CaptureDependency by lazy(CaptureVideoKoinProvider(this, null, null))

    /** The recorded video, null until one has been taken. */
    var videoFile: File? = null

    private var state = CaptureState.PREVIEW

    /** Loading while a finished recording is being prepared for playback. */
    private val processing = MutableStateFlow<ViewState>(ViewState.Idle)

    /**
     * Exposes the processing flow that the capture button sets to Loading when a recording is
     * stopped.
     */
    fun stateHolder(): MutableStateFlow<ViewState> = processing

    fun captureVideoState(state: CaptureState) {
        this.state = state
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val info = (activity as? RemoteActivationHost)?.registerInfo
        binding.apply {
            info?.livenessChallenge?.let { challengeText.text = "${getString(StringIds.capture_video_hint)}\n$it" }
            cameraView.mode = Mode.VIDEO
            // Tying the camera to the view lifecycle opens and closes it with the view.
            cameraView.setLifecycleOwner(viewLifecycleOwner)
            cameraView.addCameraListener(CaptureVideoCallback(this, this@CaptureVideoFragment))
            capture.setOnClickListener { onCaptureClick(info) }
        }
        setupSubmitButton()

        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors start each time the view reaches STARTED and are cancelled when it
            // stops, so no dialog or navigation happens while stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.viewState.collect { ViewStateObserver(this@CaptureVideoFragment)(it) } }
                launch { viewModel.viewEvent.collect { ViewEventObserver(this@CaptureVideoFragment)(it) } }
            }
        }
    }

    private fun onCaptureClick(info: RegisterStepResponse?) {
        when (state) {
            CaptureState.PREVIEW -> {
                // videoTime is in seconds and takeVideo takes milliseconds, e.g. 10 becomes 10000
                // ms; with no server value, 15 s becomes 15000 ms.
                val seconds = info?.videoTime ?: DEFAULT_VIDEO_SECONDS
                binding.cameraView.takeVideo(capture.newVideoFile(), seconds * 1000)
                captureVideoState(CaptureState.RECORDING)
            }

            CaptureState.RECORDING -> {
                // Loading is set before stopVideo, so the wait dialog covers the time the
                // recording takes to finish.
                processing.value = ViewState.Loading
                showWaitDialog()
                binding.cameraView.stopVideo()
            }

            CaptureState.REVIEW -> {
                // Record again: the played video is dropped and the camera comes back.
                videoFile?.delete()
                videoFile = null
                binding.videoView.stopPlayback()
                binding.videoView.hide()
                binding.retryText.hide()
                binding.cameraView.show()
                binding.cameraView.open()
                binding.capture.setImageResource(DrawableIds.shutter)
                captureVideoState(CaptureState.PREVIEW)
            }
        }
    }

    fun observeViewState(viewState: ViewState?) {
        when (viewState) {
            is ViewState.Loading -> showWaitDialog()
            is ViewState.Loaded -> hideWaitDialog()
            else -> {}
        }
    }

    fun observeViewEvent(viewEvent: ViewEvent) {
        when (viewEvent) {
            is ViewEvent.Success -> activityCallBack.goToNextStep(viewEvent.data as RegisterStepResponse)
            is ViewEvent.Error -> showErrorMessage(viewEvent)
            else -> {}
        }
    }

    override fun submit() {
        val video = videoFile
        // Both conditions must hold: a file left over while previewing or recording again is
        // refused.
        if (video == null || state != CaptureState.REVIEW) {
            showErrorMessage(StringIds.capture_video_first)
            return
        }
        // stepId is the current step's key and callerId comes from StepBaseFragment; the response
        // arrives as a viewEvent.
        viewModel.handleAction(StepAction.UploadVideo(activityCallBack.currentStep.key(), callerId, video))
    }

    companion object {
        /** The length of a recording when the server names none. */
        private const val DEFAULT_VIDEO_SECONDS = 15
    }
}
