/*
 * Shows the user's bank cards as a pull-to-refresh list inside a fragment whose view is a
 * ComposeView, and reloads them through CardToCardViewModel. A fetch starts when GetCardsAction is
 * sent, either from a pull gesture or when the fragment resumes after a pause. Results come back
 * through handleState, which sorts the cards into cardList and clears loadingState. MyScreen reads
 * cardList, loadingState and refreshKey, so every write to them from the fragment callbacks
 * recomposes the screen. Bumping refreshKey before a fetch rebuilds the card content, and BankCard
 * draws one card with copy, balance-visibility and navigation controls driven by that card's
 * action flags.
 */
package ir.dradevo.kilid.presentation.ui.fragment.cardtocard.cards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.fragment.findNavController
import ir.dradevo.kilid.common.view.base.BaseFragment
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.AppTheme
import unnamed.CustomTopBar
import unnamed.BaseR
import unnamed.CardToCardAction
import unnamed.CardToCardViewModel
import unnamed.ClipboardHelper
import unnamed.R
import unnamed.ViewEvent
import unnamed.ViewState
import unnamed.BankLogoResolver
import unnamed.formatPan

/**
 * Hosts the Compose card list; its state holders are written by lifecycle and view-model callbacks
 * and read by the composables below.
 */
class CardsFragment : BaseFragment() {
    /**
     * Set in onPause and consumed in onResume, so a reload is sent only on a resume that follows a
     * pause; the first resume after creation sends nothing from here.
     */
    private var wasPaused = false
    /**
     * Supplies the navigation directions used by the card buttons; BankCard hands its results to
     * findNavController().navigate.
     */
    private val navigationActions = CardNavigator

    /**
     * Holds the sorted cards shown by MainLayout and is replaced as a whole in handleState.
     * Because it is Compose state, each assignment recomposes MyScreen. It starts empty, so the
     * list shows nothing until a Success state with data arrives.
     */
    private var cardList = mutableStateOf<List<CardsModel.Card>>(ArrayList())
    /**
     * Koin-provided view model: sendAction starts fetches, and observe delivers the resulting
     * states and events.
     */
    internal val viewModel: CardToCardViewModel by viewModel()
    /**
     * Drives the pull-to-refresh indicator. Only a pull in MyScreen sets it to true; HideLoading,
     * Success with non-null data, or any state the when does not name set it back to false.
     */
    internal var loadingState = mutableStateOf(false)
    /**
     * Key for the card content in MyScreen; each increment throws that subtree away, so scroll
     * position and per-card remembered state such as balance visibility start fresh.
     */
    internal var refreshKey = mutableIntStateOf(0)


    /**
     * Builds the whole UI in Compose rather than from a layout resource; the returned ComposeView
     * hosts MyScreen under AppTheme.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // onCreateView is called only while the fragment is attached, so requireContext has a
        // context to return here.
        val context = requireContext()

        return ComposeView(context).apply {
            setContent {
                AppTheme {
                    MyScreen()
                }
            }
        }
    }
    /**
     * Records that the screen left the foreground so that the next onResume reloads the cards.
     */
    override fun onPause() {
        super.onPause()
        wasPaused = true
    }

    /**
     * On a resume after a pause, bumps refreshKey to rebuild the list content and requests a fresh
     * card list. wasPaused is then cleared, so one pause yields one reload. Unlike a pull, this
     * path leaves loadingState false, so the pull indicator is not shown.
     */
    override fun onResume() {
        super.onResume()
        if (wasPaused) {
            refreshKey.intValue++
            viewModel.sendAction(CardToCardAction.GetCardsAction.INSTANCE)
            wasPaused = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Registers handleState and handleEvent with the view model against viewLifecycleOwner,
        // which ties the callbacks to the view's lifetime rather than the fragment's; these
        // callbacks write the state that MyScreen reads.
        viewModel.observe(viewLifecycleOwner, ::handleState, ::handleEvent)
    }

    /**
     * Maps view-model states onto the screen. Loading only shows the wait dialog. HideLoading
     * clears the indicator and hides the dialog. Success loads the cards, and any other state only
     * clears the indicator.
     */
    internal fun handleState(state: ViewState) {
        when {
            // Loading does not touch loadingState, so a fetch started from onResume shows the wait
            // dialog but no pull indicator.
            state is ViewState.Loading -> {
                showWaitDialog()
            }

            state is ViewState.HideLoading -> {
                loadingState.value = false
                hideWaitDialog()
            }

            // The data is cast to a nullable CardsModel; when it is null the let block is skipped
            // and neither cardList nor loadingState changes. Cards sort first on whether
            // header.enable is exactly true: false sorts before true, and a null header counts as
            // not enabled. Ties go to status and then type in their natural order. Example: an
            // enabled-header card and a headerless card get keys false and true, so the enabled
            // one comes first whatever their statuses. sortedWith is stable, so cards equal on all
            // three keys keep their incoming order.
            state is ViewState.Success<*> -> {
                (state.data as CardsModel?)?.let { model ->
                    val sortedCards = model.cards.sortedWith(
                        compareBy<CardsModel.Card> { it.header?.enable != true }
                            .thenBy { it.status }
                            .thenBy { it.type }
                    )
                    // Assigning the new list recomposes MainLayout with it.
                    cardList.value = sortedCards
                    loadingState.value = false
                }
            }

            else -> {
                // Any state the when does not name ends the indicator, so the pull indicator does
                // not stay up after it.
                loadingState.value = false
            }
        }

    }

    /**
     * Acts only on error events, passing them to showErrorMessage; any other event is ignored.
     */
    internal fun handleEvent(event: ViewEvent) {
        when {
            event is ViewEvent.Error -> {
                showErrorMessage(event)
            }
        }
    }

    /**
     * Root composable: a top bar with a back action, then a pull-to-refresh box whose content is
     * laid out right-to-left and rebuilt whenever refreshKey changes.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun MyScreen() {
        // Scaffold supplies innerPadding for the top bar, and the refresh box applies it so the
        // list starts below the bar.
        Scaffold(
            topBar = {
                CustomTopBar(
                    title = "\u06a9\u0627\u0631\u062a \u0628\u0647 \u06a9\u0627\u0631\u062a",
                    onBack = { findNavController().navigateUp() },
                    actions = {}
                )
            }
        ) { innerPadding ->
            val isRefreshing by remember { loadingState }
            // Keeps the indicator's drag state across recompositions. isRefreshing above reads the
            // fragment's loadingState directly, because remember hands back that same MutableState
            // object.
            val pullToRefreshState = rememberPullToRefreshState()
            // Scope bound to this composition, used to run the refresh request from onRefresh.
            val coroutineScope = rememberCoroutineScope()

            // Restarts whenever isRefreshing changes; when the value turns false, the indicator is
            // animated back out of view.
            LaunchedEffect(isRefreshing) {
                if (!isRefreshing) {
                    pullToRefreshState.animateToHidden()
                }
            }

            // onRefresh fires when the user pulls past the threshold; the indicator stays visible
            // while isRefreshing is true.
            PullToRefreshBox(
                isRefreshing = isRefreshing,
                onRefresh = {
                    // Ignore pulls while a refresh is already running
                    if (!isRefreshing) {
                        // Sets loadingState before sending the action, so the indicator stays up
                        // until handleState resets it. Bumping refreshKey at the same time
                        // rebuilds the list content.
                        coroutineScope.launch {
                            loadingState.value = true
                            refreshKey.intValue++
                            viewModel.sendAction(CardToCardAction.GetCardsAction.INSTANCE)
                        }
                    }
                },
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
                    .background(colorResource(R.color.white_grey)),
                state = pullToRefreshState,
                contentAlignment = Alignment.TopCenter,
                indicator = {
                    PullToRefreshDefaults.Indicator(
                        state = pullToRefreshState,
                        isRefreshing = isRefreshing,
                        modifier = Modifier.align(Alignment.TopCenter),
                        containerColor = Color.LightGray,
                        color = Color.Black
                    )
                }
            ) {
                // Changing the refresh key recreates the card list content
                key(refreshKey.intValue) {
                    // Forces right-to-left layout for the card content, so rows place their first
                    // child on the right; the value texts opt back into TextDirection.Ltr. Also
                    // sets the text selection handle and background colours for this subtree.
                    CompositionLocalProvider(
                        LocalLayoutDirection provides LayoutDirection.Rtl,
                        LocalTextSelectionColors provides TextSelectionColors(
                            handleColor = colorResource(R.color.primary_color),
                            backgroundColor = colorResource(R.color.accent_color)
                        )
                    ) {
                        // Sample card data; built but not displayed
                        val sampleCards = arrayListOf(
                            CardsModel.Card(
                                name = "\u06a9\u0627\u0631\u0628\u0631 \u06f1",
                                bankCode = "061",
                                balance = "1,234",
                                pan = "5047061034158267",
                                type = CardsModel.Card.Type.DEBIT,
                                status = CardsModel.Card.Status.OK,
                                deposit = "12423258",
                                iban = "IR123019284",
                                expireDate = "09/12"
                            ),
                            CardsModel.Card(
                                name = "\u06a9\u0627\u0631\u0628\u0631 \u06f2",
                                bankCode = "061",
                                balance = "2,234",
                                pan = "5047061112417049",
                                type = CardsModel.Card.Type.CREDIT,
                                status = CardsModel.Card.Status.EXPIRED,
                                deposit = "34564566",
                                iban = "IR290329379",
                                expireDate = "12/09"
                            ),
                            CardsModel.Card(
                                name = "\u06a9\u0627\u0631\u0628\u0631 \u06f3",
                                bankCode = "061",
                                balance = "3,122",
                                pan = "5047061113195701",
                                type = CardsModel.Card.Type.WALLET,
                                status = CardsModel.Card.Status.CAPTURED,
                                deposit = "6786894",
                                iban = "IR0498503498",
                                expireDate = "01/09"
                            ),
                            CardsModel.Card(
                                name = "\u06a9\u0627\u0631\u0628\u0631 \u06f4",
                                bankCode = "061",
                                balance = "1,123",
                                pan = "5047061077580229",
                                type = CardsModel.Card.Type.PREPAID,
                                status = CardsModel.Card.Status.INACTIVE,
                                deposit = "4574367",
                                iban = "IR0234985098",
                                expireDate = "12/03"
                            ),
                            CardsModel.Card(
                                name = "\u06a9\u0627\u0631\u0628\u0631 \u06f5",
                                bankCode = "061",
                                balance = "9,345",
                                pan = "5047061077580229",
                                type = CardsModel.Card.Type.DEBIT,
                                status = CardsModel.Card.Status.SETTLEMENT,
                                deposit = "4574367",
                                iban = "IR0234985098",
                                expireDate = "12/03"
                            ),
                            CardsModel.Card(
                                name = "\u06a9\u0627\u0631\u0628\u0631 \u06f1",
                                bankCode = "061",
                                balance = "1,234",
                                pan = "5047061034158267",
                                type = CardsModel.Card.Type.DEBIT,
                                status = CardsModel.Card.Status.WARM,
                                deposit = "12423258",
                                iban = "IR123019284",
                                expireDate = "09/12"
                            ),
                            CardsModel.Card(
                                name = "\u06a9\u0627\u0631\u0628\u0631 \u06f2",
                                bankCode = "061",
                                balance = "2,234",
                                pan = "5047061112417049",
                                type = CardsModel.Card.Type.CREDIT,
                                status = CardsModel.Card.Status.CLOSED,
                                deposit = "34564566",
                                iban = "IR290329379",
                                expireDate = "12/09"
                            ),
                            CardsModel.Card(
                                name = "\u06a9\u0627\u0631\u0628\u0631 \u06f3",
                                bankCode = "061",
                                balance = "3,122",
                                pan = "5047061113195701",
                                type = CardsModel.Card.Type.WALLET,
                                status = CardsModel.Card.Status.BLOCKED,
                                deposit = "6786894",
                                iban = "IR0498503498",
                                expireDate = "01/09"
                            ),
                            CardsModel.Card(
                                name = "\u06a9\u0627\u0631\u0628\u0631 \u06f4",
                                bankCode = "061",
                                balance = "1,123",
                                pan = "5047061077580229",
                                type = CardsModel.Card.Type.PREPAID,
                                status = CardsModel.Card.Status.HOT,
                                deposit = "4574367",
                                iban = "IR0234985098",
                                expireDate = "12/03"
                            ),
                            CardsModel.Card(
                                name = "\u06a9\u0627\u0631\u0628\u0631 \u06f5",
                                bankCode = "061",
                                balance = "9,345",
                                pan = "5047061077580229",
                                type = CardsModel.Card.Type.DEBIT,
                                status = CardsModel.Card.Status.OK,
                                deposit = "4574367",
                                iban = "IR0234985098",
                                expireDate = "12/03"
                            )
                        )
                        // Reading cardList.value inside this key block subscribes it to list
                        // changes, so a new list from handleState redraws the cards.
                        Column {
                            MainLayout(cards = cardList.value)
                        }
                    }
                }
            }
        }
    }

    /**
     * Lays out one BankCard for each entry in cards.
     */
    @Composable
    fun MainLayout(
        modifier: Modifier = Modifier,
        cards: List<CardsModel.Card>
    ) {
        // Adds 4dp above and below the list; each card adds its own 16dp padding on top of that.
        LazyColumn(
            modifier = Modifier.padding(vertical = 4.dp)
        ) {
            // Items use default keys, so per-item saved state such as balance visibility follows
            // the list position, not the card.
            items(cards) { card ->
                BankCard(card)
            }
        }
    }

    /**
     * Draws one card: a header marker and title, a values column beside a labels column, a bottom
     * row of three action buttons, and a faint bank logo painted over the content. card may be
     * null, and each field then falls back to a placeholder.
     */
    @Composable
    fun BankCard(
        card: CardsModel.Card?
    ) {
        // "0" when the card or its formatted balance is missing.
        val formattedBalance = card?.formattedBalance ?: "0"
        // Per-card toggle that starts hidden. rememberSaveable keeps it across configuration
        // changes and while the item scrolls out of the lazy list, but a refreshKey bump discards
        // it.
        var isBalanceVisible by rememberSaveable { mutableStateOf(false) }
        // These remember calls are keyed on formattedBalance, so both strings are recomputed
        // whenever the card's balance changes, including when a fetch updates an item in place.
        val balance by remember(formattedBalance) { mutableStateOf(formattedBalance) }
        val maskedBalance by remember(formattedBalance) {
            val plainBalance = formattedBalance.replace(",", "")
            mutableStateOf(Regex("\\d|[\u06f0-\u06f9]").replace(plainBalance, "*"))
        }
        // The Box below clips with the same 16dp radius, so the button strip and logo do not spill
        // past the card's rounded corners.
        val shape = RoundedCornerShape(16.dp)
        // The 16dp padding on every side spaces the cards apart and keeps their shadows visible.
        Card(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            shape = shape,
            colors = CardDefaults.cardColors(containerColor = Color.White),
            elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
        ) {
            // Box stacks the logo Image on the text column; children draw in order, so the logo is
            // painted over the column.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(16.dp))
            ) {
                // Has no horizontal padding, so the header marker touches the start edge; the 2dp
                // bottom leaves a small gap under the button strip.
                Column(
                    modifier = Modifier.padding(start = 0.dp, top = 16.dp, end = 0.dp, bottom = 2.dp)
                ) {
                    // Header: status marker and title
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Small tab at the start edge. Its rounded corners are given as topEnd and
                        // bottomEnd, which under RTL lie on the left, facing the title. It takes
                        // the title's colour: primary when header.enable is true, grey otherwise,
                        // including for a null card or header.
                        Box(
                            modifier = Modifier
                                .size(width = 20.dp, height = 12.dp)
                                .background(
                                    colorResource(if (card?.header?.enable == true) R.color.primary_color else R.color.greyish_3),
                                    RoundedCornerShape(0.dp, 10.dp, 10.dp, 0.dp)
                                )
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        // Type and status labels are read but not shown
                        when (card?.type) {
                            CardsModel.Card.Type.DEBIT -> CardsModel.Card.Type.DEBIT.title
                            CardsModel.Card.Type.WALLET -> CardsModel.Card.Type.WALLET.title
                            CardsModel.Card.Type.CREDIT -> CardsModel.Card.Type.CREDIT.title
                            CardsModel.Card.Type.PREPAID -> CardsModel.Card.Type.PREPAID.title
                            else -> {}
                        }
                        when (card?.status) {
                            CardsModel.Card.Status.OK -> CardsModel.Card.Status.OK.title
                            CardsModel.Card.Status.WARM -> CardsModel.Card.Status.WARM.title
                            CardsModel.Card.Status.SETTLEMENT -> CardsModel.Card.Status.SETTLEMENT.title
                            CardsModel.Card.Status.HOT -> CardsModel.Card.Status.HOT.title
                            CardsModel.Card.Status.INACTIVE -> CardsModel.Card.Status.INACTIVE.title
                            CardsModel.Card.Status.BLOCKED -> CardsModel.Card.Status.BLOCKED.title
                            CardsModel.Card.Status.CAPTURED -> CardsModel.Card.Status.CAPTURED.title
                            CardsModel.Card.Status.EXPIRED -> CardsModel.Card.Status.EXPIRED.title
                            CardsModel.Card.Status.CLOSED -> CardsModel.Card.Status.CLOSED.title
                            else -> {}
                        }
                        // Falls back to "-" when the card, header or title is null.
                        Text(
                            text = card?.header?.title ?: "-",
                            style = TextStyle(
                                color = colorResource(if (card?.header?.enable == true) R.color.primary_color else R.color.greyish_3),
                                fontSize = 14.sp,
                                fontFamily = MaterialTheme.typography.labelSmall.fontFamily,
                                textAlign = TextAlign.Center
                            )
                        )
                    }
                    Spacer(modifier = Modifier.height(16.dp))

                    // The values column takes weight 5 and the labels column weight 1, so values
                    // get five sixths of the row width. Under RTL the values column sits on the
                    // right.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceAround,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Values column
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(5f)
                        ) {
                            // PAN row
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceAround,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Copies card.pan as stored, not the formatted text shown beside
                                // it, and passes a string resource id to the helper along with it.
                                Image(
                                    painter = painterResource(R.drawable.ic_copy),
                                    contentDescription = "Copy",
                                    modifier = Modifier
                                        .size(20.dp)
                                        .clickable {
                                            ClipboardHelper.copy(
                                                context,
                                                card?.pan,
                                                R.string.card_number_copy_success
                                            )
                                        },
                                    colorFilter = ColorFilter.tint(colorResource(BaseR.color.grey_540))
                                )
                                Spacer(modifier = Modifier.width(8.dp))
                                // formatPan receives "0" when there is no PAN. Ltr keeps the digit
                                // groups in reading order inside the RTL row.
                                Text(
                                    text = formatPan(card?.pan ?: "0"),
                                    style = TextStyle(
                                        color = colorResource(R.color.greyish_2),
                                        fontSize = 20.sp,
                                        fontFamily = MaterialTheme.typography.labelSmall.fontFamily,
                                        textAlign = TextAlign.Center,
                                        textDirection = TextDirection.Ltr
                                    )
                                )
                            }
                            Spacer(modifier = Modifier.height(16.dp))

                            // IBAN row
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceAround,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Falls back to "IR" when there is no card or IBAN.
                                Text(
                                    text = card?.iban ?: "IR",
                                    style = TextStyle(
                                        color = colorResource(R.color.greyish_2),
                                        fontSize = 14.sp,
                                        fontFamily = MaterialTheme.typography.labelSmall.fontFamily,
                                        textAlign = TextAlign.Center,
                                        textDirection = TextDirection.Ltr
                                    )
                                )
                            }
                            Spacer(modifier = Modifier.height(16.dp))

                            // Deposit row
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceAround,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Falls back to "0" when there is no card or deposit.
                                Text(
                                    text = card?.deposit ?: "0",
                                    style = TextStyle(
                                        color = colorResource(R.color.greyish_2),
                                        fontSize = 14.sp,
                                        fontFamily = MaterialTheme.typography.labelSmall.fontFamily,
                                        textAlign = TextAlign.Center,
                                        textDirection = TextDirection.Ltr
                                    )
                                )
                            }
                            // In the next row, SpaceBetween pushes the expiry group to the start
                            // (the right under RTL) and the balance group to the end.
                            Spacer(modifier = Modifier.height(16.dp))

                            // Expiry date and balance row
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Column(modifier = Modifier.wrapContentSize()) {
                                    Row(
                                        modifier = Modifier
                                            .wrapContentSize()
                                            .padding(start = 16.dp),
                                        horizontalArrangement = Arrangement.End,
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        Text(
                                            text = "\u0627\u0646\u0642\u0636\u0627:",
                                            style = TextStyle(
                                                color = colorResource(R.color.greyish_3),
                                                fontSize = 14.sp,
                                                fontFamily = MaterialTheme.typography.labelSmall.fontFamily,
                                                textAlign = TextAlign.Center
                                            )
                                        )
                                        Spacer(modifier = Modifier.width(8.dp))
                                        // Shows a fixed placeholder when there is no card or
                                        // expiry date.
                                        Text(
                                            text = card?.expireDate ?: "\u06f0\u06f0/\u06f0\u06f0",
                                            style = TextStyle(
                                                color = colorResource(R.color.greyish_2),
                                                fontSize = 14.sp,
                                                fontFamily = MaterialTheme.typography.labelSmall.fontFamily,
                                                textAlign = TextAlign.Center,
                                                textDirection = TextDirection.Ltr
                                            )
                                        )
                                    }
                                }
                                Column(modifier = Modifier.wrapContentSize()) {
                                    Row(
                                        modifier = Modifier.wrapContentSize(),
                                        horizontalArrangement = Arrangement.End,
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        // Flips isBalanceVisible; the icon shows which state is
                                        // current.
                                        IconButton(
                                            onClick = { isBalanceVisible = !isBalanceVisible },
                                            modifier = Modifier.size(20.dp)
                                        ) {
                                            Icon(
                                                imageVector = if (isBalanceVisible) Icons.Filled.Visibility else Icons.Filled.VisibilityOff,
                                                contentDescription = "eye",
                                                tint = Color.Gray
                                            )
                                        }
                                        Spacer(modifier = Modifier.width(8.dp))
                                        // Shows the balance only when it is visible. Otherwise it
                                        // shows a fixed run of nine asterisks, so the hidden text
                                        // does not reveal how long the balance is.
                                        Text(
                                            text = if (isBalanceVisible) balance else "*********",
                                            style = TextStyle(
                                                color = colorResource(R.color.greyish_2),
                                                fontSize = 16.sp,
                                                fontFamily = MaterialTheme.typography.labelSmall.fontFamily,
                                                textAlign = TextAlign.Center,
                                                textDirection = TextDirection.Ltr
                                            )
                                        )
                                    }
                                }
                            }
                        }

                        // Labels column
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f)
                        ) {
                            // The label rows mirror the value rows with the same 16dp spacers, so
                            // each label sits level with its value.
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Empty 20sp text reserves a line about as tall as the 20sp PAN
                                // text, keeping the label rows below level with their values; the
                                // PAN row has no label.
                                Text(
                                    text = "",
                                    style = TextStyle(
                                        color = colorResource(R.color.greyish_3),
                                        fontSize = 20.sp,
                                        fontFamily = MaterialTheme.typography.labelSmall.fontFamily,
                                        textAlign = TextAlign.Center
                                    )
                                )
                            }
                            Spacer(modifier = Modifier.height(16.dp))
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Sits level with the IBAN row.
                                Text(
                                    text = " : \u0634\u0640\u0640\u0640\u0628\u0627",
                                    style = TextStyle(
                                        color = colorResource(R.color.greyish_3),
                                        fontSize = 14.sp,
                                        fontFamily = MaterialTheme.typography.labelSmall.fontFamily,
                                        textAlign = TextAlign.Center
                                    )
                                )
                            }
                            Spacer(modifier = Modifier.height(16.dp))
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Sits level with the deposit row.
                                Text(
                                    text = " : \u0633\u067e\u0631\u062f\u0647",
                                    style = TextStyle(
                                        color = colorResource(R.color.greyish_3),
                                        fontSize = 14.sp,
                                        fontFamily = MaterialTheme.typography.labelSmall.fontFamily,
                                        textAlign = TextAlign.Center
                                    )
                                )
                            }
                            Spacer(modifier = Modifier.height(16.dp))
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Sits level with the expiry and balance row and shows the
                                // currency unit. The string template prints the word null after
                                // the space when the card or currency is null.
                                Text(
                                    text = " ${card?.currency?.unit}",
                                    style = TextStyle(
                                        color = colorResource(R.color.greyish_3),
                                        fontSize = 14.sp,
                                        fontFamily = MaterialTheme.typography.labelSmall.fontFamily,
                                        textAlign = TextAlign.Center
                                    )
                                )
                            }
                        }
                    }
                    Spacer(modifier = Modifier.height(16.dp))

                    // Buttons at bottom
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 2.dp, end = 2.dp)
                            .clip(RoundedCornerShape(0.dp, 0.dp, 16.dp, 16.dp))
                            .background(colorResource(BaseR.color.background_button)),
                        horizontalArrangement = Arrangement.SpaceEvenly
                    ) {
                        // Enabled only when card.action.transfer is true, so a missing card or
                        // action leaves it disabled. On click, pan, bankCode and name must all be
                        // non-null; a null one throws at !! before navigating.
                        BottomButton(
                            text = "\u06a9\u0627\u0631\u062a \u0628\u0647 \u06a9\u0627\u0631\u062a",
                            enabled = card?.action?.transfer,
                            onClick = {
                                findNavController().navigate(
                                    navigationActions.toCardToCard(
                                        card?.pan!!,
                                        card.bankCode!!,
                                        card.name!!
                                    )
                                )
                            }
                        )
                        // 1dp white separators, 40dp high and vertically centred between the
                        // buttons.
                        VerticalDivider(
                            modifier = Modifier
                                .width(1.dp)
                                .height(40.dp)
                                .align(Alignment.CenterVertically),
                            color = Color.White
                        )
                        // Enabled only when card.action.transferHistory is true. It navigates with
                        // the PAN alone, which must be non-null for the !! to pass.
                        BottomButton(
                            text = "\u062a\u0631\u0627\u06a9\u0646\u0634\u200c\u0647\u0627",
                            enabled = card?.action?.transferHistory,
                            onClick = {
                                findNavController().navigate(
                                    navigationActions.toTransactions(card?.pan!!)
                                )
                            }
                        )
                        VerticalDivider(
                            modifier = Modifier
                                .width(1.dp)
                                .height(40.dp)
                                .align(Alignment.CenterVertically),
                            color = Color.White
                        )
                        // Enabled only when card.action.statement is true.
                        BottomButton(
                            text = "\u0635\u0648\u0631\u062a\u062d\u0633\u0627\u0628",
                            enabled = card?.action?.statement,
                            onClick = {}
                        )
                    }
                }
                // The logo is chosen by bankCode, which may be null. It is placed at CenterEnd
                // (the left under RTL); size 120dp, then 60dp end and 30dp bottom padding inside
                // it leave a 60×90dp area that FillBounds stretches the image into. The SrcIn tint
                // repaints the logo's opaque pixels in primary colour at 15% alpha, so it shows as
                // a faint watermark.
                Image(
                    painter = painterResource(BankLogoResolver.getLogo(card?.bankCode)),
                    contentDescription = "bank_logo",
                    modifier = Modifier
                        .size(120.dp)
                        .align(Alignment.CenterEnd)
                        .fillMaxWidth()
                        .padding(end = 60.dp, bottom = 30.dp),
                    contentScale = ContentScale.FillBounds,
                    colorFilter = ColorFilter.tint(
                        colorResource(R.color.primary_color).copy(alpha = 0.15f),
                        BlendMode.SrcIn
                    )
                )
            }
        }
    }

    /**
     * Shared action button. enabled is nullable, and only true enables it, so a missing flag
     * passed as null disables the button.
     */
    @Composable
    fun BottomButton(
        text: String,
        enabled: Boolean? = true,
        onClick: () -> Unit
    ) {
        // Enabled and disabled states use the same transparent container and grey content colours,
        // so the only visual difference is the text colour chosen below.
        Button(
            onClick = { onClick() },
            modifier = Modifier.wrapContentWidth(),
            enabled = enabled == true,
            shape = RoundedCornerShape(16.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color.Transparent,
                contentColor = Color.Gray,
                disabledContainerColor = Color.Transparent,
                disabledContentColor = Color.Gray
            )
        ) {
            // Primary text when enabled, grey otherwise. The colour set in TextStyle takes
            // precedence over the button's content colour.
            Text(
                text = text,
                modifier = Modifier.padding(0.dp),
                style = TextStyle(
                    color = colorResource(if (enabled == true) R.color.primary_color else R.color.greyish_3),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = MaterialTheme.typography.labelSmall.fontFamily,
                    textAlign = TextAlign.Center
                )
            )
        }
    }

}
