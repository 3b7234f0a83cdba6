package ir.dradevo.kilid.bills

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import ir.dradevo.kilid.R
import ir.dradevo.kilid.StubServerRule
import ir.dradevo.kilid.findShown
import ir.dradevo.kilid.presentation.ui.activity.RootActivity
import ir.dradevo.kilid.startApp
import ir.dradevo.kilid.tapView
import ir.dradevo.kilid.waitUntil
import ir.dradevo.kilid.windowRoots
import kilid.stub.Seed
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoansTest {
    @get:Rule val stub = StubServerRule()
    private lateinit var root: RootActivity
    private val nav: NavController
        get() = (root.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    private fun dump(v: View, ind: String = "") {
        val id = try { v.resources.getResourceEntryName(v.id) } catch (e: Exception) { "" }
        if (v.visibility == 0) println(ind + v.javaClass.simpleName + " " + id + " " + (if (v is TextView) v.text else ""))
        if (v is ViewGroup && v.visibility == 0) for (i in 0 until v.childCount) dump(v.getChildAt(i), ind + "  ")
    }

    @Test
    fun loan() {
        stub.activeUser()
        root = startApp()
        waitUntil { nav.currentDestination?.id == R.id.mainFragment }
        nav.navigate(R.id.facilityInsertNumberFragment)
        waitUntil { findShown { it.id == R.id.etFacility } != null }
        (findShown { it.id == R.id.etFacility } as TextView).text = Seed.LOAN
        tapView { it.id == R.id.submitButton }
        runCatching { waitUntil(4000) { false } }
        println("DEST " + root.resources.getResourceEntryName(nav.currentDestination!!.id))
        windowRoots().first().let { dump(it) }
    }
}
