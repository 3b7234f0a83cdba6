/*
 * Shows the signed-in user's account screen: identity details fetched through UserService, job
 * details with their attachments, and an avatar the user can upload, replace or delete. Screen
 * data lives in Compose state fields that ComposeScreen reads, so each callback or event that
 * writes them triggers a recomposition. onCreateView starts the user fetch and subscribes to
 * AvatarViewModel. onStart consumes a job_info_result handed back through the back stack's
 * savedStateHandle and asks the view model to download that job's attachments. onViewCreated
 * handles results from MediaChooseBottomSheet, which the avatar and its edit badge open.
 */
package ir.dradevo.kilid.presentation.ui.fragment.drawer

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.fragment.findNavController

import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent

import ir.dradevo.kilid.app.AppConfig
import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.domain.model.JobInfoModel
import ir.dradevo.kilid.common.domain.model.PaymentDestination.PaymentRowAttachment
import ir.dradevo.kilid.common.domain.model.ResponseError
import ir.dradevo.kilid.common.presentation.MediaChooseBottomSheet
import ir.dradevo.kilid.common.view.base.BaseFragment
import ir.dradevo.kilid.model.UserRest

import java.io.File

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import unnamed.AttachmentRows
import unnamed.AppColors
import unnamed.AppTheme
import unnamed.CustomTopBar
import unnamed.AppUtils
import unnamed.AttachmentFileStore
import unnamed.AvatarAction
import unnamed.AvatarEvent
import unnamed.AvatarViewModel
import unnamed.UserService
import unnamed.CoreColors
import unnamed.DepositOwnerCallback
import unnamed.Drawables
import unnamed.NumberUtils
import unnamed.PaymentUtils
import unnamed.SnackbarHelper
import unnamed.ViewEvent
import unnamed.ViewIds
import unnamed.ViewState
import unnamed.copyExifOrientation
import unnamed.openImage
import unnamed.openPdf
import unnamed.saveCameraBitmap
import unnamed.toMoney

class UserAccountInfoFragment : BaseFragment() {
    /**
     * Resolved by Koin and bound in onCreateView to setUiState for states and processAvatarEvent
     * for events. It handles avatar upload and delete and the job attachment downloads.
     */
    val viewModel: AvatarViewModel by viewModel()

    /**
     * Builds the navigation action to the job info input screen in renderJobInfoCard.
     */
    private val jobInfoDirections: UserAccountInfoFragmentDirections.Companion = UserAccountInfoFragmentDirections.companion
    /**
     * Holds a local file path, a URI string or a remote URL for the avatar. An empty string means
     * no avatar: renderCircleImageAvatar then shows the default drawable and passes hasAvatar =
     * false to the bottom sheet.
     */
    private var avatarPath = mutableStateOf("")
    /**
     * Set either from the back stack result in onStart or from a Loaded view state. While it is
     * null, the job card shows empty rows.
     */
    private var jobInfo = mutableStateOf<JobInfoModel?>(null)
    /**
     * Cached copies of the current job's attachments, filled one by one from Download events. It
     * is cleared whenever new job info arrives, so entries from an earlier job do not mix in.
     */
    private var attachments = mutableStateListOf<PaymentRowAttachment?>()
    /**
     * Injected by Koin. In this class it is used only for fetchUser.
     */
    private val userRestViewModel: UserService by inject()
    private var extraAttachments = mutableStateListOf<PaymentRowAttachment?>()
    /**
     * Null until fetchUser succeeds, and it can stay null if the service returns null. The header
     * card then shows blank values.
     */
    private var userRest = mutableStateOf<UserRest?>(null)

    /**
     * Shows the wait dialog, then hides it in both callbacks so a failed request cannot leave it
     * on screen. On error it shows the response message, or a fixed fallback text when that
     * message is null.
     */
    fun observeUserRest() {
        showWaitDialog()
        userRestViewModel.fetchUser(object : DepositOwnerCallback<UserRest?> {
            override fun onSuccess(result: UserRest?) {
                hideWaitDialog()
                // The qualified this is needed because inside the anonymous callback object, a
                // plain this refers to the callback and not to the fragment.
                this@UserAccountInfoFragment.userRest.value = result
            }

            override fun onError(error: ResponseError) {
                hideWaitDialog()
                this@UserAccountInfoFragment.showErrorMessage(error.message ?: "خطا در دریافت اطلاعات هویتی.")
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The fetch and the view model subscription start before the view exists. Results that
        // arrive later only write state fields, and the ComposeView below picks those up on
        // recomposition.
        observeUserRest()
        viewModel.observe(
            viewLifecycleOwner,
            ::setUiState,
            ::processAvatarEvent
        )
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    ComposeScreen()
                }
            }
        }
    }

    /**
     * The input screen's result is read from the current back stack entry each time the fragment
     * becomes visible again.
     */
    override fun onStart() {
        super.onStart()
        val savedStateHandle = findNavController().currentBackStackEntry?.savedStateHandle
        // The key is removed inside the observer so the same value is not delivered again on a
        // later onStart.
        savedStateHandle?.getLiveData<JobInfoModel?>("job_info_result")?.observe(viewLifecycleOwner) { result ->
            savedStateHandle.remove<JobInfoModel?>("job_info_result")
            jobInfo.value = result
            // The list is cleared before the new download starts, so the Download events that
            // follow refill it only with the new job's files. Its duplicate check therefore runs
            // against the new job alone.
            attachments.clear()
            // The list may be null. Each downloaded file comes back as an AvatarEvent.Download
            // handled in processAvatarEvent.
            viewModel.downloadAttachments(jobInfo.value?.job?.attachments)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The listener is registered on childFragmentManager because renderCircleImageAvatar shows
        // the bottom sheet there. The checks run in a fixed order: the profile_picture flag means
        // upload, then the delete flag means delete, and anything else is treated as a picked
        // image.
        childFragmentManager.setFragmentResultListener("MediaKey", viewLifecycleOwner) { _, bundle ->
            val isRemove = bundle.getBoolean("delete")
            val isAvatar = bundle.getBoolean("profile_picture")
            if (isAvatar) {
                // A missing Uri is passed on as an empty string. The return skips the delete and
                // size handling below.
                viewModel.uploadAvatarFromUri(bundle.getString("Uri").orEmpty(), requireContext())
                return@setFragmentResultListener
            }

            if (isRemove) {
                viewModel.onAction(AvatarAction.Delete)
                return@setFragmentResultListener
            }

            val uri = bundle.getString("Uri").orEmpty()
            val fileName = bundle.getString("fileName").orEmpty()
            bundle.getString("mime")
            // The camera flag picks the path. A camera image is re-saved with saveCameraBitmap
            // when it is too large. A gallery file first gets its EXIF orientation written back
            // into itself and is then compressed with compressImage when too large.
            val isCamera = bundle.getBoolean("camera")

            val fileSize = AppUtils.getFileSizeMb(requireContext(), uri)
            // A null maxSizePerFile becomes 0.0, so any file with a positive size goes to the
            // compression branch. For example, with a limit of 5 and a file of 7.2, the file is
            // compressed. A result of 3.1 is accepted, while a result of 6 shows the size error.
            val maxSize = UserInfo.maxSizePerFile?.toDouble() ?: 0.0
            if (isCamera) {
                if (fileSize <= maxSize) {
                    // Accepted images are written to avatarPath, so they appear in the avatar
                    // circle and are not added to attachments.
                    avatarPath.value = uri
                } else if (fileSize > maxSize) {
                    val file = requireContext().saveCameraBitmap(bundle, fileName)
                    if (file != null) {
                        if (AppUtils.getFileSizeMb(requireContext(), file.path) <= maxSize) {
                            avatarPath.value = file.path
                        } else showErrorMessage("حجم پیوست انتخابی بیش از مقدار مجاز است.")
                    } else showErrorMessage("خطایی در فشرده سازی رخ داده است.")
                } else showErrorMessage("حجم پیوست انتخابی بیش از مقدار مجاز است.")
            } else {
                // The same file is passed as source and destination. If this step returns false, a
                // conversion error is shown and nothing is stored.
                if (copyExifOrientation(File(uri), File(uri))) {
                    if (fileSize <= maxSize) {
                        avatarPath.value = uri
                    } else if (fileSize > maxSize) {
                        // A null result from compressImage shows the compression error instead of
                        // the size error.
                        val file = AppUtils.compressImage(requireContext(), File(uri))
                        if (file != null) {
                            if (AppUtils.getFileSizeMb(requireContext(), file.path) <= maxSize) {
                                avatarPath.value = file.path
                            } else showErrorMessage("حجم پیوست انتخابی بیش از مقدار مجاز است.")
                        } else showErrorMessage("خطایی در فشرده سازی رخ داده است.")
                    } else showErrorMessage("حجم پیوست انتخابی بیش از مقدار مجاز است.")
                } else showErrorMessage("فرآیند تبدیل تصویر انجام نشد.")
            }
        }
    }

    /**
     * Loading and Idle show and hide the wait dialog. A Loaded state with a null value leaves
     * jobInfo unchanged.
     */
    private fun setUiState(state: ViewState) {
        when (state) {
            is ViewState.Loading -> showWaitDialog()
            is ViewState.Idle -> hideWaitDialog()
            is ViewState.Loaded -> (state.value as JobInfoModel?)?.let { jobInfo.value = it }
            else -> Unit
        }
    }

    private fun processAvatarEvent(event: ViewEvent) {
        when (event) {
            is AvatarEvent.Avatar -> {
                hideWaitDialog()
                // The raw avatar value is stored in UserInfo so that ComposeScreen can rebuild the
                // image URL on later compositions. avatarPath gets the 128-size URL at once.
                UserInfo.avatar = event.avatar?.avatar
                avatarPath.value = AppConfig.getInstance().getImageUrl(event.avatar?.avatar.orEmpty(), 128)
            }

            is AvatarEvent.Delete -> {
                // UserInfo.avatar must be cleared as well. Otherwise ComposeScreen would copy the
                // old URL back into avatarPath on its next composition.
                UserInfo.avatar = ""
                avatarPath.value = ""
                Toast.makeText(requireContext(), "آواتار با موفقیت حذف شد", Toast.LENGTH_SHORT).show()
            }

            is AvatarEvent.Download -> {
                // A null stream or a null cache path ends handling without any message. Otherwise
                // the file is saved to the cache under event.name.
                event.stream?.let { stream ->
                    val pickedPath = AttachmentFileStore.INSTANCE.saveStreamToCache(
                        requireContext(),
                        event.name,
                        stream
                    )

                    pickedPath?.let { path ->
                        // a file with the same name is added only once
                        val exist = attachments.any { it?.originalFileName == AppUtils.getFileName(requireContext(), Uri.parse(path)) }
                        if (exist) return
                        // The cached path fills both leading fields. The type is the MIME type of
                        // the cached file, which openAttachment later inspects.
                        attachments.add(
                            PaymentRowAttachment(
                                path,
                                path,
                                originalFileName = event.name,
                                type = AppUtils.getMimeType(Uri.parse(path), requireContext())
                            )
                        )
                    }
                }
            }

            is ViewEvent.Error -> showErrorMessage(event)

            else -> Unit
        }
    }

    /**
     * Null entries and entries without a path are dropped, and a null list gives an empty array.
     * For example, a file with path /c/a.pdf, a null entry and one with a null path give an array
     * holding only /c/a.pdf.
     */
    fun getAttachmentPaths(attachments: SnapshotStateList<PaymentRowAttachment?>?): Array<String> =
        attachments?.mapNotNull { it?.path }?.toTypedArray() ?: arrayOf()

    private fun showErrorMessage(message: String) {
        // requireView throws when the fragment has no view, so this must only be called while the
        // view exists.
        SnackbarHelper.show(requireView(), AppColors.white, AppColors.error_message, 0, message)
    }

    @Composable
    fun renderRowTitle(text: String, edit: (() -> Unit)? = null) {
        Row(
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 0.dp)
        ) {
            if (edit != null) {
                IconButton(
                    onClick = { edit() },
                    modifier = Modifier.size(30.dp)
                ) {
                    Icon(imageVector = Icons.Default.Edit, contentDescription = null)
                }
                Spacer(modifier = Modifier.width(8.dp))
            }
            Text(
                text = text,
                modifier = Modifier.clickable { edit?.invoke() },
                style = TextStyle(
                    color = colorResource(AppColors.grey_dark),
                    fontSize = 14.sp,
                    fontFamily = MaterialTheme.typography.bodyMedium.fontFamily
                )
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
    }

    @Composable
    fun renderRowData(
        title: String,
        content: String,
        textDirection: TextDirection? = TextDirection.Ltr,
        isNumber: Boolean? = false,
        showDivider: Boolean? = false,
        isAmount: Boolean? = false
    ) {
        Row(
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 0.dp)
        ) {
            Row(
                verticalAlignment = Alignment.Top,
                modifier = Modifier.weight(1f)
            ) {
                // The currency label appears only for non-empty content. The 4dp spacer is added
                // even when the content is empty.
                if (isAmount == true) {
                    // currency label shown before amounts
                    if (content != "") {
                        Text(
                            text = "ریال",
                            modifier = Modifier.padding(end = 0.dp),
                            style = TextStyle(
                                color = colorResource(CoreColors.meshki),
                                fontSize = 14.sp,
                                fontFamily = MaterialTheme.typography.bodyMedium.fontFamily,
                                textDirection = textDirection ?: TextDirection.Ltr,
                                lineHeight = 20.sp
                            )
                        )
                    }
                    Spacer(modifier = Modifier.width(4.dp))
                }
                Text(
                    text = content,
                    modifier = Modifier.padding(end = 16.dp),
                    style = TextStyle(
                        color = colorResource(CoreColors.meshki),
                        fontSize = 14.sp,
                        fontFamily = MaterialTheme.typography.bodyMedium.fontFamily,
                        textDirection = textDirection ?: TextDirection.Ltr,
                        lineHeight = 20.sp
                    )
                )
                // The copy icon appears only for numbers with content. It copies the raw content
                // string and shows a confirmation message.
                if (isNumber == true) {
                    if (content != "") {
                        Spacer(modifier = Modifier.width(8.dp))
                        Image(
                            painter = painterResource(Drawables.ic_copy),
                            contentDescription = "Copy",
                            modifier = Modifier
                                .size(20.dp)
                                .clickable { AppUtils.copyToClipboardWithMessage(context, content, "با موفقیت کپی شد") },
                            colorFilter = ColorFilter.tint(colorResource(AppColors.primary_color))
                        )
                    }
                }
            }
            Text(
                text = title,
                style = TextStyle(
                    color = colorResource(AppColors.grey_light),
                    fontSize = 14.sp,
                    fontFamily = MaterialTheme.typography.bodyMedium.fontFamily
                )
            )
        }
        // The divider and its spacing are drawn only when showDivider is exactly false, which is
        // the default. Passing true, as the last row of each card does, leaves them out, and null
        // leaves them out too.
        if (showDivider == false) {
            Spacer(modifier = Modifier.height(16.dp))
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(Color.LightGray)
                    .padding(start = 8.dp, end = 8.dp)
            )
            Spacer(modifier = Modifier.height(16.dp))
        }
    }

    @Composable
    fun ComposeScreen() {
        Scaffold(
            modifier = Modifier.background(colorResource(AppColors.cardview_gray_background)),
            topBar = {
                CustomTopBar(
                    title = "حساب کاربری",
                    onBack = { findNavController().popBackStack() },
                    actions = {}
                )
            }
        ) { innerPadding ->
            Column(
                modifier = Modifier
                    .padding(innerPadding)
                    .verticalScroll(rememberScrollState())
            ) {
                // This runs during composition. Whenever UserInfo.avatar is non-blank, avatarPath
                // is reset to the 128 URL for it on each pass of this column, so the stored avatar
                // wins over any other value. Once Delete clears UserInfo.avatar, this line no
                // longer runs.
                if (UserInfo.avatar.isNullOrBlank().not()) avatarPath.value = AppConfig.getInstance().getImageUrl(UserInfo.avatar!!, 128)
                renderCircleImageAvatar(avatarPath = avatarPath)
                renderHeaderCard()
                renderJobInfoCard()
            }
        }
    }

    @Composable
    fun renderAttachmentsCard() {
        Box(
            modifier = Modifier
                .padding(bottom = 8.dp)
                .then(if (attachments.isEmpty()) Modifier.height(60.dp) else Modifier)
        ) {
            AttachmentRows(
                attachments,
                { _, attachment -> openAttachment(attachment) },
                { _, _ -> },
                true,
                60.dp
            )
        }
    }

    /**
     * Returns silently when the attachment, its path or its type is null. Both short names and
     * MIME forms are accepted, so image/jpeg opens as an image, application/pdf opens as a PDF,
     * and application/zip shows the unknown-format message.
     */
    fun openAttachment(attachment: PaymentRowAttachment?) {
        val path = attachment?.path ?: return
        val type = attachment.type ?: return
        when {
            type == "pdf" || type == "application/pdf" -> openPdf(path)
            type == "image" || type.startsWith("image/") -> openImage(path)
            else -> showErrorMessage("فرمت ناشناخته")
        }
    }

    @Composable
    fun renderCircleImageAvatar(
        avatarPath: MutableState<String>,
        border: BorderStroke? = BorderStroke(1.dp, MaterialTheme.colorScheme.onSurface.copy(alpha = 0.12f)),
        resource: Int = Drawables.default_avatar
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            contentAlignment = Alignment.Center
        ) {
            Surface(
                modifier = Modifier
                    .size(64.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        MediaChooseBottomSheet.newInstance(positiveDocument = false, profilePicture = true, hasAvatar = avatarPath.value != "").show(
                            childFragmentManager, null
                        )
                    },
                shape = CircleShape,
                color = Color.White,
                shadowElevation = 8.dp
            ) {
                SubcomposeAsyncImage(
                    model = avatarPath.value.takeUnless { it.isNullOrBlank() } ?: resource,
                    contentDescription = "Avatar",
                    modifier = Modifier
                        .padding(4.dp)
                        .size(60.dp)
                        .clip(CircleShape)
                        .then(if (border != null) Modifier.border(border, CircleShape) else Modifier),
                    contentScale = ContentScale.Crop
                ) {
                    SubcomposeAsyncImageContent()
                }
            }
            // edit badge on the right edge of the avatar
            Box(
                modifier = Modifier
                    .size(28.dp)
                    .align(Alignment.Center)
                    .offset(x = 32.dp, y = 0.dp)
                    .background(Color.White, CircleShape)
                    .clip(CircleShape)
                    .clickable {
                        MediaChooseBottomSheet.newInstance(positiveDocument = false, profilePicture = true, hasAvatar = avatarPath.value != "").show(
                            childFragmentManager, null
                        )
                    },
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    imageVector = Icons.Default.Edit,
                    contentDescription = "Edit",
                    modifier = Modifier.size(16.dp),
                    tint = colorResource(AppColors.primary_color)
                )
            }
        }
    }

    @Composable
    fun renderHeaderCard() {
        Card(
            modifier = Modifier
                .padding(16.dp)
                .background(Color.White)
                .shadow(8.dp, RoundedCornerShape(16.dp), clip = false),
            shape = RoundedCornerShape(16.dp)
        ) {
            Column(
                modifier = Modifier
                    .background(Color.White)
                    .padding(16.dp)
                    .fillMaxWidth()
            ) {
                // عنوان کارت
                renderRowTitle("اطلاعات هویتی")

                // ردیف اول: نام و نام خانوادگی
                renderRowData(
                    title = "نام و نام خانوادگی",
                    content = "${userRest.value?.firstName ?: ""} ${userRest.value?.lastName ?: ""}",
                )

                // ردیف دوم: شماره مشتری
                renderRowData(
                    title = "شماره مشتری ",
                    content = userRest.value?.cif ?: "",
                    isNumber = true
                )

                // ردیف سوم: کد ملی
                renderRowData(
                    title = "کد ملی",
                    content = UserInfo.nationalId ?: "",
                )

                // ردیف چهارم: شماره تلفن
                renderRowData(
                    title = "شماره تلفن",
                    content = userRest.value?.mobile ?: "",
                    showDivider = true
                )
            }
        }
    }

    /**
     * A null or empty start gives an empty string. A null or empty end is replaced by a fixed
     * open-ended label, so start S with no end gives the Persian date of S, a dash, then that
     * label.
     */
    fun formatJobPeriod(startDate: String?, endDate: String?): String =
        startDate?.let { start ->
            if (start != "") {
                val end = endDate?.let { if (it != "") PaymentUtils.toPersianDate(it) else "تاکنون" } ?: "تاکنون"
                "${PaymentUtils.toPersianDate(start)} - $end"
            } else ""
        } ?: ""

    @Composable
    fun renderJobInfoCard() {
        Card(
            modifier = Modifier
                .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp)
                .background(Color.White)
                .shadow(8.dp, RoundedCornerShape(16.dp), clip = false),
            shape = RoundedCornerShape(16.dp)
        ) {
            Column(
                modifier = Modifier
                    .background(Color.White)
                    .padding(16.dp)
                    .fillMaxWidth()
            ) {
                // عنوان کارت
                renderRowTitle("اطلاعات شغلی") {
                    val navController = findNavController()
                    if (navController.currentDestination?.id == ViewIds.userAccountInfoFragment) {
                        navController.navigate(
                            jobInfoDirections.actionToUserAccountInputFragment(
                                jobInfo.value, getAttachmentPaths(attachments)
                            )
                        )
                    }
                }

                renderRowData(
                    title = "عنوان شغل",
                    content = jobInfo.value?.job?.name ?: ""
                )

                renderRowData(
                    title = "بازه زمانی فعالیت",
                    content = formatJobPeriod(jobInfo.value?.job?.startDate, jobInfo.value?.job?.endDate)
                )

                // A null income becomes an empty string before Persian digit conversion and money
                // formatting. Whether the currency label shows depends on whether the formatted
                // text is empty.
                val monthlyIncome: String = NumberUtils.toPersianNumbers(jobInfo.value?.job?.monthlyIncome ?: "")
                renderRowData(
                    title = "میانگین درآمد ماهانه",
                    content = toMoney(monthlyIncome).grouped().asText(),
                    isAmount = true
                )

                renderRowData(
                    title = "کدپستی",
                    content = jobInfo.value?.job?.postcode ?: ""
                )

                // The address is laid out right to left, while the other rows use the default
                // left-to-right direction.
                renderRowData(
                    title = "آدرس",
                    content = jobInfo.value?.job?.address ?: "",
                    textDirection = TextDirection.Rtl
                )

                // A row with empty content that acts as the label for the attachment list below.
                // showDivider = true leaves out the divider beneath it.
                renderRowData(
                    title = "مدارک شغلی",
                    content = "",
                    showDivider = true
                )

                renderAttachmentsCard()
            }
        }
    }
}
