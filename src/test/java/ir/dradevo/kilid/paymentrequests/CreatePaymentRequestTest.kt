/*
 * Drives the payment-order screens under Robolectric against a stub bank server, then checks both
 * what the app shows and what the server's BankState recorded. Most tests start with orderTo,
 * which signs in and fills the destination form. sendSignAndPayOrder picks up where orderTo's
 * confirm tap stops, and carries the order through transfer type, saving, signing and paying. The
 * history test builds its request on the server with signedRequest and reaches its details through
 * openDetails. Reads of the server's request and deposit maps are wrapped in synchronized(state).
 * Server answers and navigation arrive later than the taps, so each step waits through waitUntil
 * polling instead of fixed delays.
 */
package ir.dradevo.kilid.paymentrequests

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import ir.dradevo.kilid.R
import ir.dradevo.kilid.StubServerRule
import ir.dradevo.kilid.click
import ir.dradevo.kilid.composeNodes
import ir.dradevo.kilid.findShown
import ir.dradevo.kilid.loadFromServer
import ir.dradevo.kilid.presentation.ui.activity.ImageViewerActivity
import ir.dradevo.kilid.presentation.ui.activity.RootActivity
import ir.dradevo.kilid.presentation.ui.fragment.paymentRequest.CartableContainerFragmentOldDirections
import ir.dradevo.kilid.sendSignAndPay
import ir.dradevo.kilid.startApp
import ir.dradevo.kilid.tapCartableTab
import ir.dradevo.kilid.tapOnAccount
import ir.dradevo.kilid.tapView
import ir.dradevo.kilid.texts
import ir.dradevo.kilid.type
import ir.dradevo.kilid.waitUntil
import kilid.stub.BankState
import kilid.stub.Seed
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBiometricPrompt
import unnamed.AccountRepository
import unnamed.CartablePage

/**
 * Payment orders: one made from the account's menu (a favourite destination, transfer type, saved, signed,
 * paid with the texted code, its receipt), one with the documents its transfer type mandates, the checks
 * on the IBAN, the amount and the code, and a request's history and its deposit's withdrawal rules.
 */
@RunWith(RobolectricTestRunner::class)
class CreatePaymentRequestTest {
    /**
     * JUnit makes a new test instance for each test method, so each test gets its own rule
     * instance.
     */
    @get:Rule val stub = StubServerRule()
    /**
     * Set by signIn, so reading root or nav before signIn throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var root: RootActivity
    /**
     * Looked up again on every read, so it follows whatever NavHostFragment the activity holds at
     * that moment; the cast fails if nav_host_fragment holds anything else.
     */
    private val nav: NavController
        get() = (root.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
    /**
     * A getter, not a copy, so each use sees the server's state as it is now.
     */
    private val state get() = stub.server.state

    /**
     * Null when no shown view has this id; the cast throws if the view found is not a TextView.
     */
    private fun shownText(id: Int): String? = (findShown { it.id == id } as TextView?)?.text?.toString()

    /**
     * The whole text must match exactly, so a label that only contains the text does not count.
     */
    private fun shown(text: String) = findShown { it is TextView && it.text.toString() == text } != null

    /** A registered, active user on the main screen, the accounts loaded. */
    private fun signIn() {
        stub.activeUser()
        root = startApp()
        // Reaching mainFragment alone does not prove the accounts have loaded; the current
        // deposit's number being shown does, and tapOnAccount needs that row.
        waitUntil { nav.currentDestination?.id == R.id.mainFragment && shown(Seed.DEPOSIT_CURRENT) }
    }

    /**
     * The payment order of the current account (its menu), to [destination] (else to the favourite
     * the user picks) with [amount], sent to the bank's check.
     */
    private fun orderTo(destination: String?, amount: String) {
        signIn()
        tapOnAccount(Seed.DEPOSIT_CURRENT, "دستور پرداخت")
        // The amount field is a Compose node, so the form is only usable once Compose nodes exist.
        waitUntil { nav.currentDestination?.id == R.id.paymentRequestDestinationInfoFragment && composeNodes(root).isNotEmpty() }
        // A given destination is written straight into the field; null takes the favourites path
        // instead.
        if (destination != null) (findShown { it.id == R.id.et_destination_account } as TextView).text = destination
        else {
            // The field's start icon opens the favourites; the one numbered OTHER_DEPOSIT is
            // picked and must come back filled into the form.
            tapView { it.id == com.google.android.material.R.id.text_input_start_icon }
            tapView { it.id == R.id.favoriteNumber && (it as TextView).text == Seed.OTHER_DEPOSIT }
            waitUntil { nav.currentDestination?.id == R.id.paymentRequestDestinationInfoFragment && composeNodes(root).isNotEmpty() }
            assertEquals(Seed.OTHER_DEPOSIT, shownText(R.id.et_destination_account))
        }
        // Only nodes that accept SetText are taken, so a plain label carrying the same word is
        // skipped; an empty amount is typed as it stands.
        composeNodes(root).first { "مبلغ" in it.texts && it.config.contains(SemanticsActions.SetText) }.type(amount)
        tapView { it.id == R.id.btn_confirm }
    }

    /** The bank names the order's destination's owner; the transfer type it offers is taken and the order sent, signed and paid. */
    private fun sendSignAndPayOrder() {
        // The owner name that the bank returns for the destination shows that the check has
        // answered.
        waitUntil { shownText(R.id.bank_name_tv) == "علی رضایی" }
        tapView { it.id == R.id.next_btn }
        waitUntil { nav.currentDestination?.id == R.id.prChooseTransferTypeFragment }
        // No radio button is tapped before confirm, so this relies on the transfer-type choice the
        // screen already holds.
        tapView { it.id == R.id.confirm_button }
        waitUntil { nav.currentDestination?.id == R.id.paymentRequestDetailsFragment }
        sendSignAndPay(state)
        // Completion is judged on the server: the wait ends once any stored request reaches status
        // done.
        waitUntil { synchronized(state) { state.requests.values.any { it.status == "done" } } }
    }

    /** A request of the current account to the other customer's deposit, saved and signed by the user. */
    private fun signedRequest(amount: Long): BankState.PaymentRequest = synchronized(state) {
        val to = BankState.Destination().apply { number = Seed.OTHER_DEPOSIT; name = "علی رضایی"; this.amount = amount }
        // also hands back the created request after signing it under the same national ID.
        state.createRequest(Seed.NID, Seed.DEPOSIT_CURRENT, "اجاره", "اجاره", listOf(to)).also { state.sign(Seed.NID, it) }
    }

    /**
     * Reads the account from the Koin graph the running app uses; !! fails the test if the
     * repository does not know the number.
     */
    private fun account(number: String) = GlobalContext.get().get<AccountRepository>().findAccount(number)!!

    /** The details of the user's one signed request, from the account's cartable, its ready page. */
    private fun openDetails() {
        tapOnAccount(Seed.DEPOSIT_CURRENT, "کارتابل")
        tapCartableTab(CartablePage.READY)
        tapView { it.id == R.id.details_button }
        // The history button appearing shows that the details screen has loaded.
        waitUntil { findShown { it.id == R.id.history_button } != null }
    }

    @Test
    fun paymentOrderToAFavouriteIsSavedSignedAndPaidWithTheTextedCode() {
        orderTo(null, "1000000")
        sendSignAndPayOrder()
        // single() also fails unless exactly one request was created.
        val request = synchronized(state) { state.requests.values.single() }
        synchronized(state) {
            assertEquals(listOf(Seed.OTHER_DEPOSIT to 1_000_000L), request.destinations.map { it.number to it.amount })
            assertEquals("success", request.doneStatus)
            // The paying deposit drops by exactly the amount: the seeded balance minus 1,000,000.
            assertEquals(Seed.CURRENT_BALANCE - 1_000_000, state.deposits[Seed.DEPOSIT_CURRENT]!!.balance)
        }
        tapView { it.id == R.id.receipt_button }
        var page: WebView? = null
        // Polls until a WebView is shown and has loaded some URL, keeping that view in page.
        waitUntil { (findShown { it is WebView } as WebView?)?.also { page = it }?.let { org.robolectric.Shadows.shadowOf(it).lastLoadedUrl } != null }
        // The content loadFromServer returns for the page must contain the request's id.
        assertTrue(page!!.loadFromServer().second.contains(request.id))
    }

    @Test
    fun documentsTheTransferTypeMandatesGoToTheBankWithTheirDestination() {
        orderTo(Seed.OTHER_DEPOSIT, "25000000")
        waitUntil { shownText(R.id.bank_name_tv) == "علی رضایی" }
        tapView { it.id == R.id.next_btn }
        waitUntil { nav.currentDestination?.id == R.id.prChooseTransferTypeFragment }
        // above the bank's amount without documents: a photo from the gallery and a PDF, each in a box of the media sheet
        val photo = java.io.File(root.filesDir, "invoice.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // The two files only need distinct bytes, because the upload is compared byte for byte;
        // the PDF starts with the PDF header text.
        val pdf = java.io.File(root.filesDir, "contract.pdf").apply { writeBytes("%PDF-1.4".toByteArray()) }
        // Empty boxes are the clickable nodes showing the add-attachment label; a filled box drops
        // out, so the count falls by one for each upload.
        val emptyBoxes = { composeNodes(root).filter { root.getString(R.string.adding_attachment) in it.texts && it.config.contains(SemanticsActions.OnClick) } }
        waitUntil { emptyBoxes().isNotEmpty() }
        // The photo goes through the gallery option and the PDF through the pdf option, in that
        // order, which the type check below expects.
        for ((option, file) in listOf(R.id.gallery to photo, R.id.pdf to pdf)) {
            val empty = emptyBoxes().size
            emptyBoxes().first().click()
            tapView { it.id == option }
            // No real picker runs, so the test answers the started intent itself with RESULT_OK
            // and the file's URI.
            shadowOf(root).receiveResult(shadowOf(root).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
            // Waiting for one fewer empty box confirms that the file was taken before the next box
            // is opened.
            waitUntil { emptyBoxes().size == empty - 1 }
        }
        tapView { it.id == R.id.confirm_button }
        waitUntil { nav.currentDestination?.id == R.id.paymentRequestDetailsFragment }
        tapView { it.id == R.id.submit_button }
        // The sign button appearing means that the submitted request was saved.
        waitUntil { findShown { it.id == R.id.sign_button } != null }
        // Read from the server, not the screen, so this checks what was actually uploaded.
        val files = synchronized(state) { state.requests.values.single().destinations.single().attachments.values.toList() }
        // Compared as lists, because arrays compare by identity.
        assertEquals(listOf(photo.readBytes().toList(), pdf.readBytes().toList()), files.map { it.data().toList() })
        assertEquals(listOf("image/jpeg", "application/pdf"), files.map { it.type() })
        // the saved request lists them; a tap opens the photo
        waitUntil { findShown { it.id == R.id.attachment_text && (it as TextView).text == "پیوست 2" } != null }
        tapView { it.id == R.id.attachment_text && (it as TextView).text == "پیوست 1" }
        // Drains the started activities and passes if any of them is the image viewer; other
        // starts in between do not fail the test.
        assertTrue(generateSequence { shadowOf(root).nextStartedActivity }.any { it.component?.className == ImageViewerActivity::class.java.name })
    }

    @Test
    fun orderToACardOfTheBankIsPaidIntoItsDeposit() {
        orderTo(Seed.OTHER_CARD, "1000000")
        sendSignAndPayOrder()
        synchronized(state) {
            assertEquals(Seed.OTHER_CARD, state.requests.values.single().destinations.single().number)
            // The destination keeps the card's number, yet the balance that grows is
            // OTHER_DEPOSIT's, so the server credits the card's deposit.
            assertEquals(Seed.OTHER_BALANCE + 1_000_000, state.deposits[Seed.OTHER_DEPOSIT]!!.balance)
        }
    }

    @Test
    fun anotherBanksCardIsRefusedBeforeTheBankIsAsked() {
        orderTo(Seed.EXTERNAL_CARD, "1000000")
        waitUntil { findShown { it is TextView && it.text.toString() == root.getString(R.string.destination_card_not_ayande_message) } != null }
        // No next button means the flow stopped before any bank answer.
        assertNull(findShown { it.id == R.id.next_btn })
    }

    @Test
    fun ibanWithAWrongCheckIsRefusedBeforeTheBankIsAsked() {
        val iban = Seed.iban("017", "1234567890")
        // Keeps the first 25 characters and replaces the last digit d with (d + 1) mod 10, so 7
        // becomes 8 and 9 becomes 0; exactly one digit changes, and the number no longer passes
        // the check.
        orderTo(iban.substring(0, 25) + ((iban.last() - '0' + 1) % 10), "1000000")
        waitUntil { shown("شماره شبا وارد شده معتبر نیست") }
        assertNull(findShown { it.id == R.id.next_btn })
        // corrected, the bank is asked and names the IBAN's bank
        (findShown { it.id == R.id.et_destination_account } as TextView).text = iban
        tapView { it.id == R.id.btn_confirm }
        // The destination line showing the full IBAN marks the bank's answer.
        waitUntil { shownText(R.id.destination_tv) == iban }
    }

    @Test
    fun amountIsRequiredAndMustBeCoveredByTheBalance() {
        // An empty amount must be stopped at the form.
        orderTo(Seed.OTHER_DEPOSIT, "")
        waitUntil { composeNodes(root).any { "مبلغ را وارد کنید" in it.texts } }
        assertNull(findShown { it.id == R.id.next_btn })
        // more than the account holds: the bank offers the transfer but not as available
        composeNodes(root).first { "مبلغ" in it.texts && it.config.contains(SemanticsActions.SetText) }.type((Seed.CURRENT_BALANCE + 1).toString())
        tapView { it.id == R.id.btn_confirm }
        tapView { it.id == R.id.next_btn }
        waitUntil { nav.currentDestination?.id == R.id.prChooseTransferTypeFragment }
        waitUntil { shown("انتقال داخلی") }
        // The internal-transfer option is listed but disabled.
        assertFalse(findShown { it is android.widget.RadioButton && it.text.toString() == "انتقال داخلی" }!!.isEnabled)
        tapView { it.id == R.id.confirm_button }
        waitUntil { shown("نوع انتقال را انتخاب کنید") }
        // Confirming with no usable type keeps the user on the same screen.
        assertEquals(R.id.prChooseTransferTypeFragment, nav.currentDestination?.id)
    }

    @Test
    fun historyListsWhatWasDoneAndTakesAComment() {
        signIn()
        // Made and signed on the server, so the history should hold both the creation and the
        // signature.
        val request = signedRequest(2_000_000)
        openDetails()
        tapView { it.id == R.id.history_button }
        // Waits for the signature entry; the creation entry is then checked without waiting.
        waitUntil { nav.currentDestination?.id == R.id.historyFragment && shown("امضا") }
        assertTrue(shown("ثبت درخواست"))
        (findShown { it.id == R.id.comment } as TextView).text = "اجاره آذر"
        tapView { it.id == R.id.post }
        waitUntil { findShown { it.id == R.id.history_description && (it as TextView).text.toString() == "اجاره آذر" } != null }
        // The comment is read back from the server as the last history entry whose action is
        // comment.
        assertEquals("اجاره آذر", synchronized(state) { request.histories.last { it.action == "comment" }.description })
    }

    @Test
    fun depositRulesNameWhoMustSign() {
        signIn()
        // Goes straight to the rules screen with the arguments the generated directions build for
        // the joint deposit, skipping the cartable.
        nav.navigate(R.id.depositRulesFragment,
            CartableContainerFragmentOldDirections.factory.toDepositRules(account(Seed.DEPOSIT_JOINT)).arguments)
        // Both signers of the joint deposit are named, the seeded user first, joined by the
        // Persian comma.
        waitUntil { shownText(R.id.rule_signers) == "امضای ${Seed.FIRST_NAME} ${Seed.LAST_NAME}، علی رضایی لازم است" }
    }
}
