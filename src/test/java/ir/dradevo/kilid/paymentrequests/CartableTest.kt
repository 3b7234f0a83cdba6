/*
 * Robolectric tests of the payment-request cartable, run against the stub bank's state. Each test
 * sets up its requests directly in BankState, mostly inside synchronized(state). It then opens the
 * app on an account's cartable from the main screen and acts as the user would: search, details,
 * sign, unsign, pay with the texted code, archive, delete and edit. Views are found only on the
 * pager's shown page. A request's row is found by its description, and its buttons are tapped
 * within that row. Actions that need the fingerprint go through ShadowBiometricPrompt. The results
 * are read back from the stub: status strings, signers, balances and destinations.
 */
package ir.dradevo.kilid.paymentrequests

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import ir.dradevo.kilid.R
import ir.dradevo.kilid.StubServerRule
import ir.dradevo.kilid.findShown
import ir.dradevo.kilid.presentation.ui.activity.ImageViewerActivity
import ir.dradevo.kilid.presentation.ui.activity.RootActivity
import ir.dradevo.kilid.presentation.ui.fragment.paymentRequest.CartableContainerFragment
import ir.dradevo.kilid.startApp
import ir.dradevo.kilid.tapCartableTab
import ir.dradevo.kilid.tapOnAccount
import ir.dradevo.kilid.tapView
import ir.dradevo.kilid.waitUntil
import kilid.stub.BankState
import kilid.stub.Seed
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBiometricPrompt
import unnamed.CartablePage

/** The cartable of payment requests: list and search, details and signers, attached files, sign, unsign, pay with a code, archive, delete, edit, the menu sheet. */
@RunWith(RobolectricTestRunner::class)
class CartableTest {
    @get:Rule val stub = StubServerRule()
    private lateinit var root: RootActivity
    /**
     * Computed on each access from the current root, so it always reflects the running activity.
     */
    private val nav: NavController
        get() = (root.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
    /**
     * The live stub state, not a copy; changes made through it show up on the server.
     */
    private val state get() = stub.server.state

    /** A request of the user on [deposit] paying [amount] to the other customer's deposit. */
    private fun request(description: String, amount: Long = 2_000_000, deposit: String = Seed.DEPOSIT_CURRENT): BankState.PaymentRequest =
        synchronized(state) {
            // The description is passed twice, into two fields, with one destination, the other
            // customer's deposit. With the defaults, 2,000,000 is paid from the current deposit.
            state.createRequest(Seed.NID, deposit, description, description,
                listOf(BankState.Destination().apply { number = Seed.OTHER_DEPOSIT; name = "مقصد"; this.amount = amount }))
        }

    /** The registered user, from the main screen's account list, in the cartable of [deposit]. */
    private fun openCartable(deposit: String = Seed.DEPOSIT_CURRENT) {
        // The user must be active before startApp, so the app starts signed in.
        stub.activeUser()
        root = startApp()
        waitUntil { nav.currentDestination?.id == R.id.mainFragment }
        // Opens the deposit's actions from the account list on the main screen and picks the
        // cartable entry.
        tapOnAccount(deposit, "کارتابل")
        waitUntil { nav.currentDestination?.id == R.id.paymentRequestContainerFragment }
    }

    /** The shown page of the cartable (its tabs keep the pages beside it laid out too). */
    private val pageView: View?
        get() {
            // Returns null while the shown destination is not the cartable container, for example
            // during navigation.
            val container = (root.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
                .childFragmentManager.primaryNavigationFragment as? CartableContainerFragment ?: return null
            // The page fragment is looked up by the tag "f" followed by the pager's current item
            // number.
            return container.childFragmentManager.findFragmentByTag("f" + container.binding.cartablePager.currentItem)?.view
        }

    /** The first shown view of the cartable's shown page that [match] picks. */
    private fun onPage(match: (View) -> Boolean): View? = pageView?.let { page -> findShown { match(it) && page.holds(it) } }

    /**
     * Walks up the parents from v, v included; true when this view is v or one of its ancestors.
     */
    private fun View.holds(v: View): Boolean = generateSequence(v) { it.parent as? View }.contains(this)

    /** The shown request row of [description]. */
    private fun row(description: String): View? =
        onPage { it.id == R.id.description && (it as TextView).text.toString() == description }
            ?.let { generateSequence(it) { v -> v.parent as? View }.first { v -> v.findViewById<View>(R.id.details_button) != null } }

    /** Taps the button [id] of the request row [description]. */
    private fun tapOnRow(description: String, id: Int) {
        // Rows load asynchronously, so the row is awaited first; the button is then tapped only
        // inside that row.
        waitUntil { row(description) != null }
        val r = row(description)!!
        tapView { it.id == id && r.holds(it) }
    }

    private fun authenticate() {
        // Waits for the app to show its biometric prompt, then completes it as a successful
        // authentication.
        waitUntil { ShadowBiometricPrompt.getCurrentPrompt() != null }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
    }

    /** The count on the badge of the cartable's tab [page]. */
    private fun badge(page: CartablePage): String? =
        (findShown { it is TabLayout } as TabLayout?)?.getTabAt(page.index)?.customView?.findViewById<TextView>(R.id.count)?.text?.toString()

    /** A request of the user's current deposit that every signer signed, ready to pay. */
    private fun signedRequest(description: String) = request(description).also { synchronized(state) { state.sign(Seed.NID, it) } }

    /** Pays [r] from the cartable's ready page: the fingerprint, then the texted code [otp] (the real one when null). */
    private fun payWithOtp(r: BankState.PaymentRequest, otp: String? = null) {
        openCartable()
        tapCartableTab(CartablePage.READY)
        tapOnRow(r.description, R.id.pay_otp_button)
        authenticate()
        // The code sheet opens only after the fingerprint succeeds.
        waitUntil { findShown { it.id == R.id.pin_view } != null }
        (findShown { it.id == R.id.pin_view } as TextView).text = otp ?: state.lastOtp(Seed.NID)
        // Confirming sends the entered code to the stub; with null, the code the stub last issued
        // to the user is used.
        tapView { it.id == R.id.confirm_button }
    }

    @Test
    fun cartableListsTheRequestsAwaitingSignatureAndSearchesThem() {
        request("اجاره")
        request("قسط")
        openCartable()
        // the newest first; the tab counts both
        waitUntil { row("قسط") != null && badge(CartablePage.WAIT) == "2" }
        // Taps the search icon on the shown page only, not on a neighbouring page.
        tapView { it.id == R.id.search_icon && pageView!!.holds(it) }
        // the keyboard's search key
        (onPage { it.id == R.id.search_text } as TextView).apply { text = "اجاره" }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // After the search, only the matching request counts.
        waitUntil { badge(CartablePage.WAIT) == "1" }
        assertNull(row("قسط"))
        assertEquals("اجاره", row("اجاره")!!.findViewById<TextView>(R.id.description).text.toString())
    }

    @Test
    fun searchTypedAfterTappingIntoTheFieldIsSent() {
        request("اجاره")
        request("قسط")
        openCartable()
        waitUntil { row("قسط") != null && badge(CartablePage.WAIT) == "2" }
        // the user taps into the field itself, not the search icon, then the keyboard's search key
        (onPage { it.id == R.id.search_text } as TextView).apply { requestFocus(); text = "اجاره" }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Tapping into the field gives it focus, and the editor action alone must still send the
        // search.
        waitUntil { badge(CartablePage.WAIT) == "1" }
        assertNull(row("قسط"))
    }

    @Test
    fun detailsShowTheRequestItsDestinationAndItsSigners() {
        // A request on the joint deposit, which both owners must sign.
        val r = request("اجاره", deposit = Seed.DEPOSIT_JOINT)
        synchronized(state) { state.sign(Seed.NID, r) }
        openCartable(Seed.DEPOSIT_JOINT)
        tapOnRow("اجاره", R.id.details_button)
        // Waits for both the details destination and its id field, since the field fills after the
        // destination shows.
        waitUntil { nav.currentDestination?.id == R.id.paymentRequestDetailsFragment && findShown { it.id == R.id.payment_request_id_value } != null }
        assertEquals(r.id, (findShown { it.id == R.id.payment_request_id_value } as TextView).text.toString())
        // the signers: both owners of the joint deposit, in the header and in the ceremonies sheet
        val other = synchronized(state) { state.customer(Seed.OTHER_NID).name() }
        // The other owner's name must appear on the details, fetched from the stub.
        waitUntil { findShown { it is TextView && it.text.toString() == other } != null }
        tapView { it.id == R.id.signer_part }
        waitUntil { findShown { it.id == R.id.recycler } != null }
        // The sheet's rows, read in order of their position in the list.
        val names = (findShown { it.id == R.id.recycler } as RecyclerView).let { list ->
            (0 until list.childCount).map { (list.getChildAt(it).findViewById<TextView>(R.id.name)).text.toString() }
        }
        // The user comes first, then the other owner.
        assertEquals(listOf("${Seed.FIRST_NAME} ${Seed.LAST_NAME}", other), names)
        tapView { it.id == R.id.close }
        // below the header, the destination
        waitUntil { findShown { it.id == R.id.account_button } != null || false.also { (findShown { it.id == R.id.recycler_view } as RecyclerView).scrollBy(0, 200) } }
        assertEquals(Seed.OTHER_DEPOSIT, (findShown { it.id == R.id.account_button } as TextView).text.toString())
    }

    @Test
    fun signingFromTheCartableSignsTheRequest() {
        val r = request("اجاره")
        openCartable()
        tapOnRow("اجاره", R.id.sign_button)
        authenticate()
        // On a deposit with one owner, the user's signature alone makes the request signed.
        waitUntil { synchronized(state) { r.status } == "signed" }
        assertEquals(setOf(Seed.NID), synchronized(state) { r.signs.keys })
    }

    @Test
    fun unsigningTakesTheUsersSignatureBack() {
        val r = request("اجاره", deposit = Seed.DEPOSIT_JOINT)
        synchronized(state) { state.sign(Seed.NID, r) }
        openCartable(Seed.DEPOSIT_JOINT)
        tapOnRow("اجاره", R.id.unsign_button)
        authenticate()
        // Unsigning returns the request to created, with no signatures left.
        waitUntil { synchronized(state) { r.status } == "created" }
        assertEquals(emptySet<String>(), synchronized(state) { r.signs.keys })
    }

    @Test
    fun payingWithTheTextedCodeMovesTheMoney() {
        val r = signedRequest("اجاره")
        payWithOtp(r)
        // done with doneStatus success means the transfer went through.
        waitUntil { synchronized(state) { r.status } == "done" }
        assertEquals("success", synchronized(state) { r.doneStatus })
        // The current deposit loses exactly the request's 2,000,000, and the other deposit gains
        // it.
        assertEquals(Seed.CURRENT_BALANCE - 2_000_000, synchronized(state) { state.deposits[Seed.DEPOSIT_CURRENT]!!.balance })
        assertEquals(Seed.OTHER_BALANCE + 2_000_000, synchronized(state) { state.deposits[Seed.OTHER_DEPOSIT]!!.balance })
    }

    @Test
    fun aWrongCodeIsRefusedAndNothingIsPaid() {
        val r = signedRequest("اجاره")
        payWithOtp(r, otp = "000000")
        // the bank's refusal shows in the code sheet, which stays open for another try
        waitUntil { findShown { it is TextView && it.text.toString() == "رمز یکبار مصرف نادرست است" } != null }
        // The code sheet stays open after the refusal.
        assertEquals(true, findShown { it.id == R.id.pin_view } != null)
        // A refused code leaves the request signed and the balance untouched.
        assertEquals("signed", synchronized(state) { r.status })
        assertEquals(Seed.CURRENT_BALANCE, synchronized(state) { state.deposits[Seed.DEPOSIT_CURRENT]!!.balance })
    }

    @Test
    fun aJointRequestWaitsForEverySignerBeforeItCanBePaid() {
        val r = request("اجاره", deposit = Seed.DEPOSIT_JOINT)
        openCartable(Seed.DEPOSIT_JOINT)
        tapOnRow("اجاره", R.id.sign_button)
        authenticate()
        // After one of the two owners signs, the request waits as pending.
        waitUntil { synchronized(state) { r.status } == "pending" }
        // still waiting for the other owner: no pay button, nothing on the ready page
        waitUntil { row("اجاره")?.findViewById<View>(R.id.unsign_button)?.isShown == true }
        // The row offers unsign but no pay button while a signature is missing.
        assertEquals(false, row("اجاره")!!.findViewById<View>(R.id.pay_otp_button).isShown)
        tapCartableTab(CartablePage.READY)
        // The ready page shows its empty text, because the pending request is not ready.
        waitUntil { onPage { it.id == R.id.emptyText } != null }
        assertNull(row("اجاره"))
    }

    @Test
    fun archivingMovesAPaidRequestOutOfTheCartable() {
        val r = signedRequest("اجاره")
        // Pays in the stub with a code just issued for the current deposit, so the request starts
        // on the paid page.
        synchronized(state) { state.pay(Seed.NID, r, state.issueOtp(Seed.NID, "deposit:" + Seed.DEPOSIT_CURRENT)) }
        openCartable()
        tapCartableTab(CartablePage.PAID)
        tapOnRow("اجاره", R.id.archive_button)
        authenticate()
        // The request must become archived and its row must leave the cartable.
        waitUntil { synchronized(state) { r.status } == "archived" }
        waitUntil { row("اجاره") == null }
    }

    @Test
    fun deletingRemovesTheRequest() {
        val r = request("اجاره")
        openCartable()
        tapOnRow("اجاره", R.id.delete_button)
        authenticate()
        // Deleting removes the request from the stub's map altogether.
        waitUntil { synchronized(state) { !state.requests.containsKey(r.id) } }
        waitUntil { row("اجاره") == null }
    }

    /**
     * From the cartable, the details of [r] and its edit screen, where the first destination's amount
     * becomes [amount]; back on the details the edited request goes on to its signers, where it is
     * saved ([meanwhile] runs just before; [onDetails] on the details, before the edit).
     */
    private fun editAndSave(r: BankState.PaymentRequest, amount: String, deposit: String = Seed.DEPOSIT_CURRENT,
                            onDetails: () -> Unit = {}, meanwhile: () -> Unit = {}) {
        openCartable(deposit)
        tapOnRow(r.description, R.id.details_button)
        onDetails()
        // The edit button is on the details screen, so onDetails runs with the details shown.
        tapView { it.id == R.id.edit_button }
        waitUntil { nav.currentDestination?.id == R.id.createPaymentRequestFragment && findShown { it.id == R.id.amount_edit_text } != null }
        (findShown { it.id == R.id.amount_edit_text } as TextView).text = amount
        // action_button confirms the edited destination, and submit_button then sends the request
        // on to its signers.
        tapView { it.id == R.id.action_button }
        tapView { it.id == R.id.submit_button }
        // The signers screen is where the edit is saved, when done is tapped.
        waitUntil { nav.currentDestination?.id == R.id.ceremoniesFragment }
        // Runs after the edit is submitted but before it is saved, so a change to the stub lands
        // in between.
        meanwhile()
        tapView { it.id == R.id.done }
    }

    @Test
    fun editingASavedRequestSavesItsNewDestinations() {
        val r = request("اجاره")
        editAndSave(r, "3000000")
        waitUntil { nav.currentDestination?.id == R.id.paymentRequestDetailsFragment }
        // The amount typed as "3000000" must be stored as 3,000,000 on the same destination.
        assertEquals(listOf(Seed.OTHER_DEPOSIT to 3_000_000L), synchronized(state) { r.destinations.map { it.number to it.amount } })
    }

    @Test
    fun editingARequestToAnIbanKeepsTheIban() {
        // The IBAN built by Seed for the other deposit replaces the deposit number as the
        // destination.
        val iban = Seed.iban(Seed.BANK_CODE, Seed.OTHER_DEPOSIT)
        val r = request("اجاره").also { synchronized(state) { it.destinations[0].number = iban } }
        editAndSave(r, "3000000")
        waitUntil { nav.currentDestination?.id == R.id.paymentRequestDetailsFragment }
        assertEquals(listOf(iban to 3_000_000L), synchronized(state) { r.destinations.map { it.number to it.amount } })
    }

    @Test
    fun editingARequestToADepositWithNoReceiverNameSavesIt() {
        // The destination's receiver name is emptied, and the edit must save anyway.
        val r = request("اجاره").also { synchronized(state) { it.destinations[0].name = "" } }
        editAndSave(r, "3000000")
        waitUntil { nav.currentDestination?.id == R.id.paymentRequestDetailsFragment }
        assertEquals(listOf(3_000_000L), synchronized(state) { r.destinations.map { it.amount } })
    }

    @Test
    fun theFilesOfARequestAreShownFetchedAndKeptThroughAnEdit() {
        val r = request("اجاره")
        val photo = BankState.Attachment("lease.jpg", "image/jpeg", byteArrayOf(1, 2, 3))
        // Each file is stored under a fresh id from the stub on the first destination.
        val held = synchronized(state) {
            listOf(photo, BankState.Attachment("deed.pdf", "application/pdf", "%PDF-1.4".toByteArray()))
                .forEach { r.destinations[0].attachments[state.nextId().toString()] = it }
            // toMap copies the map, so the later comparison is made against the files as they were
            // before the edit.
            r.destinations[0].attachments.toMap()
        }
        editAndSave(r, "3000000", onDetails = {
            // the row lists the bank's files; a tap fetches the photo and opens it
            val first = { v: View -> v.id == R.id.attachment_text && (v as TextView).text == "پیوست 1" }
            waitUntil { findShown(first) != null || false.also { (findShown { it.id == R.id.recycler_view } as RecyclerView?)?.scrollBy(0, 200) } }
            tapView(first)
            var opened: android.content.Intent? = null
            waitUntil {
                // The started activities are taken off the queue until the image viewer's intent
                // appears; the sequence ends at the first null.
                generateSequence { shadowOf(root).nextStartedActivity }
                    .firstOrNull { it.component?.className == ImageViewerActivity::class.java.name }?.also { opened = it } != null
            }
            assertEquals(photo.data().toList(), java.io.File(opened!!.getStringExtra("localImageUri")!!).readBytes().toList())
        })
        // After saving, the details show again.
        waitUntil { nav.currentDestination?.id == R.id.paymentRequestDetailsFragment }
        synchronized(state) {
            assertEquals(listOf(3_000_000L), r.destinations.map { it.amount })
            // The edit must keep the same files under the same ids.
            assertEquals(held, r.destinations[0].attachments)
        }
    }

    @Test
    fun aRequestSignedMeanwhileCannotBeEdited() {
        val r = request("اجاره", deposit = Seed.DEPOSIT_JOINT)
        // the other owner of the joint deposit signs it while the user edits it
        editAndSave(r, "3000000", Seed.DEPOSIT_JOINT) { synchronized(state) { state.sign(Seed.OTHER_NID, r) } }
        // The stub refuses the save with its message once the other owner has signed.
        waitUntil { findShown { it is TextView && it.text.toString() == "درخواست امضاشده قابل ویرایش نیست" } != null }
        // The app stays on the signers screen after the refusal.
        assertEquals(R.id.ceremoniesFragment, nav.currentDestination?.id)
        // The stub keeps the original 2,000,000 amount.
        assertEquals(listOf(2_000_000L), synchronized(state) { r.destinations.map { it.amount } })
    }

    @Test
    fun cartableMenuShowsWhatIsLeftOfTheDailyTransferLimit() {
        synchronized(state) {
            // An internal transfer of 7,000,000 from the current deposit today uses up part of its
            // daily internal limit.
            state.move(Seed.NID, state.deposits[Seed.DEPOSIT_CURRENT], Seed.DEPOSIT_CURRENT, state.deposits[Seed.OTHER_DEPOSIT],
                Seed.OTHER_DEPOSIT, 7_000_000, "internal", "انتقال داخلی", null)
        }
        openCartable()
        tapView { it.id == R.id.newRequestBtn }
        // The remainder comes from the stub and is formatted with grouping commas; 43000000
        // becomes "43,000,000".
        val left = "%,d".format(synchronized(state) { state.remainingToday(Seed.DEPOSIT_CURRENT, "internal") })
        // The label must match exactly, with two spaces after the colon.
        waitUntil { (findShown { it.id == R.id.tv_internal_daily_amount } as TextView?)?.text.toString() == "سقف انتقال داخلی روزانه :  $left ریال" }
    }
}
