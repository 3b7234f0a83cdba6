/*
 * Robolectric tests of loan lookup and instalment payment, run through the app's screens against
 * StubServerRule's server. A test signs in an active user and waits for the main screen and its
 * fetched accounts. It then opens the facility number screen from the drawer, or the loan's row in
 * the account list. The facility and inquiry screens are plain views read with findShown, while
 * the payment screen's amount field is Compose and is read through its semantics nodes. Loans and
 * deposits on the server are changed and checked under the state's lock, because the server works
 * on its own thread.
 */
package ir.dradevo.kilid.bills

import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import ir.dradevo.kilid.R
import ir.dradevo.kilid.StubServerRule
import ir.dradevo.kilid.findShown
import ir.dradevo.kilid.presentation.ui.activity.RootActivity
import ir.dradevo.kilid.startApp
import ir.dradevo.kilid.tapDrawerItem
import ir.dradevo.kilid.tapView
import ir.dradevo.kilid.waitUntil
import kilid.stub.Seed
import org.junit.Assert.assertEquals
import androidx.compose.ui.semantics.SemanticsProperties
import ir.dradevo.kilid.composeNodes
import ir.dradevo.kilid.tapText
import ir.dradevo.kilid.texts
import ir.dradevo.kilid.type
import org.junit.Assert.assertFalse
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
        // Returns null while no label with [key] is shown; otherwise the value is read from the
        // same row as the label.
        val label = findShown { it.id == R.id.key_text && (it as TextView).text == key } ?: return null
        return ((label.parent as android.view.ViewGroup).findViewById<TextView>(R.id.value_text)).text.toString()
    }

    /**
     * The signed-in user's facility number screen, opened from the drawer once the main screen has
     * fetched the accounts that the loan screen offers; its number field.
     */
    private fun openFacilityNumber(): TextView {
        stub.activeUser()
        root = startApp()
        // The loan screen offers the accounts the repository already holds, so the drawer is
        // opened only once they are fetched.
        waitUntil { nav.currentDestination?.id == R.id.mainFragment && accountsFetched() }
        root.tapDrawerItem(R.string.pay_loan)
        waitUntil { findShown { it.id == R.id.etFacility } != null }
        return findShown { it.id == R.id.etFacility } as TextView
    }

    @Test
    fun facilityNumberAndInstalmentAmountAreCheckedBeforePaying() {
        val number = openFacilityNumber()
        val submit = findShown { it.id == R.id.submitButton }!!
        // no number, or only spaces: nothing to look up
        assertFalse(submit.isEnabled)
        // Spaces alone keep the submit button disabled, the same as an empty field.
        number.text = "   "
        assertFalse(submit.isEnabled)
        // a number the bank has no loan under: its refusal, on the same screen
        number.text = "1405009999"
        tapView { it.id == R.id.submitButton }
        waitUntil { snackbar() == "تسهیلات با این شماره یافت نشد" }
        assertEquals(R.id.facilityInsertNumberFragment, nav.currentDestination?.id)
        number.text = Seed.LOAN
        tapView { it.id == R.id.submitButton }
        // The inquiry screen's action button leads on to the payment screen.
        tapView { it.id == R.id.actionButton }
        waitUntil { nav.currentDestination?.id == R.id.loanFragment }
        // the instalment now due is offered; paying it from no account: an account is asked for
        waitUntil { amount() == "5000000" }
        tapView { it.id == R.id.payButton }
        waitUntil { snackbar() == root.getString(R.string.select_account_hint) }
        tapView { it.id == R.id.accountSelector }
        // Picks the row whose text starts with the current deposit's number.
        tapText(Seed.DEPOSIT_CURRENT, prefix = true)
        // the amount cleared: asked for, and the screen stays
        amountField().type("")
        waitUntil { amount() == "" }
        tapView { it.id == R.id.payButton }
        // warned() polls the Compose nodes, because this warning is Compose text and not a
        // snackbar.
        waitUntil { warned() }
        assertEquals(R.id.loanFragment, nav.currentDestination?.id)
        // a leading zero, a letter, more than 15 digits: not taken
        for (refused in listOf("0", "12a", "1234567890123456")) {
            amountField().type(refused)
            // Lets the field's filtering run for 100 ms of looper time before the field is read.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            assertEquals(refused, "", amount())
        }
        // Fifteen digits is the longest amount taken, and the warning goes once it is typed.
        amountField().type("123456789012345")
        waitUntil { amount() == "123456789012345" && !warned() }
    }

    private fun snackbar(): String? = (findShown { it.id == com.google.android.material.R.id.snackbar_text } as TextView?)?.text?.toString()

    /**
     * The first editable Compose node on screen is taken as the amount field.
     */
    private fun amountField() = composeNodes(root).first { it.config.contains(SemanticsProperties.EditableText) }

    /** The field's digits (it shows them grouped by three). */
    private fun amount() = amountField().config[SemanticsProperties.EditableText].text.replace(",", "")

    /**
     * True while any Compose node shows the enter-amount warning.
     */
    private fun warned() = composeNodes(root).any { root.getString(R.string.enter_amount_warning) in it.texts }

    @Test
    fun loanInquiryByFacilityNumberShowsWhatIsOwed() {
        // Set before the app starts, so the inquiry reads 145,000,000 back grouped by thousands.
        synchronized(stub.server.state) { stub.server.state.loans[Seed.LOAN]!!.remain = 145_000_000 }
        openFacilityNumber().text = Seed.LOAN
        tapView { it.id == R.id.submitButton }
        waitUntil { nav.currentDestination?.id == R.id.loanInquiryFragment && detail("مانده بدهی") != null }
        assertEquals(Seed.LOAN, detail("شماره تسهیلات"))
        assertEquals("${Seed.FIRST_NAME} ${Seed.LAST_NAME}", detail("نام صاحب تسهیلات"))
        assertEquals("145,000,000", detail("مانده بدهی"))
        assertEquals("5,000,000", detail("مبلغ هر قسط"))
        // on to paying an instalment
        tapView { it.id == R.id.actionButton }
        waitUntil { nav.currentDestination?.id == R.id.loanFragment }
        assertEquals(Seed.LOAN, (findShown { it.id == R.id.loanNumberText } as TextView).text.toString())
    }

    @Test
    fun instalmentPaidThroughItsPaymentRequestLowersWhatIsOwed() {
        val state = stub.server.state
        // Read before paying so that the drop can be checked afterwards.
        val owed = synchronized(state) { state.loans[Seed.LOAN]!!.remain }
        openFacilityNumber().text = Seed.LOAN
        tapView { it.id == R.id.submitButton }
        tapView { it.id == R.id.actionButton }
        waitUntil { nav.currentDestination?.id == R.id.loanFragment && amount() == "5000000" }
        tapView { it.id == R.id.accountSelector }
        tapText(Seed.DEPOSIT_CURRENT, prefix = true)
        tapView { it.id == R.id.payButton }
        waitUntil { nav.currentDestination?.id == R.id.paymentRequestDetailsFragment }
        ir.dradevo.kilid.sendSignAndPay(state)
        // One instalment of 5,000,000 lowers the debt by that much and takes the same amount from
        // the current deposit.
        waitUntil { synchronized(state) { state.loans[Seed.LOAN]!!.remain == owed - 5_000_000 } }
        assertEquals(Seed.CURRENT_BALANCE - 5_000_000, synchronized(state) { state.deposits[Seed.DEPOSIT_CURRENT]!!.balance })
    }

    @Test
    fun loanRowOfTheAccountListShowsWhatIsOwed() {
        stub.activeUser()
        root = startApp()
        waitUntil { nav.currentDestination?.id == R.id.mainFragment && accountsFetched() }
        val list = root.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.account_list)
        // The list holds five rows here; the loan's row is the last, at position 4, and is
        // scrolled into view so that its views exist.
        waitUntil { list.adapter!!.itemCount == 5 }
        list.scrollToPosition(4)
        var card: android.view.View? = null
        // The matching view is kept in card as soon as it is shown.
        waitUntil { findShown { it.id == R.id.account_list_account_number && (it as TextView).text == Seed.LOAN }.also { card = it } != null }
        // Climbs to the row's container so the details tap below hits this loan's row only.
        while (card!!.id != R.id.container) card = card!!.parent as android.view.View
        tapView { it is TextView && it.text.toString() == "جزییات" && generateSequence<android.view.View>(it) { v -> v.parent as? android.view.View }.contains(card) }
        waitUntil { nav.currentDestination?.id == R.id.loanInquiryFragment && detail("مانده بدهی") != null }
        assertEquals(Seed.LOAN, detail("شماره تسهیلات"))
        // The seeded debt, shown grouped by thousands.
        assertEquals("150,000,000", detail("مانده بدهی"))
    }

    /**
     * Reads the accounts held by the AccountRepository in Koin's global context; the list stays
     * empty until the main screen's fetch has stored them.
     */
    private fun accountsFetched() =
        org.koin.core.context.GlobalContext.get().get<unnamed.AccountRepository>().getAccounts().isNotEmpty()
}
