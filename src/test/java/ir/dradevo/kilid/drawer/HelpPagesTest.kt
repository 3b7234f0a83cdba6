/*
 * One Robolectric test of the services tab's help icon, run against the stub server with a
 * signed-in user. It starts the app, switches to the services tab, taps the home screen's guide
 * icon, and then checks the GuideDialog's WebView. The WebView must have loaded the server's help
 * page for that screen, the page must come back with status 200, and the progress bar must be
 * hidden. Loading a page name the server has no help for must give 404.
 */
package ir.dradevo.kilid.drawer

import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.navigation.fragment.NavHostFragment
import ir.dradevo.kilid.R
import ir.dradevo.kilid.StubServerRule
import ir.dradevo.kilid.loadFromServer
import ir.dradevo.kilid.presentation.ui.dialogs.GuideDialog
import ir.dradevo.kilid.presentation.ui.fragment.vitrin.HomeFragment
import ir.dradevo.kilid.startApp
import ir.dradevo.kilid.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ViewIds

@RunWith(RobolectricTestRunner::class)
class HelpPagesTest {
    @get:Rule val stub = StubServerRule()

    @Test
    fun helpIconOpensTheScreensPageFromTheServer() {
        stub.activeUser()
        val root = startApp()
        val host = root.supportFragmentManager.findFragmentById(ViewIds.nav_host_fragment) as NavHostFragment
        // The services tab is part of the main destination, so it is tapped only after that
        // destination shows.
        waitUntil { host.navController.currentDestination?.id == R.id.mainFragment }
        // the services tab, whose screen offers its help page
        root.findViewById<View>(ViewIds.services).performClick()
        // Commits the tab switch before HomeFragment is looked for.
        shadowOf(Looper.getMainLooper()).idle()
        // HomeFragment sits one level down, in the child fragment manager of the main
        // destination's fragment.
        val home = host.childFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.first { it is HomeFragment }
        home.requireView().findViewById<View>(R.id.guide).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The dialog is added to HomeFragment's child manager under the tag "guide".
        val dialog = home.childFragmentManager.findFragmentByTag("guide") as GuideDialog
        val web = dialog.requireView().findViewById<WebView>(R.id.web_view)
        // The URL is the server's base URL followed by request/vitrin.html.
        assertEquals(stub.server.url() + "request/vitrin.html", shadowOf(web).lastLoadedUrl)
        val (status, page) = web.loadFromServer()
        assertEquals(200, status)
        assertTrue(page.contains("request/vitrin.html"))
        assertEquals(View.GONE, dialog.requireView().findViewById<View>(R.id.progress_bar).visibility)

        // a page the bank has no help for is refused
        web.loadUrl(stub.server.url() + "request/unknown.html")
        // loadFromServer fetches the last loaded URL, here the unknown page.
        assertEquals(404, web.loadFromServer().first)
    }
}
