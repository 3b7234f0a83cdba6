package ir.dradevo.kilid.auth

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager.widget.ViewPager
import ir.dradevo.kilid.R
import ir.dradevo.kilid.StubServerRule
import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.model.SmsActivationInfo
import ir.dradevo.kilid.presentation.ui.activity.RootActivity
import ir.dradevo.kilid.presentation.ui.activity.SplashActivity
import ir.dradevo.kilid.startApp
import ir.dradevo.kilid.waitUntil
import kilid.stub.Seed
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertNotNull
import unnamed.SessionManager
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.KeyStoreHelper
import unnamed.ViewIds
import ir.dradevo.kilid.presentation.ui.activity.RemoteActivationActivity
import unnamed.IntentDestination
import unnamed.IntentProvider
import ir.dradevo.kilid.common.domain.model.RegisterStepResponse
import ir.dradevo.kilid.sharedfeatures.fragment.RemoteActivationStep
import android.app.KeyguardManager
import android.hardware.biometrics.BiometricManager
import android.provider.Settings
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import android.app.Activity
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import ir.dradevo.kilid.lock.StrongAppLockActivity
import org.robolectric.Robolectric
import unnamed.BuildConfig
import unnamed.PasscodeChecker
import unnamed.PaymentUtils
import ir.dradevo.kilid.common.view.dialog.DialogManager
import org.robolectric.shadows.ShadowBiometricPrompt
import java.net.HttpURLConnection
import java.net.URL
import java.util.Base64

/** Registration and activation of the app on a device, and the app's lock, against the bank stand-in. */
@RunWith(RobolectricTestRunner::class)
class AuthTest {
    @get:Rule val stub = StubServerRule()

    private fun nav(root: RootActivity): NavController =
        (root.supportFragmentManager.findFragmentById(ViewIds.nav_host_fragment) as NavHostFragment).navController

    private fun screen(root: RootActivity): Fragment =
        (root.supportFragmentManager.findFragmentById(ViewIds.nav_host_fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!

    private fun <T : View> RootActivity.view(id: Int): T = screen(this).requireView().findViewById(id)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(root: RootActivity, destination: Int) {
        waitUntil { nav(root).currentDestination?.id == destination }
        idle()
    }

    /** A new user starts the app and goes through the onboarding pages to the last one, whose "next" opens the phone number screen. */
    private fun startAtPhoneScreen(): RootActivity = startApp().also { root ->
        assertEquals(R.id.onBoardingFragment, nav(root).currentDestination?.id)
        root.view<ViewPager>(R.id.view_pager).currentItem = 2
        idle()
        root.view<View>(R.id.next_button).also { assertTrue(it.isShown) }.performClick()
        waitFor(root, R.id.getPhoneFragment)
    }

    /** The phone number and national code sent: the SMS code screen. */
    private fun startAtSmsCodeScreen(): RootActivity = startAtPhoneScreen().also { root ->
        root.view<EditText>(R.id.phone_edit_text).setText(Seed.MOBILE)
        root.view<EditText>(R.id.nid_edit_text).setText(Seed.NID)
        root.view<View>(R.id.confirm_button).performClick()
        waitFor(root, R.id.verifyPhoneFragment)
    }

    /** A new user: the onboarding pages, then the phone number and national code with the SMS code: the bank keeps the device's key. */
    @Test
    fun onboardingThenPhoneAndSmsCodeRegisterTheDeviceKey() {
        val root = startAtSmsCodeScreen()

        root.view<EditText>(R.id.verification_code_input).setText(stub.server.state.lastOtp(Seed.NID))
        root.view<View>(R.id.submit_button).performClick()
        waitFor(root, R.id.generateSignatureKeysFragment)
        val device = stub.server.state.devices[Seed.NID]!!
        assertTrue(device.phoneVerified)
        assertEquals(Base64.getEncoder().encodeToString(KeyStoreHelper.getPublicKey()!!.encoded), device.publicKey)
        assertEquals(device.trackingCode, root.view<TextView>(R.id.tracking_code_text).text.toString())
        assertFalse(UserInfo.isActive)
        // the ways to activate the key that the bank answered with are kept for the kilid tab
        assertTrue(SmsActivationInfo.activationByCard && SmsActivationInfo.activationByVideo && !SmsActivationInfo.activationBySms)
        assertEquals(Seed.MOBILE, UserInfo.phone)
    }

    /** A wrong SMS code: the bank refuses it, no key is registered and the user stays to retry. */
    @Test
    fun wrongSmsCodeRegistersNoKey() {
        val root = startAtSmsCodeScreen()

        val code = stub.server.state.lastOtp(Seed.NID)
        root.view<EditText>(R.id.verification_code_input).setText(if (code == "000000") "111111" else "000000")
        root.view<View>(R.id.submit_button).performClick()
        waitUntil { root.view<View>(R.id.submit_button).isEnabled }
        assertEquals(R.id.verifyPhoneFragment, nav(root).currentDestination?.id)
        assertNull(stub.server.state.devices[Seed.NID])
        assertNull(UserInfo.trackingCode)
    }

    /** The user leaves the app to read the SMS and comes back: the resend countdown goes on and then offers a new code. */
    @Test
    fun resendCountdownGoesOnAfterTheUserComesBack() {
        val root = startAtSmsCodeScreen()
        val resend = root.view<View>(R.id.resend_button)
        assertFalse(resend.isEnabled)
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().run {
            callActivityOnPause(root)
            callActivityOnStop(root)
            callActivityOnRestart(root)
            callActivityOnStart(root)
            callActivityOnResume(root)
        }
        shadowOf(Looper.getMainLooper()).idleFor(stub.server.state.otpTtl.plusSeconds(1))
        assertTrue(resend.isEnabled)
    }

    /** The national code screen: a code with a wrong check digit is refused on the phone; a right one gets the SMS code. */
    @Test
    fun nationalCodeScreenChecksTheCodeAndAsksForTheSmsCode() {
        // registered by national code alone: back on the key screen returns to the national code screen
        stub.activeUser(activated = false)
        UserInfo.isPhoneVerified = false
        val root = startApp()
        waitFor(root, R.id.generateSignatureKeysFragment)
        root.onBackPressedDispatcher.onBackPressed()
        waitFor(root, R.id.registerNationalCodeFragment)
        root.view<EditText>(R.id.national_code_input).setText(Seed.NID.dropLast(1) + (Seed.NID.last() - '0' + 1) % 10)
        root.view<View>(R.id.submit_button).performClick()
        idle()
        assertEquals(root.getString(R.string.register_national_code_view_invalid_national_code_msg), root.view<EditText>(R.id.national_code_input).error?.toString())
        assertTrue(stub.server.state.outbox.isEmpty())

        root.view<EditText>(R.id.national_code_input).setText(Seed.NID)
        root.view<View>(R.id.submit_button).performClick()
        // the user confirms with the phone's lock (biometric prompt)
        waitUntil { ShadowBiometricPrompt.getCurrentPrompt() != null }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        waitFor(root, R.id.verifyPhoneFragment)
        assertEquals(Seed.MOBILE, stub.server.state.outbox.last().mobile)
    }

    /**
     * Activation by a push request (Kilid): refreshing before the bank approves leaves the key
     * inactive; once approved, refreshing activates the user, who sees the rules and the tutorial
     * and reaches the main screen.
     */
    @Test
    fun pushActivationApprovedByTheBankThenRulesAndTutorial() {
        stub.activeUser(activated = false)
        // registered by national code alone (no SMS code): the next start is the key screen
        UserInfo.isPhoneVerified = false
        val root = startApp()
        waitFor(root, R.id.generateSignatureKeysFragment)
        root.view<View>(R.id.activation_request_button).performClick()
        waitUntil { stub.server.state.devices[Seed.NID]!!.activationRequested }

        root.view<View>(R.id.refresh_button).performClick()
        waitUntil { root.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) != null }
        assertFalse(UserInfo.isActive)
        assertEquals(R.id.generateSignatureKeysFragment, nav(root).currentDestination?.id)

        // the bank's operator approves the request
        val approve = URL(stub.server.url() + "_stub/activation/" + Seed.NID).openConnection() as HttpURLConnection
        approve.requestMethod = "POST"
        assertEquals(200, approve.responseCode)
        root.view<View>(R.id.refresh_button).performClick()
        waitFor(root, R.id.rulesAndConditionsFragment)
        assertTrue(UserInfo.isActive)
        assertEquals(Seed.CIF, UserInfo.cif)
        root.view<View>(R.id.btn_continue).performClick()
        waitFor(root, R.id.tutorialFragment)
        assertTrue(UserInfo.isRulesHasBeenSeen)
        root.view<View>(R.id.action_button).performClick()
        waitFor(root, R.id.mainFragment)
    }

    /** At the next start a phone-registered user who is not active taps a service: the app offers activation and opens the kilid tab. */
    private fun openKilidTab(root: RootActivity) {
        waitFor(root, R.id.mainFragment)
        ir.dradevo.kilid.tapView { it.parent is androidx.recyclerview.widget.RecyclerView && (it.parent as View).id == R.id.rvServices }
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    /**
     * Activation by the bank card, from the kilid tab: "activate" finds the key inactive, the bank
     * offers remote activation and the card; the card's SMS code and the card data activate the key,
     * and the main screen shows the accounts.
     */
    @Test
    fun activationByCardActivatesTheKey() {
        stub.activeUser(activated = false)
        val root = startApp()
        openKilidTab(root)
        ir.dradevo.kilid.tapView { it.id == R.id.activate_button }
        waitFor(root, R.id.kilidActivateByCardFragment)
        root.view<EditText>(R.id.et_card_number).setText(Seed.CARD)
        root.view<EditText>(R.id.et_cvv2).setText(Seed.CARD_CVV2)
        root.view<EditText>(R.id.et_month).setText(Seed.CARD_EXP.substring(2))
        root.view<EditText>(R.id.et_year).setText(Seed.CARD_EXP.substring(0, 2))
        root.view<View>(R.id.btn_request_otp).performClick()
        waitUntil { stub.server.state.lastOtp(Seed.NID) != null }
        root.view<EditText>(R.id.et_second_pass).setText(stub.server.state.lastOtp(Seed.NID))
        root.view<View>(R.id.btn_submit).performClick()
        waitUntil { stub.server.state.customer(Seed.NID).keysActive }
        // the success message: the user confirms it
        val messages = screen(root).parentFragmentManager
        waitUntil { messages.fragments.any { it is DialogManager && it.view != null } }
        messages.fragments.first { it is DialogManager }.requireView().findViewById<View>(R.id.dialogPrimaryButton).performClick()
        idle()
        assertTrue(UserInfo.isActive)
        assertEquals(Seed.CIF, UserInfo.cif)
        // back on the main screen, the accounts show at once
        waitUntil { ir.dradevo.kilid.findShown { it.id == R.id.account_list_account_number } != null }
    }

    /**
     * Activation by SMS, from the kilid tab: the phone's SMS app texts the tracking code to the
     * bank's number, the user confirms, the bank activates the key and the accounts show.
     */
    @Test
    fun smsActivationFromTheKilidTabShowsTheAccounts() {
        stub.server.state.activationSmsNumber = "30001234"
        stub.server.state.activationBySms = true
        stub.activeUser(activated = false)
        val root = startApp()
        openKilidTab(root)
        ir.dradevo.kilid.tapView { it.id == R.id.sms_activation_text }
        val sms = shadowOf(root).nextStartedActivity
        assertEquals("smsto:30001234", sms.data.toString())
        val send = URL(stub.server.url() + "_stub/sms-in/" + Seed.NID).openConnection() as HttpURLConnection
        send.requestMethod = "POST"
        send.doOutput = true
        send.outputStream.use { it.write("{\"text\":\"${sms.getStringExtra("sms_body")}\"}".toByteArray()) }
        assertTrue(send.responseCode < 300)
        ir.dradevo.kilid.tapView { it.id == R.id.confirm_button }
        waitUntil { ir.dradevo.kilid.findShown { it.id == R.id.account_list_account_number } != null }
        assertTrue(stub.server.state.customer(Seed.NID).keysActive)
        assertTrue(UserInfo.isActive)
    }

    /** Activation by video, where the bank offers no card: "activate" opens remote activation for a registration not yet started. */
    @Test
    fun videoActivationFromTheKilidTabOpensRemoteActivation() {
        stub.server.state.activationByCard = false
        stub.activeUser(activated = false)
        val root = startApp()
        openKilidTab(root)
        ir.dradevo.kilid.tapView { it.id == R.id.activate_button }
        waitUntil { generateSequence { shadowOf(root).nextStartedActivity }.any { it.component?.className == RemoteActivationActivity::class.java.name } }
        assertFalse(stub.server.state.customer(Seed.NID).keysActive)
    }

    /** A phone without a screen lock: the app asks the user to set one and goes on once it is set. */
    @Test
    fun deviceWithoutLockShowsSecurityNotSet() {
        val root = startApp(secureDevice = false)
        waitFor(root, R.id.securityNotSetFragment)
        assertEquals(root.getString(R.string.register_lock_msg), root.view<TextView>(R.id.security_message).text.toString())
        root.view<View>(R.id.settings_button).performClick()
        assertEquals(Settings.ACTION_SECURITY_SETTINGS, shadowOf(root).nextStartedActivity.action)

        // the user sets a screen lock in the phone's settings and comes back: the app goes on
        val context = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(context.getSystemService(KeyguardManager::class.java)).setIsDeviceSecure(true)
        Shadow.extract<ShadowBiometricManager>(context.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        ReflectionHelpers.callInstanceMethod<Unit>(root, "performPause")
        ReflectionHelpers.callInstanceMethod<Unit>(root, "performResume", ClassParameter.from(Boolean::class.javaPrimitiveType, false), ClassParameter.from(String::class.java, "back from settings"))
        waitFor(root, R.id.onBoardingFragment)
    }


    /**
     * The app's lock when the app has no session (AccountListFragment's intent): a weak passcode
     * can't be confirmed; a strong one, entered twice, is kept (salted hash) and the screen answers OK.
     */
    @Test
    fun appLockSetsANewPasscode() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val intent = PaymentUtils.createSmsIntent(context).putExtra("send_sms", true).putExtra("type", 10)
        val lock = Robolectric.buildActivity(StrongAppLockActivity::class.java, intent).setup().get()
        val input = lock.findViewById<EditText>(R.id.passcode_et)
        val confirm = lock.findViewById<View>(R.id.btn_confirm_pass)
        input.setText("12345678")
        assertFalse(confirm.isEnabled)
        input.setText("kilid2024")
        confirm.performClick()
        input.setText("kilid2024")
        confirm.performClick()
        idle()
        assertTrue(lock.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(lock).resultCode)
        assertTrue(shadowOf(lock).resultIntent.getBooleanExtra("send_sms", false))
        assertTrue(PasscodeChecker().matchesStored("kilid2024"))
        assertFalse(UserInfo.password!!.contains("kilid2024"))
    }

    /** Unlocking with the passcode: the third wrong passcode locks the app: for 30 seconds even the right one is not taken. */
    @Test
    fun appLockLocksOutAfterThreeWrongPasscodes() {
        PasscodeChecker().savePasscode("kilid2024")
        UserInfo.lockType = BuildConfig.LockType.ONLY_PASS.key()
        val context = ApplicationProvider.getApplicationContext<Application>()
        val lock = Robolectric.buildActivity(StrongAppLockActivity::class.java, PaymentUtils.passcodeIntent(context).putExtra("type", 13)).setup().get()
        val input = lock.findViewById<EditText>(R.id.passcode_et)
        val confirm = lock.findViewById<View>(R.id.btn_confirm_pass)
        repeat(3) {
            input.setText("wrong$it")
            confirm.performClick()
        }
        assertTrue(lock.findViewById<View>(R.id.tv_lock_msg).isShown)
        input.setText("kilid2024")
        confirm.performClick()
        assertFalse(lock.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(lock).resultCode)
    }

    /**
     * Remote activation, as the app opens it for a customer who has not started one: the user
     * accepts the terms, proves the bank card with its SMS code, then the national card's serial
     * and birth date (civil registry), then records the challenge video; the bank records each
     * step and the completion screen shows the registration's tracking number.
     */
    @Test
    fun remoteActivationRecordsTheCardCivilAndVideoSteps() {
        stub.activeUser(activated = false)
        val root = startApp()
        val intent = IntentProvider().createIntent(root, IntentDestination.Registration(RegisterStepResponse(), UserInfo.remoteActivationAddress))
        val remote = Robolectric.buildActivity(RemoteActivationActivity::class.java, intent).setup().get()
        idle()
        remote.findViewById<View>(R.id.confirm_button).performClick()
        remote.findViewById<View>(R.id.stepper_next).performClick()
        idle()
        assertEquals(RemoteActivationStep.STEP_CARD_ACTIVATION, remote.currentStep)
        remote.findViewById<EditText>(R.id.et_card_number).setText(Seed.CARD)
        remote.findViewById<EditText>(R.id.et_cvv2).setText(Seed.CARD_CVV2)
        remote.findViewById<EditText>(R.id.et_month).setText(Seed.CARD_EXP.substring(2))
        remote.findViewById<EditText>(R.id.et_year).setText(Seed.CARD_EXP.substring(0, 2))
        remote.findViewById<View>(R.id.btn_request_otp).performClick()
        waitUntil { stub.server.state.lastOtp(Seed.NID) != null }
        remote.findViewById<EditText>(R.id.et_second_pass).setText(stub.server.state.lastOtp(Seed.NID))
        remote.findViewById<View>(R.id.stepper_next).performClick()
        waitUntil { remote.currentStep == RemoteActivationStep.STEP_CIVIL_INQUIRY }
        fun step() = URL(stub.server.url() + "remote-activation/" + Seed.NID + "/registration/step?trackingCode=" + UserInfo.trackingCode).readText()
        assertTrue(step(), step().contains("\"card\":true"))

        // the civil registry step: a national card serial the registry does not hold is refused, the right one is recorded
        remote.findViewById<EditText>(R.id.date_et).setText("1370/06/15")
        remote.findViewById<EditText>(R.id.serial_card_et).setText("9Z99999999")
        remote.findViewById<View>(R.id.stepper_next).performClick()
        waitUntil { findShownText("مطابقت ندارد") }
        assertEquals(RemoteActivationStep.STEP_CIVIL_INQUIRY, remote.currentStep)
        assertTrue(step(), step().contains("\"idCard\":false"))
        remote.findViewById<EditText>(R.id.serial_card_et).setText("1A23456789")
        remote.findViewById<View>(R.id.stepper_next).performClick()
        waitUntil { remote.currentStep == RemoteActivationStep.STEP_CHALLENGE_VIDEO }
        assertTrue(step(), step().contains("\"idCard\":true"))

        // the challenge video: the user records; at its full length the camera hands the video over; Next sends it
        remote.findViewById<View>(R.id.capture).performClick()
        val video = java.io.File(remote.cacheDir, "challenge.mp4").apply { writeBytes(byteArrayOf(0, 0, 0, 16) + "ftypisom\u0000\u0000\u0002\u0000".toByteArray()) }
        val taken = ReflectionHelpers.callConstructor(com.otaliastudios.cameraview.VideoResult.Stub::class.java).apply { file = video }
        ReflectionHelpers.callInstanceMethod<Unit>(ReflectionHelpers.getField(remote.findViewById(R.id.camera_view), "mCameraCallbacks"), "dispatchOnVideoTaken",
            ClassParameter.from(com.otaliastudios.cameraview.VideoResult.Stub::class.java, taken))
        idle()
        remote.findViewById<View>(R.id.stepper_next).performClick()
        waitUntil { remote.currentStep == RemoteActivationStep.STEP_FINISH }
        idle()
        assertTrue(step(), step().contains("\"video\":true") && step().contains("\"state\":\"registered\""))
        assertTrue(step(), step().contains("\"code\":\"" + remote.findViewById<TextView>(R.id.tv_tracker_number).text + "\""))
        assertEquals(remote.getString(R.string.request_finished_message), remote.findViewById<TextView>(R.id.tv_status).text.toString())
    }

    private fun findShownText(part: String) = ir.dradevo.kilid.findShown { it is TextView && it.text.contains(part) } != null

    /**
     * A registered user signs in with the device key (the bank opens a session); a quarter of an
     * hour on, the session's token has expired: the balance the user asks for is refused (401),
     * the session is renewed and the call retried, and the user sees the balance.
     */
    @Test
    fun signInThenAnExpiredSessionIsRenewedAndTheCallRetried() {
        stub.activeUser()
        val root = startApp()
        waitFor(root, R.id.mainFragment)
        val state = stub.server.state
        val login = SessionManager.instance.accessToken
        assertNotNull(state.session(Seed.NID, login))
        synchronized(state) {
            state.clock = java.time.Clock.offset(state.clock, java.time.Duration.ofMinutes(16))
            state.requireToken = true
            state.deposits[Seed.DEPOSIT_CURRENT]!!.balance = 12_345_000
        }
        fun card(): View? = ir.dradevo.kilid.findShown { it.id == R.id.account_list_account_number && (it as TextView).text == Seed.DEPOSIT_CURRENT }
            ?.let { v -> generateSequence(v) { it.parent as? View }.first { it.id == R.id.container } }
        fun View.holds(v: View) = generateSequence(v) { it.parent as? View }.contains(this)
        waitUntil { card() != null }
        // the user shows the balance and asks the bank for it again
        ir.dradevo.kilid.tapView { it.id == R.id.eye && card()!!.holds(it) }
        ir.dradevo.kilid.tapView { it.id == R.id.btnRefreshBalance && card()!!.holds(it) }
        waitUntil { ir.dradevo.kilid.findShown { it.id == R.id.account_list_balance && card()!!.holds(it) && (it as TextView).text == "12,345,000 ریال" } != null }
        val renewed = SessionManager.instance.accessToken
        assertTrue(login != renewed)
        assertNotNull(state.session(Seed.NID, renewed))
    }

    /**
     * Sign-in with the fingerprint: a locked-out sensor is explained and the user stays on the
     * splash, not signed in; the fingerprint button asks again and the user gets in.
     */
    @Test
    fun fingerprintLockoutAtSignInThenTheFingerprintButtonAsksAgain() {
        stub.activeUser()
        val root = startApp { splash ->
            waitUntil { ShadowBiometricPrompt.getCurrentPrompt() != null }
            ShadowBiometricPrompt.authenticateCurrentSessionWithError(android.hardware.biometrics.BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT, "locked")
            waitUntil { splash.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) != null }
            assertEquals(splash.getString(R.string.biometric_lockout), splash.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())
            assertTrue(stub.server.state.sessions.isEmpty())
            splash.findViewById<View>(ViewIds.finger_print).performClick()
        }
        waitFor(root, R.id.mainFragment)
        assertNotNull(stub.server.state.session(Seed.NID, SessionManager.instance.accessToken))
    }

    /** A registered user's splash: the phone's lock is set up, and the user unlocks with the biometric prompt, which signs in. */
    private fun signInAtSplash(): SplashActivity {
        val context = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(context.getSystemService(KeyguardManager::class.java)).setIsDeviceSecure(true)
        Shadow.extract<ShadowBiometricManager>(context.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitUntil { ShadowBiometricPrompt.getCurrentPrompt() != null }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        return splash
    }

    /** The bank holds another key for the user: the sign-in's signature does not verify, the bank opens no session and the splash says so. */
    @Test
    fun aSignatureThatDoesNotVerifyIsRefusedAndTheSplashShowsIt() {
        stub.activeUser()
        stub.server.state.devices[Seed.NID]!!.publicKey = Base64.getEncoder().encodeToString(kilid.stub.Crypto.rsa().public.encoded)
        val splash = signInAtSplash()
        waitUntil { splash.supportFragmentManager.findFragmentByTag("session_dialog")?.view != null }
        assertTrue(stub.server.state.sessions.isEmpty())
    }

    /** The bank holds the device's key but has not activated it yet: its signed sign-in is refused as such and the splash offers only to exit. */
    @Test
    fun aKeyNotYetActiveGetsTheSplashsExitDialog() {
        stub.activeUser()
        stub.server.state.customer(Seed.NID).keysActive = false
        val splash = signInAtSplash()
        fun exit() = org.robolectric.shadows.ShadowDialog.getShownDialogs().firstOrNull { it is androidx.appcompat.app.AlertDialog && it.isShowing }
        waitUntil { exit() != null }
        val dialog = exit()!!
        assertEquals(splash.getString(R.string.exit_dialog_message), dialog.findViewById<TextView>(android.R.id.message).text.toString())
        assertTrue(stub.server.state.sessions.isEmpty())
    }

    /** A rooted phone (a root manager installed): the app shows why and closes. */
    @Test
    fun rootedPhoneStopsAtTheRootedScreen() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(context.packageManager).installPackage(android.content.pm.PackageInfo().apply { packageName = "com.topjohnwu.magisk" })
        val root = startApp()
        assertEquals(R.id.beingEmulatorOrRootedFragment, nav(root).currentDestination?.id)
        assertEquals(root.getString(R.string.rooted_devices_message), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertTrue(root.isFinishing)
    }

    /** The phone number screen refuses a malformed mobile number, then a national code with a wrong check digit, before asking the bank. */
    @Test
    fun phoneScreenRefusesAMalformedPhoneOrNationalCode() {
        val root = startAtPhoneScreen()
        val phone = root.view<EditText>(R.id.phone_edit_text)
        val nid = root.view<EditText>(R.id.nid_edit_text)
        phone.setText("0812345678")
        nid.setText(Seed.NID)
        root.view<View>(R.id.confirm_button).performClick()
        idle()
        assertEquals(root.getString(R.string.invalid_phone_error), phone.error?.toString())
        phone.setText(Seed.MOBILE)
        nid.setText(Seed.NID.dropLast(1) + (Seed.NID.last() - '0' + 1) % 10)
        // the button takes one tap a second
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        root.view<View>(R.id.confirm_button).performClick()
        idle()
        assertEquals(root.getString(R.string.invalid_nid), nid.error?.toString())
        assertEquals(R.id.getPhoneFragment, nav(root).currentDestination?.id)
        assertTrue(stub.server.state.outbox.isEmpty())
    }
}
