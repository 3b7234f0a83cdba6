/*
 * Robolectric tests that drive the bill payment flow through the real screens, against the stub
 * server that StubServerRule runs. Each test signs in an active user and starts RootActivity. It
 * moves on only through taps and waitUntil polls, then checks what is shown or, under the state's
 * lock, the server's state. The helpers build on one another: openAddBillSheet reaches the
 * add-bill sheet, typeWaterBill fills it, and listWaterBill sends the inquiry and waits for the
 * bill's row. Every lookup goes through root, so any step that recreates the activity must replace
 * root before the next lookup.
 */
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
import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.google.android.material.textfield.TextInputLayout
import com.google.zxing.client.android.Intents
import com.journeyapps.barcodescanner.CaptureActivity
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Pay bill: a bill added by its bill id and payment id, from the server, then on to its payment request. */
@RunWith(RobolectricTestRunner::class)
class BillsTest {
    /**
     * Gives each test a fresh stub server; activeUser and server.state below come from it.
     */
    @get:Rule val stub = StubServerRule()
    /**
     * Set by openAddBillSheet and replaced by turn, since a recreated activity is a new object.
     */
    private lateinit var root: RootActivity
    /**
     * A getter rather than a stored value, so after turn it follows the new activity's nav host.
     */
    private val nav: NavController
        get() = (root.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    /**
     * Null when no shown view has the id, through the nullable cast; otherwise that view's text.
     */
    private fun shownText(id: Int): String? = (findShown { it.id == id } as TextView?)?.text?.toString()

    /** From the start, the current account's bill payment screen, and its add-bill sheet open. */
    private fun openAddBillSheet() {
        stub.activeUser()
        root = startApp()
        waitUntil { nav.currentDestination?.id == R.id.mainFragment }
        // The deposit rows load from the server after the main screen shows, so the card is waited
        // for before it is looked up.
        waitUntil { findShown { it.id == R.id.account_list_account_number && (it as TextView).text == Seed.DEPOSIT_CURRENT } != null }
        var card: View = findShown { it.id == R.id.account_list_account_number && (it as TextView).text == Seed.DEPOSIT_CURRENT }!!
        // Climbs from the account number to its row's container, so the tap below is limited to
        // this deposit's card and cannot hit the same label on another account.
        while (card.id != R.id.container) card = card.parent as View
        // Only a view whose ancestor chain, itself included, contains that card matches.
        tapView { it is TextView && it.text.toString() == "پرداخت قبض" && generateSequence<View>(it) { v -> v.parent as? View }.contains(card) }
        waitUntil { nav.currentDestination?.id == R.id.payBillFragment }
        tapText("افزودن قبض")
    }

    /** The water bill's ids typed into the add-bill sheet. */
    private fun typeWaterBill() {
        (findShown { it.id == R.id.etBillId } as TextView).text = Seed.WATER_BILL
        (findShown { it.id == R.id.etPayId } as TextView).text = Seed.WATER_PAY
    }

    /** From the start, the water bill typed into the add-bill sheet and listed for payment. */
    private fun listWaterBill() {
        openAddBillSheet()
        typeWaterBill()
        tapView { it.id == R.id.btnInquiry }
        waitUntil { shownText(R.id.txt_itemPayBill_billId) == Seed.WATER_BILL }
    }

    /** The scanner the sheet started (zxing's CaptureActivity) reads [code] and hands it back. */
    private fun scan(code: String) {
        tapView { it.id == R.id.btnScanBarcode }
        // Robolectric records the started activity instead of running it; the assertion below
        // checks that it is the barcode scanner.
        val scanner = shadowOf(root).nextStartedActivityForResult
        assertEquals(CaptureActivity::class.java.name, scanner.intent.component?.className)
        // Delivers the scan as if the scanner had finished with RESULT_OK, with the code under the
        // scan result extra.
        shadowOf(root).receiveResult(scanner.intent, Activity.RESULT_OK, Intent().putExtra(Intents.Scan.RESULT, code))
        // Runs the queued main-looper work so the sheet handles the result before the caller
        // checks anything.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The phone turns: its screen is made again. */
    private fun turn() {
        root.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // Recreate finishes the old instance; single fails the test unless exactly one
        // RootActivity is resumed.
        root = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).filterIsInstance<RootActivity>().single()
    }

    @Test
    fun billTypedBeforeThePhoneTurnsIsListedForPayment() {
        openAddBillSheet()
        typeWaterBill()
        // The typed ids must survive the recreation for the inquiry below to list the bill.
        turn()
        tapView { it.id == R.id.btnInquiry }
        waitUntil { shownText(R.id.txt_itemPayBill_billId) == Seed.WATER_BILL }
    }

    @Test
    fun removeQuestionOpenWhenThePhoneTurnsIsClosed() {
        listWaterBill()
        tapView { it.id == R.id.img_itemPayBill_bin }
        waitUntil { findShown { it.id == R.id.dialogSecondaryButton } != null }
        turn()
        assertEquals(R.id.payBillFragment, nav.currentDestination?.id)
        // The remove question must not come back with the recreated screen, while the pay-bill
        // screen stays current.
        assertEquals(null, findShown { it.id == R.id.dialogSecondaryButton })
    }

    @Test
    fun billScannedFromItsBarcodeIsListedForPayment() {
        openAddBillSheet()
        // a code too short to hold a bill id: refused, and the sheet closes
        scan("1234567890")
        // The scan button's absence shows that the sheet closed.
        waitUntil { findShown { it.id == R.id.btnScanBarcode } == null }
        assertEquals(null, shownText(R.id.txt_itemPayBill_billId))
        // a bill's barcode: its bill id and then its payment id, 13 digits each
        tapText("افزودن قبض")
        // Pads with leading zeros to 13 digits: an id of 10 digits gets three zeros, so the code
        // scanned below is 26 digits long.
        val billId = Seed.WATER_BILL.padStart(13, '0')
        scan(billId + Seed.WATER_PAY.padStart(13, '0'))
        // Only the first 13 digits, padding included, go into the bill id field.
        assertEquals(billId, shownText(R.id.etBillId))
        tapView { it.id == R.id.btnInquiry }
        waitUntil { shownText(R.id.txt_itemPayBill_billId) == billId }
        // The seeded bill's amount, grouped by thousands and followed by the currency word.
        assertEquals("250,000 ریال", shownText(R.id.txt_itemPayBill_amount))
    }

    @Test
    fun billIdAndPaymentIdAreCheckedThenAnUnknownBillIsRefusedByTheBank() {
        openAddBillSheet()
        fun inquire(billId: String, payId: String) {
            (findShown { it.id == R.id.etBillId } as TextView).text = billId
            (findShown { it.id == R.id.etPayId } as TextView).text = payId
            tapView { it.id == R.id.btnInquiry }
        }
        // refused on the phone: the bank is not asked (the button does not wait for it)
        fun refused(billId: String, payId: String) = inquire(billId, payId).run { findShown { it.id == R.id.btnInquiry }!!.isEnabled }
        fun error(id: Int) = (findShown { it.id == id } as TextInputLayout).error?.toString()
        // A lone space counts as empty, so both fields get their empty-field errors.
        assertTrue(refused("", " "))
        assertEquals(root.getString(R.string.bill_id_empty_error), error(R.id.tilBillId))
        assertEquals(root.getString(R.string.pay_id_empty_error), error(R.id.tilPayId))
        // 6 digits at least, spaces aside
        assertTrue(refused("12345", "1234 5"))
        assertEquals(root.getString(R.string.invalid_bill_id_error), error(R.id.tilBillId))
        assertEquals(root.getString(R.string.invalid_pay_id_error), error(R.id.tilPayId))
        // A dash in the payment id is refused even beside a valid bill id.
        assertTrue(refused(Seed.WATER_BILL, "25040-1"))
        // well formed, but no such bill at the bank: its refusal, and nothing listed
        inquire("123456", "1234567890123")
        waitUntil { shownText(com.google.android.material.R.id.snackbar_text) == "شناسه قبض نامعتبر است" }
        // The button is usable again once the bank's refusal has come in.
        assertTrue(findShown { it.id == R.id.btnInquiry }!!.isEnabled)
        assertEquals(null, shownText(R.id.txt_itemPayBill_billId))
    }

    @Test
    fun billAddedByBillIdAndPaymentIdIsListedForPayment() {
        listWaterBill()
        assertEquals("250,000 ریال", shownText(R.id.txt_itemPayBill_amount))
        // The total under the list carries no currency word.
        assertEquals("250,000", shownText(R.id.txtPayBillAmountSum))
        tapView { it.id == R.id.btnPayBill }
        waitUntil { nav.currentDestination?.id == R.id.paymentRequestDetailsFragment }
        // The payment request screen names the bill by its id.
        assertEquals(Seed.WATER_BILL, shownText(R.id.account_button))
    }

    @Test
    fun billPaidThroughItsPaymentRequestTakesItsAmountFromTheAccount() {
        listWaterBill()
        tapView { it.id == R.id.btnPayBill }
        waitUntil { nav.currentDestination?.id == R.id.paymentRequestDetailsFragment }
        val state = stub.server.state
        ir.dradevo.kilid.sendSignAndPay(state)
        // The server changes its state on its own thread, so each read takes the state's lock.
        waitUntil { synchronized(state) { state.bills[Seed.WATER_BILL]!!.paid } }
        // Paying moves exactly the bill's 250,000 out of the current deposit.
        assertEquals(Seed.CURRENT_BALANCE - 250_000, synchronized(state) { state.deposits[Seed.DEPOSIT_CURRENT]!!.balance })
    }
}
