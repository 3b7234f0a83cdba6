/*
 * Edits the user's job through a Compose form hosted in a ComposeView. onCreate fills the mutable
 * state fields from the "jobInfo" and "attachments" arguments. onViewCreated starts collecting the
 * view model, asks it for the job list, and listens for files picked in the media sheet.
 * ComposeScreen reads and writes the same state fields. save checks them with validate, builds a
 * SaveJobInfoBody and sends it with every document box. The answers come back through
 * observerViewState: a JobModel refills the job list, and a JobInfoModel is handed to the previous
 * screen before this one closes.
 */
package ir.dradevo.kilid.presentation.ui.fragment.drawer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.domain.model.JobInfoModel
import ir.dradevo.kilid.common.domain.model.JobModel
import ir.dradevo.kilid.common.domain.model.PaymentDestination.PaymentRowAttachment
import ir.dradevo.kilid.common.presentation.MediaChooseBottomSheet
import ir.dradevo.kilid.common.view.base.BaseFragment
import ir.hamsaa.persiandatepicker.PersianDatePickerDialog
import ir.hamsaa.persiandatepicker.api.PersianPickerDate
import ir.hamsaa.persiandatepicker.api.PersianPickerListener
import java.io.File
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.AddAttachmentPerRow
import unnamed.AppColors
import unnamed.AppTheme
import unnamed.AppUtils
import unnamed.CardToCardAction
import unnamed.CustomTopBar
import unnamed.PaymentUtils
import unnamed.StringIds
import unnamed.ViewEvent
import unnamed.ViewState
import unnamed.fa2en
import unnamed.openImage
import unnamed.openPdf
import unnamed.saveCameraBitmap

/**
 * The form behind the job card of the account screen: the job (chosen from the bank's list), the
 * period, monthly income, postcode, address and the job documents. Saving sends the job and the
 * new documents; the saved job goes back to the account screen under "job_info_result".
 */
class UserAccountInputFragment : BaseFragment() {

    /**
     * Created by Koin and scoped to this fragment.
     */
    private val viewModel: UserAccountInputViewModel by viewModel()

    /**
     * Holds the chosen job. Its code and isDocumentsOptional drive validate, while jobTitleState
     * is the text the title field shows.
     */
    val selectedJobState = mutableStateOf<JobModel.JobModelItem?>(null)
    val jobTitleState = mutableStateOf("")
    val jobMenuExpandedState = mutableStateOf(false)

    /**
     * The list is cleared and refilled on each JobModel and backs the rows of the job list.
     */
    private val jobs = mutableStateListOf<JobModel.JobModelItem?>()

    /** Gregorian dates (yyyy-MM-dd), as the server keeps them; an empty end date means "until now". */
    private val startDateState = mutableStateOf("")
    /**
     * Stays empty until the picker sets it. save sends an empty end date as null.
     */
    private val endDateState = mutableStateOf("")
    /**
     * Holds only ASCII digits, as the field's onValueChange filters them.
     */
    private val incomeState = mutableStateOf("")
    /**
     * Limited to 10 characters while typing. Whether they are digits is checked in validate.
     */
    private val postcodeState = mutableStateOf("")
    private val addressState = mutableStateOf("")
    private val errorState = mutableStateOf<String?>(null)

    /** Document boxes: the filled ones first, then empty (null) boxes to add to. */
    private val attachments = mutableStateListOf<PaymentRowAttachment?>()

    /** The ids of the documents the server already keeps for the job ("1,2"). */
    private var storedAttachmentIds: List<String> = emptyList()

    /** The box the user tapped to add a document to. */
    private var pendingBox = 0

    /**
     * Runs before onCreateView, so the form state is filled before the first composition.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = FragmentArgumentsProvider(this).invoke()
        val job = arguments.getParcelable<JobInfoModel>("jobInfo")?.job
        if (job != null) {
            // With a null code the title is still shown but no job is selected, so validate asks
            // the user to choose one.
            if (job.code != null) selectedJobState.value = JobModel.JobModelItem(job.code, null, job.name)
            jobTitleState.value = job.name.orEmpty()
            startDateState.value = job.startDate.orEmpty()
            endDateState.value = job.endDate.orEmpty()
            incomeState.value = job.monthlyIncome.orEmpty()
            postcodeState.value = job.postcode.orEmpty()
            addressState.value = job.address.orEmpty()
            // Trims the stored ids and drops blanks: "1, 2,," gives ["1", "2"].
            storedAttachmentIds = job.attachments.orEmpty().split(",").map { it.trim() }.filter { it.isNotEmpty() }
        }
        // The documents the account screen downloaded are cached files named by their ids.
        arguments.getStringArray("attachments")?.forEach { path ->
            attachments.add(
                PaymentRowAttachment(
                    path,
                    path,
                    originalFileName = File(path).name,
                    type = AppUtils.getMimeType(android.net.Uri.fromFile(File(path)), requireContext())
                )
            )
        }
        // Makes one box per allowed file, but never fewer than the files plus one empty box.
        // numberOfAllowedFiles "3" with one file gives 3 boxes (1 filled, 2 empty). A missing or
        // non-numeric value with two files also gives 3.
        val boxes = maxOf(UserInfo.numberOfAllowedFiles?.toIntOrNull() ?: 0, attachments.size + 1)
        while (attachments.size < boxes) attachments.add(null)
        // Sorting here, and after every later change, keeps the order the attachments field
        // describes: filled boxes before empty ones.
        attachments.sortWith(AttachmentNullComparator())
    }

    /**
     * Returns a ComposeView whose content is ComposeScreen, so the whole form is drawn from the
     * state fields above.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    ComposeScreen()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and restarts each time it
            // comes back. State is collected in a child launch and events in this coroutine, so
            // both run at once.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.viewState.collect { ViewStateObserverRef(this@UserAccountInputFragment).renderViewState(it) } }
                viewModel.viewEvent.collect { ViewEventObserverRef(this@UserAccountInputFragment).handleViewEvent(it) }
            }
        }
        // Sent on every onViewCreated, so the job list is requested again whenever the view is
        // recreated.
        viewModel.onViewIntent(CardToCardAction.GetJobsAction.INSTANCE)
        // The media sheet is shown on childFragmentManager, so its result arrives there.
        childFragmentManager.setFragmentResultListener("MediaKey", viewLifecycleOwner) { _, bundle ->
            val uri = bundle.getString("Uri") ?: return@setFragmentResultListener
            // the camera hands back its picture: it is written to the file the sheet named
            if (bundle.containsKey("camera_bitmap")) requireContext().saveCameraBitmap(bundle, bundle.getString("fileName").orEmpty())
            // A missing or zero maximum turns the size check off. With a maximum of 2, a 3 MB file
            // is refused and no box changes.
            val maxSize = UserInfo.maxSizePerFile?.toDouble() ?: 0.0
            if (maxSize > 0 && AppUtils.getFileSizeMb(requireContext(), uri) > maxSize) {
                errorState.value = "حجم پیوست انتخابی بیش از مقدار مجاز است."
                return@setFragmentResultListener
            }
            // The file belongs to the box recorded in pendingBox by openAttachment before the
            // sheet opened.
            val attachment = PaymentRowAttachment(
                uri,
                uri,
                indexOfBox = pendingBox,
                originalFileName = bundle.getString("fileName"),
                type = bundle.getString("mime")
            )
            // An index outside the list appends the file instead of replacing a box.
            if (pendingBox in attachments.indices) attachments[pendingBox] = attachment else attachments.add(attachment)
            attachments.sortWith(AttachmentNullComparator())
        }
    }

    /**
     * Success carries either the job list or the saved job, told apart by type. Other payloads and
     * states are ignored.
     */
    fun observerViewState(viewState: ViewState) {
        when (viewState) {
            is ViewState.Loading -> showWaitDialog()
            is ViewState.Idle -> hideWaitDialog()
            is ViewState.Success<*> -> when (val data = viewState.data) {
                is JobModel -> {
                    jobs.clear()
                    // JobModel is added as a collection, so its items become the rows of the job
                    // list.
                    jobs.addAll(data)
                }
                is JobInfoModel -> onSaved(data)
                else -> Unit
            }
            is ViewState.Error -> {
                hideWaitDialog()
                // Shows the server's message under the form, or the
                // StringIds.retrofit_server_not_found text when there is none.
                errorState.value = viewState.message ?: getString(StringIds.retrofit_server_not_found)
            }
            else -> Unit
        }
    }

    fun observerViewEvent(viewEvent: ViewEvent) {
        // Only ViewEvent.Error is handled here. Other events are dropped.
        if (viewEvent is ViewEvent.Error) showErrorMessage(viewEvent)
    }

    /** The account screen reads the saved job when it is shown again. */
    private fun onSaved(jobInfo: JobInfoModel) {
        // The result is set on the entry below this one before popping, so the account screen
        // finds "job_info_result" when it resumes. With no previous entry nothing is stored, but
        // the screen still closes.
        val navController = findNavController()
        navController.previousBackStackEntry?.savedStateHandle?.set("job_info_result", jobInfo)
        navController.popBackStack()
    }

    /**
     * The job is required, and so are documents unless the chosen job makes them optional. A
     * postcode, when given, has 10 digits.
     */
    private fun validate(): String? {
        // Rules are checked in this order, and the first failing one supplies the message.
        val job = selectedJobState.value
        val postcode = postcodeState.value.fa2en()
        return when {
            job?.code == null -> "شغل خود را انتخاب کنید."
            startDateState.value.isEmpty() -> "تاریخ شروع فعالیت را انتخاب کنید."
            // A postcode of "12345" fails on length. An empty postcode passes, since it is
            // optional.
            postcode.isNotEmpty() && (postcode.length != 10 || !postcode.all { it in '0'..'9' }) -> "کد پستی باید ۱۰ رقم باشد."
            // job is non-null here because the first branch already caught a null code. Documents
            // count as given when any box is non-null.
            job.isDocumentsOptional != true && attachments.none { it != null } -> "مدارک شغلی را بارگذاری کنید."
            else -> null
        }
    }

    /**
     * While validate returns a message, nothing is sent and the message goes to errorState
     * instead.
     */
    private fun save() {
        val error = validate()
        if (error != null) {
            errorState.value = error
            return
        }
        // These are the names of the files still in boxes. Downloaded files are named by their
        // ids, so a stored id is kept only while its file is still in a box.
        val present = attachments.mapNotNull { it?.originalFileName }
        // Stored documents the user removed are left out, so the server forgets them.
        val kept = storedAttachmentIds.filter { it in present }
        // For example, with stored ids "1,2" and boxes holding file "1" plus a new pick, kept is
        // ["1"] and attachments is "1". An empty endDate becomes null, and income keeps only
        // digits, so "1,200" becomes "1200".
        val body = SaveJobInfoBody(
            SaveJobInfoBody.Job(
                address = addressState.value.trim(),
                attachments = kept.joinToString(","),
                code = selectedJobState.value?.code,
                endDate = endDateState.value.ifEmpty { null },
                monthlyIncome = incomeState.value.fa2en().filter { it in '0'..'9' },
                postCode = postcodeState.value.fa2en(),
                startDate = startDateState.value
            )
        )
        // Every box is passed, empty ones included, together with the newly picked files.
        viewModel.onViewIntent(CardToCardAction.SaveJobInfoAction(body, ArrayList(attachments)))
    }

    /** Opens the Persian date picker; the chosen day is kept as a Gregorian date. */
    private fun pickDate(target: androidx.compose.runtime.MutableState<String>) {
        // The picker allows Persian years 1300 to 1450 only.
        PersianDatePickerDialog(requireContext()).setMinYear(1300).setMaxYear(1450)
            .setTitle(getString(StringIds.select_date))
            .setListener(object : PersianPickerListener {
                override fun onDateSelected(persianPickerDate: PersianPickerDate) {
                    // The date is stored in Gregorian form, and the date fields convert it back
                    // with PaymentUtils.toPersianDate for display.
                    target.value = toGregorian(persianPickerDate)
                }
            }).show()
    }

    private fun toGregorian(date: PersianPickerDate): String {
        // An ICU calendar in the Persian system. clear removes the current time, so only the
        // chosen day is set.
        val calendar = android.icu.util.Calendar.getInstance(android.icu.util.ULocale("fa_IR@calendar=persian"))
        calendar.clear()
        // The picker counts months from 1 while Calendar counts from 0, so picker month 1 is set
        // as 0.
        calendar.set(date.persianYear, date.persianMonth - 1, date.persianDay)
        // calendar.time is the same instant read as a Gregorian date. Locale.US keeps the digits
        // ASCII in the yyyy-MM-dd text.
        return java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(calendar.time)
    }

    /**
     * An empty box remembers its index and opens the media sheet, whose result reaches the
     * listener set in onViewCreated. A filled box opens its file.
     */
    private fun openAttachment(index: Int, attachment: PaymentRowAttachment?) {
        if (attachment == null) {
            pendingBox = index
            MediaChooseBottomSheet.newInstance(positiveDocument = true).show(childFragmentManager, null)
            return
        }
        // A document without a path does nothing when tapped.
        val path = attachment.path ?: return
        val type = attachment.type.orEmpty()
        when {
            // Accepts both short type tags and MIME types. Picked files carry the sheet's "mime"
            // value, and downloaded ones a type from AppUtils.getMimeType.
            type == "pdf" || type == "application/pdf" -> openPdf(path)
            type == "image" || type.startsWith("image/") -> openImage(path)
            else -> showErrorMessage("فرمت ناشناخته")
        }
    }

    @Composable
    fun ComposeScreen() {
        val error = errorState.value
        // Keyed on the message, so the effect restarts for each new message and is cancelled when
        // the message changes.
        LaunchedEffect(error) { ClearValueAfterDelay(errorState).run() }
        Scaffold(
            modifier = Modifier.background(colorResource(AppColors.cardview_gray_background)),
            topBar = {
                CustomTopBar(title = "اطلاعات شغلی", onBack = { findNavController().popBackStack() })
            }
        ) { innerPadding ->
            Column(
                modifier = Modifier
                    .padding(innerPadding)
                    .padding(16.dp)
                    .verticalScroll(rememberScrollState())
            ) {
                // The field is disabled, so taps reach the clickable modifier, which toggles the
                // job list open and shut.
                OutlinedTextField(
                    value = jobTitleState.value,
                    onValueChange = {},
                    readOnly = true,
                    enabled = false,
                    label = { Text("عنوان شغل") },
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { jobMenuExpandedState.value = !jobMenuExpandedState.value }
                )
                if (jobMenuExpandedState.value) {
                    val renderer = JobItemRenderer(jobs, this@UserAccountInputFragment)
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(max = 240.dp)
                            .background(Color.White)
                            .padding(8.dp)
                    ) {
                        // One row per entry of jobs, each drawn by the renderer.
                        items(count = jobs.size, contentType = NullReturnFunction()) { index ->
                            renderer.drawItem(this, index)
                        }
                    }
                }
                Spacer(Modifier.height(8.dp))
                // Shows the Gregorian start date in Persian form, or nothing before one is chosen.
                // Tapping opens the picker for this field.
                OutlinedTextField(
                    value = startDateState.value.takeIf { it.isNotEmpty() }?.let { PaymentUtils.toPersianDate(it) }.orEmpty(),
                    onValueChange = {},
                    readOnly = true,
                    enabled = false,
                    label = { Text("تاریخ شروع فعالیت") },
                    modifier = Modifier.fillMaxWidth().clickable { pickDate(startDateState) }
                )
                Spacer(Modifier.height(8.dp))
                // An empty end date, which stands for until now, shows fixed text instead of a
                // date.
                OutlinedTextField(
                    value = endDateState.value.takeIf { it.isNotEmpty() }?.let { PaymentUtils.toPersianDate(it) } ?: "تاکنون",
                    onValueChange = {},
                    readOnly = true,
                    enabled = false,
                    label = { Text("تاریخ پایان فعالیت") },
                    modifier = Modifier.fillMaxWidth().clickable { pickDate(endDateState) }
                )
                Spacer(Modifier.height(8.dp))
                // Each edit keeps only ASCII digits after fa2en, so typing "1,200" leaves "1200".
                OutlinedTextField(
                    value = incomeState.value,
                    onValueChange = { incomeState.value = it.fa2en().filter { c -> c in '0'..'9' } },
                    label = { Text("میانگین درآمد ماهانه (ریال)") },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth()
                )
                Spacer(Modifier.height(8.dp))
                // An edit longer than 10 characters is rejected and the old value stays. The digit
                // check is left to validate.
                OutlinedTextField(
                    value = postcodeState.value,
                    onValueChange = { if (it.length <= 10) postcodeState.value = it },
                    label = { Text("کدپستی") },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth()
                )
                Spacer(Modifier.height(8.dp))
                OutlinedTextField(
                    value = addressState.value,
                    onValueChange = { addressState.value = it },
                    label = { Text("آدرس") },
                    minLines = 2,
                    modifier = Modifier.fillMaxWidth()
                )
                // Removing a box empties it and re-sorts, so the empty box moves behind the filled
                // ones. An index outside the list is ignored.
                AddAttachmentPerRow(
                    showAttachmentDescription = true,
                    title = StringIds.job_attachments_title,
                    description = StringIds.job_attachments_description,
                    attachments = attachments,
                    onCardClicked = { index, attachment -> openAttachment(index, attachment) },
                    onRemoveClicked = { index, _ ->
                        if (index in attachments.indices) {
                            attachments[index] = null
                            attachments.sortWith(AttachmentNullComparator())
                        }
                    }
                )
                // error was read from errorState at the top of ComposeScreen, so this part
                // recomposes whenever a message is set or cleared.
                if (error != null) {
                    Text(
                        text = error,
                        color = colorResource(AppColors.error_message),
                        style = MaterialTheme.typography.bodyMedium,
                        modifier = Modifier.padding(vertical = 8.dp)
                    )
                }
                // save checks every rule first and sends nothing while one fails.
                Button(onClick = { save() }, modifier = Modifier.fillMaxWidth()) {
                    Text("ثبت اطلاعات شغلی")
                }
            }
        }
    }
}
