/*
 * Runs the app's update, settings and profile screens under Robolectric against the stub bank
 * server, checking both the views and what the server's state records. Most tests go through
 * openSettings or openProfile, which seed an active user, start RootActivity into root and open a
 * screen from the drawer. current() and held() then find the fragment shown by the navigation host
 * or by the side container. Robolectric only runs the main looper's queued work when told to, so
 * the tests idle it after clicks. The splash tests build SplashActivity themselves so they can
 * reach its dialog and the activities it starts. Started intents, dialogs and biometric prompts
 * are answered through Robolectric shadows.
 */
package ir.dradevo.kilid.settings

import android.os.Looper
import android.content.DialogInterface
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import ir.dradevo.kilid.R
import com.google.android.material.textfield.TextInputLayout
import ir.dradevo.kilid.presentation.ui.fragment.ChangeMobileNumberBottomSheet
import ir.dradevo.kilid.presentation.ui.activity.RootActivity
import kilid.stub.Seed
import org.robolectric.shadows.ShadowBiometricPrompt
import unnamed.BuildConfig
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import unnamed.ViewIds
import android.widget.Button
import ir.dradevo.kilid.StubServerRule
import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.startApp
import ir.dradevo.kilid.tapDrawerItem
import ir.dradevo.kilid.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ir.dradevo.kilid.presentation.ui.activity.SplashActivity
import org.robolectric.shadows.ShadowDialog
import unnamed.NavigationIds
import unnamed.UpdateDialog
import unnamed.PasscodeChecker
import unnamed.UpdateDownloader
import ir.dradevo.kilid.tapView
import ir.dradevo.kilid.lock.StrongAppLockActivity
import ir.dradevo.kilid.presentation.ui.fragment.FavoriteDepositFragment
import ir.dradevo.kilid.presentation.ui.fragment.drawer.KilidWebFragment
import ir.dradevo.kilid.presentation.ui.fragment.drawer.MessagesFragment
import ir.dradevo.kilid.presentation.ui.fragment.setting.DefaultAccountFragment
import ir.dradevo.kilid.presentation.ui.fragment.setting.PersonalizationFragment
import ir.dradevo.kilid.presentation.ui.fragment.setting.SetWebPasswordFragment

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * Each test gets a new rule, so server settings such as maxBuild stay within the test that
     * sets them.
     */
    @get:Rule val stub = StubServerRule()

    @Test
    fun splashOffersTheNewerVersionTheServerHasAndGoesOnWhenPutOff() {
        // Only the maximum build is raised, so the update on offer is optional, as the visible
        // cancel button shows.
        stub.server.state.maxBuild = 112
        stub.server.state.maxVersion = "1.3.40"
        val root = startApp { splash ->
            waitUntil { ShadowDialog.getLatestDialog() is UpdateDialog }
            val dialog = ShadowDialog.getLatestDialog() as UpdateDialog
            // an optional update: "later" is offered beside "update"
            assertEquals(View.VISIBLE, dialog.findViewById<Button>(NavigationIds.update).visibility)
            // Cancel is the "later" choice; the dialog must close and the app go on.
            dialog.findViewById<Button>(NavigationIds.cancel).performClick()
            assertFalse(dialog.isShowing)
        }
        // The put-off build is stored in UserInfo.
        assertEquals(109, UserInfo.getSkippedUpdateBuild())
        // A non-empty fragment list shows that RootActivity got past the splash.
        assertTrue(root.supportFragmentManager.fragments.isNotEmpty())
    }

    @Test
    fun aForcedUpdateCanOnlyBeTakenOrTheAppLeft() {
        // The minimum build is raised as well, which makes the update forced: there is no cancel
        // button, and back cannot dismiss it.
        stub.server.state.minBuild = 110
        stub.server.state.maxBuild = 110
        // Built directly so the test holds the splash and can see what it starts.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitUntil { ShadowDialog.getLatestDialog() is UpdateDialog }
        val dialog = ShadowDialog.getLatestDialog() as UpdateDialog
        assertEquals(View.GONE, dialog.findViewById<Button>(NavigationIds.cancel).visibility)
        assertFalse(shadowOf(dialog).isCancelable)
        // the splash holds: no way into the app without the new version
        splash.findViewById<LottieAnimationView>(ViewIds.animation_view).drawable.setVisible(true, false)
        // The animation's drawable is made visible and the clock moved on five seconds; no started
        // activity afterwards means the splash stayed put.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    /**
     * Set by openSettings, openProfile or a test that starts the app itself; nav() and current()
     * throw before that.
     */
    private lateinit var root: RootActivity

    /** The signed-in user's app on its settings screen, opened from the drawer. */
    private fun openSettings(): Fragment {
        stub.activeUser()
        root = startApp()
        // The drawer is only tapped once the main screen is current.
        waitUntil { nav().currentDestination?.id == R.id.mainFragment }
        root.tapDrawerItem(R.string.settings)
        waitUntil { nav().currentDestination?.id == R.id.settingFragment }
        // The settings fragment just reached, for clicks on its views.
        return current()
    }

    /**
     * A function rather than a stored value: root is reassigned in one test, and each call finds
     * the host again.
     */
    private fun nav() = (root.supportFragmentManager.findFragmentById(ViewIds.nav_host_fragment) as NavHostFragment).navController

    /**
     * primaryNavigationFragment is the destination fragment the host shows now; !! fails if none
     * is set yet.
     */
    private fun current(): Fragment =
        (root.supportFragmentManager.findFragmentById(ViewIds.nav_host_fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!

    private fun click(fragment: Fragment, id: Int) {
        fragment.requireView().findViewById<View>(id).performClick()
        // Draining the main looper runs the navigation, dialogs and view updates the click posted
        // before the next assertion looks.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun settingsMenuSetsHowTheAppIsUnlockedAndTheNextStartAsksForThePasscode() {
        // The passcode is saved first, so the password-only lock can be chosen and later asked
        // for.
        PasscodeChecker().savePasscode("kilid2024")
        val settings = openSettings()
        // This row opens the lock-type list dialog.
        click(settings, R.id.changeAccountNumLL)
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // Item 0 is taken as the password-only choice, which the next assertion confirms.
        dialog.listView.setItemChecked(0, true)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The lock type is stored as its key, and the settings row then shows its title.
        assertEquals(BuildConfig.LockType.ONLY_PASS.key(), UserInfo.lockType)
        assertEquals(root.getString(BuildConfig.LockType.ONLY_PASS.titleRes),
            settings.requireView().findViewById<TextView>(R.id.selectedAccountTextView).text.toString())

        // "password only": the next start asks for the app's passcode, then signs in at the bank
        val sessions = stub.server.state.sessions.size
        // The session count is taken before a fresh splash starts, so a new session later proves
        // the sign-in after the passcode.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // With the password-only lock, the splash starts StrongAppLockActivity for a result and
        // shows no biometric prompt.
        val ask = shadowOf(splash).nextStartedActivityForResult
        assertEquals(StrongAppLockActivity::class.java.name, ask.intent.component?.className)
        assertNull(ShadowBiometricPrompt.getCurrentPrompt())
        // The lock screen is built from the very intent the splash sent, then given the passcode
        // saved at the start.
        val lock = Robolectric.buildActivity(StrongAppLockActivity::class.java, ask.intent).setup().get()
        lock.findViewById<EditText>(R.id.passcode_et).setText("kilid2024")
        lock.findViewById<View>(R.id.btn_confirm_pass).performClick()
        // A right passcode finishes the lock screen, leaving its result.
        assertTrue(lock.isFinishing)
        // Results are not passed between these hand-built activities on their own, so the lock's
        // result code and intent are handed to the splash here.
        shadowOf(splash).receiveResult(ask.intent, shadowOf(lock).resultCode, shadowOf(lock).resultIntent)
        // A new session on the server means the splash went on to sign in at the bank.
        waitUntil { stub.server.state.sessions.size > sessions }
    }

    @Test
    fun feedbackIsWrittenAndHandedToThePhonesShare() {
        val settings = openSettings()
        click(settings, R.id.feedbackLL)
        waitUntil { nav().currentDestination?.id == R.id.fragmentBugReporting }
        val screen = current()
        screen.requireView().findViewById<EditText>(R.id.bug_description).setText("رسید پرداخت باز نمی‌شود")
        click(screen, R.id.send)
        // The share is the next activity the root started: an ACTION_SEND carrying the typed
        // description as EXTRA_TEXT.
        val share = shadowOf(root).nextStartedActivity
        assertEquals(android.content.Intent.ACTION_SEND, share.action)
        assertEquals("رسید پرداخت باز نمی‌شود", share.getStringExtra(android.content.Intent.EXTRA_TEXT))
    }

    @Test
    fun defaultAccountIsSavedAtTheBank() {
        val settings = openSettings()
        click(settings, R.id.defaultAccount)
        waitUntil { nav().currentDestination?.id == R.id.defaultAccountFragment }
        val screen = current()
        val group = screen.requireView().findViewById<RadioGroup>(R.id.accountsGroup)
        // The radio buttons are the group's direct children; the one whose text contains the
        // saving deposit's number is picked.
        val saving = (0 until group.childCount).map { group.getChildAt(it) as RadioButton }.first { it.text.contains(Seed.DEPOSIT_SAVING) }
        saving.performClick()
        click(screen, R.id.done)
        // Returning to settings marks the save as done; the default deposit is then read from the
        // server's customer.
        waitUntil { nav().currentDestination?.id == R.id.settingFragment }
        assertEquals(Seed.DEPOSIT_SAVING, stub.server.state.customer(Seed.NID).defaultDeposit)
    }

    @Test
    fun personalizationSavesTheAccountsNameAndColourAtTheBank() {
        val settings = openSettings()
        click(settings, R.id.personalizationLL)
        waitUntil { nav().currentDestination?.id == R.id.personalizationFragment }
        val screen = current()
        val list = screen.requireView().findViewById<RecyclerView>(R.id.depositList)
        // Rows are laid out later, and only rows already laid out are searched for the current
        // deposit.
        waitUntil { list.childCount > 0 }
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.depositNumber).text == Seed.DEPOSIT_CURRENT }
        row.findViewById<EditText>(R.id.depositAlias).setText("حقوق")
        // Colour swatches are told apart by their content description, which holds the colour's
        // hex code.
        row.findViewById<LinearLayout>(R.id.colorList).let { colors ->
            (0 until colors.childCount).map { colors.getChildAt(it) }.first { it.contentDescription == "#E53935" }.performClick()
        }
        click(screen, R.id.saveButton)
        waitUntil { nav().currentDestination?.id == R.id.settingFragment }
        // The stored prefs hold the colour first and the alias second, as the two checks below
        // read them.
        val pref = stub.server.state.customer(Seed.NID).depositPrefs[Seed.DEPOSIT_CURRENT]!!
        assertEquals("#E53935", pref[0])
        assertEquals("حقوق", pref[1])
    }

    @Test
    fun webPasswordIsSetAtTheBankAfterTheUserConfirms() {
        val settings = openSettings()
        click(settings, R.id.setWebPasswordLL)
        waitUntil { nav().currentDestination?.id == R.id.setWebPasswordFragment }
        val screen = current()
        screen.requireView().findViewById<EditText>(R.id.webPasswordEditor).setText("Kilid#2024")
        // The same password in both fields meets every rule the next test checks.
        screen.requireView().findViewById<EditText>(R.id.confirmWebPasswordEditor).setText("Kilid#2024")
        click(screen, R.id.changeButton)
        // the phone's lock screen confirms it is the user
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        waitUntil { nav().currentDestination?.id == R.id.settingFragment }
        // Only that a web password was set is checked; its stored form is not compared.
        assertTrue(stub.server.state.customer(Seed.NID).webPassword != null)
        // The success snackbar is looked up on the activity; with ?. a missing snackbar compares
        // as null and fails.
        assertEquals(root.getString(R.string.set_web_password_success_msg), root.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString())
    }

    @Test
    fun aWebPasswordMissingAnyRuleOrNotConfirmedIsNotSent() {
        val settings = openSettings()
        click(settings, R.id.setWebPasswordLL)
        waitUntil { nav().currentDestination?.id == R.id.setWebPasswordFragment }
        val screen = current()
        val view = screen.requireView()
        // Fills both fields, taps change and requires that no biometric prompt opened; the prompt
        // comes before sending, as the test above shows.
        fun type(password: String, confirm: String = password) {
            view.findViewById<EditText>(R.id.webPasswordEditor).setText(password)
            view.findViewById<EditText>(R.id.confirmWebPasswordEditor).setText(confirm)
            click(screen, R.id.changeButton)
            assertNull(ShadowBiometricPrompt.getCurrentPrompt())
        }
        // each password breaks one rule: that rule, and only it, is shown unmet
        val broken = mapOf("Kil#24a" to R.id.web_rule_length_text, "KILID#2024" to R.id.web_rule_lowercase_text,
            "kilid#2024" to R.id.web_rule_uppercase_text, "Kilid#Kilid" to R.id.web_rule_digit_text, "Kilid 2024" to R.id.web_rule_symbol_text)
        // Each password breaks a single rule: "Kil#24a" is only 7 characters, and the rest lack
        // lowercase, uppercase, a digit or a symbol, where the space does not count as a symbol.
        for ((password, rule) in broken) {
            type(password)
            // Every rule label is checked after each attempt, the broken one in the error colour
            // and the rest in the success colour; the message names the password and the rule id.
            for (each in broken.values) assertEquals("$password: rule $each", root.getColor(if (each == rule) R.color.error_message else R.color.success_snackbar_back),
                view.findViewById<TextView>(each).currentTextColor)
        }
        // every rule met, but the confirmation differs
        type("Kilid#2024", "Kilid#2025")
        // The rules pass but the confirmation differs, so the screen stays and the server still
        // has no web password.
        assertEquals(R.id.setWebPasswordFragment, nav().currentDestination?.id)
        assertNull(stub.server.state.customer(Seed.NID).webPassword)
    }

    @Test
    fun languageChoiceRestartsTheAppInThatLanguage() {
        val settings = openSettings()
        click(settings, R.id.changeLangLL)
        waitUntil { nav().currentDestination?.id == R.id.languageSelectFragment }
        val screen = current()
        // Arabic is chosen and confirmed; the root activity finishes and a splash is started.
        click(screen, R.id.arabic)
        click(screen, R.id.confirm)
        assertTrue(root.isFinishing)
        val restart = shadowOf(root).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, restart.component?.className)
        // A splash built from the restart intent shows the choice applied: its first configuration
        // locale is Arabic.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, restart).setup().get()
        assertEquals("ar", splash.resources.configuration.locales[0].language)
    }

    @Test
    fun deactivationForgetsTheUserOnThisDeviceAndStartsOver() {
        val settings = openSettings()
        click(settings, R.id.deactivateLL)
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The positive button only raises the biometric prompt, so the looper is idled before the
        // prompt is passed.
        shadowOf(Looper.getMainLooper()).idle()
        // the phone's lock screen confirms it is the user
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        shadowOf(Looper.getMainLooper()).idle()
        // Only the device side is checked here: no active flag and no national ID, and the splash
        // starts to begin again.
        assertFalse(UserInfo.isActive)
        assertNull(UserInfo.nationalId)
        assertEquals(SplashActivity::class.java.name, shadowOf(root).nextStartedActivity.component?.className)
    }

    @Test
    fun deactivationWithAPasscodeUnsetsTheKeyAtTheBankAndTheNextStartIsANewInstall() {
        // The saved passcode is the one difference from the test above.
        PasscodeChecker().savePasscode("kilid2024")
        val settings = openSettings()
        click(settings, R.id.deactivateLL)
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        // The root activity finishing marks the end of deactivation.
        waitUntil { root.isFinishing }
        // On the server the customer's keys are inactive and every session is revoked.
        assertFalse(stub.server.state.customer(Seed.NID).keysActive)
        assertTrue(stub.server.state.sessions.values.all { it.revoked })
        // Empties the queue of started activities before the app is started again.
        while (shadowOf(root).nextStartedActivity != null) continue
        root = startApp()
        // A fresh start lands on onboarding, as it would on a new install.
        waitUntil { nav().currentDestination?.id == R.id.onBoardingFragment }
    }

    /** The signed-in user's profile, opened from the drawer. */
    private fun openProfile() {
        stub.activeUser()
        root = startApp()
        waitUntil { nav().currentDestination?.id == R.id.mainFragment }
        root.tapDrawerItem(R.string.profile)
        waitUntil { nav().currentDestination?.id == R.id.profileFragment }
    }

    /** Taps the profile menu's item [title], scrolled into view. */
    private fun tapProfileItem(title: Int) {
        // The list only binds rows that are in view, so each position is scrolled to and the
        // looper idled before its holder is looked up; firstNotNullOf stops at the first matching
        // title and throws NoSuchElementException if none matches.
        val list = current().requireView().findViewById<RecyclerView>(R.id.menuList)
        val item = (0 until list.adapter!!.itemCount).firstNotNullOf { p ->
            list.scrollToPosition(p)
            shadowOf(Looper.getMainLooper()).idle()
            list.findViewHolderForAdapterPosition(p)?.itemView?.takeIf { it.findViewById<TextView>(R.id.menuTitle).text == root.getString(title) }
        }
        item.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The screen the activity holds beside the navigation host. */
    private fun held(): Fragment? = root.supportFragmentManager.findFragmentById(R.id.fragment_container)

    @Test
    fun eachProfileMenuItemOpensItsScreenAndBackReturnsToTheProfile() {
        openProfile()
        // Each profile item's title and the fragment class it should put in the side container.
        val screens = mapOf(R.string.messages to MessagesFragment::class, R.string.web_password to SetWebPasswordFragment::class,
            R.string.enter_kilid_web to KilidWebFragment::class, R.string.set_default_account to DefaultAccountFragment::class,
            R.string.favorite_deposits_title to FavoriteDepositFragment::class, R.string.personalize to PersonalizationFragment::class)
        for ((title, screen) in screens) {
            tapProfileItem(title)
            // These screens open in fragment_container instead of through navigation, so the
            // navigation destination stays the profile.
            waitUntil { held()?.isResumed == true }
            assertEquals(screen, held()!!::class)
            // The profile's view is hidden while a screen is held over it, and shown again after
            // back.
            assertFalse(current().requireView().isShown)
            // Back removes the held screen and leaves navigation on the profile.
            root.onBackPressedDispatcher.onBackPressed()
            shadowOf(Looper.getMainLooper()).idle()
            assertNull(held())
            assertTrue(current().requireView().isShown)
            assertEquals(R.id.profileFragment, nav().currentDestination?.id)
        }
    }

    /** The installer the app opened (started from [context]) with the update it downloaded: the APK the bank serves. */
    private fun assertInstallerGotTheBanksApk(context: android.app.Activity) {
        var started: android.content.Intent? = null
        // Drains started activities until an ACTION_VIEW intent appears and keeps it; other starts
        // are dropped along the way.
        waitUntil { generateSequence { shadowOf(context).nextStartedActivity }.firstOrNull { it.action == android.content.Intent.ACTION_VIEW }?.also { started = it } != null }
        // The APK MIME type is what routes the intent to the package installer.
        assertEquals("application/vnd.android.package-archive", started!!.type)
        // Exactly one APK download reached the server.
        assertEquals(1, stub.server.state.apkDownloads)
        assertTrue(started!!.data.toString().endsWith(UpdateDownloader.APK_FILE_NAME))
        // The cached file must match the server's APK byte for byte.
        assertTrue(stub.server.state.apk.contentEquals(java.io.File(context.cacheDir, UpdateDownloader.APK_FILE_NAME).readBytes()))
    }

    @Test
    fun updateFromTheProfileDownloadsTheNewVersion() {
        openProfile()
        // Raised only after the app is open, so the newer version is found by the profile's own
        // check.
        stub.server.state.maxVersion = "1.3.40"
        tapProfileItem(R.string.check_for_update)
        tapView { it.id == R.id.downloadButton }
        assertInstallerGotTheBanksApk(root)
    }

    @Test
    fun splashUpdateDownloadsTheNewVersion() {
        stub.server.state.maxBuild = 112
        stub.server.state.maxVersion = "1.3.40"
        // Built directly so the started installer can be looked for on the splash itself.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitUntil { ShadowDialog.getLatestDialog() is UpdateDialog }
        // the button takes one tap a second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        (ShadowDialog.getLatestDialog() as UpdateDialog).findViewById<Button>(NavigationIds.update).performClick()
        assertInstallerGotTheBanksApk(splash)
    }

    @Test
    fun profileShowsTheUserWithThePhotoTheBankKeeps() {
        stub.activeUser()
        stub.server.state.customer(Seed.NID).apply {
            // The server keeps the avatar as raw bytes, decoded here from base64, along with its
            // id.
            avatar = java.util.Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==")
            avatarId = "77"
        }
        // The app's saved avatar id is set to the id the server holds.
        UserInfo.avatar = "77"
        root = startApp()
        waitUntil { nav().currentDestination?.id == R.id.mainFragment }
        root.tapDrawerItem(R.string.profile)
        waitUntil { nav().currentDestination?.id == R.id.profileFragment }
        val view = current().requireView()
        val progress = view.findViewById<View>(R.id.avatarProgress)
        // The spinner gone marks the end of loading; the image must then be a decoded bitmap.
        waitUntil { progress.visibility == View.GONE }
        assertTrue(view.findViewById<android.widget.ImageView>(R.id.avatarImage).drawable is android.graphics.drawable.BitmapDrawable)
        assertEquals(UserInfo.getFullName(), view.findViewById<TextView>(R.id.nameText).text.toString())
        assertTrue(view.findViewById<TextView>(R.id.cifText).text.contains(Seed.CIF))
    }

    @Test
    fun changeMobileNumberTakesOnlyAValidNumber() {
        val settings = openSettings()
        // The sheet is shown directly on the settings fragment's child manager, not through any
        // menu.
        ChangeMobileNumberBottomSheet().show(settings.childFragmentManager, null)
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = settings.childFragmentManager.fragments.first { it is ChangeMobileNumberBottomSheet }.requireView()
        val layout = sheet.findViewById<TextInputLayout>(R.id.phone_layout)
        // A seven-digit number is refused at once, with no looper idle, and the layout shows the
        // invalid-number error.
        sheet.findViewById<EditText>(R.id.phone_input).setText("0912123")
        sheet.findViewById<View>(R.id.confirm_button).performClick()
        assertEquals(root.getString(R.string.mobile_number_is_invalid), layout.error)
        // An eleven-digit number starting with 09 is taken; once the looper is idled, the sheet's
        // message names it.
        sheet.findViewById<EditText>(R.id.phone_input).setText("09351112233")
        sheet.findViewById<View>(R.id.confirm_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(sheet.findViewById<TextView>(R.id.message_text).text.contains("09351112233"))
    }
}
