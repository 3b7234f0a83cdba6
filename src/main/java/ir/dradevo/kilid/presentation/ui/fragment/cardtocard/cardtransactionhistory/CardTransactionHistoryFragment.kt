/*
 * Shows a card's card-to-card transfer history as a date-grouped, pull-to-refresh list that loads
 * more pages as the user scrolls. Filter values (card number, date range, status checkboxes) are
 * read from an activity-scoped filter view model on every load. They are converted into request
 * arguments by formatDate and buildStatusFilters and passed with the navigation argument's card
 * number to the fragment's own view model. The initial load runs in onViewCreated, while refresh
 * and paging are triggered from inside the composable tree. Loading and error signals come back
 * through the observers at the end of the class, which show or hide the wait dialog and error
 * messages.
 */
package ir.dradevo.kilid.presentation.ui.fragment.cardtocard.cardtransactionhistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.FilterAlt
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import ir.dradevo.kilid.common.domain.model.TransferTypeCode
import ir.dradevo.kilid.common.view.base.BaseFragment
import unnamed.ViewEvent
import unnamed.ViewState
import unnamed.observe
import ir.dradevo.kilid.presentation.ui.fragment.cardtocard.cardtransactionhistoryfilter.CardTransactionHistoryFilterViewModel
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.AppTheme
import unnamed.CardTransactionHistoryFragmentArgs
import unnamed.CommonR
import unnamed.CustomTopBar
import unnamed.R
import unnamed.TransactionStatus
import unnamed.formatDateTime
import unnamed.splitDateTime
import unnamed.toDateTime
import unnamed.toHistoryDate

/**
 * Card-to-card transaction history screen with pull-to-refresh, paging and filters.
 */
class CardTransactionHistoryFragment :
    BaseFragment() {
    /**
     * Scoped to this fragment through Koin; it holds the loaded histories and the loading flag the
     * paging logic checks.
     */
    private val transactionViewModel: CardTransactionHistoryViewModel by viewModel()

    /**
     * Activity-scoped, so it lives longer than this fragment and any fragment of the same activity
     * asking for this type gets the same instance; all filter values are read from it at request
     * time, never cached here.
     */
    private val filterViewModel: CardTransactionHistoryFilterViewModel by activityViewModels()

    private val directions = CardTransactionHistoryDirections.Companion

    /**
     * Supplies cardNumber, which is passed as the first argument to every history request,
     * whatever filter card is chosen.
     */
    private val args: CardTransactionHistoryFragmentArgs by navArgs()

    /**
     * Builds the whole screen; the filter button in the top bar navigates away, and because
     * filters are read again on each load, they take effect on the next load after returning.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun TransactionList() {
        Scaffold(
            topBar = {
                CustomTopBar(
                    "تاریخچه تراکنش\u200cها",
                    false,
                    { findNavController().navigateUp() },
                ) {
                    IconButton(
                        onClick = { findNavController().navigate(directions.toFilter()) },
                    ) {
                        Icon(
                            imageVector = Icons.Outlined.FilterAlt,
                            contentDescription = "Filter",
                        )
                    }
                }
            },
        ) { innerPadding ->
            rememberScrollState()
            // One list state is kept across recompositions, so the paging effect below, keyed on
            // it, starts only once per composition of this screen.
            val listState = rememberLazyListState()
            var isRefreshing by remember { mutableStateOf(false) }
            // Pull-to-refresh repeats the initial request with the current filters, including its
            // trailing true argument, which the paging request leaves out.
            SwipeRefresh(
                state = rememberSwipeRefreshState(isRefreshing),
                onRefresh = {
                    isRefreshing = true
                    transactionViewModel.loadHistories(
                        args.cardNumber,
                        filterViewModel.getCardNumber(),
                        formatDate(filterViewModel.getFromDate()),
                        formatDate(filterViewModel.getToDate()),
                        buildStatusFilters(),
                        true,
                    )
                },
            ) {
                Column(
                    modifier = Modifier
                        .padding(innerPadding)
                        .background(colorResource(R.color.whiteBackground)),
                ) {
                    val transactions = transactionViewModel.histories
                    // Load the next page once the last item becomes visible
                    LaunchedEffect(listState) {
                        // snapshotFlow re-emits only when the boolean changes, so a request fires
                        // once each time the end of the list comes into view, not on every scroll
                        // frame.
                        snapshotFlow {
                            val lastVisibleItem = listState.layoutInfo.visibleItemsInfo.lastOrNull()
                            val totalItemsCount = listState.layoutInfo.totalItemsCount
                            // totalItemsCount counts headers, spacers and the loading indicator
                            // too, so "last" means the last composed item; with an empty list
                            // lastVisibleItem is null and this stays false.
                            lastVisibleItem != null && lastVisibleItem.index == totalItemsCount - 1
                        }.collect { isLastItemVisible ->
                            if (isLastItemVisible && !transactionViewModel.isLoadingState()) {
                                transactionViewModel.loadHistories(
                                    args.cardNumber,
                                    filterViewModel.getCardNumber(),
                                    formatDate(filterViewModel.getFromDate()),
                                    formatDate(filterViewModel.getToDate()),
                                    buildStatusFilters(),
                                )
                            }
                        }
                    }
                    LazyColumn(
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
                        state = listState,
                    ) {
                        // groupBy keeps groups in the order their keys first appear, so the
                        // section order follows the order of the view model's list; null entries
                        // are grouped by whatever toHistoryDate returns for a null lastUpdate.
                        val grouped = transactions.groupBy { it?.lastUpdate.toHistoryDate() }
                        for (entry in grouped) {
                            stickyHeader {
                                // An empty or null key becomes "00000000", which StickyHeader
                                // shows as the fixed placeholder text instead of a date; otherwise
                                // the first element of splitDateTime is used, with an empty string
                                // if that element is null.
                                val date = if (entry.key == "") {
                                    "00000000"
                                } else {
                                    (entry.key ?: "00000000").splitDateTime()[0] ?: ""
                                }
                                StickyHeader(date)
                            }
                            item {
                                Spacer(modifier = Modifier.height(8.dp))
                            }
                            // Each row in the group is drawn after its header and an 8 dp spacer.
                            itemsIndexed(entry.value) { _, history ->
                                DisplayRow(history)
                            }
                        }
                        // While loading, a spinner is added as the final item, so it also becomes
                        // the index the paging check compares against.
                        if (transactionViewModel.isLoadingState()) {
                            item {
                                ShowLoading()
                            }
                        }
                        isRefreshing = false
                    }
                    // The empty-state illustration and message are drawn over the same column
                    // whenever the history list has no entries, including before the first load
                    // returns.
                    if (transactions.isEmpty()) {
                        Column(
                            modifier = Modifier.fillMaxSize(),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            Image(
                                painter = painterResource(CommonR.drawable.empty_list),
                                contentDescription = "Background",
                                modifier = Modifier.padding(8.dp).size(136.dp),
                            )
                            Text(
                                text = "اطلاعاتی برای نمایش وجود ندارد",
                                style = TextStyle(
                                    color = Color.Gray,
                                    fontSize = 16.sp,
                                    fontFamily = MaterialTheme.typography.bodyMedium.fontFamily,
                                    textAlign = TextAlign.Center,
                                ),
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * One history entry: a receipt icon, then two equal-weight columns with amount and time on one
     * side and status and recipient on the other; tapping it opens the detail destination.
     */
    @Composable
    fun DisplayRow(history: TransactionHistoryModel.History?) {
        Row(
            modifier = Modifier
                .clickable {
                    // A missing trackId is sent as "0", and the fixed "history" argument is passed
                    // to the destination.
                    findNavController().navigate(
                        directions.actionAToB(
                            "",
                            history?.trackId ?: "0",
                            TransferTypeCode.CardToCard,
                            "history",
                        ),
                    )
                }
                .fillMaxWidth()
                .padding(start = 8.dp, top = 16.dp, end = 8.dp, bottom = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column {
                Image(
                    painter = painterResource(R.drawable.ic_receipt_history),
                    contentDescription = "icon",
                    modifier = Modifier.wrapContentSize(),
                    contentScale = ContentScale.Fit,
                )
            }
            Spacer(modifier = Modifier.width(10.dp))
            Column(modifier = Modifier.weight(1f)) {
                // Removes every whitespace character, including non-breaking and tab characters
                // that the plain space replace misses; for example " 1 250 000 " becomes
                // "1250000". A null amount is shown as "0".
                val amount = history?.formattedAmount?.trim()?.replace(" ", "")?.replace("\\s".toRegex(), "") ?: "0"
                Text(
                    text = amount,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.End,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(
                        fontFamily = MaterialTheme.typography.bodyMedium.fontFamily,
                        textAlign = TextAlign.End,
                        textDirection = TextDirection.Rtl,
                    ),
                )
                Spacer(modifier = Modifier.height(10.dp))
                // A null lastUpdate shows the fixed placeholder text; any other value is parsed
                // with toDateTime and formatted with formatDateTime.
                val dateTime = if (history?.lastUpdate != null) {
                    (history?.lastUpdate ?: "00000000000000").toDateTime().formatDateTime()
                } else {
                    "نامشخص"
                }
                Text(
                    text = dateTime!!,
                    modifier = Modifier.fillMaxWidth(),
                    style = TextStyle(
                        color = Color.DarkGray,
                        fontSize = 12.sp,
                        fontFamily = MaterialTheme.typography.bodyMedium.fontFamily,
                        textAlign = TextAlign.End,
                        textDirection = TextDirection.Rtl,
                    ),
                )
            }
            Column(modifier = Modifier.weight(1f)) {
                val status = history?.status?.label ?: "نامشخص"
                // Only SUCCESS, FAILURE and WAIT get their own colors; any other status, and a
                // null history or status, falls back to statement_grey.
                val statusColor = if (history?.status == TransactionStatus.SUCCESS) {
                    colorResource(R.color.state_success)
                } else if (history?.status == TransactionStatus.FAILURE) {
                    colorResource(R.color.state_avoid)
                } else if (history?.status == TransactionStatus.WAIT) {
                    colorResource(R.color.state_wait)
                } else {
                    colorResource(CommonR.color.statement_grey)
                }
                Text(
                    text = status,
                    modifier = Modifier.fillMaxWidth(),
                    style = TextStyle(
                        color = statusColor,
                        fontSize = 15.sp,
                        fontFamily = MaterialTheme.typography.bodyMedium.fontFamily,
                        textAlign = TextAlign.Start,
                        textDirection = TextDirection.Rtl,
                    ),
                )
                Spacer(modifier = Modifier.height(10.dp))
                // A non-null title gets a fixed prefix before the name; a null title shows the
                // same placeholder text used for an unknown status.
                val transferTitle = history?.title?.let { "به نام $it" } ?: "نامشخص"
                Text(
                    text = transferTitle,
                    modifier = Modifier.fillMaxWidth(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(
                        color = Color.DarkGray,
                        fontFamily = MaterialTheme.typography.bodyMedium.fontFamily,
                        textAlign = TextAlign.Start,
                        textDirection = TextDirection.Rtl,
                    ),
                )
            }
        }
    }

    /**
     * Full-width spinner, centered horizontally, used as the list's trailing item while a page is
     * loading.
     */
    @Composable
    fun ShowLoading() {
        CircularProgressIndicator(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .wrapContentWidth(Alignment.CenterHorizontally),
        )
    }

    /**
     * The date is centered between two dividers of equal weight, and the row shares the list's
     * background color so rows scrolling under the pinned header are hidden by it.
     */
    @Composable
    fun StickyHeader(date: String?) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 0.dp)
                .background(colorResource(R.color.whiteBackground)),
            verticalAlignment = Alignment.Top,
        ) {
            HorizontalDivider(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 4.dp, top = 16.dp, end = 4.dp, bottom = 16.dp),
            )
            Text(
                text = if (date != null && date != "00000000") date else "نامشخص",
                modifier = Modifier.padding(top = 8.dp),
                style = TextStyle(
                    color = colorResource(R.color.grey_dark),
                    fontSize = 12.sp,
                    fontFamily = MaterialTheme.typography.bodyMedium.fontFamily,
                    textAlign = TextAlign.End,
                    textDirection = TextDirection.Rtl,
                ),
            )
            HorizontalDivider(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 4.dp, top = 16.dp, end = 4.dp, bottom = 16.dp),
            )
        }
    }

    /**
     * Turns a slash-separated date into an eight-digit string, for example "1402/5/7" to
     * "14020507"; an empty string is returned unchanged, meaning no date bound.
     */
    private fun formatDate(date: String): String {
        return if (date != "") {
            // Needs at least three parts: fewer throws IndexOutOfBoundsException, a part that is
            // not an integer throws NumberFormatException, and any parts after the third are
            // ignored.
            val (year, month, day) = date.split("/")
            // Locale.US keeps the digits ASCII even when the default locale formats numbers with
            // another script.
            String.format(Locale.US, "%04d%02d%02d", year.toInt(), month.toInt(), day.toInt())
        } else {
            date
        }
    }

    /**
     * Always returns three entries in the order success, failure, wait, with null in place of each
     * status that is not selected; for example, only pending selected gives [null, null, "wait"].
     */
    private fun buildStatusFilters(): List<String?> = listOf(
        if (filterViewModel.isSuccessSelected()) "SUCCESS".lowercase() else null,
        if (filterViewModel.isFailedSelected()) "FAILURE".lowercase() else null,
        if (filterViewModel.isPendingSelected()) "WAIT".lowercase() else null,
    )

    /**
     * Filters are cleared only when a new instance of this fragment is created; returning to it
     * from the back stack recreates the view but does not run onCreate, so filters chosen on the
     * filter screen stay in place.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        filterViewModel.resetFilter()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The screen is drawn entirely by Compose inside the app theme; no XML layout is inflated.
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    TransactionList()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are bound to the view lifecycle so they stop when the view is destroyed;
        // filter state changes are ignored and no event handler is passed for the filter view
        // model.
        filterViewModel.observe(viewLifecycleOwner, ::observerViewStateFilter, null)
        transactionViewModel.observe(viewLifecycleOwner, ::observerViewState, ::observerViewEvent)
        // Runs every time the view is created, including after returning from the filter screen,
        // so the list is reloaded with the current filter values.
        transactionViewModel.loadHistories(
            args.cardNumber,
            filterViewModel.getCardNumber(),
            formatDate(filterViewModel.getFromDate()),
            formatDate(filterViewModel.getToDate()),
            buildStatusFilters(),
            true,
        )
    }

    private fun observerViewStateFilter(viewState: ViewState) = Unit

    /**
     * Loading and HideLoading show and hide the wait dialog; all other states draw nothing here,
     * since the list reads its data from the view model directly.
     */
    private fun observerViewState(viewState: ViewState) {
        when (viewState) {
            is ViewState.Loading -> showWaitDialog()
            is ViewState.HideLoading -> hideWaitDialog()
            is ViewState.Success<*> -> {
                val model = viewState.data as TransactionHistoryModel
            }

            else -> Unit
        }
    }

    /**
     * Only error events are handled, by showing the error message; all other events are ignored.
     */
    private fun observerViewEvent(viewEvent: ViewEvent) {
        when (viewEvent) {
            is ViewEvent.Error -> showErrorMessage(viewEvent)
            else -> Unit
        }
    }
}
