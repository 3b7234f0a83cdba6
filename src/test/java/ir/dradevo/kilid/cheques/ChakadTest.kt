package ir.dradevo.kilid.cheques

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import ir.dradevo.kilid.R
import ir.dradevo.kilid.findShown
import ir.dradevo.kilid.waitUntil
import ir.dradevo.kilid.cheque.chakad.servicemenu.ServiceModel
import ir.dradevo.kilid.common.domain.model.UserProfileStatus
import ir.dradevo.kilid.presentation.ui.activity.RootActivity
import ir.dradevo.kilid.tapDrawerItem
import kilid.stub.BankState
import kilid.stub.Seed
import org.junit.Assert.assertEquals
import org.bouncycastle.asn1.x500.style.BCStyle
import org.bouncycastle.asn1.x500.style.IETFUtils
import org.bouncycastle.pkcs.PKCS10CertificationRequest
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import unnamed.ChakadSession
import unnamed.OnBoardingPreferences

/** Chakad (digital) cheques of a registered user: the menu, profile, certificate, cheque books, issue, cartable. */
@RunWith(RobolectricTestRunner::class)
class ChakadTest : ChequeScreens() {
    private val state get() = stub.server.state
    private val customer get() = state.customer(Seed.NID)

    /** A Chakad sheet the other customer draws on, and the cheque of the current user's own Chakad book. */
    private val received = Seed.sheet(OTHER_CHAKAD_BOOK, 1)
    private val drawn = Seed.sheet(Seed.CHAKAD_BOOK, 1)

    @Before
    fun newInstall() {
        // The app keeps its Chakad state in objects that outlive one test's App: as on a new
        // install, it has heard nothing from the bank and shown no introduction.
        ChakadSession.profileStatus = null
        ChakadSession.hasActiveChequebook = false
        ChakadSession.hasValidCertificate = false
        ChakadSession.certificate = ""
        OnBoardingPreferences.instance.setOnBoardingShown(false)
    }

    /** The registered user's cheque services menu ([type]'s group), as the drawer opens it. */
    private fun openMenu(type: ServiceModel.ServiceType) {
        signIn()
        root.tapDrawerItem(type.groupName)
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

    /** The Chakad profile screen of a Chakad customer, once the app has the bank's Chakad status. */
    private fun openProfile() {
        openChakad()
        waitUntil { ChakadSession.profileStatus == UserProfileStatus.Activated.value }
        // back to the main screen, then the drawer's Chakad profile menu
        while (nav.currentDestination?.id != R.id.mainFragment) { root.onBackPressedDispatcher.onBackPressed(); idle() }
        root.tapDrawerItem(ServiceModel.ServiceType.ChakadProfile.groupName)
        at(R.id.servicesMenuFragment)
        row(0)
        at(R.id.createChakadProfileFragment)
    }

    @Test
    fun profileUpdateIsSignedAtTheBankAndSaysSo() {
        openProfile()
        click(R.id.profileUpdate)
        answer()
        authenticate()
        waitUntil { findShownText(root.getString(R.string.profile_update_success_message)) }
        // the bank's ticket was signed and sent back
        assertEquals(null, customer.chakadTicket)
    }

    @Test
    fun profileDeactivationEndsTheUsersChakad() {
        openProfile()
        click(R.id.profileAction)
        answer()
        authenticate()
        waitUntil { !customer.chakadActive }
        waitUntil { findShownText(root.getString(R.string.profile_deactivate_success_message)) }
    }

    @Test
    fun chakadMenuEntriesShowTheirImageAndWord() {
        openChakad()
        val v = screen.requireView()
        for ((image, word) in listOf(R.id.chequeBookBtn to R.id.chequeBookTv, R.id.chequeRequestBtn to R.id.chequeRequestTv, R.id.cartableBtn to R.id.cartableTv)) {
            assertEquals(true, v.findViewById<ImageView>(image).drawable != null)
            assertEquals(true, v.findViewById<TextView>(word).text.isNotBlank())
        }
        // the chequebook entry's word opens the chequebook requests, whose button has its word too
        click(R.id.chequeBookTv)
        at(R.id.chequeRequestStatusFragment)
        assertEquals(true, screen.requireView().findViewById<TextView>(R.id.requestNewChequeBookButton).text.isNotBlank())
    }

    /** The Chakad menu of a Chakad customer (introduction seen), with a valid certificate when [certified]. */
    private fun openChakad(certified: Boolean = true) {
        customer.chakadActive = true
        if (certified) customer.certificate = "certificate of " + Seed.NID
        openMenu(ServiceModel.ServiceType.Cheque)
        row(1)
        at(R.id.chakadOnBoardingFragment)
        click(R.id.done)
        at(R.id.chekadFragment)
        // the bank's Chakad status came in: the menu's buttons lead on
        waitUntil { screen.requireView().findViewById<View>(R.id.cartableBtn).hasOnClickListeners() }
    }

    /** Picks row [i] of a form's bottom-sheet selector [id] (tapped again while its items load). */
    private fun choose(id: Int, i: Int = 0, view: View = screen.requireView().findViewById(id)) {
        val selector = view.findViewById<View>(R.id.click_view) ?: view
        waitUntil { sheet() != null || false.also { selector.performClick(); idle() } }
        pick(i)
    }

    private fun balances() = state.depositsOf(Seed.NID).sumOf { it.balance }

    /** From the fee account screen, the certificate form with the user's data loaded. */
    private fun openCertificateForm() {
        at(R.id.selectAccountWageFragment)
        // the account the certificate's fee is paid from
        click(R.id.accountTxt)
        pick(0)
        // its balance, as the bank keeps it
        click(R.id.checkBalanceBtn)
        val shown = state.depositsOf(Seed.NID).map { root.getString(R.string.amount_balance, kilid.stub.Json.money(it.balance)) }
        waitUntil { screen.requireView().findViewById<TextView>(R.id.balanceTxt).text.toString() in shown }
        click(R.id.submitBtn)
        at(R.id.generateDigitalSignFragment)
        waitUntil { screen.requireView().findViewById<TextView>(R.id.tvMelliNo).text.toString() == Seed.NID }
    }

    /** From the fee account screen, the certificate request as the user fills and sends it, to its result. */
    private fun requestCertificate() {
        openCertificateForm()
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

    /** Revokes the certificate the result screen shows, for the bank's first reason. */
    private fun revokeFromResult() {
        click(R.id.btnRevoke)
        at(R.id.revokeCertFragment)
        click(R.id.reasonView)
        pick(0)
        click(R.id.submitButton)
        answer()
        waitUntil { customer.certificate == null }
    }

    @Test
    fun certificateRequestGetsTheUserACertificatePaidFromTheChosenAccountAndItCanBeRevoked() {
        openChakad(certified = false)
        val before = balances()
        click(R.id.electronicCertificateBtn)
        requestCertificate()
        assertEquals("Sara Mohammadi", screen.requireView().findViewById<TextView>(R.id.tvEnName).text.toString())
        assertEquals(before - 50_000, balances())
        // the request's answer gives the reasons to revoke it for
        revokeFromResult()
    }

    @Test
    fun certificateRequestNamesTheUserBySurnameAndGivenName() {
        openChakad(certified = false)
        click(R.id.electronicCertificateBtn)
        requestCertificate()
        val subject = PKCS10CertificationRequest(java.util.Base64.getDecoder().decode(customer.certRequest.get("csr").asString)).subject
        assertEquals(Seed.LAST_NAME, IETFUtils.valueToString(subject.getRDNs(BCStyle.SURNAME)[0].first.value))
        assertEquals(Seed.FIRST_NAME, IETFUtils.valueToString(subject.getRDNs(BCStyle.GIVENNAME)[0].first.value))
    }

    @Test
    fun certificateFormCanBeSentOnceItsDataAndCitiesLoad() {
        openChakad(certified = false)
        click(R.id.electronicCertificateBtn)
        openCertificateForm()
        choose(R.id.tvState)
        choose(R.id.tvCity)
        // the loads leave the send button usable
        assertEquals(true, screen.requireView().findViewById<View>(R.id.btnGenerateSign).isEnabled)
    }

    /** A certificate requested from the drawer's certificate group; after [onResult], back leads to the request form. */
    private fun requestFromTheDrawerThenBack(onResult: () -> Unit) {
        customer.chakadActive = true
        openMenu(ServiceModel.ServiceType.Certificate)
        row(0)
        requestCertificate()
        onResult()
        root.onBackPressedDispatcher.onBackPressed()
        idle()
        at(R.id.generateDigitalSignFragment)
    }

    @Test
    fun certificateRequestedFromTheDrawerIsLeftByBack() = requestFromTheDrawerThenBack {}

    @Test
    fun certificateRevokedOnTheDrawerRouteLeavesTheRevokeScreenBehind() = requestFromTheDrawerThenBack {
        revokeFromResult()
        answer()
        at(R.id.chekadFragment)
    }

    @Test
    fun revokeCertificateEndsTheUsersCertificate() {
        openChakad()
        // with a certificate, the menu's certificate button shows it
        click(R.id.electronicCertificateBtn)
        at(R.id.digitalCertificateResultFragment)
        revokeFromResult()
        // the app no longer offers to sign with it
        waitUntil { !ChakadSession.hasValidCertificate }
    }

    /** From the Chakad menu, a new chequebook request with its account and sheet count chosen. */
    private fun chooseChequebookRequest() {
        openChakad()
        click(R.id.chequeBookBtn)
        at(R.id.chequeRequestStatusFragment)
        click(R.id.requestNewChequeBookButton)
        at(R.id.chequeRequestFragment)
        click(R.id.AccountSelectionBtn)
        pick(0)
        click(R.id.SheetsNumberBtn)
        pick(0)
    }

    @Test
    fun chequebookRequestIsSentAndListed() {
        chooseChequebookRequest()
        click(R.id.ConfirmBtn)
        at(R.id.chequeRequestConfirmFragment)
        click(R.id.confirm)
        waitUntil { state.chequebookRequests.any { it.ownerNid == Seed.NID } }
        answer()
        // the request is listed with its status, after the user's active Chakad chequebook
        at(R.id.chequeRequestStatusFragment)
        waitUntil { screen.requireView().findViewById<RecyclerView>(R.id.chequebookStatusRecyclerView).adapter?.itemCount == 2 }
        lateinit var date: TextView
        waitUntil { screen.requireView().findViewById<RecyclerView>(R.id.chequebookStatusRecyclerView).findViewHolderForAdapterPosition(1)
            ?.itemView?.findViewById<TextView>(R.id.chequebookDate)?.also { date = it } != null }
        assertEquals(true, Regex("""14\d\d/\d\d/\d\d - \d\d:\d\d""").matches(date.text))
    }

    @Test
    fun chequebookRequestChosenBeforeThePhoneTurnsIsSent() {
        chooseChequebookRequest()
        // the phone turns: its screen is made again, with the choices kept
        root.recreate()
        idle()
        root = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).filterIsInstance<RootActivity>().single()
        at(R.id.chequeRequestFragment)
        click(R.id.ConfirmBtn)
        at(R.id.chequeRequestConfirmFragment)
        click(R.id.confirm)
        waitUntil { state.chequebookRequests.any { it.ownerNid == Seed.NID } }
    }

    /** From the Chakad menu to the sheets of the user's Chakad chequebook. */
    private fun openSheets() {
        click(R.id.chequeRequestBtn)
        at(R.id.chequeBookListFragment)
        row(0, R.id.chequebookStatusRecyclerView)
        at(R.id.chequeSheetListFragment)
    }

    @Test
    fun chequeBooksListTheSheetsReadyToIssue() {
        openChakad()
        openSheets()
        waitUntil { shows(drawn) }
        assertEquals(10, screen.requireView().findViewById<RecyclerView>(R.id.chequesheetRecyclerView2).adapter!!.itemCount)
    }

    /** Issuing [drawn] to the other customer: the sheet's issue button, the cheque's form, its confirm screen. */
    private fun openIssueConfirm(beforeConfirm: () -> Unit = {}) {
        openSheets()
        waitUntil { shows(drawn) }
        click(R.id.sheetButton, screen.requireView().findViewById<RecyclerView>(R.id.chequesheetRecyclerView2).getChildAt(0))
        at(R.id.chequeIssueFormFragment)
        // the form's last field and its confirm button have room even on a small screen
        assertEquals(true, screen.requireView().findViewById<View>(R.id.comment_edit_text).height > 0)
        assertEquals(true, screen.requireView().findViewById<View>(R.id.confirm_button).height > 0)
        type(R.id.et_nid, Seed.OTHER_NID)
        type(R.id.et_receiver_name, "علی رضایی")
        type(R.id.amount_edit_text, "25000000")
        type(R.id.date_edit_text, "1405/03/20")
        choose(R.id.reason_bottom_sheet)
        type(R.id.comment_edit_text, "بابت اجاره")
        click(R.id.confirm_button)
        at(R.id.chequeIssuingConfirmFragment)
        beforeConfirm()
        click(R.id.confirmButton)
        authenticate()
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    fun issueConfirmSendsTheChequeToItsReceiverFromASmallScreen() {
        openChakad()
        openIssueConfirm()
        waitUntil { state.cheques[drawn] != null }
        assertEquals(listOf(Seed.OTHER_NID), state.cheques[drawn]!!.holders)
        assertEquals(25_000_000L, state.cheques[drawn]!!.amount)
        answer()
        at(R.id.chequeSheetListFragment)
    }

    @Test
    fun withoutAValidCertificateTheChequeIsNotSigned() {
        openChakad()
        // the bank revokes the certificate while the user fills the form: it keeps none for him
        openIssueConfirm { customer.certificate = null }
        waitUntil { findShownText("گواهی امضای دیجیتال معتبر ندارید") }
        assertEquals(null, state.cheques[drawn])
        at(R.id.chequeIssuingConfirmFragment)
    }

    // ---- the cartable ----

    /** The other customer's Chakad chequebook. */
    private fun otherChakadBook() = BankState.ChequeBook().apply {
        id = OTHER_CHAKAD_BOOK
        depositNumber = Seed.OTHER_DEPOSIT
        ownerNid = Seed.OTHER_NID
        media = "digital"
        sheets.add(received)
    }.also { state.chequeBooks.add(it); state.customer(Seed.OTHER_NID).chakadActive = true }

    /** The Chakad cheque the other customer drew to the user ([accepted] by him), in the user's cartable. */
    private fun openCartable(accepted: Boolean = false) {
        otherChakadBook()
        state.issueCheque(Seed.OTHER_NID, Seed.OTHER_DEPOSIT, received, AMOUNT, "1405/03/20", listOf(Seed.NID), "بابت خرید", "GOOD")
        if (accepted) state.acceptCheque(Seed.NID, received, true, null)
        openChakad()
        click(R.id.cartableBtn)
        at(R.id.chakadCartableFragment)
    }

    /** The cartable's row of cheque [sayadId]. */
    private fun cartableRow(sayadId: String): View {
        lateinit var row: View
        waitUntil {
            val rows = screen.view?.findViewById<RecyclerView>(R.id.cartableRecyclerView)
            rows != null && (0 until rows.childCount).map { rows.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.sayadIdText).text.toString() == sayadId }?.also { row = it } != null
        }
        return row
    }

    /** Picks operation [i] of cheque [sayadId] in the cartable, then goes on from its inquiry. */
    private fun operate(sayadId: String, i: Int) {
        cartableRow(sayadId).performClick()
        idle()
        pick(i)
        at(R.id.chakadInquiryFragment)
        waitUntil { shows(sayadId) }
        click(R.id.confirm)
    }

    @Test
    fun cartableListsTheChequeDrawnToTheUser() {
        openCartable()
        val row = cartableRow(received)
        assertEquals(true, shows("5,000,000", row) || shows("5000000", row))
    }

    @Test
    fun inquiryShowsTheChequeOfACartableRow() {
        openCartable()
        cartableRow(received).findViewById<View>(R.id.inquiryButton).performClick()
        at(R.id.chakadInquiryFragment)
        waitUntil { shows(received) }
        assertEquals(true, shows("علی رضایی"))
    }

    @Test
    fun confirmAcceptsTheReceivedCheque() {
        openCartable()
        operate(received, 0)
        at(R.id.confirmChequeFragment)
        click(R.id.internalAcceptButton)
        answer()
        authenticate()
        waitUntil { state.cheques[received]!!.state == "accepted" }
        answer()
        at(R.id.chakadInquiryFragment)
    }

    @Test
    fun cashMovesTheMoneyToTheChosenAccount() {
        openCartable(accepted = true)
        val before = balances()
        operate(received, 1)
        at(R.id.cashChequeFragment)
        choose(R.id.accountSelector)
        click(R.id.submitButton)
        answer()
        authenticate()
        waitUntil { state.cheques[received]!!.state == "cashed" }
        assertEquals(before + AMOUNT, balances())
        assertEquals(Seed.OTHER_BALANCE - AMOUNT, state.deposits[Seed.OTHER_DEPOSIT]!!.balance)
    }

    @Test
    fun transferHandsTheAcceptedChequeToANewReceiver() {
        openCartable(accepted = true)
        operate(received, 0)
        at(R.id.pichakTransferFragment)
        addReceiver(Seed.OTHER_NID)
        at(R.id.pichakTransferFragment)
        type(R.id.description_input, "بابت بدهی")
        click(R.id.submit_button)
        waitUntil { state.cheques[received]!!.state == "issued" }
        assertEquals(listOf(Seed.OTHER_NID), state.cheques[received]!!.holders)
    }

    /** The return screen of the accepted cheque: the reason written, confirmed and signed, its code asked for. */
    private fun returnWithCode() {
        openCartable(accepted = true)
        operate(received, 2)
        at(R.id.chakadReturnFragment)
        type(R.id.reasonEditText, "کالا تحویل نشد")
        click(R.id.submitButton)
        answer()
        authenticate()
        // a Chakad cheque goes back to its drawer only with the code texted to the holder
        waitUntil { sheet()?.view?.findViewById<View>(R.id.pinView) != null }
    }

    private fun enterCode(code: String) {
        val v = sheet()!!.requireView()
        v.findViewById<EditText>(R.id.pinView).setText(code)
        click(R.id.confirmButton, v)
    }

    @Test
    fun returnGivesTheChequeBackWithTheTextedCode() {
        returnWithCode()
        enterCode(state.lastOtp(Seed.NID))
        // the stand-in records the return last
        waitUntil { state.cheques[received]!!.history.last().endsWith("کالا تحویل نشد") }
        // back with its drawer
        assertEquals("returned", state.cheques[received]!!.state)
        assertEquals(listOf(Seed.OTHER_NID), state.cheques[received]!!.holders)
        answer()
    }

    @Test
    fun aWrongCodeIsRefused() {
        returnWithCode()
        val code = state.lastOtp(Seed.NID)
        enterCode(if (code == "000000") "111111" else "000000")
        waitUntil { findShownText("رمز یکبار مصرف نادرست است") }
        assertEquals("accepted", state.cheques[received]!!.state)
    }

    private fun findShownText(text: String) = findShown { it is TextView && it.text.toString().contains(text) } != null

    /** The user's Chakad cheque to the other customer, in the user's cartable. */
    private fun openDrawnCheque() {
        customer.chakadActive = true
        state.issueCheque(Seed.NID, Seed.DEPOSIT_CURRENT, drawn, AMOUNT, "1405/03/20", listOf(Seed.OTHER_NID), "بابت اجاره", "GOOD")
        openChakad()
        click(R.id.cartableBtn)
        at(R.id.chakadCartableFragment)
        operate(drawn, 0)
        at(R.id.chequeRevokeFragment)
        click(R.id.revokeButton)
        answer()
    }

    @Test
    fun revokeCancelsTheChequeTheUserDrew() {
        openDrawnCheque()
        authenticate()
        waitUntil { state.cheques[drawn]!!.state == "revoked" }
        answer()
        at(R.id.chakadCartableFragment)
    }

    @Test
    fun aChequeItsReceiverAcceptedCannotBeRevoked() {
        openDrawnCheque()
        // the receiver accepts it while the drawer signs
        state.acceptCheque(Seed.OTHER_NID, drawn, true, null)
        authenticate()
        waitUntil { findShownText("چک تایید شده قابل ابطال نیست") }
        assertEquals("accepted", state.cheques[drawn]!!.state)
    }

    private companion object {
        const val OTHER_CHAKAD_BOOK = 4
        const val AMOUNT = 5_000_000L
    }
}
