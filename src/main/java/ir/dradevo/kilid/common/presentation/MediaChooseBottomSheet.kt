/*
 * Offers camera, gallery, PDF and, for a profile picture, a delete option, and reports the outcome
 * to the caller. When a Listener is set, each option only passes its name to the listener.
 * Otherwise the option starts an activity-result contract, and that contract's handler posts a
 * bundle under "MediaKey" and closes the sheet. One random base name per sheet is used to name the
 * cached copy or camera file and is returned as "fileName". That name and the camera file are
 * saved and restored, so a result that arrives after the fragment is recreated still points at the
 * same file.
 */
package ir.dradevo.kilid.common.presentation

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import ir.dradevo.kilid.common.view.base.BaseBottomSheetDialogFragment
import java.io.File
import java.io.IOException
import java.util.UUID
import unnamed.AcceptableAttachmentType
import unnamed.AppUtils
import unnamed.AttachmentFileStore
import unnamed.DialogQuestion
import unnamed.MediaChooseBinding
import unnamed.R
import unnamed.hide
import unnamed.show
import unnamed.showDialog

/**
 * A bottom sheet that lets the user pick an attachment from the camera, the gallery or a PDF file
 */
class MediaChooseBottomSheet : BaseBottomSheetDialogFragment() {

    companion object {

        /**
         * @param acceptableAttachmentTypes Attachment types the user can choose from
         * @param positiveDocument Whether the attachment is a positive document
         * @param profilePicture Whether the attachment is a profile picture
         * @param hasAvatar Whether a profile picture is already set, which shows the delete option
         */
        fun newInstance(
            acceptableAttachmentTypes: List<AcceptableAttachmentType> = listOf(
                AcceptableAttachmentType.PHOTO,
                AcceptableAttachmentType.PDF
            ),
            positiveDocument: Boolean? = false,
            profilePicture: Boolean? = false,
            hasAvatar: Boolean? = false
        ): MediaChooseBottomSheet {
            // Every key put here must match a key read by the lazy properties below.
            val fragment = MediaChooseBottomSheet()
            // A null Boolean is stored as null; Bundle.getBoolean returns false for it, the same
            // as for a key that is absent.
            fragment.arguments = bundleOf(
                "AcceptableAttachmentType" to acceptableAttachmentTypes,
                "positive_document" to positiveDocument,
                "profile_picture" to profilePicture,
                "has_avatar" to hasAvatar
            )
            return fragment
        }

    }

    /**
     * A new name for each sheet, kept across recreation. It names the cached copy or camera file
     * and is also returned as "fileName", so each attachment gets its own file.
     */
    private var fileNameBase = UUID.randomUUID().toString()

    /**
     * If no arguments were set, requireArguments throws. If the key is missing, the cast of null
     * to a non-null List throws. In both cases the sheet falls back to offering photos only.
     */
    private val acceptableTypes: List<AcceptableAttachmentType> by lazy {
        return@lazy try {
            @Suppress("UNCHECKED_CAST")
            requireArguments().get("AcceptableAttachmentType") as List<AcceptableAttachmentType>
        } catch (e: Exception) {
            return@lazy listOf(
                AcceptableAttachmentType.PHOTO
            )
        }
    }

    /**
     * getBoolean already returns false for an absent key. The catch covers requireArguments
     * throwing when the fragment has no arguments at all.
     */
    private val positiveDocument: Boolean by lazy {
        return@lazy try {
            requireArguments().getBoolean("positive_document")
        } catch (e: Exception) {
            return@lazy false
        }
    }

    private val profilePicture: Boolean by lazy {
        return@lazy try {
            requireArguments().getBoolean("profile_picture")
        } catch (e: Exception) {
            return@lazy false
        }
    }

    private val hasAvatar: Boolean by lazy {
        return@lazy try {
            requireArguments().getBoolean("has_avatar")
        } catch (e: Exception) {
            return@lazy false
        }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView. getBinding throws outside that window.
     */
    private var binding: MediaChooseBinding? = null

    /**
     * Assigned by the two camera launch methods or restored in onCreate. Both camera result
     * handlers read it, so neither handler may run before one of those has set it.
     */
    private lateinit var cameraPhotoFile: File

    /**
     * When set, the gallery, PDF, delete and camera options send "image", "pdf", "delete" or
     * "camera" to it and post no "MediaKey" result.
     */
    private var listener: Listener? = null

    /**
     * All launchers are registered as field initializers, because the Activity Result API requires
     * registration before the fragment reaches the CREATED state. TakePicture writes the full
     * image to the Uri passed at launch and reports only a success flag.
     */
    private val takePictureLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicture(), ::handleCameraSuccess)

    /**
     * TakePicturePreview returns a small Bitmap instead of writing a file.
     */
    private val capturePreviewLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicturePreview(), ::handleCameraBitmap)

    private val galleryLauncher =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia(), ::handleGalleryUri)

    private val pdfLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->

        // Nothing was chosen
        val data = result.data ?: return@registerForActivityResult
        // A cancelled picker or an empty result returns here without dismissing, so the sheet
        // stays open.
        val pdfUri = data.data ?: return@registerForActivityResult

        // positiveDocument picks the named-copy variant. Both variants copy the picked content
        // under fileNameBase and return the Uri string that is sent back.
        val cachedUri = if (positiveDocument) AttachmentFileStore.INSTANCE.copyUriToCacheNamed(
            requireContext(),
            pdfUri,
            fileNameBase
        ) else AttachmentFileStore.INSTANCE.copyUriToCache(
            requireContext(),
            pdfUri,
            fileNameBase
        )

        setFragmentResult(
            "MediaKey",
            bundleOf(
                "Uri" to cachedUri,
                "mime" to (AppUtils.getMimeType(pdfUri, requireContext()) ?: "application/pdf"),
                "fileName" to fileNameBase,
                "pdf" to true
            )
        )

        dismiss()
    }

    /**
     * A grant repeats the same positiveDocument branch as onCameraClick. A denial shows the
     * rationale dialog with a button that opens the app settings.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                if (positiveDocument) {
                    launchCameraInAttachmentCache()
                } else {
                    launchCameraFullFile()
                }
            } else {
                showRationaleDialog(
                    R.string.explanation_message_for_camera_permission,
                    R.string.go_to_setting,
                    ::openAppSettingsAction
                )
            }
        }

    private fun handleGalleryUri(it: Uri?) {
        // A null Uri means the picker was closed without a choice, so nothing is posted and the
        // sheet stays open.
        if (it == null) return
        val bundle = bundleOf(
            "profile_picture" to profilePicture
        )
        val uri = if (positiveDocument) AttachmentFileStore.INSTANCE.copyUriToCacheNamed(
            requireContext(),
            it,
            fileNameBase
        ) else AttachmentFileStore.INSTANCE.copyUriToCache(requireContext(), it, fileNameBase)
        bundle.putString("Uri", uri)
        // When the MIME type cannot be found, JPEG is assumed.
        bundle.putString("mime", AppUtils.getMimeType(it, requireContext()) ?: "image/jpeg")
        bundle.putString("fileName", fileNameBase)
        setFragmentResult(
            "MediaKey",
            bundle
        )
        dismiss()
    }

    private fun handleCameraSuccess(success: Boolean) {
        // A failed or cancelled capture posts nothing and leaves the sheet open.
        if (!success) return
        setFragmentResult(
            "MediaKey",
            bundleOf(
                "profile_picture" to profilePicture,
                "Uri" to cameraPhotoFile.absolutePath,
                "mime" to (
                    AppUtils.getMimeType(Uri.parse(cameraPhotoFile.absolutePath), requireContext())
                        ?: "image/jpeg"
                    ),
                "fileName" to fileNameBase,
                "camera" to true
            )
        )
        dismiss()
    }

    private fun handleCameraBitmap(it: Bitmap?) {
        // A null bitmap means the capture was cancelled.
        if (it == null) return
        setFragmentResult(
            "MediaKey",
            bundleOf(
                "profile_picture" to profilePicture,
                "Uri" to cameraPhotoFile.absolutePath,
                "mime" to (
                    AppUtils.getMimeType(Uri.parse(cameraPhotoFile.absolutePath), requireContext())
                        ?: "image/jpeg"
                    ),
                "fileName" to fileNameBase,
                "camera_bitmap" to it,
                "camera" to true
            )
        )

        dismiss()
    }

    private fun onCameraClick(view: View) {
        // Three outcomes. With the permission already granted, the camera opens at once. If the
        // system says a rationale is due, an explanation dialog is shown and its yes button asks
        // for the permission. Otherwise the permission is requested directly, and a refusal then
        // ends in the settings dialog inside permissionLauncher.
        when {
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED -> {
                if (positiveDocument) {
                    launchCameraInAttachmentCache()
                } else {
                    launchCameraFullFile()
                }
            }

            shouldShowRequestPermissionRationale(Manifest.permission.CAMERA) -> {
                showRationaleDialog(
                    R.string.explanation_message_for_camera_permission,
                    onYesClicked = ::requestCameraPermission
                )
            }

            else -> {
                launchCameraPermissionRequest()
            }
        }
    }

    private fun requestCameraPermission() {
        launchCameraPermissionRequest()
    }

    private fun onGalleryClick(it: View) {
        val listener = listener
        if (listener != null) {
            listener.onOptionSelected("image")
            return
        }
        // ImageOnly limits the system picker to images, so videos are not offered.
        galleryLauncher.launch(
            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
        )
    }

    private fun onPdfClick(view: View) {
        val listener = listener
        if (listener != null) {
            listener.onOptionSelected("pdf")
            return
        }
        // ACTION_GET_CONTENT with the PDF MIME type limits the system chooser to PDF documents.
        val pdfIntent = Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "application/pdf"
        }
        pdfLauncher.launch(pdfIntent)
    }

    private fun onDeleteClick(it: View) {
        val listener = listener
        if (listener != null) {
            listener.onOptionSelected("delete")
            return
        }
        // The bundle carries only the delete flag, with no Uri, MIME type or file name.
        setFragmentResult(
            "MediaKey",
            bundleOf(
                "delete" to true
            )
        )
        dismiss()
    }

    /** Functions **/

    private fun launchCameraPermissionRequest() {
        permissionLauncher.launch(Manifest.permission.CAMERA)
    }

    private fun launchCameraInAttachmentCache() {
        val listener = listener
        if (listener != null) {
            listener.onOptionSelected("camera")
            return
        }
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE_SECURE)

        try {
            // The path is cacheDir/attachmentCache/<fileNameBase>.jpeg, so repeated use of one
            // sheet reuses the same file name.
            cameraPhotoFile = File(
                File(
                    requireContext().cacheDir,
                    "attachmentCache"
                ),
                "$fileNameBase.jpeg"
            )

            // The authority must match a FileProvider declared for the app with the package name
            // plus ".provider".
            val photoUri = FileProvider.getUriForFile(
                requireContext(),
                "${requireContext().packageName}.provider",
                cameraPhotoFile
            )

            if (photoUri == null) return

            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)

            // Starts the preview contract, whose Bitmap reaches handleCameraBitmap.
            capturePreviewLauncher.launch(null)

        } catch (e: IOException) {
            // An I/O error or a missing camera activity shows a message instead of crashing.
            showMessageRes(R.string.retrofit_server_not_found)
        } catch (e: ActivityNotFoundException) {
            showMessageRes(R.string.retrofit_server_not_found)
        }
    }

    private fun launchCameraFullFile() {
        val listener = listener
        if (listener != null) {
            listener.onOptionSelected("camera")
            return
        }
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE_SECURE)

        try {
            // The file sits directly in cacheDir and is named with fileNameBase alone, without an
            // extension.
            cameraPhotoFile = File(
                requireContext().cacheDir,
                fileNameBase
            )

            val photoUri = FileProvider.getUriForFile(
                requireContext(),
                "${requireContext().packageName}.provider",
                cameraPhotoFile
            )

            if (photoUri == null) return

            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)

            // The camera writes the full image to photoUri, then handleCameraSuccess gets the
            // success flag.
            takePictureLauncher.launch(photoUri)

        } catch (e: IOException) {
            showMessageRes(R.string.retrofit_server_not_found)
        } catch (e: ActivityNotFoundException) {
            showMessageRes(R.string.retrofit_server_not_found)
        }
    }

    private fun openAppSettings() {
        // Opens this app's details page in the system settings so the user can grant the camera
        // permission by hand. NEW_TASK starts that page in its own task.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.data = Uri.fromParts("package", requireActivity().packageName, null)
        startActivity(intent)
    }

    fun setListener(listener: Listener) {
        // It must be set before the user taps an option; afterwards every option goes to it
        // instead of starting a picker.
        this.listener = listener
    }

    interface Listener {
        fun onOptionSelected(option: String)
    }

    /** Binding **/

    fun getBinding(): MediaChooseBinding {
        // Throws if called before onCreateView or after onDestroyView.
        return binding!!
    }

    private fun openAppSettingsAction() {
        openAppSettings()
    }

    private fun dismissDialogAction() {
        // Used as the rationale dialog's "no" action; it closes this sheet's dialog.
        dialog?.dismiss()
    }

    private fun showRationaleDialog(
        @StringRes message: Int,
        @StringRes yesButtonTextRes: Int? = null,
        onYesClicked: () -> Unit
    ) {
        // The question dialog is shown through the parent fragment manager, not this sheet's child
        // manager.
        DialogQuestion(
            messageRes = message,
            yesButtonTextRes = yesButtonTextRes,
            onYesResponse = onYesClicked,
            onNoResponse = ::dismissDialogAction
        ).showDialog(parentFragmentManager)
    }

    /** Overrides **/

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MediaChooseBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // fileNameBase starts as a fresh UUID on every construction. Putting the saved value back
        // keeps the name that was already given to the camera or picker.
        savedInstanceState?.getString("file_name_base")?.let { fileNameBase = it }
        // Restores the camera file so a capture result delivered after recreation can still be
        // read.
        savedInstanceState?.getString("camera_photo_file")?.let { cameraPhotoFile = File(it) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("file_name_base", fileNameBase)
        // The lateinit file is only set once a camera launch has run. Reading it unset would
        // throw.
        if (::cameraPhotoFile.isInitialized) {
            outState.putString("camera_photo_file", cameraPhotoFile.absolutePath)
        }
    }

    override fun onDestroyView() {
        // Drops the binding so the destroyed view is not kept alive while the fragment lives on.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each accepted type makes its own rows visible. Rows for types not listed keep whatever
        // visibility the layout gives them.
        acceptableTypes.forEach {
            when (it) {
                AcceptableAttachmentType.PDF -> {
                    getBinding().pdf.show()
                    getBinding().line3.show()
                }

                AcceptableAttachmentType.PHOTO -> {
                    getBinding().camera.show()
                    getBinding().gallery.show()
                }
            }
        }

        // A profile picture hides PDF even when PDF was accepted. Delete appears only if an avatar
        // already exists.
        if (profilePicture) {
            getBinding().title.text = "تصویر کاربری"
            getBinding().pdf.hide()
            getBinding().line3.hide()
            if (hasAvatar) {
                getBinding().delete.show()
                getBinding().line4.show()
            }
        }

        with(getBinding()) {
            // Click handlers are attached to all four rows, hidden or not.
            camera.setOnClickListener(::onCameraClick)
            gallery.setOnClickListener(::onGalleryClick)

            pdf.setOnClickListener(::onPdfClick)

            delete.setOnClickListener(::onDeleteClick)
        }
    }
}
