package ir.dradevo.kilid

import android.Manifest
import android.app.Application
import android.app.KeyguardManager
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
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
    }

    override fun after() {
        stopKoin()
        server.close()
        System.clearProperty(NetworkModule.SERVER_URL_PROPERTY)
    }
}

/** Runs the main looper (and its clock) until [done] holds, while the server answers on its own threads. */
fun waitUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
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
    splash.findViewById<LottieAnimationView>(ViewIds.animation_view).drawable.setVisible(true, false)
    var next: Intent? = null
    waitUntil {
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
