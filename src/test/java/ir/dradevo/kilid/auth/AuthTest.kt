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
import ir.dradevo.kilid.presentation.ui.activity.RootActivity
import ir.dradevo.kilid.startApp
import ir.dradevo.kilid.waitUntil
import kilid.stub.Seed
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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

    /** A new user: the onboarding pages, then the phone number and national code with the SMS code: the bank keeps the device's key. */
    @Test
    fun onboardingThenPhoneAndSmsCodeRegisterTheDeviceKey() {
        val root = startApp()
        assertEquals(R.id.onBoardingFragment, nav(root).currentDestination?.id)
        root.view<ViewPager>(R.id.view_pager).currentItem = 2
        idle()
        root.view<View>(R.id.next_button).also { assertTrue(it.isShown) }.performClick()
        waitFor(root, R.id.getPhoneFragment)

        root.view<EditText>(R.id.phone_edit_text).setText(Seed.MOBILE)
        root.view<EditText>(R.id.nid_edit_text).setText(Seed.NID)
        root.view<View>(R.id.confirm_button).performClick()
        waitFor(root, R.id.verifyPhoneFragment)

        root.view<EditText>(R.id.verification_code_input).setText(stub.server.state.lastOtp(Seed.NID))
        root.view<View>(R.id.submit_button).performClick()
        waitFor(root, R.id.generateSignatureKeysFragment)
        val device = stub.server.state.devices[Seed.NID]!!
        assertTrue(device.phoneVerified)
        assertEquals(Base64.getEncoder().encodeToString(KeyStoreHelper.getPublicKey()!!.encoded), device.publicKey)
        assertEquals(device.trackingCode, root.view<TextView>(R.id.tracking_code_text).text.toString())
        assertFalse(UserInfo.isActive)
    }

    /** A wrong SMS code: the bank refuses it, no key is registered and the user stays to retry. */
    @Test
    fun wrongSmsCodeRegistersNoKey() {
        val root = startApp()
        nav(root).navigate(R.id.action_onBoardingFragment_to_getPhoneFragment)
        idle()
        root.view<EditText>(R.id.phone_edit_text).setText(Seed.MOBILE)
        root.view<EditText>(R.id.nid_edit_text).setText(Seed.NID)
        root.view<View>(R.id.confirm_button).performClick()
        waitFor(root, R.id.verifyPhoneFragment)

        val code = stub.server.state.lastOtp(Seed.NID)
        root.view<EditText>(R.id.verification_code_input).setText(if (code == "000000") "111111" else "000000")
        root.view<View>(R.id.submit_button).performClick()
        waitUntil { root.view<View>(R.id.submit_button).isEnabled }
        assertEquals(R.id.verifyPhoneFragment, nav(root).currentDestination?.id)
        assertNull(stub.server.state.devices[Seed.NID])
        assertNull(UserInfo.trackingCode)
    }

    /** The national code screen: a code with a wrong check digit is refused on the phone; a right one gets the SMS code. */
    @Test
    fun nationalCodeScreenChecksTheCodeAndAsksForTheSmsCode() {
        val root = startApp()
        nav(root).navigate(R.id.action_onBoardingFragment_to_registerNationalCodeFragment)
        idle()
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

    /** Activation by the bank card: the card's SMS code and the card data activate the key at the bank. */
    @Test
    fun activationByCardActivatesTheKey() {
        stub.activeUser(activated = false)
        val root = startApp()
        waitFor(root, R.id.generateSignatureKeysFragment)
        nav(root).navigate(R.id.kilidActivateByCardFragment)
        idle()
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
     * accepts the terms, proves the bank card with its SMS code, and the bank records the card step.
     */
    @Test
    fun remoteActivationRecordsTheCardStep() {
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
        val step = URL(stub.server.url() + "remote-activation/" + Seed.NID + "/registration/step?trackingCode=" + UserInfo.trackingCode).readText()
        assertTrue(step, step.contains("\"card\":true"))
    }
}
