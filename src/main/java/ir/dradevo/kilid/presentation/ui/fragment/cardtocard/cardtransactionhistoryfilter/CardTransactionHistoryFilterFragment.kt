/*
 * Shows a Compose filter form inside a Fragment for the card transaction history: a card number, a
 * from/to date range chosen through a Persian date picker, and success, failed and pending status
 * toggles. The form values live in Compose state fields on the fragment. onViewCreated seeds them
 * from the activity-scoped view model, and each input callback funnels into updateFilterState,
 * which decides whether the apply button is enabled. Applying checks the date range first, then
 * navigates up, copies every field into the view model's filter and calls applyFilter. Clearing
 * navigates up and delegates to clearFilter.
 */
package ir.dradevo.kilid.presentation.ui.fragment.cardtocard.cardtransactionhistoryfilter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import ir.dradevo.kilid.R
import ir.dradevo.kilid.common.view.base.BaseFragment
import unnamed.AppTheme
import unnamed.CardTextFieldComponent
import unnamed.CustomTopBar
import unnamed.DateTextFieldComponent
import unnamed.FilterButtons
import unnamed.ViewState
import unnamed.observe
import unnamed.showPersianDatePicker
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Keeps the form state in fields rather than inside the composition, so callbacks that run outside
 * composition, such as the date picker result and the button handlers, can write to it and the
 * composable rereads it.
 */
class CardTransactionHistoryFilterFragment :
    BaseFragment() {

    /**
     * activityViewModels scopes the instance to the host activity, so the values read in
     * onViewCreated reflect a filter applied on an earlier visit to this screen.
     */
    private val viewModel: CardTransactionHistoryFilterViewModel by activityViewModels()

    // State variables
    private val cardNumber = mutableStateOf("")
    /**
     * Holds the picked date as text in the "yyyy/MM/dd" shape that isDateRangeValid parses and
     * dateKey splits on "/". An empty string means that side of the range has no bound.
     */
    private val fromDate = mutableStateOf("")
    private var fromYear by mutableIntStateOf(0)
    private var fromMonth by mutableIntStateOf(0)
    private var fromDay by mutableIntStateOf(0)
    private val toDate = mutableStateOf("")
    private var toYear by mutableIntStateOf(0)
    private var toMonth by mutableIntStateOf(0)
    private var toDay by mutableIntStateOf(0)
    /**
     * Status toggles; any one of them being true counts as an active filter in updateFilterState.
     */
    private val successFilter = mutableStateOf(false)
    private val failedFilter = mutableStateOf(false)
    private val pendingFilter = mutableStateOf(false)

    // Enabled states
    private val fromDateEnabled = mutableStateOf(true)
    private val toDateEnabled = mutableStateOf(true)

    // Whether any filter is set; enables the apply button
    private var hasActiveFilter by mutableStateOf(false)

    /**
     * Returns a ComposeView instead of inflating a layout; the content recomposes whenever one of
     * the state fields read by FilterScreen changes.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    FilterScreen()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registers the view-state observer against viewLifecycleOwner, so observation is tied to
        // the view rather than to the fragment instance.
        viewModel.observe(viewLifecycleOwner, ::observerViewStateFilter, null)

        // Initialize values from ViewModel
        cardNumber.value = viewModel.getCardNumber()
        // Reseeds the form from the view model each time the view is created, so reopening the
        // screen shows the stored filter. Only the text dates are restored, not the numeric year,
        // month and day fields.
        fromDate.value = viewModel.getFromDate()
        toDate.value = viewModel.getToDate()
        successFilter.value = viewModel.isSuccessSelected()
        failedFilter.value = viewModel.isFailedSelected()
        pendingFilter.value = viewModel.isPendingSelected()

        // Must run after seeding: hasActiveFilter starts false, so without this call the apply
        // button would stay disabled even when a stored filter exists.
        updateFilterState()
    }

    /**
     * Ors every input together. For example, with an empty card number, no dates and only
     * pendingFilter true, the result is true. It is called after seeding and from every input
     * callback.
     */
    fun updateFilterState() {
        hasActiveFilter = cardNumber.value.isNotEmpty() ||
                fromDate.value.isNotEmpty() ||
                toDate.value.isNotEmpty() ||
                successFilter.value ||
                failedFilter.value ||
                pendingFilter.value
    }

    @Composable
    fun FilterScreen() {
        Scaffold(
            topBar = {
                CustomTopBar(
                    title = "فیلتر تراکنش\u200cها",
                    onBack = { findNavController().navigateUp() }
                ) {}
            }
        ) { innerPadding ->
            val scrollState = rememberScrollState()
            // Forces right-to-left layout for the Persian labels and replaces the text selection
            // handle and highlight colours with the app's primary and accent colours.
            CompositionLocalProvider(
                LocalLayoutDirection provides LayoutDirection.Rtl,
                LocalTextSelectionColors provides TextSelectionColors(
                    handleColor = colorResource(R.color.primary_color),
                    backgroundColor = colorResource(R.color.accent_color)
                )
            ) {
                // The scroll keeps the whole form reachable on short screens, and innerPadding
                // from the Scaffold keeps the content clear of the top bar.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(scrollState)
                        .padding(innerPadding),
                    verticalArrangement = Arrangement.SpaceBetween
                ) {
                    Card(
                        modifier = Modifier
                            .padding(8.dp)
                            .background(Color.White)
                            .shadow(8.dp, RoundedCornerShape(16.dp), clip = false),
                        shape = RoundedCornerShape(5.dp)
                    ) {
                        Column(
                            modifier = Modifier
                                .background(Color.White)
                                .padding(16.dp)
                                .fillMaxWidth(),
                            verticalArrangement = Arrangement.Top
                        ) {
                            Text(
                                text = "شماره کارت",
                                style = TextStyle(
                                    color = colorResource(R.color.primary_color),
                                    fontFamily = MaterialTheme.typography.bodyMedium.fontFamily
                                )
                            )

                            Spacer(modifier = Modifier.height(4.dp))

                            // Receives the MutableState itself rather than its value;
                            // updateFilterState is the callback, so the apply button follows the
                            // typed number.
                            CardTextFieldComponent(
                                labelValue = "شماره کارت مقصد",
                                textValue = cardNumber,
                                callback = ::updateFilterState
                            )

                            Spacer(modifier = Modifier.height(32.dp))

                            Text(
                                text = "بازه زمانی",
                                style = TextStyle(
                                    color = colorResource(R.color.primary_color),
                                    fontFamily = MaterialTheme.typography.bodyMedium.fontFamily
                                )
                            )

                            Spacer(modifier = Modifier.height(4.dp))

                            // dateIsValid is bound to fromDateEnabled, so a start date that
                            // isDateRangeValid finds to be after the end date shows up on this
                            // field. The callback opens the picker through showFromDatePicker.
                            DateTextFieldComponent(
                                labelValue = "از تاریخ",
                                textValue = fromDate,
                                dateIsValid = fromDateEnabled,
                                callback = ::showFromDatePicker
                            )

                            Spacer(modifier = Modifier.height(8.dp))

                            DateTextFieldComponent(
                                labelValue = "تا تاریخ",
                                textValue = toDate,
                                dateIsValid = toDateEnabled,
                                callback = ::showToDatePicker
                            )

                            Spacer(modifier = Modifier.height(32.dp))

                            Text(
                                text = "انتخاب وضعیت",
                                style = TextStyle(
                                    color = colorResource(R.color.primary_color),
                                    fontFamily = MaterialTheme.typography.bodyMedium.fontFamily
                                )
                            )

                            Spacer(modifier = Modifier.height(12.dp))

                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.spacedBy(8.dp)
                            ) {
                                // Each toggle's state is passed together with its handler. The
                                // handlers write to the view model's filter at once, and
                                // applyFilters writes all three again from the local states.
                                FilterButtons(
                                    successFilter,
                                    ::onSuccessFilterChanged,
                                    failedFilter,
                                    ::onFailedFilterChanged,
                                    pendingFilter,
                                    ::onPendingFilterChanged
                                )
                            }
                        }
                    }

                    Row(modifier = Modifier.padding(16.dp)) {
                        // enabled follows hasActiveFilter, so the button cannot be pressed while
                        // nothing is set. The 1.5 to 1 weights give apply 1.5 / 2.5 = 60% of the
                        // width left after the 10 dp spacer.
                        Button(
                            onClick = ::applyFilters,
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1.5f),
                            enabled = hasActiveFilter,
                            shape = RoundedCornerShape(12.dp),
                            colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.accent_color))
                        ) {
                            Text(text = "اعمال فیلتر")
                        }
                        Spacer(modifier = Modifier.width(10.dp))
                        // Not gated by hasActiveFilter, so the filter can be cleared even when the
                        // form is empty.
                        OutlinedButton(
                            onClick = ::clearFilters,
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f),
                            shape = RoundedCornerShape(12.dp),
                            border = BorderStroke(1.dp, colorResource(R.color.primary_color))
                        ) {
                            Text(text = "حذف فیلتر")
                        }
                    }
                }
            }
        }
    }

    /**
     * The title comes from R.string.from_date, and the picker reports the chosen date back to
     * setFromDate as text plus its numeric parts.
     */
    private fun showFromDatePicker() {
        showPersianDatePicker(
            R.string.from_date,
            ::setFromDate,
        )
    }

    private fun showToDatePicker() {
        showPersianDatePicker(
            R.string.to_date,
            ::setToDate,
        )
    }

    /**
     * Stores the picked date and then recomputes, so picking a single date is enough to enable the
     * apply button.
     */
    private fun setFromDate(date: String, year: Int, month: Int, day: Int) {
        fromDate.value = date
        fromYear = year
        fromMonth = month
        fromDay = day
        updateFilterState()
    }

    private fun setToDate(date: String, year: Int, month: Int, day: Int) {
        toDate.value = date
        toYear = year
        toMonth = month
        toDay = day
        updateFilterState()
    }

    /**
     * Writes the toggle into the shared filter straight away, before apply is pressed, then
     * recomputes enablement from the local states.
     */
    private fun onSuccessFilterChanged(checked: Boolean) {
        viewModel.getFilter().setSuccessSelected(checked)
        updateFilterState()
    }

    private fun onFailedFilterChanged(checked: Boolean) {
        viewModel.getFilter().setFailedSelected(checked)
        updateFilterState()
    }

    private fun onPendingFilterChanged(checked: Boolean) {
        viewModel.getFilter().setPendingSelected(checked)
        updateFilterState()
    }

    /**
     * Does nothing when the range is invalid; in that case fromDateEnabled is false and flags the
     * "from" field. navigateUp runs before the copies, and because the view model belongs to the
     * activity, the later calls still reach the same instance. applyFilter comes last so the
     * refresh sees every value.
     */
    private fun applyFilters() {
        if (isDateRangeValid()) {
            findNavController().navigateUp()
            // Apply all filters to ViewModel
            viewModel.getFilter().setCardNumber(cardNumber.value)
            viewModel.getFilter().setFromDate(fromDate.value)
            viewModel.getFilter().setToDate(toDate.value)
            viewModel.getFilter().setSuccessSelected(successFilter.value)
            viewModel.getFilter().setFailedSelected(failedFilter.value)
            viewModel.getFilter().setPendingSelected(pendingFilter.value)
            // Trigger filter refresh
            viewModel.applyFilter()
        }
    }

    /**
     * Always leaves the screen. Resetting the stored filter is left to clearFilter, and the local
     * fields are reseeded from the view model the next time the view is created.
     */
    private fun clearFilters() {
        findNavController().navigateUp()
        viewModel.clearFilter()
    }

    /**
     * Compares only when both dates are set; otherwise it returns fromDateEnabled unchanged from
     * its last value. SimpleDateFormat is used here only to check that both strings parse, and the
     * ordering comes from dateKey. For example, 1402/06/31 against 1402/07/01 gives 14020631 <
     * 14020701, which is valid, and equal dates are also valid.
     */
    fun isDateRangeValid(): Boolean {
        if (fromDate.value.isNotEmpty() && toDate.value.isNotEmpty()) {
            val format = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
            val fromDateObj = format.parse(fromDate.value)
            val toDateObj = format.parse(toDate.value)

            if (fromDateObj != null && toDateObj != null) {
                // The picker gives Persian dates, so the parts are compared as numbers; reading
                // them as Gregorian dates would roll days 30 and 31 into the next month.
                val fromKey = dateKey(fromDate.value)
                val toKey = dateKey(toDate.value)
                when {
                    fromKey > toKey -> {
                        fromDateEnabled.value = false
                    }
                    fromKey < toKey -> {
                        fromDateEnabled.value = true
                    }
                    else -> {
                        fromDateEnabled.value = true
                    }
                }
            }
        }
        return fromDateEnabled.value
    }

    /**
     * Packs year, month and day into one number that sorts like the date. For example,
     * "1402/07/05" gives 1402 * 10000 + 7 * 100 + 5 = 14020705. takeWhile drops any trailing
     * non-digits in a part. Fewer than three parts fail the destructuring, and a part with no
     * leading digits makes toLong throw.
     */
    private fun dateKey(date: String): Long {
        val (year, month, day) = date.split("/").take(3)
            .map { part -> part.trim().takeWhile { it.isDigit() }.toLong() }
        return year * 10000 + month * 100 + day
    }

    private fun observerViewStateFilter(state: ViewState) {

    }
}
