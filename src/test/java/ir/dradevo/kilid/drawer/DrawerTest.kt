/*
 * Robolectric tests that start the app against a stub bank server, open screens from the drawer
 * and the user-account area, and check what the screen shows against the stub's state, or what the
 * stub holds after the user acts. Most tests go through openFromDrawer, which signs in the stub's
 * user, starts RootActivity into root, waits for the main destination and taps a drawer item.
 * host() and current() then reach the shown fragment through the nav host. View screens are waited
 * on with waitUntil and idle on the main looper. Compose screens use until, which also steps the
 * Compose test clock; their nodes are found with node, tapped with tapNode, or touched through the
 * window with touch. Camera and photo-picker results come back through answer. A WebView's page is
 * fetched again with loadFromServer so its status and body can be checked.
 */
package ir.dradevo.kilid.drawer

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import ir.dradevo.kilid.PostingWebView
import ir.dradevo.kilid.loadFromServer
import ir.dradevo.kilid.presentation.ui.fragment.vitrin.sejam.SejamDepositSelectionDialogFragment
import org.robolectric.annotation.Config
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.RemoteMessage
import ir.dradevo.kilid.R
import ir.dradevo.kilid.StubServerRule
import ir.dradevo.kilid.composeNodes
import ir.dradevo.kilid.tapView
import ir.dradevo.kilid.common.data.userinfo.UserInfo
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import android.net.Uri
import org.junit.Assert.assertNull
import ir.dradevo.kilid.texts
import ir.dradevo.kilid.app.AppMessagingService
import ir.dradevo.kilid.presentation.ui.activity.RootActivity
import ir.dradevo.kilid.presentation.ui.dialogs.NotificationDialogFragment
import ir.dradevo.kilid.startApp
import ir.dradevo.kilid.tapDrawerItem
import ir.dradevo.kilid.waitUntil
import kilid.stub.Seed
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.rules.RuleChain
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ViewIds

/**
 * PostingWebView is installed as a Robolectric shadow for every test of this class.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PostingWebView::class])
class DrawerTest {
    /**
     * This field is not a rule itself; it takes effect only as the outer link of rules, so the
     * stub server is up before the Compose rule starts and stays up until it ends.
     */
    private val stub = StubServerRule()
    // the Compose screens' frames run on Compose's test clock (each JVM-wide Compose dispatcher
    // would otherwise stay bound to the first test's looper), moved on by until{}
    private val compose = createEmptyComposeRule()
    /**
     * The order matters: outerRule(stub) wraps compose, so the server outlives every Compose frame
     * that may still call it.
     */
    @get:Rule val rules: RuleChain = RuleChain.outerRule(stub).around(compose)

    /** Runs the app (its looper and its Compose frames) until [done] holds. */
    private fun until(done: () -> Boolean) = waitUntil { compose.mainClock.advanceTimeBy(100); done() }

    /**
     * Set only by openFromDrawer; pushTokenReachesTheBankAndATappedMessageOpensInTheApp never
     * assigns it, so host(), current() and the Compose helpers must not be used there.
     */
    private lateinit var root: RootActivity

    /**
     * The cast throws if the activity has no NavHostFragment under that id yet, so call it only
     * after root is started.
     */
    private fun host() = root.supportFragmentManager.findFragmentById(ViewIds.nav_host_fragment) as NavHostFragment

    /**
     * The fragment the nav host shows now; the !! throws while no destination fragment is set.
     */
    private fun current(): Fragment = host().childFragmentManager.primaryNavigationFragment!!

    /**
     * Runs the tasks queued on the main looper, such as fragment transactions and click handlers;
     * it does not move the Compose clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The signed-in user opens the drawer from the services tab's menu button and taps [title]. */
    private fun openFromDrawer(title: Int) {
        // The user must be active on the stub before startApp, so the app starts signed in rather
        // than on a login screen.
        stub.activeUser()
        root = startApp()
        // The drawer is reached from the main destination, so tapping before it is shown would
        // miss the item.
        waitUntil { host().navController.currentDestination?.id == R.id.mainFragment }
        root.tapDrawerItem(title)
    }

    @Test
    fun messagesShowTheBanksMessagesToTheUser() {
        openFromDrawer(R.string.messages)
        waitUntil { host().navController.currentDestination?.id == R.id.messagesFragment }
        val list = current().requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Rows arrive asynchronously from the server; an adapter with no items yet counts as 0.
        waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // Lets the RecyclerView lay out its children; until then getChildAt(0) can be null even
        // though the adapter has items.
        idle()
        // Every message the stub holds for the seeded customer must become a row, and the first
        // row's title must be the expected welcome text.
        assertEquals(stub.server.state.customer(Seed.NID).messages.size, list.adapter!!.itemCount)
        assertEquals("خوش آمدید", list.getChildAt(0).findViewById<TextView>(R.id.message_title).text.toString())
    }

    @Test
    fun inviteFriendsShowsTheUsersCodeFromTheBankToShare() {
        openFromDrawer(R.string.invite_friends_to_ayandeh)
        waitUntil { host().navController.currentDestination?.id == R.id.inviteFriendsFragment }
        // The code is read from the stub's state; the code!! below fails the test if the stub has
        // none.
        val code = stub.server.state.customer(Seed.NID).invitationCode
        val view = current().requireView()
        assertEquals(code, view.findViewById<Button>(R.id.invite).text.toString())
        view.findViewById<View>(R.id.share).performClick()
        // nextStartedActivity takes the share intent off the activity's queue; it is null if the
        // click started nothing.
        val share = shadowOf(root).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains(code!!))
    }

    @Test
    fun pushTokenReachesTheBankAndATappedMessageOpensInTheApp() {
        stub.activeUser()
        startApp()
        // The messaging service is built on its own, outside any activity, and called directly as
        // the push library would call it.
        val service = Robolectric.buildService(AppMessagingService::class.java).create().get()
        service.onNewToken("push-token-1")
        // The token reaches the server asynchronously, so the test polls until the stub's customer
        // records it.
        waitUntil { stub.server.state.customer(Seed.NID).pushToken == "push-token-1" }

        // The message carries only data, with "title" and "message" keys, so the app's own handler
        // builds the notification from them.
        service.onMessageReceived(RemoteMessage.Builder("bank@push").addData("title", "پیام بانک").addData("message", "قسط شما پرداخت شد").build())
        val manager = service.getSystemService(NotificationManager::class.java)
        // single() also asserts that exactly one notification was posted.
        val notification = shadowOf(manager).allNotifications.single()
        // the user taps it: the app opens on the message
        val open = shadowOf(notification.contentIntent).savedIntent
        // A fresh RootActivity is started with the notification's saved content intent, as a tap
        // would start it.
        val app = Robolectric.buildActivity(RootActivity::class.java, open).setup().get()
        idle()
        // The dialog is looked up by its "notification" tag; the cast fails if the intent did not
        // open it.
        val dialog = app.supportFragmentManager.findFragmentByTag("notification") as NotificationDialogFragment
        assertEquals("قسط شما پرداخت شد", dialog.requireView().findViewById<TextView>(R.id.messageText).text.toString())
    }

    @Test
    fun kilidWebOpensTheBanksSignedInPage() {
        openFromDrawer(R.string.kilid_web)
        waitUntil { host().navController.currentDestination?.id == R.id.kilidWebFragment }
        val web = current().requireView().findViewById<WebView>(R.id.web_view)
        // Waits until the fragment has asked the WebView to load a URL, since loadFromServer
        // fetches that page.
        waitUntil { shadowOf(web).lastLoadedUrl != null }
        // loadFromServer returns the HTTP status and the page body as a pair.
        val (status, page) = web.loadFromServer()
        assertEquals(200, status)
        assertTrue(page.contains(Seed.FIRST_NAME))
    }

    @Test
    fun chatBotPostsTheUsersTicketToTheBanksChatPage() {
        openFromDrawer(R.string.chat_button_text)
        waitUntil { host().navController.currentDestination?.id == R.id.chatBotFragment }
        val web = current().requireView().findViewById<WebView>(R.id.web_view)
        val (status, page) = web.loadFromServer()
        assertEquals(200, status)
        assertTrue(page.contains(Seed.FIRST_NAME))
    }

    @Test
    fun sejamFeeIsPaidFromTheChosenDepositOnTheGatewayPage() {
        // the user allows what the Sejam page asks for (camera and microphone for its video step, storage)
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The camera, microphone and storage permissions are granted before the app starts, so the
        // Sejam screen finds them already allowed.
        openFromDrawer(R.string.sejam_title)
        waitUntil { host().navController.currentDestination?.id == R.id.sejamFragment }
        val sejam = current()
        // Tapping the deposit type opens the deposit sheet; idle commits its fragment transaction.
        sejam.requireView().findViewById<View>(R.id.deposit_type_text).performClick()
        idle()
        // The sheet is added to the same fragment manager as the Sejam fragment, so it is searched
        // for among that manager's fragments.
        val sheet = sejam.parentFragmentManager.fragments.first { it is SejamDepositSelectionDialogFragment }
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.deposit_list)
        // The sheet's deposits load asynchronously; the row is then picked by any text in it that
        // contains the saving deposit's number.
        waitUntil { list.childCount > 0 }
        (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).any { t -> t.contains(Seed.DEPOSIT_SAVING) } }.performClick()
        // Lets the choice reach the Sejam screen before pay is tapped, so the fee is taken from
        // the chosen deposit.
        idle()
        sejam.requireView().findViewById<View>(R.id.pay_button).performClick()
        waitUntil { host().navController.currentDestination?.id == R.id.sejamWebFragment }
        val web = current().requireView().findViewById<WebView>(R.id.web_view)
        val (status, page) = web.loadFromServer()
        assertEquals(200, status)
        // the gateway page's script sends the WebView back to the app
        val exit = Regex("href=\"(keylead://exit[^\"]*)\"").find(page)!!.groupValues[1].replace("&amp;", "&")
        // The app's WebViewClient is called directly with the exit URL, as the WebView would call
        // it when the page navigates there.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, exit)
        waitUntil { host().navController.currentDestination?.id == R.id.sejamFragment }
        assertTrue(stub.server.state.customer(Seed.NID).sejamPaid)
        // The saving deposit's balance must have dropped by exactly the stub's Sejam fee from its
        // seeded value.
        assertEquals(Seed.SAVING_BALANCE - stub.server.state.sejamFee, stub.server.state.deposits[Seed.DEPOSIT_SAVING]!!.balance)
    }

    @Test
    fun ibanInquiryShowsTheOwnerOfADepositTheBankKnows() {
        openFromDrawer(R.string.iban_inquiry)
        waitUntil { host().navController.currentDestination?.id == R.id.ibanInquiryFragment }
        val view = current().requireView()
        // OTHER_DEPOSIT belongs to the customer OTHER_NID, whose name and IBAN the result must
        // show.
        view.findViewById<EditText>(R.id.et_number).setText(Seed.OTHER_DEPOSIT)
        view.findViewById<View>(R.id.btn_inquiry).performClick()
        waitUntil { view.findViewById<View>(R.id.result_holder).visibility == View.VISIBLE }
        val other = stub.server.state.customer(Seed.OTHER_NID)
        assertEquals(other.name(), view.findViewById<TextView>(R.id.tv_name).text.toString())
        assertEquals(stub.server.state.deposits[Seed.OTHER_DEPOSIT]!!.iban, view.findViewById<TextView>(R.id.tv_result).text.toString())
    }

    /** A deposit the bank does not know: its message shows (on the activity's fragment_container) and no result. */
    @Test
    fun ibanInquiryOfAnUnknownDepositShowsTheBanksMessage() {
        openFromDrawer(R.string.iban_inquiry)
        waitUntil { host().navController.currentDestination?.id == R.id.ibanInquiryFragment }
        val view = current().requireView()
        // The last digit is replaced by the next one modulo 10, so the number always differs from
        // OTHER_DEPOSIT; a number ending in 7 gets 8, and one ending in 9 gets 0. Char minus '0'
        // gives an Int, which the + appends to the string.
        view.findViewById<EditText>(R.id.et_number).setText(Seed.OTHER_DEPOSIT.dropLast(1) + (Seed.OTHER_DEPOSIT.last() - '0' + 1) % 10)
        view.findViewById<View>(R.id.btn_inquiry).performClick()
        // The message shows in a Material snackbar on the activity, not in the fragment's view, so
        // it is looked up through root; the ?. chain lets the poll go on while there is no
        // snackbar yet.
        waitUntil { root.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString() == "صاحب حساب یافت نشد" }
        assertEquals(View.GONE, view.findViewById<View>(R.id.result_holder).visibility)
    }

    /** The bank keeps the user's job with one document (an image), as a saved job leaves it. */
    private fun seedJob(): String {
        // A fresh id from the stub links the job's attachments field to the key under which the
        // bytes are stored.
        val id = stub.server.state.nextId().toString()
        stub.server.state.customer(Seed.NID).apply {
            // attachments holds the ids as one string; here there is just the one id.
            job = com.google.gson.JsonParser.parseString("""{"code":"101","name":"کارمند","startDate":"2020-03-21",
                "monthlyIncome":"150000000","postcode":"1234567890","address":"تهران","attachments":"$id"}""").asJsonObject
            jobAttachments[id] = PNG
        }
        return id
    }

    /**
     * The texts of every Compose semantics node under root, flattened into one list.
     */
    private fun screenTexts() = composeNodes(root).flatMap { it.texts }

    @Test
    fun userAccountShowsTheUsersJobAndItsDocumentsFromTheBank() {
        val id = seedJob()
        openFromDrawer(R.string.user_account)
        until { host().navController.currentDestination?.id == R.id.userAccountInfoFragment }
        // The screen is Compose, so until is used rather than waitUntil, letting the Compose clock
        // run between polls.
        until { "کارمند" in screenTexts() && Seed.MOBILE in screenTexts() }
        assertTrue(screenTexts().contains("تهران"))
        // the document is fetched from the bank and kept on the phone to show
        val cached = java.io.File(root.cacheDir, "attachmentCache/$id")
        // The cache file is named by the attachment id under the cache dir's attachmentCache
        // folder; it appears once the download finishes.
        until { cached.exists() }
        // contentEquals compares the bytes, so the cached file must match what the stub served
        // exactly.
        assertTrue(PNG.contentEquals(cached.readBytes()))
    }

    /** The first node on screen that [matches], once there is one. */
    private fun node(matches: (SemanticsNode) -> Boolean): SemanticsNode {
        var found: SemanticsNode? = null
        // found is set inside the poll; until repeats until some node matches, and the first match
        // in node order wins.
        until { found = composeNodes(root).firstOrNull(matches); found != null }
        return found!!
    }

    /** Taps the node that shows [text] and takes a tap. */
    private fun tapNode(text: String) =
        node { text in it.texts && it.config.contains(SemanticsActions.OnClick) }.config[SemanticsActions.OnClick].action!!.invoke()

    /** Touches the middle of the node on screen, as the user's finger does (a read-only field that opens a list takes only that). */
    private fun touch(text: String) {
        // Only nodes carrying EditableText count, so a label elsewhere with the same text is not
        // touched; the point is the centre of the node's bounds in the window.
        val at = node { text in it.texts && it.config.contains(androidx.compose.ui.semantics.SemanticsProperties.EditableText) }.boundsInWindow.center
        // The same time serves as down time and event time for both events, so they form one tap.
        val time = android.os.SystemClock.uptimeMillis()
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP))
            // The events are dispatched from the decor view, so they travel the normal touch path,
            // as a finger's would.
            root.window.decorView.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, action, at.x, at.y, 0))
        // Runs the click handlers the touch queued.
        idle()
    }

    /** What the other app (camera, photo picker) hands back for the request the app last started. */
    private fun answer(result: Intent) {
        // Takes the last request started for a result off the queue; receiveResult needs its
        // intent to route the result to the right caller.
        val request = shadowOf(root).nextStartedActivityForResult
        shadowOf(root).receiveResult(request.intent, android.app.Activity.RESULT_OK, result)
        idle()
    }

    @Test
    fun aJobIsSavedAtTheBankWithADocumentFromTheCamera() {
        // The seeded attachment's id is kept to check that it survives the edit.
        val old = seedJob()
        // Camera permission is granted before the camera option is tapped, so the app goes
        // straight to the capture intent.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.CAMERA)
        openFromDrawer(R.string.user_account)
        until { "کارمند" in screenTexts() }
        tapNode("اطلاعات شغلی")
        until { host().navController.currentDestination?.id == R.id.userAccountInputFragment }
        // the bank's list of jobs
        touch("عنوان شغل")
        tapNode("آزاد")
        // a document photographed with the camera
        tapNode(root.getString(R.string.adding_attachment))
        tapView { it.id == R.id.camera }
        // peek leaves the request queued, so answer can still take it.
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(root).peekNextStartedActivityForResult().intent.action)
        // The camera's reply carries a 40x30 bitmap in the "data" extra, the thumbnail form of an
        // image capture result.
        answer(Intent().putExtra("data", android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)))
        tapNode("ثبت اطلاعات شغلی")
        until { host().navController.currentDestination?.id == R.id.userAccountInfoFragment }
        val customer = stub.server.state.customer(Seed.NID)
        // The picked job's code must have replaced the seeded 101.
        assertEquals("102", customer.job.get("code").asString)
        // Two documents: the seeded one and the photographed one.
        assertEquals(2, customer.jobAttachments.size)
        // attachments must list exactly the stored ids in map order, joined by commas, such as
        // "7,8".
        assertEquals(customer.jobAttachments.keys.joinToString(","), customer.job.get("attachments").asString)
        // The old document stays first and is not replaced.
        assertEquals(old, customer.jobAttachments.keys.first())
        // the account screen shows the job as the bank keeps it now
        until { "آزاد" in screenTexts() && "1234567890" in screenTexts() }
    }

    @Test
    fun avatarFromTheGalleryIsSetAtTheBankAndCanBeRemoved() {
        openFromDrawer(R.string.user_account)
        until { host().navController.currentDestination?.id == R.id.userAccountInfoFragment }
        // The avatar node is found by the text "Avatar" and opens a sheet with gallery and delete
        // options.
        tapNode("Avatar")
        tapView { it.id == R.id.gallery }
        // the photo picker hands back the user's photo
        val photo = Uri.parse("content://media/picker/0/com.android.providers.media.photopicker/media/1")
        // Registers PhotoPicker under the URI's authority, so the resolver can answer the app's
        // type query for it.
        Robolectric.setupContentProvider(PhotoPicker::class.java, photo.authority)
        // The resolver hands out the PNG bytes whenever the app opens this URI.
        shadowOf(root.contentResolver).registerInputStream(photo, java.io.ByteArrayInputStream(PNG))
        answer(Intent().setData(photo))
        val customer = stub.server.state.customer(Seed.NID)
        // The upload is asynchronous, so the test polls until the stub stores an avatar id.
        until { customer.avatarId != null }
        assertTrue(customer.avatar!!.isNotEmpty())
        // UserInfo.avatar must follow the id the server assigned.
        until { UserInfo.avatar == customer.avatarId }

        // the sheet now offers removing it
        tapNode("Avatar")
        // Deleting clears the avatar on the server; locally UserInfo.avatar becomes "" rather than
        // null.
        tapView { it.id == R.id.delete }
        until { UserInfo.avatar == "" }
        assertNull(customer.avatar)
        assertNull(customer.avatarId)
    }

    /**
     * TextView is checked first, so a Button's text counts as well; a ViewGroup gives its
     * children's texts depth first, and any other view gives none.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The bytes are decoded once when the class loads; the same array is seeded, served and
     * compared against.
     */
    private companion object {
        /** A 1x1 PNG, as a photo the user attaches. */
        val PNG: ByteArray = java.util.Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==")
    }
}

/** The phone's photo picker, as far as the app asks it: the type of the photo it hands out (the photo itself is registered with the resolver). */
class PhotoPicker : android.content.ContentProvider() {
    /**
     * Returning true tells the platform the provider started.
     */
    override fun onCreate() = true
    /**
     * The same type is returned for any URI, so the app treats whatever is picked as a PNG.
     */
    override fun getType(uri: Uri) = "image/png"
    /**
     * Nothing is stored: query and insert return null, and delete and update report 0 rows.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?) = null
    override fun insert(uri: Uri, values: android.content.ContentValues?) = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: android.content.ContentValues?, selection: String?, args: Array<out String>?) = 0
}
