/*
 * Robolectric tests of the card screens: the user's cards, card to card with a dynamic password,
 * favourites, transfer history filters and card activation, all run against StubServerRule's
 * server. Most screens are Compose and are found through their semantics nodes. Every wait
 * therefore goes through until, which moves Compose's test clock 100 ms per poll as well as
 * running the looper. Tests seed the server's state directly (transfers, limits, its clock,
 * favourites) before or during a flow, then check balances, transfers and daily limits there.
 * fillCardInfo and openCardInfo build on openCards to reach the transfer screens, while node,
 * button and field find nodes by their text and actions.
 */
package ir.dradevo.kilid.cards

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import ir.dradevo.kilid.R
import ir.dradevo.kilid.StubServerRule
import ir.dradevo.kilid.click
import ir.dradevo.kilid.common.view.dialog.DialogManager
import ir.dradevo.kilid.composeNodes
import ir.dradevo.kilid.isEnabled
import ir.dradevo.kilid.presentation.ui.activity.RootActivity
import ir.dradevo.kilid.startApp
import ir.dradevo.kilid.tapService
import ir.dradevo.kilid.texts
import ir.dradevo.kilid.type
import ir.dradevo.kilid.waitUntil
import kilid.stub.Seed
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.rules.RuleChain
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import unnamed.ViewIds
import unnamed.formatPan

/** The user's cards, card to card with a dynamic password, favourites, history and activation. */
@RunWith(RobolectricTestRunner::class)
class CardsTest {
    /**
     * Not a rule by itself: the chain below applies it.
     */
    private val stub = StubServerRule()
    // Compose's test clock drives the screens' frames: each wait below moves it on, and nothing
    // waits for Compose to be idle (a running countdown or animation would hold that up)
    private val compose = createEmptyComposeRule()
    /**
     * The stub server starts before the Compose rule and stops after it, so the server outlives
     * every screen the test shows.
     */
    @get:Rule val rules: RuleChain = RuleChain.outerRule(stub).around(compose)

    private lateinit var root: RootActivity
    private val nav: NavController
        get() = (root.supportFragmentManager.findFragmentById(ViewIds.nav_host_fragment) as NavHostFragment).navController
    /**
     * Read on each use, so it always refers to the current test's server state.
     */
    private val state get() = stub.server.state

    /**
     * A registered, active user on the main screen, then the cards: the main screen has two tabs
     * (AppConfig.getTabCount), so its cards tab shows nothing, and Home's transfer tile opens them.
     */
    private fun openCards() {
        stub.activeUser()
        root = startApp()
        until { nav.currentDestination?.id == R.id.mainFragment }
        root.tapService(R.string.other_services_transfer)
        // The cards list is ready once the first card's number is shown, formatted by formatPan.
        waitFor(formatPan(Seed.CARD))
    }

    /** Runs the app (its looper and its Compose frames) until [done] holds. */
    private fun until(done: () -> Boolean) = waitUntil { compose.mainClock.advanceTimeBy(100); done() }

    /** The first node on screen that [matches], once there is one. */
    private fun node(matches: (SemanticsNode) -> Boolean): SemanticsNode {
        var found: SemanticsNode? = null
        // found is filled inside the wait, so the node returned is the one the last poll saw.
        until { found = composeNodes(root).firstOrNull(matches); found != null }
        return found!!
    }

    private fun waitFor(text: String) = node { text in it.texts }
    private fun gone(text: String) = until { composeNodes(root).none { text in it.texts } }
    /**
     * Only nodes that both show the text and can be clicked match, which skips plain labels with
     * the same words.
     */
    private fun button(text: String) = node { text in it.texts && it.config.contains(SemanticsActions.OnClick) }
    /**
     * Fields are told apart by their label text and their set-text action.
     */
    private fun field(label: String) = node { label in it.texts && it.config.contains(SemanticsActions.SetText) }

    /** Waits until the button is enabled (the screen's own rules), then taps it. */
    private fun tap(text: String) {
        // The node is looked up again on each poll, since a recomposed screen can replace it.
        until { button(text).isEnabled }
        button(text).click()
    }

    /**
     * Goes from a card to its deposit through the server's card records; the !! fails the test if
     * either record is unknown.
     */
    private fun deposit(card: String) = state.deposits[state.cards[card]!!.depositNumber]!!

    @Test
    fun cardsListShowsTheUsersCards() {
        openCards()
        val seen = mutableSetOf<String>()
        val list = node { it.config.contains(SemanticsActions.ScrollToIndex) }
        // Scrolls to each index in turn, up to ten, and collects the card numbers each position
        // brings on screen.
        for (i in 0 until 10) {
            // Stops at the first index the list refuses, that is, whose scroll action throws.
            if (runCatching { list.config[SemanticsActions.ScrollToIndex].action!!.invoke(i) }.isFailure) break
            until { composeNodes(root).isNotEmpty() }
            // A formatted number is 25 characters: 16 digits in four groups, joined by three " - "
            // separators (16 + 3 × 3); removing the separators gives back the 16 digits.
            composeNodes(root).flatMap { it.texts }.filter { it.matches(Regex("[\\d -]{25}")) }.forEach { seen += it.replace(" - ", "") }
        }
        // the customer's own cards, and not the other customer's
        assertEquals(state.cards.values.filter { it.ownerNid == Seed.NID }.map { it.pan }.toSet(), seen)
    }

    /** From the first card's "card to card" to the dynamic password, with the destination typed or picked. */
    private fun fillCardInfo(amount: Long, favorite: Boolean = false): String {
        openCards()
        button("کارت به کارت").click()
        until { nav.currentDestination?.id == R.id.cardInfoFragment }
        // The source card is the one the cards screen passed to card info as its cardNumber
        // argument.
        val source = nav.currentBackStackEntry!!.arguments!!.getString("cardNumber")!!
        if (favorite) {
            // the favourites: search, then pick one; the pre-pay then goes by its id (the number is masked)
            field("شماره کارت مقصد").children.first { it.config.contains(SemanticsActions.OnClick) }.click()
            until { nav.currentDestination?.id == R.id.cardFavoriteFragment }
            waitFor("علی رضایی")
            field("جستجو").type("علی")
            node { "علی رضایی" in it.texts && it.config.contains(SemanticsActions.OnClick) }.click()
            until { nav.currentDestination?.id == R.id.cardInfoFragment }
        } else {
            field("شماره کارت مقصد").type(Seed.OTHER_CARD)
        }
        waitFor("علی رضایی") // the pre-pay names the destination card's owner
        // The amount field opens only once the pre-pay inquiry has answered.
        until { field("مبلغ").isEnabled }
        field("مبلغ").type(amount.toString())
        tap("تایید و ادامه")
        until { nav.currentDestination?.id == R.id.cardTransferFragment }
        field("CVV2").type(Seed.CARD_CVV2)
        // The expiry is held year first: a four-character 0512 would give month 12 here and year
        // 05 below.
        field("ماه").type(Seed.CARD_EXP.substring(2))
        field("سال").type(Seed.CARD_EXP.substring(0, 2))
        // Requesting the dynamic password makes the server issue one for the national id, which
        // the test then reads back.
        tap("درخواست رمز پویا")
        until { state.lastOtp(Seed.NID) != null }
        return source
    }

    @Test
    fun cardToCardWithDynamicPasswordMovesTheMoneyAndCountsAgainstTheDailyLimit() {
        // the destination is not a favourite yet: the transfer adds it (the screen's box is ticked)
        state.cardFavorites.clear()
        val source = fillCardInfo(1_500_000)
        // Both balances are read before the password is sent, so the checks below measure this
        // transfer only.
        val before = deposit(source).balance
        val otherBefore = deposit(Seed.OTHER_CARD).balance
        field("رمز پویا").type(state.lastOtp(Seed.NID)!!)
        tap("تایید")
        until { nav.currentDestination?.id == R.id.receiptFragment }
        val transfer = state.transfers.single { it.kind == "card" }
        // The receipt is opened with the transfer's track id as its requestId argument.
        assertEquals(transfer.trackId, nav.currentBackStackEntry!!.arguments!!.getString("requestId"))
        assertEquals(before - 1_500_000, deposit(source).balance)
        assertEquals(otherBefore + 1_500_000, deposit(Seed.OTHER_CARD).balance)
        // The test expects a daily card limit of 100,000,000: 100,000,000 - 1,500,000 leaves
        // 98,500,000 for today.
        assertEquals(100_000_000L - 1_500_000, state.remainingToday(deposit(source).number, "card"))
        assertEquals(listOf(Seed.OTHER_CARD), state.cardFavorites.map { it.pan })
    }

    /** From the first card's "card to card" to its card info; returns the source card. */
    private fun openCardInfo(): String {
        openCards()
        button("کارت به کارت").click()
        until { nav.currentDestination?.id == R.id.cardInfoFragment }
        return nav.currentBackStackEntry!!.arguments!!.getString("cardNumber")!!
    }

    @Test
    fun theBankChecksTheDestinationCardNumberAndNamesAnotherBanksCardHolder() {
        openCardInfo()
        // a wrong check digit: the bank refuses the number, and the transfer stays closed
        val wrong = Seed.EXTERNAL_CARD.dropLast(1) + (Seed.EXTERNAL_CARD.last() - '0' + 1) % 10
        // The dialog shown before typing; the wait below needs a newer dialog that has already
        // closed, meaning the bank's check has answered.
        val before = ShadowDialog.getLatestDialog()
        field("شماره کارت مقصد").type(wrong)
        until { ShadowDialog.getLatestDialog().let { it != before && !it.isShowing } }
        // With the number refused, the amount field and the continue button both stay disabled.
        assertFalse(node { "مبلغ" in it.texts && it.config.contains(SemanticsProperties.EditableText) }.isEnabled)
        assertFalse(button("تایید و ادامه").isEnabled)
        // another bank's card: the card network names its holder
        field("شماره کارت مقصد").type(Seed.EXTERNAL_CARD)
        waitFor(Seed.EXTERNAL_CARD_HOLDER)
        until { field("مبلغ").isEnabled }
    }

    @Test
    fun anAmountAboveWhatIsLeftOfTheDailyLimitIsRefused() {
        val source = openCardInfo()
        // 1,500,000 of a 2,000,000 daily card limit already sent today
        state.dailyLimits["card"] = 2_000_000L
        // The earlier transfer goes through the server's own card transfer with a freshly issued
        // password, so it counts toward today's total.
        state.cardTransfer(Seed.NID, source, Seed.OTHER_CARD, 1_500_000, Seed.CARD_CVV2, Seed.CARD_EXP, state.issueOtp(Seed.NID, "card:$source"), "")
        field("شماره کارت مقصد").type(Seed.OTHER_CARD)
        waitFor("علی رضایی")
        until { field("مبلغ").isEnabled }
        field("مبلغ").type("600000")
        // 600,000 is above the 500,000 left, so the screen shows the allowed range and keeps
        // continue disabled.
        waitFor("مبلغ باید بین ۱۰,۰۰۰ و ۵۰۰,۰۰۰ ریال باشد")
        assertFalse(button("تایید و ادامه").isEnabled)
        // Exactly what is left is taken, and the transfer screen opens.
        field("مبلغ").type("500000")
        tap("تایید و ادامه")
        until { nav.currentDestination?.id == R.id.cardTransferFragment }
    }

    @Test
    fun aClearedAmountClosesTheTransferAgain() {
        openCardInfo()
        field("شماره کارت مقصد").type(Seed.OTHER_CARD)
        waitFor("علی رضایی")
        until { field("مبلغ").isEnabled }
        field("مبلغ").type("500000")
        until { button("تایید و ادامه").isEnabled }
        field("مبلغ").type("")
        // One poll lets the screen recompose before the button is read.
        until { composeNodes(root).isNotEmpty() }
        assertFalse(button("تایید و ادامه").isEnabled)
    }

    @Test
    fun aWrongDynamicPasswordIsRefused() {
        val source = fillCardInfo(1_500_000)
        val before = deposit(source).balance
        // Adds one and wraps within six digits: 123456 becomes 123457 and 999999 becomes 000000,
        // so it never equals the real password.
        val wrong = ((state.lastOtp(Seed.NID)!!.toInt() + 1) % 1_000_000).toString().padStart(6, '0')
        field("رمز پویا").type(wrong)
        tap("تایید")
        until { root.findViewById<View>(com.google.android.material.R.id.snackbar_text) != null }
        // The refusal arrives as a Material snackbar, and nothing moves: same screen, same
        // balance, no card transfer recorded.
        assertEquals("رمز یکبار مصرف نادرست است", root.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())
        assertEquals(R.id.cardTransferFragment, nav.currentDestination?.id)
        assertEquals(before, deposit(source).balance)
        assertEquals(0, state.transfers.count { it.kind == "card" })
    }

    @Test
    fun aFavoriteCardIsPickedAsTheDestination() {
        val source = fillCardInfo(2_000_000, favorite = true)
        field("رمز پویا").type(state.lastOtp(Seed.NID)!!)
        tap("تایید")
        until { nav.currentDestination?.id == R.id.receiptFragment }
        val transfer = state.transfers.single { it.kind == "card" }
        // Picking the favourite leads to a transfer from the first card to that card, for the
        // typed amount.
        assertEquals(listOf(source, Seed.OTHER_CARD, 2_000_000L), listOf(transfer.source, transfer.destination, transfer.amount))
    }

    @Test
    fun aFavoriteCardIsDeleted() {
        openCards()
        button("کارت به کارت").click()
        until { nav.currentDestination?.id == R.id.cardInfoFragment }
        field("شماره کارت مقصد").children.first { it.config.contains(SemanticsActions.OnClick) }.click()
        waitFor("علی رضایی")
        // The favourite's delete control, found by its text.
        node { "delete" in it.texts && it.config.contains(SemanticsActions.OnClick) }.click()
        // the app asks first
        val host = root.supportFragmentManager.findFragmentById(ViewIds.nav_host_fragment)!!
        var yes: View? = null
        until {
            // The confirmation is a DialogManager fragment among the nav host's child fragments;
            // its primary button confirms.
            yes = (host.childFragmentManager.fragments.firstOrNull { it is DialogManager } as DialogManager?)?.view?.findViewById(R.id.dialogPrimaryButton)
            yes != null
        }
        yes!!.performClick()
        // The favourite leaves the server first, then the screen.
        until { state.cardFavorites.isEmpty() }
        gone("علی رضایی")
    }

    @Test
    fun transferHistoryIsFilteredByDestination() {
        // Two transfers from the first card to different destinations, made at the server before
        // the app opens.
        state.cardTransfer(Seed.NID, Seed.CARD, Seed.OTHER_CARD, 1_000_000, Seed.CARD_CVV2, Seed.CARD_EXP, state.issueOtp(Seed.NID, "card:" + Seed.CARD), "")
        state.cardTransfer(Seed.NID, Seed.CARD, Seed.CARD_SAVING, 2_000_000, Seed.CARD_CVV2, Seed.CARD_EXP, state.issueOtp(Seed.NID, "card:" + Seed.CARD), "")
        openCards()
        button("تراکنش‌ها").click()
        until { nav.currentDestination?.id == R.id.cardTransactionHistoryFragment }
        // The history belongs to the card the screen came from.
        assertEquals(Seed.CARD, nav.currentBackStackEntry!!.arguments!!.getString("cardNumber"))
        waitFor("به نام علی رضایی")
        waitFor("به نام سارا محمدی")
        node { "Filter" in it.texts && it.config.contains(SemanticsActions.OnClick) }.click()
        until { nav.currentDestination?.id == R.id.cardTransactionHistoryFilterFragment }
        field("شماره کارت مقصد").type(Seed.OTHER_CARD)
        tap("اعمال فیلتر")
        until { nav.currentDestination?.id == R.id.cardTransactionHistoryFragment }
        waitFor("به نام علی رضایی")
        // Filtering by the first destination hides the transfer to the saving card.
        gone("به نام سارا محمدی")
    }

    @Test
    fun transferHistoryIsFilteredByARangeFromTheLastDayOfAMonth() {
        // one transfer on 1 Khordad 1403 (21 May 2024), one today
        val clock = state.clock
        // A fixed clock dates the next transfer; 06:30 UTC is 10:00 in Tehran on that day.
        state.clock = java.time.Clock.fixed(java.time.Instant.parse("2024-05-21T06:30:00Z"), java.time.ZoneId.of("Asia/Tehran"))
        state.cardTransfer(Seed.NID, Seed.CARD, Seed.OTHER_CARD, 1_000_000, Seed.CARD_CVV2, Seed.CARD_EXP, state.issueOtp(Seed.NID, "card:" + Seed.CARD), "")
        // The previous clock is put back, so the second transfer is dated now.
        state.clock = clock
        state.cardTransfer(Seed.NID, Seed.CARD, Seed.CARD_SAVING, 2_000_000, Seed.CARD_CVV2, Seed.CARD_EXP, state.issueOtp(Seed.NID, "card:" + Seed.CARD), "")
        openCards()
        button("تراکنش‌ها").click()
        waitFor("به نام سارا محمدی")
        node { "Filter" in it.texts && it.config.contains(SemanticsActions.OnClick) }.click()
        until { nav.currentDestination?.id == R.id.cardTransactionHistoryFilterFragment }
        // the user turns the picker's wheels (year, month, day), then confirms
        fun pick(label: String, vararg date: Int) {
            node { label in it.texts }.children.first { it.config.contains(SemanticsActions.OnClick) }.click()
            val wheels = mutableListOf<android.widget.NumberPicker>()
            // findShown gets a predicate that never matches, so it visits every shown view and
            // each NumberPicker is collected; the wait ends once the picker's three wheels are
            // shown.
            until { wheels.clear(); ir.dradevo.kilid.findShown { if (it is android.widget.NumberPicker) wheels += it; false }; wheels.size == 3 }
            // Sets each wheel through NumberPicker's internal setter with notification on, so the
            // picker's listeners react as they would to a turn by hand.
            wheels.zip(date.toList()).forEach { (wheel, value) ->
                org.robolectric.util.ReflectionHelpers.callInstanceMethod<Unit>(wheel, "setValueInternal",
                    org.robolectric.util.ReflectionHelpers.ClassParameter.from(Int::class.java, value),
                    org.robolectric.util.ReflectionHelpers.ClassParameter.from(Boolean::class.java, true))
            }
            ir.dradevo.kilid.tapView { it is android.widget.Button && it.text == "تایید" }
        }
        // The range runs from the 31st of the second month to the 1st of the third, so the seeded
        // transfer dated the 1st falls inside it and the test expects today's to fall outside.
        pick("از تاریخ", 1403, 2, 31)
        pick("تا تاریخ", 1403, 3, 1)
        tap("اعمال فیلتر")
        until { nav.currentDestination?.id == R.id.cardTransactionHistoryFragment }
        waitFor("به نام علی رضایی")
        gone("به نام سارا محمدی")
    }

    @Test
    fun anInactiveCardIsActivatedFromTheDrawer() {
        openCards()
        // The activation entry is reached from the drawer's item list once that list has been laid
        // out.
        root.toggleDrawer()
        until { root.findViewById<LinearLayout>(R.id.drawer_items) != null }
        // single fails the test unless exactly one drawer item carries the card activation text.
        val items = root.findViewById<LinearLayout>(R.id.drawer_items)
        (0 until items.childCount).map { items.getChildAt(it) as TextView }
            .single { it.text == root.getString(R.string.card_activation) }.performClick()
        until { nav.currentDestination?.id == R.id.cardActivationFragment }
        until { root.findViewById<EditText>(R.id.info_card_number) != null }
        // The screen enables the activate button once the number is in.
        root.findViewById<EditText>(R.id.info_card_number).setText(Seed.CARD_INACTIVE)
        val button = root.findViewById<View>(R.id.activate_button)
        until { button.isEnabled }
        button.performClick()
        // The server marks the card OK once it is activated.
        until { state.cards[Seed.CARD_INACTIVE]!!.status == "OK" }
    }
}
