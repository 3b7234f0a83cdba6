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
import ir.dradevo.kilid.cheque.chakad.servicemenu.ServiceModel
import ir.dradevo.kilid.cheque.chakad.servicemenu.ServicesMenuDirections
import ir.dradevo.kilid.common.view.dialog.DialogManager
import unnamed.ChakadSession
import unnamed.OnBoardingPreferences
import ir.dradevo.kilid.presentation.ui.activity.RootActivity
import ir.dradevo.kilid.loadFromServer
import ir.dradevo.kilid.startApp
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

    /** The registered user's Pichak menu. */
    private fun openPichak() {
        signIn()
        nav.navigate(R.id.action_mainFragment_to_pichakFragment)
        idle()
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

    /** The receiver form: an Iranian person by national id, whose name the bank fills in. */
    private fun addReceiver(nid: String) {
        click(R.id.add_holder_button)
        at(R.id.chequeReceiverFragment)
        click(R.id.click_view, screen.requireView().findViewById(R.id.btm_sheet_customer_type))
        pick(0)
        type(R.id.et_nid, nid)
        waitUntil { screen.requireView().findViewById<EditText>(R.id.et_receiver_name).text.isNotEmpty() }
        click(R.id.btn_submit)
    }

    @Test
    fun sayyadInquiryShowsTheReceivedCheque() {
        openPichak()
        click(R.id.pichak_issue_text)
        at(R.id.pichakInquiryFragment)
        screen.requireView().findViewById<View>(R.id.radio_receiver_inquiry).performClick()
        type(R.id.et_sayyad, Seed.RECEIVED_CHEQUE)
        click(R.id.receiver_field)
        pick()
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
        waitUntil { received.state == "rejected" }
        assertEquals(true, received.history.last().endsWith("مبلغ اشتباه است"))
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

    @Test
    fun registerIssuesAPaperSheetToItsReceivers() {
        val sheet = Seed.sheet(Seed.PAPER_BOOK, 1)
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

    @Test
    fun chequeDetailsRecordsWhatTheOwnerWroteOnASheet() {
        openPichak()
        val accounts = org.koin.core.context.GlobalContext.get().get<unnamed.AccountRepository>()
        waitUntil { accounts.findAccount(Seed.DEPOSIT_CURRENT) != null }
        val args = androidx.core.os.bundleOf("title" to R.string.cheque_inquiry, "account" to accounts.findAccount(Seed.DEPOSIT_CURRENT), "chequeNumber" to 1)
        nav.navigate(R.id.chequeDetailsFragment, args)
        at(R.id.chequeDetailsFragment)
        waitUntil { shows(Seed.sheet(Seed.CHAKAD_BOOK, 1)) }
        compose.onNode(hasSetTextAction()).performTextInput("3000000")
        type(R.id.destination_edit_text, "علی رضایی")
        type(R.id.date_edit_text, "1405/03/01")
        type(R.id.comment_edit_text, "قسط اول")
        click(R.id.save_button)
        waitUntil { screen.requireView().findViewById<View>(R.id.save_button).isEnabled }
        // the sheet, opened again, shows what was saved
        nav.popBackStack()
        nav.navigate(R.id.chequeDetailsFragment, args)
        at(R.id.chequeDetailsFragment)
        waitUntil { screen.requireView().findViewById<EditText>(R.id.destination_edit_text).text.toString() == "علی رضایی" }
        assertEquals("قسط اول", screen.requireView().findViewById<EditText>(R.id.comment_edit_text).text.toString())
    }

    @Test
    fun pichakWebPageLoadsItsPage() {
        openPichak()
        nav.navigate(R.id.pichakWebFragment, androidx.core.os.bundleOf("url" to stub.server.url() + "pichak/index.html"))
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
}

/** Chakad (digital) cheques of a registered user: the menu, profile, certificate, cheque books, issue, cartable. */
@RunWith(RobolectricTestRunner::class)
class ChakadTest : ChequeScreens() {
    private val customer get() = stub.server.state.customer(Seed.NID)

    /** The registered user's cheque services menu ([type]'s group), as the services open it. */
    private fun openMenu(type: ServiceModel.ServiceType) {
        // a new install: the app has heard nothing from the bank and shown no introduction
        // (both are kept in objects that outlive one test's App)
        ChakadSession.profileStatus = null
        OnBoardingPreferences.instance.setOnBoardingShown(false)
        signIn()
        nav.navigate(ServicesMenuDirections.actionServicesMenuFragmentSelf(type))
        at(R.id.servicesMenuFragment)
    }

    @Test
    fun chakadServiceOpensItsIntroductionThenTheChakadMenu() {
        openMenu(ServiceModel.ServiceType.Cheque)
        row(1)
        at(R.id.chakadOnBoardingFragment)
        click(R.id.done)
        at(R.id.chekadFragment)
        // the bank's Chakad status came in: the menu's buttons lead on
        waitUntil { ChakadSession.profileStatus != null }
        click(R.id.cartableBtn)
        at(R.id.chakadCartableFragment)
        // once seen, the introduction is skipped
        nav.popBackStack(R.id.servicesMenuFragment, false)
        at(R.id.servicesMenuFragment)
        row(1)
        at(R.id.chekadFragment)
    }

    @Test
    fun profileActivationMakesTheUserAChakadCustomer() {
        customer.chakadActive = false
        openMenu(ServiceModel.ServiceType.ChakadProfile)
        row(0)
        at(R.id.createChakadProfileFragment)
        click(R.id.profileAction)
        authenticate()
        waitUntil { customer.chakadActive }
        answer()
    }

    /** The Chakad menu of a Chakad customer (introduction seen). */
    private fun openChakad() {
        customer.chakadActive = true
        openMenu(ServiceModel.ServiceType.Cheque)
        row(1)
        at(R.id.chakadOnBoardingFragment)
        click(R.id.done)
        at(R.id.chekadFragment)
        waitUntil { ChakadSession.profileStatus != null }
    }

    /** Picks row [i] of a form's bottom-sheet selector [id] (tapped again while its items load). */
    private fun choose(id: Int, i: Int = 0) {
        val selector = screen.requireView().findViewById<View>(id).findViewById<View>(R.id.click_view)
        waitUntil { sheet() != null || false.also { selector.performClick() } }
        pick(i)
    }

    @Test
    fun certificateRequestGetsTheUserACertificate() {
        openChakad()
        click(R.id.electronicCertificateBtn)
        at(R.id.selectAccountWageFragment)
        // the account the certificate's fee is paid from
        click(R.id.accountTxt)
        pick(0)
        click(R.id.submitBtn)
        at(R.id.generateDigitalSignFragment)
        waitUntil { screen.requireView().findViewById<TextView>(R.id.tvMelliNo).text.toString() == Seed.NID }
        type(R.id.tvNameEn, "Sara")
        type(R.id.tvFamilyEn, "Mohammadi")
        type(R.id.tvFatherName, "رضا")
        choose(R.id.tvGender)
        choose(R.id.tvState)
        choose(R.id.tvCity)
        type(R.id.tvPostalAddress, "تهران، خیابان آزادی")
        type(R.id.tvPostalCode, "1234567890")
        type(R.id.tvPhoneNo, "02112345678")
        type(R.id.tvEmail, "sara@example.com")
        type(R.id.tvJobTitle, "کارمند")
        click(R.id.btnGenerateSign)
        // a last look at the request, then send it
        lateinit var yes: View
        waitUntil { ShadowDialog.getShownDialogs().filterIsInstance<androidx.appcompat.app.AlertDialog>().lastOrNull { it.isShowing }
            ?.getButton(android.content.DialogInterface.BUTTON_POSITIVE)?.also { yes = it } != null }
        yes.performClick()
        idle()
        waitUntil { customer.certificate != null }
        at(R.id.digitalCertificateResultFragment)
    }

    @Test
    fun chequebookRequestIsSentAndListed() {
        openChakad()
        click(R.id.chequeBookBtn)
        at(R.id.chequeRequestStatusFragment)
        click(R.id.requestNewChequeBookButton)
        at(R.id.chequeRequestFragment)
        click(R.id.AccountSelectionBtn)
        pick(0)
        click(R.id.SheetsNumberBtn)
        pick(0)
        click(R.id.ConfirmBtn)
        at(R.id.chequeRequestConfirmFragment)
        click(R.id.confirm)
        waitUntil { stub.server.state.chequebookRequests.any { it.ownerNid == Seed.NID } }
        answer()
        // the request is listed with its status
        at(R.id.chequeRequestStatusFragment)
        waitUntil { screen.requireView().findViewById<RecyclerView>(R.id.chequebookStatusRecyclerView).adapter?.itemCount == 1 }
    }
}
