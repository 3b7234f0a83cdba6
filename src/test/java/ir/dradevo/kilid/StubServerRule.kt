package ir.dradevo.kilid

import android.Manifest
import android.app.Application
import android.app.KeyguardManager
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import android.content.Intent
import android.os.Looper
import android.view.View
import ir.dradevo.kilid.common.view.dialog.DialogManager
import com.airbnb.lottie.LottieAnimationView
import ir.dradevo.kilid.presentation.ui.activity.RootActivity
import ir.dradevo.kilid.presentation.ui.activity.SplashActivity
import org.robolectric.Robolectric
import unnamed.ViewIds
import androidx.test.core.app.ApplicationProvider
import kilid.stub.BankServer
import kilid.stub.Seed
import org.junit.rules.ExternalResource
import android.content.SharedPreferences
import ir.dradevo.kilid.common.data.userinfo.UserInfo
import kilid.stub.AndroidKeyStoreStandIn
import kilid.stub.BankState
import org.koin.core.context.GlobalContext
import unnamed.KeyStoreHelper
import java.util.Base64
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import unnamed.NetworkModule
import java.time.Duration

/**
 * Starts the bank server stand-in (stubs/server) on a free localhost port, points the app at it
 * through NetworkModule's setting, and stops Koin after each test (every test gets a new App).
 */
class StubServerRule : ExternalResource() {
    lateinit var server: BankServer

    override fun before() {
        // what a user's phone grants an app of this kind at install (normal permissions)
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.HIDE_OVERLAY_WINDOWS)
        server = BankServer.start(Seed.create(), 0)
        System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        // UserInfo is an object, made once per JVM: point it at this test's app prefs and clear it, as on a new install
        val prefs = UserInfo::class.java.getDeclaredField("prefs\$delegate").apply { isAccessible = true }.get(null) as Lazy<*>
        prefs.value
        prefs.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(prefs, GlobalContext.get().get<SharedPreferences>())
        UserInfo.clearUserInfo()
        UserInfo.verifiedPhone = null
        // so is the app's secure store (accounts, language), a DataStore kept for the whole JVM
        kotlinx.coroutines.runBlocking { GlobalContext.get().get<ir.dradevo.kilid.common.hawk.SecureRepo>().clearAll() }
        AndroidKeyStoreStandIn.install()
        // the request signer is an object too: nothing pending from an earlier test
        unnamed.GatewayRequestSigner.reset()
    }

    /**
     * Gives the device Seed.NID as a registered, active user, as activation leaves it: the
     * device's signature key in the (stand-in) Android KeyStore, registered and active at the
     * bank, and UserInfo as the app keeps it. Call before startApp(). With activated = false, as
     * phone registration leaves it: the key registered, not yet activated.
     */
    fun activeUser(activated: Boolean = true) {
        val key = KeyStoreHelper.generateKeys().public
        server.state.devices[Seed.NID] = BankState.Device().apply {
            nid = Seed.NID
            publicKey = Base64.getEncoder().encodeToString(key.encoded)
            phoneVerified = true
            trackingCode = "0000012345"
        }
        server.state.customer(Seed.NID).keysActive = activated
        UserInfo.nationalId = Seed.NID
        UserInfo.phone = Seed.MOBILE
        UserInfo.isPhoneVerified = true
        UserInfo.trackingCode = "0000012345"
        // the ways to activate the key, as the bank's answer to the registration leaves them
        ir.dradevo.kilid.model.SmsActivationInfo.apply {
            activationSourceNumber = server.state.activationSmsNumber
            activationBySms = server.state.activationBySms
            activationByCard = server.state.activationByCard
            activationByVideo = server.state.activationByVideo
        }
        if (!activated) return
        UserInfo.isRulesHasBeenSeen = true
        UserInfo.names = Pair(Seed.FIRST_NAME, Seed.LAST_NAME)
        UserInfo.cif = Seed.CIF
        UserInfo.avatar = ""
        UserInfo.isActive = true
    }

    override fun after() {
        stopKoin()
        // Picasso keeps the App's image loader in a static, and the next test's App sets its own
        com.squareup.picasso.Picasso::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
        // so does FileProvider its folders, and the next test's App has other ones
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        server.close()
        System.clearProperty(NetworkModule.SERVER_URL_PROPERTY)
    }
}

/** Runs the main looper (and its clock) until [done] holds, while the server answers on its own threads. */
fun waitUntil(timeoutMs: Long = 30_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    val looper = shadowOf(Looper.getMainLooper())
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        looper.idleFor(Duration.ofMillis(100))
        Thread.sleep(10)
    }
}

/**
 * Starts the app from its launcher, SplashActivity, and returns the RootActivity it opens. The
 * splash waits for its animation: under Robolectric the window never reports the drawable
 * visible, so this does what the phone's window does and shows it.
 */
fun startApp(secureDevice: Boolean = true, onSplash: (SplashActivity) -> Unit = {}): RootActivity {
    // the phone's lock screen (and the biometrics it allows), as the user has set it up
    val context = ApplicationProvider.getApplicationContext<Application>()
    shadowOf(context.getSystemService(KeyguardManager::class.java)).setIsDeviceSecure(secureDevice)
    Shadow.extract<ShadowBiometricManager>(context.getSystemService(android.hardware.biometrics.BiometricManager::class.java)).setCanAuthenticate(secureDevice)
    val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
    onSplash(splash)
    var next: Intent? = null
    waitUntil {
        // a registered user unlocks the app first (the phone's biometric prompt), then the animation plays
        if (ShadowBiometricPrompt.getCurrentPrompt() != null) ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        splash.findViewById<LottieAnimationView>(ViewIds.animation_view).drawable?.setVisible(true, false)
        // the app was not installed from a trusted store: the user accepts the warning
        (splash.supportFragmentManager.fragments.firstOrNull { it is DialogManager } as DialogManager?)
            ?.view?.findViewById<View>(ir.dradevo.kilid.R.id.dialogSecondaryButton)?.performClick()
        shadowOf(splash).nextStartedActivity?.also { next = it } != null
    }
    check(next!!.component?.className == RootActivity::class.java.name)
    val root = Robolectric.buildActivity(RootActivity::class.java, next).setup().get()
    waitUntil { root.supportFragmentManager.fragments.isNotEmpty() }
    shadowOf(Looper.getMainLooper()).idle()
    return root
}

/**
 * What the phone's WebView does with the page it was last told to load (Robolectric's WebView
 * loads nothing): requests it from the server with the extra headers given, as the WebView's URL
 * parser reads the address (surrounding spaces dropped), then tells the page's client that it
 * finished. Returns the HTTP status and the page.
 */
fun android.webkit.WebView.loadFromServer(): Pair<Int, String> {
    val shadow = shadowOf(this)
    val post = (shadow as? PostingWebView)?.lastPost
    val url = post?.first ?: shadow.lastLoadedUrl.trim()
    val connection = java.net.URL(url).openConnection() as java.net.HttpURLConnection
    shadow.lastAdditionalHttpHeaders?.forEach { (name, value) -> connection.setRequestProperty(name, value) }
    if (post != null) {
        // a posted page: the WebView sends the bytes as a form
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        connection.outputStream.use { it.write(post.second) }
    }
    val status = connection.responseCode
    val page = (if (status < 400) connection.inputStream else connection.errorStream)?.use { String(it.readBytes()) } ?: ""
    shadow.webViewClient?.onPageFinished(this, url)
    return status to page
}

/**
 * Robolectric's WebView that also keeps what it was told to post (postUrl), so [loadFromServer]
 * posts it as the phone's WebView does. A test of a posted page runs with
 * @Config(shadows = [PostingWebView::class]).
 */
@org.robolectric.annotation.Implements(android.webkit.WebView::class)
class PostingWebView : org.robolectric.shadows.ShadowWebView() {
    /** The address and body of the last postUrl, cleared by a later loadUrl. */
    var lastPost: Pair<String, ByteArray>? = null

    @org.robolectric.annotation.Implementation
    protected fun postUrl(url: String, postData: ByteArray) {
        lastPost = url to postData
    }

    @org.robolectric.annotation.Implementation
    override fun loadUrl(url: String) {
        lastPost = null
        super.loadUrl(url)
    }

    @org.robolectric.annotation.Implementation
    override fun loadUrl(url: String, additionalHttpHeaders: Map<String, String>?) {
        lastPost = null
        super.loadUrl(url, additionalHttpHeaders)
    }
}

/**
 * The Compose semantics nodes (merged tree) of the activity's window, read straight from its
 * Compose views, without waiting for Compose to be idle (a screen's running countdown or animation
 * would hold that up): the test moves the frames on itself, e.g. with a createEmptyComposeRule's
 * mainClock.advanceTimeBy in each waitUntil round (see cards/CardsTest.kt).
 */
fun composeNodes(activity: android.app.Activity): List<androidx.compose.ui.semantics.SemanticsNode> {
    // what the phone's frame loop does: hand the state the app changed on to Compose
    androidx.compose.runtime.snapshots.Snapshot.sendApplyNotifications()
    val out = ArrayList<androidx.compose.ui.semantics.SemanticsNode>()
    fun walk(v: View) {
        if (v is androidx.compose.ui.node.RootForTest && v.isAttachedToWindow) {
            val queue = ArrayDeque(listOf(v.semanticsOwner.rootSemanticsNode))
            while (queue.isNotEmpty()) queue.removeFirst().also { out += it; queue.addAll(it.children) }
        }
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(activity.window.decorView)
    return out
}

/** A node's texts: its text, its field's text and label, its content description. */
val androidx.compose.ui.semantics.SemanticsNode.texts: List<String>
    get() = config.getOrElseNullable(androidx.compose.ui.semantics.SemanticsProperties.Text) { null }.orEmpty().map { it.text } +
        listOfNotNull(config.getOrElseNullable(androidx.compose.ui.semantics.SemanticsProperties.EditableText) { null }?.text) +
        config.getOrElseNullable(androidx.compose.ui.semantics.SemanticsProperties.ContentDescription) { null }.orEmpty()

val androidx.compose.ui.semantics.SemanticsNode.isEnabled: Boolean
    get() = !config.contains(androidx.compose.ui.semantics.SemanticsProperties.Disabled)

/** Taps the node as the user does: only an enabled node that takes a click. */
fun androidx.compose.ui.semantics.SemanticsNode.click() {
    check(isEnabled) { "$texts is disabled" }
    config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!.invoke()
}

/** Types [text] into the (text field) node, as the keyboard does. */
fun androidx.compose.ui.semantics.SemanticsNode.type(text: String) {
    check(isEnabled) { "$texts is disabled" }
    config[androidx.compose.ui.semantics.SemanticsActions.SetText].action!!.invoke(androidx.compose.ui.text.AnnotatedString(text))
}

/** Every window's view tree on screen (the activity's, then the dialogs and sheets above it), topmost first. */
fun windowRoots(): List<View> {
    val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
    @Suppress("UNCHECKED_CAST")
    val views = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
    return views.filter { it.isShown }.reversed()
}

/** The first shown view, in any window (topmost first), for which [match] holds. */
fun findShown(match: (View) -> Boolean): View? {
    fun walk(v: View): View? {
        if (!v.isShown) return null
        if (match(v)) return v
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))?.let { return it }
        return null
    }
    return windowRoots().firstNotNullOfOrNull { walk(it) }
}

/** Waits for a shown view that [match] picks, then taps it as the user does (its nearest clickable ancestor). */
fun tapView(match: (View) -> Boolean) {
    var target: View? = null
    waitUntil { findShown { match(it) && it.isEnabled }.also { target = it } != null }
    var v: View? = target
    while (v != null && !v.isClickable) v = v.parent as? View
    (v ?: target!!).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** Opens the drawer from the services tab's menu button, as the user does, and taps its item [title]. */
fun RootActivity.tapDrawerItem(title: Int) {
    findViewById<View>(ViewIds.services).performClick()
    shadowOf(Looper.getMainLooper()).idle()
    // the menu button slides the drawer in (Robolectric runs no slide animation; its panel is there to tap)
    findShown { it.id == ir.dradevo.kilid.R.id.btnMenu }!!.performClick()
    shadowOf(Looper.getMainLooper()).idle()
    val items = findViewById<android.widget.LinearLayout>(ir.dradevo.kilid.R.id.drawer_items)
    (0 until items.childCount).map { items.getChildAt(it) as android.widget.TextView }.first { it.text == getString(title) }.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * Taps the service tile [title]: on Home (the services tab) or, given its [group], in that group's
 * services menu, which the drawer opens.
 */
fun RootActivity.tapService(title: Int, group: ir.dradevo.kilid.cheque.chakad.servicemenu.ServiceModel.ServiceType? = null) {
    if (group != null) tapDrawerItem(group.groupName) else findViewById<View>(ViewIds.services).performClick()
    tapView { it.parent?.parent is androidx.recyclerview.widget.RecyclerView && (it as? android.widget.TextView)?.text == getString(title) }
}

/** Taps the shown text [text] (or one starting with it, when [prefix]). */
fun tapText(text: String, prefix: Boolean = false) =
    tapView { it is android.widget.TextView && (it.text.toString() == text || prefix && it.text.startsWith(text)) }

/** On the main screen's account list, taps [item] in the menu of [deposit]'s card, or under its "more". */
fun tapOnAccount(deposit: String, item: String) {
    var card: View? = null
    waitUntil {
        findShown { it.id == R.id.account_list_account_number && (it as android.widget.TextView).text == deposit }.also { card = it } != null || false.also {
            // the user scrolls down the account list to the deposit's card
            (findShown { it is androidx.recyclerview.widget.RecyclerView && it.findViewById<View>(R.id.account_list_account_number) != null } as androidx.recyclerview.widget.RecyclerView?)?.scrollBy(0, 300)
        }
    }
    while (card!!.id != R.id.container) card = card!!.parent as View
    val onCard = { v: View -> generateSequence(v) { it.parent as? View }.contains(card) }
    val inRow = findShown { it is android.widget.TextView && it.text.toString() == item && onCard(it) } != null
    tapView { it is android.widget.TextView && it.text.toString() == (if (inRow) item else "سایر") && onCard(it) }
    if (!inRow) tapText(item)
}

/** Shows the cartable's tab [page], as the user taps it. */
fun tapCartableTab(page: unnamed.CartablePage) {
    waitUntil { findShown { it is com.google.android.material.tabs.TabLayout } != null }
    (findShown { it is com.google.android.material.tabs.TabLayout } as com.google.android.material.tabs.TabLayout).getTabAt(page.index)!!.view.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * On the details screen of a new payment request: sends it (the server saves it), signs it and pays
 * it as the user does, each action confirmed with the phone's biometric prompt, the payment with the
 * code the bank texted to the user.
 */
fun sendSignAndPay(state: BankState) {
    tapView { it.id == ir.dradevo.kilid.R.id.submit_button }
    for (button in listOf(ir.dradevo.kilid.R.id.sign_button, ir.dradevo.kilid.R.id.pay_button)) {
        tapView { it.id == button }
        waitUntil { ShadowBiometricPrompt.getCurrentPrompt() != null }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
    }
    waitUntil { findShown { it.id == ir.dradevo.kilid.R.id.pin_view } != null }
    (findShown { it.id == ir.dradevo.kilid.R.id.pin_view } as android.widget.TextView).text = state.lastOtp(Seed.NID)
    tapView { it.id == ir.dradevo.kilid.R.id.confirm_button }
}
