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
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.RemoteMessage
import ir.dradevo.kilid.R
import ir.dradevo.kilid.StubServerRule
import ir.dradevo.kilid.app.AppMessagingService
import ir.dradevo.kilid.presentation.ui.activity.RootActivity
import ir.dradevo.kilid.presentation.ui.dialogs.NotificationDialogFragment
import ir.dradevo.kilid.presentation.ui.fragment.vitrin.HomeFragment
import ir.dradevo.kilid.startApp
import ir.dradevo.kilid.waitUntil
import kilid.stub.Seed
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ViewIds

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PostingWebView::class])
class DrawerTest {
    @get:Rule val stub = StubServerRule()

    private lateinit var root: RootActivity

    private fun host() = root.supportFragmentManager.findFragmentById(ViewIds.nav_host_fragment) as NavHostFragment

    private fun current(): Fragment = host().childFragmentManager.primaryNavigationFragment!!

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The signed-in user opens the drawer from the services tab's menu button and taps [title]. */
    private fun openFromDrawer(title: Int) {
        stub.activeUser()
        root = startApp()
        waitUntil { host().navController.currentDestination?.id == R.id.mainFragment }
        root.findViewById<View>(ViewIds.services).performClick()
        idle()
        val home = current().childFragmentManager.fragments.first { it is HomeFragment }
        // the menu button slides the drawer in (Robolectric runs no slide animation; its panel is there to tap)
        home.requireView().findViewById<View>(R.id.btnMenu).performClick()
        idle()
        val items = root.findViewById<LinearLayout>(R.id.drawer_items)
        (0 until items.childCount).map { items.getChildAt(it) as TextView }.first { it.text == root.getString(title) }.performClick()
        idle()
    }

    @Test
    fun messagesShowTheBanksMessagesToTheUser() {
        openFromDrawer(R.string.messages)
        waitUntil { host().navController.currentDestination?.id == R.id.messagesFragment }
        val list = current().requireView().findViewById<RecyclerView>(R.id.recycler_view)
        waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        idle()
        assertEquals(stub.server.state.customer(Seed.NID).messages.size, list.adapter!!.itemCount)
        assertEquals("خوش آمدید", list.getChildAt(0).findViewById<TextView>(R.id.message_title).text.toString())
    }

    @Test
    fun inviteFriendsShowsTheUsersCodeFromTheBankToShare() {
        openFromDrawer(R.string.invite_friends_to_ayandeh)
        waitUntil { host().navController.currentDestination?.id == R.id.inviteFriendsFragment }
        val code = stub.server.state.customer(Seed.NID).invitationCode
        val view = current().requireView()
        assertEquals(code, view.findViewById<Button>(R.id.invite).text.toString())
        view.findViewById<View>(R.id.share).performClick()
        val share = shadowOf(root).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains(code!!))
    }

    @Test
    fun pushTokenReachesTheBankAndATappedMessageOpensInTheApp() {
        stub.activeUser()
        startApp()
        val service = Robolectric.buildService(AppMessagingService::class.java).create().get()
        service.onNewToken("push-token-1")
        waitUntil { stub.server.state.customer(Seed.NID).pushToken == "push-token-1" }

        service.onMessageReceived(RemoteMessage.Builder("bank@push").addData("title", "پیام بانک").addData("message", "قسط شما پرداخت شد").build())
        val manager = service.getSystemService(NotificationManager::class.java)
        val notification = shadowOf(manager).allNotifications.single()
        // the user taps it: the app opens on the message
        val open = shadowOf(notification.contentIntent).savedIntent
        val app = Robolectric.buildActivity(RootActivity::class.java, open).setup().get()
        idle()
        val dialog = app.supportFragmentManager.findFragmentByTag("notification") as NotificationDialogFragment
        assertEquals("قسط شما پرداخت شد", dialog.requireView().findViewById<TextView>(R.id.messageText).text.toString())
    }

    @Test
    fun kilidWebOpensTheBanksSignedInPage() {
        openFromDrawer(R.string.kilid_web)
        waitUntil { host().navController.currentDestination?.id == R.id.kilidWebFragment }
        val web = current().requireView().findViewById<WebView>(R.id.web_view)
        waitUntil { shadowOf(web).lastLoadedUrl != null }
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
        openFromDrawer(R.string.sejam_title)
        waitUntil { host().navController.currentDestination?.id == R.id.sejamFragment }
        val sejam = current()
        sejam.requireView().findViewById<View>(R.id.deposit_type_text).performClick()
        idle()
        val sheet = sejam.parentFragmentManager.fragments.first { it is SejamDepositSelectionDialogFragment }
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.deposit_list)
        waitUntil { list.childCount > 0 }
        (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).any { t -> t.contains(Seed.DEPOSIT_SAVING) } }.performClick()
        idle()
        sejam.requireView().findViewById<View>(R.id.pay_button).performClick()
        waitUntil { host().navController.currentDestination?.id == R.id.sejamWebFragment }
        val web = current().requireView().findViewById<WebView>(R.id.web_view)
        val (status, page) = web.loadFromServer()
        assertEquals(200, status)
        // the gateway page's script sends the WebView back to the app
        val exit = Regex("href=\"(keylead://exit[^\"]*)\"").find(page)!!.groupValues[1].replace("&amp;", "&")
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, exit)
        waitUntil { host().navController.currentDestination?.id == R.id.sejamFragment }
        assertTrue(stub.server.state.customer(Seed.NID).sejamPaid)
        assertEquals(Seed.SAVING_BALANCE - stub.server.state.sejamFee, stub.server.state.deposits[Seed.DEPOSIT_SAVING]!!.balance)
    }

    @Test
    fun ibanInquiryShowsTheOwnerOfADepositTheBankKnows() {
        openFromDrawer(R.string.iban_inquiry)
        waitUntil { host().navController.currentDestination?.id == R.id.ibanInquiryFragment }
        val view = current().requireView()
        view.findViewById<EditText>(R.id.et_number).setText(Seed.OTHER_DEPOSIT)
        view.findViewById<View>(R.id.btn_inquiry).performClick()
        waitUntil { view.findViewById<View>(R.id.result_holder).visibility == View.VISIBLE }
        val other = stub.server.state.customer(Seed.OTHER_NID)
        assertEquals(other.name(), view.findViewById<TextView>(R.id.tv_name).text.toString())
        assertEquals(stub.server.state.deposits[Seed.OTHER_DEPOSIT]!!.iban, view.findViewById<TextView>(R.id.tv_result).text.toString())
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
