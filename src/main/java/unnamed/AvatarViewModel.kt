/*
 * Drives an avatar screen: it fetches job info when created, downloads each attachment that info
 * lists, uploads a picked image as the new avatar and deletes the avatar on request. Each
 * operation sets Loading, runs a use case flow and maps each result to Idle, Loaded or an error
 * state, while one-off outcomes go out as events that observe passes to the screen. Attachment
 * downloads share the pendingDownloads counter, which downloadAttachments fills before any
 * download starts. Uploads first resize and recompress the image into a cache file, then send it
 * as multipart data.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.squareup.picasso.Picasso
import ir.dradevo.kilid.common.domain.model.JobInfoModel
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class AvatarViewModel(
    private val deleteAvatarUseCase: DeleteAvatarUseCase,
    private val getJobInfoUseCase: GetJobInfoUseCase,
    private val getJobAttachmentUseCase: GetJobAttachmentUseCase,
    private val uploadAvatarUseCase: UploadAvatarUseCase
) : BaseViewModel<ViewState, ViewEvent, UiAction>(ViewState.Initial()) {
    /**
     * Starts the job-info request on construction, so callers need not trigger the first load.
     */
    init {
        loadJobInfo()
    }
    /**
     * Number of attachment downloads still awaited; downloadAttachments adds one per non-empty key
     * and each successful download subtracts one.
     */
    var pendingDownloads = 0

    private fun setUiState(state: ViewState) = updateState(state)

    private fun emitResult(event: ViewEvent) = sendEvent(event)

    fun onAction(action: AvatarAction) = onViewIntent(action)

    /**
     * Collects state and events only while owner is at least STARTED; repeatOnLifecycle cancels
     * both collectors on stop and restarts them on the next start. State is collected in a child
     * launch because each collect suspends, so the event collector would otherwise never begin.
     */
    fun observe(owner: LifecycleOwner, onState: (ViewState) -> Unit, onEvent: (ViewEvent) -> Unit) {
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewState.collect { onState(it) } }
                viewEvent.collect { onEvent(it) }
            }
        }
    }

    /**
     * Only AvatarAction.Delete is handled; any other action falls through the when and does
     * nothing.
     */
    override fun onViewIntent(intent: UiAction) {
        when (intent) {
            is AvatarAction.Delete -> {
                deleteAvatar()
            }
        }
    }
    /**
     * Runs on the IO dispatcher because decoding, resizing and writing the file block; a failed
     * load returns to Idle without setting an error state.
     */
    fun uploadAvatarFromUri(imageUri: String, context :Context) {
        viewModelScope.launch(Dispatchers.IO) {
            setUiState(ViewState.Loading)
            val originalBitmap = try {
                // imageUri is used as a file path, since it is wrapped in File rather than parsed
                // as a URI.
                Picasso.get().load(File(imageUri)).get()
            } catch (e: Exception) {
                setUiState(ViewState.Idle)
                return@launch
            }
            if (originalBitmap != null) {
                // Resize bitmap
                val resizedBitmap = PaymentUtils.resizeBitmap(originalBitmap, maxSize = 2048f, conserveRatio = false)
                // Create temp file in cache directory
                val outputDir = AppUtils.cacheDirectory(context = context).path
                // The name is fixed, so each upload reuses the same cache file, and any leftover
                // copy is deleted first.
                val tempFile = File(outputDir,  "uploaded_file.jpeg")

                if (tempFile.exists()) tempFile.delete()

                // Save compressed bitmap
                val outStream = FileOutputStream(tempFile)
                // JPEG at quality 65 of 100, applied after the resize, keeps the uploaded file
                // small.
                resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 65, outStream)
                outStream.flush()
                outStream.close()

                val blob = tempFile.asRequestBody("image/jpeg".toMediaType())
                val filePart = MultipartBody.Part.createFormData("avatar", tempFile.name, blob)
                GatewayRequestSigner.setUploadData(file = tempFile, files = null, request = null)
                GatewayRequestSigner.pendingBody = ""
                // Upload
                uploadAvatar(part = filePart)
            }
        }
    }
    /**
     * Splits on commas and trims each piece; empty pieces stay, so "a, ,b" gives a, an empty
     * string and b, and callers must skip blanks. Null or empty input gives an empty list.
     */
    fun splitCommaList(raw: String?): List<String> {
        if (raw.isNullOrEmpty()) return emptyList()
        return raw.split(",").map { it.trim() }
    }

    fun uploadAvatar(part: MultipartBody.Part) {
        viewModelScope.launch {
            setUiState(ViewState.Loading)
            // Idle is set on every emission before branching, so an error state replaces it, while
            // success keeps Idle and sends an Avatar event.
            uploadAvatarUseCase(part = part).collect { result ->
                setUiState(ViewState.Idle)
                when (result) {
                    is RequestResult.Success -> {
                        emitResult(AvatarEvent.Avatar(data = result.data))
                    }

                    else -> {
                        setUiState(result.toUiError())
                    }
                }
            }
        }
    }
    /**
     * The counter is raised for all keys before any download starts, and both passes skip empty
     * keys the same way, so it equals the number of downloads launched; "a,b,,c" counts 3 and
     * starts three downloads.
     */
    fun downloadAttachments(paramValue: String?) {
        splitCommaList(paramValue).forEach {
            if (it.isNotEmpty()) {
                pendingDownloads ++
            }
        }
        splitCommaList(paramValue).forEach {
            if (it.isNotEmpty()){
                downloadAttachment(paramKey = it)
            }
        }
    }

    fun downloadAttachment(paramKey: String) {
        viewModelScope.launch {
            setUiState(ViewState.Loading)
            getJobAttachmentUseCase(paramKey).collect { result ->
                when (result) {
                    is RequestResult.Success -> {
                        // With three keys, loading ends only when the third success brings the
                        // counter to 0; the stream is null when the result carries no body.
                        pendingDownloads--
                        // Leave the loading state only once every attachment has arrived
                        if (pendingDownloads == 0) {
                            setUiState(ViewState.Idle)
                        }
                        emitResult(AvatarEvent.Download(paramKey = paramKey, inputStream = result.data?.byteStream()))
                    }

                    else -> {
                        // Idle then the error state, so a failed download ends loading even if
                        // other downloads are still pending.
                        setUiState(ViewState.Idle)
                        setUiState(result.toUiError())
                    }
                }
            }
        }
    }

    private fun deleteAvatar() {
        viewModelScope.launch {
            setUiState(ViewState.Loading)
            // Same pattern as upload: Idle on every result, then a Delete event on success or an
            // error state otherwise.
            deleteAvatarUseCase().collect { result ->
                setUiState(ViewState.Idle)
                when (result) {
                    is RequestResult.Success -> {
                        emitResult(AvatarEvent.Delete)
                    }

                    else -> {
                        setUiState(result.toUiError())
                    }
                }
            }
        }
    }



    fun loadJobInfo() {
        viewModelScope.launch {
            setUiState(ViewState.Loading)
            getJobInfoUseCase().collect { result ->
                setUiState(ViewState.Idle)
                when (result) {
                    is RequestResult.Success -> {
                        // Loaded replaces the Idle set just above; then the job's comma-separated
                        // attachments field is downloaded, and a null model or field downloads
                        // nothing.
                        setUiState(ViewState.Loaded(result.data))
                        val attachments = (result.data as JobInfoModel?)?.job?.attachments
                        downloadAttachments(paramValue = attachments)
                    }
                    else -> setUiState(result.toUiError())
                }
            }
        }
    }
}
