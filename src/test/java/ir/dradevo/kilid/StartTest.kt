/*
 * Two Robolectric tests start the app from its splash with the stub bank server running, then read
 * the RootActivity's nav host to check that a new user lands on onboarding. The first test also
 * checks that the configs fetched from the server switched Chakad on. The second test has a side
 * thread hold the server state's lock while the splash goes through a background-and-return cycle.
 * It then lets the lock go, so the configs can only arrive after the splash has been reopened.
 */
package ir.dradevo.kilid

import androidx.navigation.fragment.NavHostFragment
import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.presentation.ui.activity.RootActivity
import ir.dradevo.kilid.presentation.ui.activity.SplashActivity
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
class StartTest {
    /**
     * Each test gets a fresh server and a cleared UserInfo, and Koin is stopped afterwards, so no
     * user is registered here.
     */
    @get:Rule val stub = StubServerRule()

    @Test
    fun splashFetchesConfigsAndOpensTheFirstScreenOfANewUser() {
        // No activeUser() call, so the splash treats the device as a new install.
        val root = startApp()
        // the configs came from the stub server: its features switch Chakad on
        assertTrue(UserInfo.isChakadEnabled())
        // The cast fails if the root has no fragment under nav_host_fragment, which also fails the
        // test.
        val host = root.supportFragmentManager.findFragmentById(ViewIds.nav_host_fragment) as NavHostFragment
        assertEquals(ViewIds.onBoardingFragment, host.navController.currentDestination?.id)
    }

    @Test
    fun splashLeftAndReopenedBeforeTheConfigsArriveStillOpensTheApp() {
        // the bank is slow to answer until the user has come back
        val held = java.util.concurrent.CountDownLatch(1)
        val answer = java.util.concurrent.CountDownLatch(1)
        // The side thread takes the state's monitor and keeps it until answer is counted down; any
        // code that synchronizes on the same state waits until then.
        kotlin.concurrent.thread { synchronized(stub.server.state) { held.countDown(); answer.await() } }
        // Blocks until the side thread really holds the lock, so the splash cannot be answered
        // before the hold starts.
        held.await()
        val root = startApp { splash ->
            // the user sends the app to the background and returns to it
            val instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation()
            // These five calls are the order in which Android takes an activity to the background
            // and back: pause, stop, restart, start, resume.
            instrumentation.callActivityOnPause(splash)
            instrumentation.callActivityOnStop(splash)
            instrumentation.callActivityOnRestart(splash)
            instrumentation.callActivityOnStart(splash)
            instrumentation.callActivityOnResume(splash)
            // Releases the side thread only after the splash has been reopened; without this the
            // lock is never freed and startApp's waitUntil times out after 30 s.
            answer.countDown()
        }
        val host = root.supportFragmentManager.findFragmentById(ViewIds.nav_host_fragment) as NavHostFragment
        assertEquals(ViewIds.onBoardingFragment, host.navController.currentDestination?.id)
    }
}
