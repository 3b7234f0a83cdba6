package ir.dradevo.kilid.cheques

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performTextInput
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import ir.dradevo.kilid.R
import ir.dradevo.kilid.StubServerRule
import ir.dradevo.kilid.common.view.dialog.DialogManager
import ir.dradevo.kilid.presentation.ui.activity.RootActivity
import ir.dradevo.kilid.loadFromServer
import ir.dradevo.kilid.startApp
import ir.dradevo.kilid.tapService
import ir.dradevo.kilid.tapDrawerItem
import ir.dradevo.kilid.tapText
import ir.dradevo.kilid.tapView
import ir.dradevo.kilid.findShown
import ir.dradevo.kilid.cheque.chakad.servicemenu.ServiceModel
import ir.dradevo.kilid.waitUntil
import kilid.stub.Seed
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowDialog
import unnamed.ViewIds

/** The screens of the cheque areas as the user drives them, against the bank server stand-in. */
abstract class ChequeScreens {
    protected val stub = StubServerRule()
    protected val compose = createEmptyComposeRule()
    @get:Rule val rules: RuleChain = RuleChain.outerRule(stub).around(compose)

    protected lateinit var root: RootActivity
    protected val host get() = root.supportFragmentManager.findFragmentById(ViewIds.nav_host_fragment) as NavHostFragment
    protected val nav: NavController get() = host.navController
    protected val screen: Fragment get() = host.childFragmentManager.primaryNavigationFragment!!

    /** The registered user on the main screen. */
    protected fun signIn() {
        stub.activeUser()
        root = startApp()
        waitUntil { nav.currentDestination?.id == R.id.mainFragment }
        // the home screen lists the accounts, which the app keeps for its account pickers
        waitUntil { findShown { it.id == R.id.account_list_account_number } != null }
    }

    protected fun idle() = shadowOf(Looper.getMainLooper()).idle()
    protected fun at(destination: Int) = try {
        waitUntil {
            nav.currentDestination?.id == destination && screen.view != null &&
                (nav.currentDestination as androidx.navigation.fragment.FragmentNavigator.Destination).className == screen.javaClass.name
        }
    } catch (e: IllegalStateException) {
        throw AssertionError("not at " + root.resources.getResourceEntryName(destination) + " but " + nav.currentDestination?.label + " " + screen.javaClass.simpleName, e)
    }
    protected fun click(id: Int, view: View = screen.requireView()) { view.findViewById<View>(id).performClick(); idle() }
    protected fun type(id: Int, text: String, view: View = screen.requireView()) { view.findViewById<EditText>(id).setText(text); idle() }

    protected fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
    protected fun sheet(): DialogFragment? = fragments(root.supportFragmentManager).filterIsInstance<DialogFragment>()
        .lastOrNull { it.dialog?.isShowing == true && it.view != null }

    /** Picks row [i] of the list the open sheet shows. */
    protected fun pick(i: Int = 0) {
        lateinit var row: View
        waitUntil { sheet()?.view?.let { list(it) }?.findViewHolderForAdapterPosition(i)?.itemView?.also { row = it } != null }
        row.performClick()
        idle()
    }
    protected fun list(v: View): RecyclerView? = v as? RecyclerView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { list(g.getChildAt(it)) } }

    /** Answers the app's message or question dialog: yes / OK. */
    protected fun answer() {
        lateinit var d: DialogManager
        waitUntil { fragments(root.supportFragmentManager).filterIsInstance<DialogManager>().lastOrNull { it.view != null }?.also { d = it } != null }
        val v = d.requireView()
        (v.findViewById<View>(R.id.dialogSecondaryButton).takeIf { it.isShown } ?: v.findViewById(R.id.dialogPrimaryButton)).performClick()
        idle()
    }

    /** Taps row [i] of the screen's list. */
    protected fun row(i: Int, id: Int = R.id.recyclerView) {
        lateinit var row: View
        waitUntil { screen.view?.findViewById<RecyclerView>(id)?.findViewHolderForAdapterPosition(i)?.itemView?.also { row = it } != null }
        row.performClick()
        idle()
    }

    /** The user confirms with the phone's lock (the biometric prompt). */
    protected fun authenticate() {
        waitUntil { ShadowBiometricPrompt.getCurrentPrompt() != null }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        idle()
    }

    /** The receiver form: an Iranian person by national id, whose name the bank fills in. */
    protected fun addReceiver(nid: String) {
        click(R.id.add_holder_button)
        at(R.id.chequeReceiverFragment)
        click(R.id.click_view, screen.requireView().findViewById(R.id.btm_sheet_customer_type))
        pick(0)
        type(R.id.et_nid, nid)
        waitUntil { screen.requireView().findViewById<EditText>(R.id.et_receiver_name).text.isNotEmpty() }
        click(R.id.btn_submit)
    }

    protected fun shows(text: String, v: View? = screen.view): Boolean = when (v) {
        is TextView -> v.text.toString().contains(text)
        is ViewGroup -> (0 until v.childCount).any { shows(text, v.getChildAt(it)) }
        else -> false
    }

}

/** Pichak (Sayyad) cheques of a registered user: inquiry, register, confirm or reject, transfer, return. */
@RunWith(RobolectricTestRunner::class)
class PichakTest : ChequeScreens() {
    private val received get() = stub.server.state.cheques[Seed.RECEIVED_CHEQUE]!!

    /** The registered user's Pichak menu, from the drawer's Pichak services. */
    private fun openPichak() {
        signIn()
        root.tapService(R.string.pichak_service, ServiceModel.ServiceType.Pichak)
        at(R.id.pichakFragment)
    }

    /** From the Pichak menu, an action's inquiry of [sayyad] as the user himself. */
    private fun inquire(menuItem: Int, sayyad: String) {
        click(menuItem)
        at(R.id.pichakActionsInquiryFragment)
        type(R.id.et_sayyad, sayyad)
        click(R.id.receiver_view)
        pick()
        click(R.id.confirm_button)
    }

    /** The Pichak inquiry form with the inquiry type [kind] chosen and the received cheque's Sayyad id typed. */
    private fun inquiryForm(kind: Int) {
        openPichak()
        click(R.id.pichak_issue_text)
        at(R.id.pichakInquiryFragment)
        screen.requireView().findViewById<View>(kind).performClick()
        type(R.id.et_sayyad, Seed.RECEIVED_CHEQUE)
    }

    @Test
    fun sayyadInquiryShowsTheReceivedCheque() {
        inquiryForm(R.id.radio_receiver_inquiry)
        click(R.id.receiver_field)
        pick()
        click(R.id.btn_inquiry)
        at(R.id.pichakInquiryResultFragment)
        waitUntil { shows(Seed.RECEIVED_CHEQUE) }
    }

    /** A transfer's validation asks for no receiver: the field is hidden and the inquiry goes ahead. */
    @Test
    fun transferValidationInquiryShowsTheChequeWithNoReceiverChosen() {
        inquiryForm(R.id.radio_transfer_inquiry_validation)
        assertEquals(true, screen.requireView().findViewById<View>(R.id.btn_inquiry).isEnabled)
        click(R.id.btn_inquiry)
        at(R.id.pichakInquiryResultFragment)
        waitUntil { shows(Seed.RECEIVED_CHEQUE) }
    }

    @Test
    fun confirmAcceptsTheReceivedCheque() {
        openPichak()
        inquire(R.id.pichak_confirm_text, Seed.RECEIVED_CHEQUE)
        at(R.id.pichakConfirmFragment)
        click(R.id.primary_button)
        answer()
        waitUntil { received.state == "accepted" }
        answer()
        at(R.id.pichakActionsInquiryFragment)
    }

    @Test
    fun rejectWithAReasonRefusesTheReceivedCheque() {
        openPichak()
        inquire(R.id.pichak_confirm_text, Seed.RECEIVED_CHEQUE)
        at(R.id.pichakConfirmFragment)
        click(R.id.secondary_button)
        waitUntil { sheet()?.view?.findViewById<View>(R.id.et_rejection_reason) != null }
        type(R.id.et_rejection_reason, "مبلغ اشتباه است", sheet()!!.requireView())
        click(R.id.btn_submit, sheet()!!.requireView())
        waitUntil { synchronized(stub.server.state) { received.state == "rejected" && received.history.lastOrNull()?.endsWith("مبلغ اشتباه است") == true } }
    }

    @Test
    fun transferHandsTheAcceptedChequeToANewReceiver() {
        stubAccepted()
        inquire(R.id.pichak_transfer_text, Seed.RECEIVED_CHEQUE)
        at(R.id.pichakTransferInquiryResultFragment)
        click(R.id.primary_button)
        at(R.id.pichakTransferFragment)
        addReceiver(Seed.OTHER_NID)
        at(R.id.pichakTransferFragment)
        type(R.id.description_input, "بابت بدهی")
        click(R.id.submit_button)
        waitUntil { received.holders == listOf(Seed.OTHER_NID) }
        answer()
        at(R.id.pichakFragment)
    }

    @Test
    fun returnGivesTheAcceptedChequeBackToItsDrawer() {
        stubAccepted()
        inquire(R.id.pichak_return_text, Seed.RECEIVED_CHEQUE)
        at(R.id.pichakReturnInquiryResultFragment)
        click(R.id.primary_button)
        val d = ShadowDialog.getLatestDialog()
        d.findViewById<EditText>(R.id.et_return_description).setText("کالا تحویل نشد")
        d.findViewById<View>(R.id.btn_return_cheque).performClick()
        waitUntil { received.state == "returned" }
        assertEquals(listOf(Seed.OTHER_NID), received.holders)
    }

    /** From the Pichak menu, the register form of the user's paper chequebook sheet [sheet]. */
    private fun openRegister(sheet: String) {
        openPichak()
        click(R.id.pichak_register_text)
        at(R.id.pichakRegisterInquiryFragment)
        type(R.id.et_sayyad, sheet)
        click(R.id.btn_inquiry)
        // the sheet's details, then on to the register form
        lateinit var details: View
        waitUntil { ShadowDialog.getShownDialogs().firstNotNullOfOrNull { it.takeIf { it.isShowing }?.findViewById<View>(R.id.btn_accept_and_continue) }?.also { details = it } != null }
        details.performClick()
        at(R.id.pichakRegisterFragment)
    }

    @Test
    fun registerIssuesAPaperSheetToItsReceivers() {
        val sheet = Seed.sheet(Seed.PAPER_BOOK, 1)
        openRegister(sheet)
        compose.onNode(hasSetTextAction()).performTextInput("20000000")
        type(R.id.date_et, "1405/02/20")
        type(R.id.description_input, "بابت اجاره")
        addReceiver(Seed.OTHER_NID)
        at(R.id.pichakRegisterFragment)
        click(R.id.submit_button)
        waitUntil { stub.server.state.cheques[sheet] != null }
        val cheque = stub.server.state.cheques[sheet]!!
        assertEquals(listOf(Seed.OTHER_NID), cheque.holders)
        assertEquals(20_000_000L, cheque.amount)
        answer()
    }

    /** An amount above the bank's reason limit, typed last: the form asks for the reason, and registers the cheque once one is picked. */
    @Test
    fun registerAsksTheReasonOfAnAmountOverTheLimitTypedLast() {
        val sheet = Seed.sheet(Seed.PAPER_BOOK, 1)
        openRegister(sheet)
        type(R.id.date_et, "1405/02/20")
        type(R.id.description_input, "بابت خرید خانه")
        addReceiver(Seed.OTHER_NID)
        at(R.id.pichakRegisterFragment)
        compose.onNode(hasSetTextAction()).performTextInput("2000000000")
        idle()
        val reason = screen.requireView().findViewById<View>(R.id.reason_bottom_sheet)
        assertEquals(true, reason.isShown)
        assertEquals(false, screen.requireView().findViewById<View>(R.id.submit_button).isEnabled)
        click(R.id.click_view, reason)
        pick(0)
        click(R.id.submit_button)
        waitUntil { stub.server.state.cheques[sheet] != null }
        assertEquals(true, Seed.CHEQUE_REASONS.containsKey(stub.server.state.cheques[sheet]!!.reason))
    }

    /**
     * The public Sayyad inquiry, from the cheque-inquiry services: the cheque drawn to the user, then
     * one he drew (its id scanned from the cheque's QR code), each with the bank's answer; an id the
     * bank has not registered is refused and the user stays on the form.
     */
    @Test
    fun publicInquiryShowsTheUsersChequesAndRefusesAnUnknownId() {
        val drawn = Seed.sheet(Seed.PAPER_BOOK, 1)
        stub.server.state.issueCheque(Seed.NID, Seed.DEPOSIT_CURRENT, drawn, 20_000_000, "1405/02/20", listOf(Seed.OTHER_NID), "بابت اجاره", "GOOD")
        stub.server.state.acceptCheque(Seed.OTHER_NID, drawn, true, null)
        signIn()
        root.tapService(R.string.cheque_inquiry, ServiceModel.ServiceType.ChequeInquiry)
        fun inquire(date: String, amount: String, idCode: String) {
            at(R.id.sayyadInquiryFragment)
            type(R.id.et_date, date)
            type(R.id.et_amount, amount)
            type(R.id.et_id_code, idCode)
            click(R.id.btn_inquiry)
        }
        type(R.id.et_sayyad, Seed.RECEIVED_CHEQUE)
        inquire("1404/12/15", Seed.RECEIVED_CHEQUE_AMOUNT.toString(), Seed.OTHER_NID)
        at(R.id.sayyadInquiryResultFragment)
        waitUntil { shows("در انتظار تایید گیرنده") }
        root.onBackPressedDispatcher.onBackPressed()
        idle()
        at(R.id.sayyadInquiryFragment)
        click(com.google.android.material.R.id.text_input_start_icon, screen.requireView().findViewById(R.id.til_sayyad))
        val scanner = shadowOf(root).nextStartedActivityForResult
        shadowOf(root).receiveResult(scanner.intent, android.app.Activity.RESULT_OK,
            android.content.Intent().putExtra(com.google.zxing.client.android.Intents.Scan.RESULT, "sayad:$drawn|20000000"))
        idle()
        inquire("1405/02/20", "20000000", Seed.NID)
        at(R.id.sayyadInquiryResultFragment)
        waitUntil { shows("تایید شده") }
        root.onBackPressedDispatcher.onBackPressed()
        idle()
        type(R.id.et_sayyad, "9999888877776666")
        inquire("1405/02/20", "20000000", Seed.NID)
        waitUntil { seen("چکی با این شناسه صیادی ثبت نشده است") }
        assertEquals(R.id.sayyadInquiryFragment, nav.currentDestination?.id)
    }

    @Test
    fun chequeDetailsRecordsWhatTheOwnerWroteOnASheet() {
        signIn()
        // the account list's current account: its cartable (in the card's menu, or under "more"), then the cartable's menu
        fun inCard(v: View) = generateSequence(v) { it.parent as? View }.any { it.id == R.id.container && shows(Seed.DEPOSIT_CURRENT, it) }
        waitUntil { findShown { it is TextView && it.text.toString() == Seed.DEPOSIT_CURRENT } != null }
        val inRow = findShown { it is TextView && it.text.toString() == "کارتابل" && inCard(it) } != null
        tapView { it is TextView && it.text.toString() == (if (inRow) "کارتابل" else "سایر") && inCard(it) }
        if (!inRow) tapText("کارتابل")
        tapView { it.id == R.id.newRequestBtn }
        // its chequebook entry: the account's sheets, and the first sheet's details
        tapView { it.id == R.id.cheque_book_container }
        at(R.id.chequeInquiryFragment)
        tapText("برگ 1 -", prefix = true)
        at(R.id.chequeDetailsFragment)
        waitUntil { shows(Seed.sheet(Seed.CHAKAD_BOOK, 1)) }
        compose.onNode(hasSetTextAction()).performTextInput("3000000")
        type(R.id.destination_edit_text, "علی رضایی")
        // the date from the date picker (today's)
        click(R.id.date_edit_text)
        tapText("تایید")
        type(R.id.comment_edit_text, "قسط اول")
        click(R.id.save_button)
        // saved, the app goes back to the sheets: the sheet, opened again, shows what was saved
        at(R.id.chequeInquiryFragment)
        tapText("برگ 1 -", prefix = true)
        at(R.id.chequeDetailsFragment)
        waitUntil { screen.requireView().findViewById<EditText>(R.id.destination_edit_text).text.toString() == "علی رضایی" }
        assertEquals("قسط اول", screen.requireView().findViewById<EditText>(R.id.comment_edit_text).text.toString())
    }

    @Test
    fun pichakWebPageLoadsItsPage() {
        signIn()
        root.tapDrawerItem(R.string.pichak_web)
        at(R.id.pichakWebFragment)
        val web = screen.requireView().findViewById<android.webkit.WebView>(R.id.web_view)
        val (status, page) = web.loadFromServer()
        assertEquals(200, status)
        assertEquals(true, page.contains("pichak/index.html"))
    }

    private fun stubAccepted() {
        openPichak()
        stub.server.state.acceptCheque(Seed.NID, Seed.RECEIVED_CHEQUE, true, null)
    }

    /** Whether a shown view, in any window (messages, dialogs), holds [text]. */
    private fun seen(text: String) = ir.dradevo.kilid.findShown { it is TextView && it.text.contains(text) } != null

    /**
     * The Sayyad id of an inquiry: it waits for all 16 digits; a cheque's QR code fills them in
     * (a code without a Sayyad id is refused); an id the bank has not registered is refused and
     * the user stays on the form.
     */
    @Test
    fun sayyadIdIsCheckedScannedAndAnUnknownOneRefused() {
        val unknown = "9999888877776666"
        openPichak()
        click(R.id.pichak_issue_text)
        at(R.id.pichakInquiryFragment)
        screen.requireView().findViewById<View>(R.id.radio_receiver_inquiry).performClick()
        click(R.id.receiver_field)
        pick()
        type(R.id.et_sayyad, unknown.drop(1))
        assertEquals(false, screen.requireView().findViewById<View>(R.id.btn_inquiry).isEnabled)

        fun scan(contents: String) {
            click(com.google.android.material.R.id.text_input_start_icon, screen.requireView().findViewById(R.id.til_sayyad))
            val scanner = shadowOf(root).nextStartedActivityForResult
            shadowOf(root).receiveResult(scanner.intent, android.app.Activity.RESULT_OK,
                android.content.Intent().putExtra(com.google.zxing.client.android.Intents.Scan.RESULT, contents))
            idle()
        }
        scan("https://example.com/cheque")
        waitUntil { seen(root.getString(R.string.invalid_sayyad_code_scanned)) }
        scan("sayad:$unknown|20000000")
        assertEquals(unknown, screen.requireView().findViewById<EditText>(R.id.et_sayyad).text.toString())
        click(R.id.btn_inquiry)
        waitUntil { seen("چکی با این شناسه صیادی ثبت نشده است") }
        assertEquals(R.id.pichakInquiryFragment, nav.currentDestination?.id)
    }

    /** A cheque is confirmed once: the bank refuses to confirm an accepted cheque again, and it stays accepted. */
    @Test
    fun confirmingAnAcceptedChequeAgainIsRefused() {
        stubAccepted()
        inquire(R.id.pichak_confirm_text, Seed.RECEIVED_CHEQUE)
        at(R.id.pichakConfirmFragment)
        click(R.id.primary_button)
        answer()
        waitUntil { seen("این چک در انتظار تایید نیست") }
        assertEquals("accepted", received.state)
        assertEquals(R.id.pichakConfirmFragment, nav.currentDestination?.id)
    }

    /** The receiver form: an Iranian national id with a wrong check digit is refused on the phone, without asking the bank for the name. */
    @Test
    fun receiverFormRefusesANationalIdWithAWrongCheckDigit() {
        stubAccepted()
        inquire(R.id.pichak_transfer_text, Seed.RECEIVED_CHEQUE)
        at(R.id.pichakTransferInquiryResultFragment)
        click(R.id.primary_button)
        at(R.id.pichakTransferFragment)
        click(R.id.add_holder_button)
        at(R.id.chequeReceiverFragment)
        click(R.id.click_view, screen.requireView().findViewById(R.id.btm_sheet_customer_type))
        pick(0)
        type(R.id.et_nid, Seed.OTHER_NID.dropLast(1) + (Seed.OTHER_NID.last() - '0' + 1) % 10)
        val nid = screen.requireView().findViewById<EditText>(R.id.et_nid)
        assertEquals(root.getString(R.string.invalid_nid), nid.error?.toString())
        assertEquals(true, nid.isEnabled)
        assertEquals("", screen.requireView().findViewById<EditText>(R.id.et_receiver_name).text.toString())
    }
}
