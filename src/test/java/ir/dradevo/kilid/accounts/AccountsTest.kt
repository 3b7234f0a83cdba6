/*
 * These tests drive the main screen's account list, statement, favourites, documents dashboard,
 * cartable cheque shortcuts and account closing as a user does. Each test first calls signIn(),
 * which registers an active user with the stub server, starts the app and waits for the account
 * list to load. The helpers find views by id or text through findShown and tap them through
 * tapView. Tests change the server's BankState inside synchronized(state), because the server
 * answers on its own threads. Assertions check both the screens and the state the server kept.
 */
package ir.dradevo.kilid.accounts

import android.view.View
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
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
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBiometricPrompt
import unnamed.AccountListAdapter

/** The main screen's account list and balances, statement, favourites, the documents dashboard and closing an account. */
@RunWith(RobolectricTestRunner::class)
class AccountsTest {
    @get:Rule val stub = StubServerRule()
    /**
     * Set only by signIn(), so every test must call it before touching nav or listed.
     */
    private lateinit var root: RootActivity
    /**
     * A getter, so each read looks the nav host up again in the current root.
     */
    private val nav: NavController
        get() = (root.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
    private val state get() = stub.server.state

    /** A registered, active user on the main screen, its account list loaded. */
    private fun signIn() {
        // activeUser() must run before startApp(), so the splash already finds a registered,
        // active device.
        stub.activeUser()
        root = startApp()
        waitUntil { nav.currentDestination?.id == R.id.mainFragment }
        // Waiting for the current deposit's card means the account list has arrived from the
        // server.
        row(Seed.DEPOSIT_CURRENT)
    }

    /** The account list's card of account [number]. */
    private fun row(number: String): View {
        var v: View? = null
        // Polls until a shown account-number TextView reads exactly number, keeping that view.
        waitUntil { findShown { it.id == R.id.account_list_account_number && (it as TextView).text == number }.also { v = it } != null }
        // Climbs from the number text to its card container; if no ancestor has that id, the climb
        // passes the window root and the View cast fails.
        while (v!!.id != R.id.container) v = v!!.parent as View
        return v!!
    }

    /**
     * True when this view is v itself or one of v's ancestors, i.e. v lies inside this card.
     */
    private fun View.holds(v: View): Boolean = generateSequence(v) { it.parent as? View }.contains(this)

    /** Taps [item] of the account's menu, through "more" when the item is in the overflow. */
    private fun accountMenu(number: String, item: String) {
        val card = row(number)
        // Items that fit on the card are shown on it directly; others sit under its "more"
        // ("سایر"), which opens a list where the item is tapped by text.
        val inRow = findShown { it is TextView && it.text.toString() == item && card.holds(it) } != null
        tapView { it is TextView && it.text.toString() == (if (inRow) item else "سایر") && card.holds(it) }
        if (!inRow) tapText(item)
    }

    private fun tap(id: Int) = tapView { it.id == id }

    /**
     * Null when no shown view has the id; the view found must be a TextView or the cast fails.
     */
    private fun shownText(id: Int): String? = (findShown { it.id == id } as TextView?)?.text?.toString()

    private fun snackbar(): String? = shownText(com.google.android.material.R.id.snackbar_text)

    /** The account list's accounts, in the order it shows them. */
    private val listed: AccountListAdapter get() = root.findViewById<RecyclerView>(R.id.account_list).adapter as AccountListAdapter

    /**
     * Account numbers in the adapter's order, which is what the sort and drag assertions compare.
     */
    private fun order() = listed.accounts.map { it.accountNo }

    /** Taps the item [text] of the popup menu on screen, as the user does (the menu's list takes the tap). */
    private fun tapMenuItem(text: String) {
        var item: View? = null
        waitUntil { findShown { it is TextView && it.text.toString() == text }.also { item = it } != null }
        var row: View = item!!
        // The popup's row is the ancestor whose parent is the AbsListView; the list, not the
        // TextView, takes the click.
        while (row.parent !is android.widget.AbsListView) row = row.parent as View
        val list = row.parent as android.widget.AbsListView
        // performItemClick with the row's position is what a touch on the list does; the id
        // argument is not read here and is given as 0.
        list.performItemClick(row, list.getPositionForView(row), 0)
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    @Test
    fun mainScreenTabsOpenTheServicesAndTheAccounts() {
        signIn()
        val pager = root.findViewById<ViewPager>(R.id.view_pager)
        // The pager opens on page 1, the accounts; the services tab is page 0.
        assertEquals(1, pager.currentItem)
        tap(R.id.services)
        assertEquals(0, pager.currentItem)
        // a service the app does not offer yet says so
        tapText(root.getString(R.string.other_services_payment))
        waitUntil { snackbar() == root.getString(R.string.coming_soon) }
        tap(R.id.kilid)
        assertEquals(1, pager.currentItem)
    }

    @Test
    fun accountsAreSortedByBalanceAndADraggedOrderIsKept() {
        signIn()
        // Sorting by balance is checked only once all five accounts, the loan among them, have
        // their balances.
        waitUntil { listed.accounts.size == 5 && listed.accounts.all { it.balance != null } }
        tap(R.id.sort)
        tapMenuItem(root.getString(R.string.sort_by_balance))
        assertEquals(listOf(Seed.DEPOSIT_LONG, Seed.DEPOSIT_SAVING, Seed.DEPOSIT_JOINT, Seed.DEPOSIT_CURRENT, Seed.LOAN), order())
        tap(R.id.sort)
        tapMenuItem(root.getString(R.string.sort_by_custom))
        // the user drags the current account (the last deposit, above the loan) to the top: the drag moves it one row at a time
        for (i in 3 downTo 1) listed.onItemMove(i, i - 1)
        val dragged = listOf(Seed.DEPOSIT_CURRENT, Seed.DEPOSIT_LONG, Seed.DEPOSIT_SAVING, Seed.DEPOSIT_JOINT, Seed.LOAN)
        // back from another screen the list is built anew, in the order the user left
        accountMenu(Seed.DEPOSIT_SAVING, "صورتحساب")
        waitUntil { nav.currentDestination?.id == R.id.statementFragment }
        root.onBackPressedDispatcher.onBackPressed()
        // runCatching keeps polling while the rebuilt list or its adapter is not there yet and the
        // lookup throws.
        waitUntil { nav.currentDestination?.id == R.id.mainFragment && runCatching { listed.accounts.size == 5 && order() == dragged }.getOrDefault(false) }
    }

    @Test
    fun accountListShowsEachAccountsBalanceFromTheServer() {
        // Set before signIn, so the app's first load already reads the new balance.
        synchronized(state) { state.deposits[Seed.DEPOSIT_CURRENT]!!.balance = 12_345_000 }
        signIn()
        val card = row(Seed.DEPOSIT_CURRENT)
        // the balance stays hidden until the user shows it
        assertEquals("********* ریال", (findShown { it.id == R.id.account_list_balance && card.holds(it) } as TextView).text.toString())
        tapView { it.id == R.id.eye && card.holds(it) }
        // The card is looked up again rather than reusing card, so a card rebound after the tap is
        // still found.
        assertEquals("12,345,000 ریال", (findShown { it.id == R.id.account_list_balance && row(Seed.DEPOSIT_CURRENT).holds(it) } as TextView).text.toString())
    }

    @Test
    fun statementListsTheAccountsTransfers() {
        synchronized(state) {
            // Moves 7,000,000 from the current deposit to the saving one; the expected 43,000,000
            // left is the seeded current balance less that sum.
            state.move(Seed.NID, state.deposits[Seed.DEPOSIT_CURRENT], Seed.DEPOSIT_CURRENT, state.deposits[Seed.DEPOSIT_SAVING],
                Seed.DEPOSIT_SAVING, 7_000_000, "internal", "انتقال داخلی", "اجاره")
        }
        signIn()
        accountMenu(Seed.DEPOSIT_CURRENT, "صورتحساب")
        waitUntil { shownText(R.id.transactionAmount) != null }
        assertEquals(R.id.statementFragment, nav.currentDestination?.id)
        assertEquals("-7,000,000 ریال", shownText(R.id.transactionAmount))
        // The statement joins the transfer's description and note with " - ".
        assertEquals("انتقال داخلی - اجاره", shownText(R.id.transactionDescription))
        assertEquals("مانده: 43,000,000", shownText(R.id.transactionBalance))
    }

    @Test
    fun statementFilterShowsOnlyTheDeposits() {
        synchronized(state) {
            // One transfer out of the current deposit (7,000,000) and one into it (2,000,000), so
            // the deposit filter must drop exactly one row.
            state.move(Seed.NID, state.deposits[Seed.DEPOSIT_CURRENT], Seed.DEPOSIT_CURRENT, state.deposits[Seed.DEPOSIT_SAVING],
                Seed.DEPOSIT_SAVING, 7_000_000, "internal", "انتقال داخلی", "اجاره")
            state.move(Seed.NID, state.deposits[Seed.DEPOSIT_SAVING], Seed.DEPOSIT_SAVING, state.deposits[Seed.DEPOSIT_CURRENT],
                Seed.DEPOSIT_CURRENT, 2_000_000, "internal", "انتقال داخلی", "قسط")
        }
        signIn()
        accountMenu(Seed.DEPOSIT_CURRENT, "صورتحساب")
        // Reads only the rows the RecyclerView has laid out, which holds both of these.
        val amounts = { root.findViewById<RecyclerView>(R.id.statementList).let { list ->
            (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.transactionAmount)?.text?.toString() } } }
        // Both rows must be shown before filtering, so the filtered result is not mistaken for a
        // list still loading.
        waitUntil { amounts().size == 2 }
        tap(R.id.statementFilter)
        tapText("واریز")
        // The incoming amount is shown without a minus sign, unlike the outgoing one.
        waitUntil { amounts() == listOf("2,000,000 ریال") }
    }

    @Test
    fun favouriteDepositAddedIsSavedAndListed() {
        signIn()
        // a payment order's destination field opens the favourites
        accountMenu(Seed.DEPOSIT_CURRENT, "دستور پرداخت")
        waitUntil { nav.currentDestination?.id == R.id.paymentRequestDestinationInfoFragment }
        root.findViewById<View>(R.id.tl_destination_account)
            .findViewById<View>(com.google.android.material.R.id.text_input_start_icon).performClick()
        // The seeded favourite OTHER_DEPOSIT listed shows that the favourites were fetched from
        // the server.
        waitUntil { shownText(R.id.favoriteNumber) == Seed.OTHER_DEPOSIT }
        tap(R.id.backButton)
        (findShown { it.id == R.id.numberInput } as TextView).text = Seed.DEPOSIT_JOINT
        (findShown { it.id == R.id.titleInput } as TextView).text = "مشترک"
        tap(R.id.saveButton)
        waitUntil { findShown { it.id == R.id.favoriteNumber && (it as TextView).text == Seed.DEPOSIT_JOINT } != null }
        // single() also fails the test if the server kept no favourite, or more than one, for that
        // number.
        assertEquals("مشترک", synchronized(state) { state.depositFavorites.single { it.number == Seed.DEPOSIT_JOINT }.title })
    }

    @Test
    fun dashboardDocumentIsSignedWithTheDeviceKey() {
        signIn()
        tapText("کارتابل اسناد")
        tapText("قرارداد افتتاح حساب مشترک")
        waitUntil { nav.currentDestination?.id == R.id.dashboardDetailsFragment }
        tap(R.id.btnSign)
        waitUntil { ShadowBiometricPrompt.getCurrentPrompt() != null }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        // The server records the user's action on the document as "sign" once the signed request
        // reaches it.
        waitUntil { synchronized(state) { state.documents[Seed.DOCUMENT]!!.actions[Seed.NID] } == "sign" }
        waitUntil { findShown { it is TextView && it.text.toString() == "${Seed.FIRST_NAME} ${Seed.LAST_NAME}: امضا کرده است" } != null }
    }

    @Test
    fun closingAnAccountMovesItsBalanceAndDropsItFromTheList() {
        signIn()
        accountMenu(Seed.DEPOSIT_SAVING, "بستن حساب")
        waitUntil { nav.currentDestination?.id == R.id.closingAccountFragment && findShown { it.id == R.id.tvValue } != null }
        root.findViewById<View>(R.id.reasonsSelector).findViewById<View>(R.id.click_view).performClick()
        // CLOSE_REASONS["1"] is the reason picked; its text is what the selector lists.
        tapText(Seed.CLOSE_REASONS["1"]!!)
        root.findViewById<View>(R.id.destinationAccountSelector).findViewById<View>(R.id.click_view).performClick()
        // The destination list's entries begin with the account number, hence the prefix match.
        tapText(Seed.DEPOSIT_CURRENT, prefix = true)
        root.findViewById<View>(R.id.statementSelector).findViewById<View>(R.id.click_view).performClick()
        // "خیر" answers the statement selector with no.
        tapText("خیر")
        tap(R.id.closeButton)
        tapText("بله")
        waitUntil { synchronized(state) { state.deposits[Seed.DEPOSIT_SAVING]!!.closed } }
        // The whole saving balance has moved into the current deposit: seeded current plus seeded
        // saving.
        assertEquals(Seed.CURRENT_BALANCE + Seed.SAVING_BALANCE, synchronized(state) { state.deposits[Seed.DEPOSIT_CURRENT]!!.balance })
        // the bank's answer, then back to the list, where the account is gone
        tap(R.id.dialogPrimaryButton)
        waitUntil { nav.currentDestination?.id == R.id.mainFragment }
        row(Seed.DEPOSIT_CURRENT)
        assertNull(findShown { it.id == R.id.account_list_account_number && (it as TextView).text == Seed.DEPOSIT_SAVING })
    }

    @Test
    fun closingAnAccountTheBankHasClosedMeanwhileIsRefused() {
        signIn()
        // closed at a branch after the list was loaded
        synchronized(state) { state.deposits[Seed.DEPOSIT_SAVING]!!.closed = true }
        accountMenu(Seed.DEPOSIT_SAVING, "بستن حساب")
        waitUntil { snackbar() == "حساب ${Seed.DEPOSIT_SAVING} بسته شده است" }
        assertEquals(R.id.mainFragment, nav.currentDestination?.id)
    }

    /** The cartable menu's deposited-cheques shortcut, for two accounts: each opens the screen with the cheques cashed into it. */
    @Test
    fun depositedChequesShortcutShowsEachAccountsCheques() {
        // one cheque cashed today into the current deposit, two into the saving one
        val today = java.time.LocalDate.now().atTime(12, 0)
        // Each history entry is a LocalDateTime's ISO text, then "cashed to" and the deposit: one
        // entry for the current deposit and two for the saving one.
        synchronized(state) { state.cheques.values.first().history.addAll(listOf(Seed.DEPOSIT_CURRENT, Seed.DEPOSIT_SAVING, Seed.DEPOSIT_SAVING).map { "$today cashed to $it" }) }
        signIn()
        for ((deposit, count) in listOf(Seed.DEPOSIT_CURRENT to 1, Seed.DEPOSIT_SAVING to 2)) {
            accountMenu(deposit, "کارتابل")
            tap(R.id.newRequestBtn)
            tap(R.id.shortcut_endorsement_cheque)
            waitUntil { nav.currentDestination?.id == R.id.depositedChequesFragment }
            // deposited_cheques_count formats the count the screen should show for that account.
            waitUntil { shownText(R.id.cheque_count) == root.getString(R.string.deposited_cheques_count, count) }
            assertEquals(deposit, shownText(R.id.account_number))
            // Goes back, idling the looper after each press, until the main screen is reached, so
            // the next account starts from the list; the loop never ends if the main screen is not
            // reached.
            while (nav.currentDestination?.id != R.id.mainFragment) { root.onBackPressedDispatcher.onBackPressed(); shadowOf(android.os.Looper.getMainLooper()).idle() }
        }
    }

    @Test
    fun transferredChequesAreLookedUpForTheCartablesAccountOnlyAndListed() {
        // a cheque cashed today into the user's saving deposit, none into the current one
        synchronized(state) { state.cheques.values.first().history.add("${java.time.LocalDate.now().atTime(12, 0)} cashed to ${Seed.DEPOSIT_SAVING}") }
        signIn()
        accountMenu(Seed.DEPOSIT_CURRENT, "کارتابل")
        tap(R.id.newRequestBtn)
        tap(R.id.shortcut_transferred_cheque)
        waitUntil { nav.currentDestination?.id == R.id.accountSelectionFragment }
        // the cartable's account is the only choice, locked
        val selector = root.findViewById<View>(R.id.accountSelector)
        // The selector is filled with the cartable's account, shown as its number followed by " -
        // ".
        assertTrue(selector.findViewById<TextView>(R.id.input_et).text.startsWith(Seed.DEPOSIT_CURRENT + " - "))
        assertEquals(false, selector.findViewById<View>(R.id.click_view).isEnabled)
        for (date in listOf(R.id.fromDate, R.id.toDate)) {
            // Each date field opens its picker, and "تایید" accepts the date it offers.
            root.findViewById<View>(date).findViewById<View>(R.id.date_et).performClick()
            tapText("تایید")
        }
        tap(R.id.submitButton)
        // Only the saving deposit has a cheque, so the current deposit's lookup finds none and the
        // app stays on the selection screen.
        waitUntil { snackbar() == root.getString(R.string.transferred_cheque_not_found) }
        assertEquals(R.id.accountSelectionFragment, nav.currentDestination?.id)
        // one cashed into the current deposit too: the deposited cheques screen counts it alone
        synchronized(state) { state.cheques.values.first().history.add("${java.time.LocalDate.now().atTime(12, 0)} cashed to ${Seed.DEPOSIT_CURRENT}") }
        tap(R.id.submitButton)
        waitUntil { nav.currentDestination?.id == R.id.depositedChequesFragment }
        // Only the new cheque counts; the one cashed into the saving deposit is left out.
        waitUntil { shownText(R.id.cheque_count) == root.getString(R.string.deposited_cheques_count, 1) }
    }
}
