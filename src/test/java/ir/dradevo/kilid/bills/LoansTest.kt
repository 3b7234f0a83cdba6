package ir.dradevo.kilid.bills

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
import kilid.stub.Seed
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A loan looked up by its facility number, its detail, and the instalment screen it leads to. */
@RunWith(RobolectricTestRunner::class)
class LoansTest {
    @get:Rule val stub = StubServerRule()
    private lateinit var root: RootActivity
    private val nav: NavController
        get() = (root.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    /** The value shown beside [key] in the loan's detail rows. */
    private fun detail(key: String): String? {
        val label = findShown { it.id == R.id.key_text && (it as TextView).text == key } ?: return null
        return ((label.parent as android.view.ViewGroup).findViewById<TextView>(R.id.value_text)).text.toString()
    }

    @Test
    fun loanInquiryByFacilityNumberShowsWhatIsOwed() {
        synchronized(stub.server.state) { stub.server.state.loans[Seed.LOAN]!!.remain = 145_000_000 }
        stub.activeUser()
        root = startApp()
        waitUntil { nav.currentDestination?.id == R.id.mainFragment }
        // nothing on screen leads to the facility number screen: the graph's destination, as its Directions name it
        nav.navigate(R.id.facilityInsertNumberFragment)
        waitUntil { findShown { it.id == R.id.etFacility } != null }
        (findShown { it.id == R.id.etFacility } as TextView).text = Seed.LOAN
        tapView { it.id == R.id.submitButton }
        waitUntil { nav.currentDestination?.id == R.id.loanInquiryFragment && detail("مانده بدهی") != null }
        assertEquals(Seed.LOAN, detail("شماره تسهیلات"))
        assertEquals("145,000,000", detail("مانده بدهی"))
        assertEquals("5,000,000", detail("مبلغ هر قسط"))
        // on to paying an instalment
        tapView { it.id == R.id.actionButton }
        waitUntil { nav.currentDestination?.id == R.id.loanFragment }
        assertEquals(Seed.LOAN, (findShown { it.id == R.id.loanNumberText } as TextView).text.toString())
    }
}
