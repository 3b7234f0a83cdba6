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
    @get:Rule val stub = StubServerRule()

    @Test
    fun splashFetchesConfigsAndOpensTheFirstScreenOfANewUser() {
        val root = startApp()
        // the configs came from the stub server: its features switch Chakad on
        assertTrue(UserInfo.isChakadEnabled())
        val host = root.supportFragmentManager.findFragmentById(ViewIds.nav_host_fragment) as NavHostFragment
        assertEquals(ViewIds.onBoardingFragment, host.navController.currentDestination?.id)
    }
}
