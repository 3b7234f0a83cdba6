package ir.dradevo.kilid.bills

import android.view.View
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import ir.dradevo.kilid.R
import ir.dradevo.kilid.StubServerRule
import ir.dradevo.kilid.findShown
import ir.dradevo.kilid.presentation.ui.activity.RootActivity
import ir.dradevo.kilid.startApp
import ir.dradevo.kilid.tapText
import ir.dradevo.kilid.tapView
import ir.dradevo.kilid.waitUntil
import kilid.stub.Seed
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Pay bill: a bill added by its bill id and payment id, from the server, then on to its payment request. */
@RunWith(RobolectricTestRunner::class)
class BillsTest {
    @get:Rule val stub = StubServerRule()
    private lateinit var root: RootActivity
    private val nav: NavController
        get() = (root.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    private fun shownText(id: Int): String? = (findShown { it.id == id } as TextView?)?.text?.toString()

    @Test
    fun billAddedByBillIdAndPaymentIdIsListedForPayment() {
        stub.activeUser()
        root = startApp()
        waitUntil { nav.currentDestination?.id == R.id.mainFragment }
        // the current account's card: its "bill payment" menu
        waitUntil { findShown { it.id == R.id.account_list_account_number && (it as TextView).text == Seed.DEPOSIT_CURRENT } != null }
        var card: View = findShown { it.id == R.id.account_list_account_number && (it as TextView).text == Seed.DEPOSIT_CURRENT }!!
        while (card.id != R.id.container) card = card.parent as View
        tapView { it is TextView && it.text.toString() == "پرداخت قبض" && generateSequence<View>(it) { v -> v.parent as? View }.contains(card) }
        waitUntil { nav.currentDestination?.id == R.id.payBillFragment }
        tapText("افزودن قبض")
        (findShown { it.id == R.id.etBillId } as TextView).text = Seed.WATER_BILL
        (findShown { it.id == R.id.etPayId } as TextView).text = Seed.WATER_PAY
        tapView { it.id == R.id.btnInquiry }
        waitUntil { shownText(R.id.txt_itemPayBill_billId) == Seed.WATER_BILL }
        assertEquals("250,000 ریال", shownText(R.id.txt_itemPayBill_amount))
        assertEquals("250,000", shownText(R.id.txtPayBillAmountSum))
        tapView { it.id == R.id.btnPayBill }
        waitUntil { nav.currentDestination?.id == R.id.paymentRequestDetailsFragment }
        assertEquals(Seed.WATER_BILL, shownText(R.id.account_button))
    }
}
