package ir.dradevo.kilid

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

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule val stub = StubServerRule()

    @Test
    fun splashFetchesConfigsAndOpensRoot() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitUntil { shadowOf(splash).nextStartedActivity?.also { started ->
            assertEquals(RootActivity::class.java.name, started.component?.className)
        } != null }
        assertTrue(splash.isFinishing)
        assertEquals(stub.server.state.configs.remoteActivationAddress, UserInfo.getRemoteActivationAddress())
    }
}
