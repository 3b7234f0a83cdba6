/*
 * Runs the card-to-card transfer form: the source card comes from the navigation arguments, the
 * destination is typed in or picked from favorites, and an amount and an optional description are
 * entered. Either way of choosing a destination sends a GetCardInfo action to the card-info view
 * model. Its Success state fills in the destination details, the amount limits and the expiry
 * date, then raises a flag that makes a LaunchedEffect focus the amount field and check the amount
 * again. Form values live in Compose state fields on the fragment, so observer callbacks and
 * composables read and write the same values. The confirm button is enabled once a destination is
 * shown and the amount is within limits, and it passes every collected value to the confirmation
 * screen.
 */
package ir.dradevo.kilid.presentation.ui.fragment.cardtocard.cardinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import ir.dradevo.kilid.R
import ir.dradevo.kilid.common.domain.model.FavoritesModel
import ir.dradevo.kilid.common.view.base.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.AmountSection
import unnamed.AmountTextField
import unnamed.AppTheme
import unnamed.ButtonConfirm
import unnamed.CardContainer
import unnamed.CardTextFieldComponentDestination
import unnamed.CardTextFieldComponentSource
import unnamed.CheckBoxComponent
import unnamed.CustomTopBar
import unnamed.CardInfoAction
import unnamed.CardInfoFragmentArgs
import unnamed.CardInfoViewModel
import unnamed.PersianUtils
import unnamed.SharedFavoriteViewModel
import unnamed.TextInputField
import unnamed.TextWithIcon
import unnamed.ViewEvent
import unnamed.ViewState
import unnamed.observe
import unnamed.normalizeCardNumber
import unnamed.parseAmount

/**
 * All form values are kept as fragment fields rather than inside composables. This lets the
 * LiveData-style observers outside composition write them and still trigger recomposition.
 */
class CardInfoFragment : BaseFragment() {

    // ---------------------------------------------------------------------
    // ViewModel
    // ---------------------------------------------------------------------

    private val viewModel: SharedFavoriteViewModel by activityViewModels()

    /**
     * Scoped to this fragment through Koin. It takes GetCardInfo actions and maps a bank code to
     * the int index used for the source label's colour and the destination card container.
     */
    private val cardToCardViewModel: CardInfoViewModel by viewModel()

    // ---------------------------------------------------------------------
    // UI State (Compose state)
    // ---------------------------------------------------------------------

    private val directions = CardInfoFragmentDirections.Companion

    /**
     * Supplies the source card number, bank code and label, which are copied into state in
     * onCreateView.
     */
    private val navArgs: CardInfoFragmentArgs by navArgs()

    private var sourceBankCode = mutableStateOf("")
    private var bankName = mutableStateOf("")

    private var sourceCardNumber = mutableStateOf("")
    /**
     * Holds the PAN of a picked favorite and is fed to the destination field as its text value.
     * The field's main state is destinationCardNumber.
     */
    private var favoriteCardNumber = mutableStateOf("")

    private var amount = mutableStateOf("")
    private var sourceLabel = mutableStateOf("")
    /**
     * A Success state fills this with the looked-up destination's name. Being non-empty is what
     * enables the amount field and, together with amountValid, the confirm button. It is emptied
     * when the entry is not 16 characters long or after an auth event.
     */
    private var destinationCardNumber = mutableStateOf("")
    private var destinationLoaded = mutableStateOf(false)

    /**
     * Kept as strings from card info and parsed with toLongOrNull in updateAmount. Both stay empty
     * until a lookup succeeds, so amounts cannot be valid before then.
     */
    private var minAmount = mutableStateOf("")
    private var maxAmount = mutableStateOf("")
    private val amountValid = mutableStateOf(false)

    private var description = mutableStateOf("")
    /**
     * Bank index of the destination. It stays 0 until card info arrives, and a null model maps
     * bank code "0" through getBankIndex.
     */
    private var bankIndex = mutableIntStateOf(0)
    private val amountError = mutableStateOf(false)


    private val expDate = mutableStateOf("")
    /**
     * Set only when a favorite is picked. It is sent to the confirm screen only when rawCardNumber
     * contains '*'.
     */
    private var favoriteId: Int? = null
    /**
     * One-shot flag: a Success state sets it to true, and the LaunchedEffect keyed on it acts once
     * and sets it back to false, so the next Success can relaunch the effect.
     */
    private val amountRefresh = mutableStateOf(false)
    /**
     * One-shot flag set by an AuthAction event and reset by its LaunchedEffect after the
     * destination is cleared.
     */
    private val clearDestination = mutableStateOf(false)
    /**
     * Passed to the destination field as doMask. In this class it is only ever set to true, when a
     * favorite arrives.
     */
    private val hasFavorite = mutableStateOf(false)
    /**
     * Starts checked, so the destination is offered for favorites unless the user unticks it.
     */
    private val addToFavorites = mutableStateOf(true)
    private var amountErrorMessage = mutableStateOf("")

    /**
     * Holds either the typed 16-character entry as entered or a favorite's PAN, which may contain
     * '*'. This value, not the normalized one, is what goes to the confirm screen.
     */
    private var rawCardNumber: String = ""
    /**
     * Starts as "5" and is overwritten by each Success state, possibly with null.
     * navigateToConfirm falls back to "5" in that case.
     */
    private var maxCvv2Length: String? = "5"

    // ---------------------------------------------------------------------
    // Fragment lifecycle
    // ---------------------------------------------------------------------

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Both observers are bound to viewLifecycleOwner and registered before the view is
        // returned. The shared view model gets no event handler, only state updates that carry a
        // favorite picked on the card picker screen.
        viewModel.observe(viewLifecycleOwner, ::observerViewState2, null)

        cardToCardViewModel.observe(
            viewLifecycleOwner,
            ::observerViewState,
            ::observerViewEvent
        )

        // Copied before setContent so the first composition already shows the source card and
        // label.
        sourceCardNumber.value = navArgs.cardNumber
        sourceBankCode.value = navArgs.bankCode
        sourceLabel.value = navArgs.label

        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    MyScreen()
                }
            }
        }
    }

    // ---------------------------------------------------------------------
    // UI
    // ---------------------------------------------------------------------

    @Composable
    fun MyScreen() {
        // The top bar and the padded form body are split into separate composables. The scaffold's
        // inner padding is passed down so content is not drawn under the bar.
        Scaffold(
            topBar = { composeTopBar() },
            content = { innerPadding -> composeScaffold(padding = innerPadding) }
        )
    }

    @Composable
    private fun composeTopBar() {
        // The back action pops this destination with navigateUp.
        CustomTopBar(
            title = "کارت به کارت",
            onBack = { navigateBack() },
            actions = {}
        )
    }

    @Composable
    private fun composeScaffold(padding: PaddingValues) {
        // The scroll state and focus requester are remembered at this level and passed down. The
        // same FocusRequester is attached to the amount field and used by the refresh effect in
        // composeCard.
        val scrollState = rememberScrollState()
        val focusRequester = remember { FocusRequester() }
        val focusManager = LocalFocusManager.current

        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .background(colorResource(R.color.white_grey))
        ) {
            // Forces right-to-left layout for the Persian labels and sets the text selection
            // colours for every field inside.
            CompositionLocalProvider(
                LocalLayoutDirection provides LayoutDirection.Rtl,
                LocalTextSelectionColors provides TextSelectionColors(
                    handleColor = colorResource(R.color.primary_color),
                    backgroundColor = colorResource(R.color.accent_color)
                )
            ) {
                composeContent(
                    scrollState = scrollState,
                    focusManager = focusManager,
                    focusRequester = focusRequester
                )
            }
        }
    }

    @Composable
    private fun composeContent(
        scrollState: ScrollState,
        focusManager: FocusManager,
        focusRequester: FocusRequester
    ) {
        Column(
            modifier = Modifier.verticalScroll(scrollState)
        ) {
            Card(
                modifier = Modifier
                    .padding(8.dp)
                    .background(Color.White)
                    .shadow(8.dp, RoundedCornerShape(16.dp), clip = false),
                shape = RoundedCornerShape(5.dp)
            ) {
                composeCard(focusManager = focusManager, focusRequester = focusRequester)
            }
            Row(
                modifier = Modifier.padding(start = 64.dp, top = 16.dp, end = 64.dp)
            ) {
                // Enabled only when a destination is shown and updateAmount has marked the amount
                // valid.
                ButtonConfirm(
                    "تایید و ادامه",
                    destinationCardNumber.value != "" && amountValid.value,
                    { navigateToConfirm() }
                )
            }
        }
    }

    @Composable
    private fun composeCard(focusManager: FocusManager, focusRequester: FocusRequester) {
        Column(
            modifier = Modifier
                .background(Color.White)
                .padding(16.dp)
                .fillMaxWidth()
        ) {
            CardTextFieldComponentSource(
                labelValue = "شماره کارت مبدا",
                cardNumber = sourceCardNumber.value
            )
            // The source label's colour comes from the bank index of the source bank code given in
            // the navigation arguments.
            TextWithIcon(
                name = sourceLabel,
                textColor = cardToCardViewModel.getBankIndex(sourceBankCode.value)
            )
            Spacer(modifier = Modifier.height(height = 10.dp))
            // The container receives a lambda returning the bankIndex state object, so it reads
            // the current index when it composes.
            CardContainer(
                Color.White,
                { composeDestinationField() },
                { bankIndex }
            )
            // Once the card info has loaded, focus the amount field and validate it again
            LaunchedEffect(amountRefresh.value) {
                if (amountRefresh.value) {
                    focusRequester.requestFocus()
                    // The limits have just changed, so an amount still in the field from an
                    // earlier destination is checked again against the new min and max.
                    updateAmount(amount.value)
                    amountRefresh.value = false
                }
            }
            // After an auth event, drop the focus and clear the destination
            LaunchedEffect(clearDestination.value) {
                if (clearDestination.value) {
                    focusManager.clearFocus()
                    destinationCardNumber.value = ""
                    // Resetting the flag lets the next AuthAction relaunch this effect.
                    clearDestination.value = false
                }
            }
            Spacer(modifier = Modifier.height(height = 10.dp))
            CheckBoxComponent(
                title = "افزودن به کارت\u200cهای پرکاربرد مقصد",
                isChecked = addToFavorites
            )
            Spacer(modifier = Modifier.height(height = 10.dp))
            AmountSection(Color.White, amountErrorMessage) {
                composeAmountField(focusRequester = focusRequester)
            }
            Spacer(modifier = Modifier.height(height = 10.dp))
            TextInputField(
                textFieldValue = description,
                label = "شرح تراکنش (اختیاری)",
                keyboardType = KeyboardType.Text,
                containerHeight = 70,
                singleLine = false
            )
        }
    }

    // کارت مقصد (لمسی)
    @Composable
    private fun composeDestinationField(): MutableState<String> {
        // Each entered value goes to onCardNumberEntered, and the favorites button opens the card
        // picker screen.
        CardTextFieldComponentDestination(
            name = destinationCardNumber,
            textValue = favoriteCardNumber,
            labelValue = "شماره کارت مقصد",
            numericKeyboard = true,
            doMask = hasFavorite,
            callback = { value ->
                onCardNumberEntered(cardNumberDestinationCallBacked = value)
            },
            openFavorite = { navigateToCardPicker() }
        )
        return destinationCardNumber
    }

    @Composable
    private fun composeAmountField(focusRequester: FocusRequester): String {
        // Disabled until a destination is shown. Every edit goes through updateAmount, which sets
        // the valid flag, the error flag and the helper message.
        AmountTextField(
            label = stringResource(R.string.amount),
            value = amount,
            error = amountError,
            enabled = destinationCardNumber.value != "",
            helper = amountErrorMessage,
            focusRequester = focusRequester,
            onValueChange = { value ->
                updateAmount(amount = value)
            }
        )
        return amount.value
    }

    // ---------------------------------------------------------------------
    // Logic
    // ---------------------------------------------------------------------


    private fun observerViewEvent(event: ViewEvent) {
        // Only AuthAction is handled; every other event is ignored.
        when (event) {
            is ViewEvent.AuthAction -> {
                // The clearing is deferred through a flag because the FocusManager exists only
                // inside composition. The effect in composeCard does the actual clearing.
                clearDestination.value = true
                amountError.value = false
                // Hands the token, the action, the request and the current view to
                // handleAuthAction.
                handleAuthAction(event.token, event.action, event.request, view)
            }

            else -> Unit
        }
    }

    private fun observerViewState(state: ViewState) {
        when (state) {
            is ViewState.ShowLoading -> {
                showWaitDialog()
            }

            is ViewState.HideLoading -> {
                hideWaitDialog()
            }

            is ViewState.Success<*> -> {
                // The data is cast to a nullable CardInfoModel. A null model leaves an empty
                // destination, the index for bank code "0", the fallback bank name and empty
                // limits.
                val model = state.data as CardInfoModel?

                destinationCardNumber.value = model?.destination?.name ?: ""

                bankIndex.intValue = cardToCardViewModel.getBankIndex(
                    model?.destination?.bankCode ?: "0"
                )
                bankName.value =
                    model?.destination?.bank?.faName ?: "نامشخص"

                destinationLoaded.value = true
                minAmount.value = model?.minAmount ?: ""
                maxAmount.value = model?.maxAmount ?: ""
                expDate.value = model?.source?.expDate ?: ""
                // Triggers the LaunchedEffect that focuses the amount field and revalidates it
                // against the new limits.
                amountRefresh.value = true
                // Kept for the confirm screen and may become null here.
                maxCvv2Length = model?.maxCvv2Length
            }

            else -> {
                // no-op
            }
        }
    }

    fun observerViewState2(state: ViewState) {
        when (state) {
            is ViewState.Data -> {
                // Only a non-null favorite is acted on; a null Data state changes nothing.
                val favorite = state.data as FavoritesModel.Favorite?

                favorite?.let {
                    hasFavorite.value = true
                    favoriteId = it.id
                    // The favorite's PAN may be masked, which later decides whether favoriteId is
                    // sent to the confirm screen.
                    rawCardNumber = it.pan ?: ""
                    bankName.value = it.bank ?: "نامشخص"
                    favoriteCardNumber.value = it.pan ?: ""

                    // Unlike typed entry, this lookup identifies the destination by its favorite
                    // id and sends no destination PAN.
                    cardToCardViewModel.sendAction(
                        CardInfoAction.GetCardInfo(
                            CardInfoBody(
                                destinationPan = null,
                                sourcePan = sourceCardNumber.value,
                                destinationId = it.id
                            )
                        )
                    )

                    // Clears the activity-scoped state once the favorite has been used.
                    viewModel.setState(null)
                }
            }

            else -> {
                // no-op
            }
        }
    }

    /**
     * Called from the amount field's onValueChange and from the refresh effect after card info
     * loads. It sets amountValid, which the confirm button reads, together with the error flag and
     * message shown by the field.
     */
    fun updateAmount(amount: String) {
        // A blank amount is invalid and shows no error.
        if (amount.isNotBlank()) {
            // Without numeric minAmount and maxAmount the amount cannot be checked and stays
            // invalid. Both bounds are inclusive: with 10000
            // and 500000, 10000 passes and 9999 fails.
            val min = minAmount.value.toLongOrNull()
            val max = maxAmount.value.toLongOrNull()
            if (min == null || max == null) {
                amountValid.value = false
                return
            }
            // The typed amount is compared as a Long against the parsed limits.
            if (min <= amount.toLong()
                && amount.toLong() <= max
            ) {
                amountValid.value = true
                amountError.value = false
                amountErrorMessage.value = ""
            } else {
                amountValid.value = false
                amountError.value = true

                if (min <= amount.toLong()
                    || amount.toLong() <= max
                ) {
                    // The message shows both limits in Persian digits with thousands separators.
                    // It is cleared again only by a valid amount or a blank field.
                    amountErrorMessage.value =
                        "مبلغ باید بین ${
                            parseAmount(PersianUtils.toPersianNumbers(minAmount.value))
                                .withSeparators().format()
                        } و ${
                            parseAmount(PersianUtils.toPersianNumbers(maxAmount.value))
                                .withSeparators().format()
                        } ریال باشد"
                }
            }
        } else {
            // Clearing the field clears any earlier error, and the confirm button stays disabled.
            amountValid.value = false
            amountError.value = false
            amountErrorMessage.value = ""
        }
    }

    private fun navigateBack() {
        findNavController().navigateUp()
    }

    private fun        onCardNumberEntered(cardNumberDestinationCallBacked: String) {
        // A lookup is sent only for exactly 16 characters. For example, 15 digits empty the
        // destination and the error flag, which disables the amount field until a full number is
        // entered.
        if (cardNumberDestinationCallBacked.length == 16) {
            rawCardNumber = cardNumberDestinationCallBacked

            // The PAN in the request goes through normalizeCardNumber, while rawCardNumber keeps
            // the value as entered.
            cardToCardViewModel.sendAction(
                CardInfoAction.GetCardInfo(
                    CardInfoBody(
                        destinationPan = normalizeCardNumber(cardNumberDestinationCallBacked),
                        sourcePan = sourceCardNumber.value,
                        destinationId = null
                    )
                )
            )
        } else {
            amountError.value = false
            destinationCardNumber.value = ""
        }
    }

    private fun navigateToCardPicker() {
        // Opens the picker, which hands a chosen favorite back through the activity-scoped view
        // model to observerViewState2.
        findNavController().navigate(directions.actionToCardPicker())
    }

    private fun navigateToConfirm() {
        val navController = findNavController()
        // A masked card number is passed on together with its favorite id
        val favoriteIdText = if (rawCardNumber.contains('*')) favoriteId.toString() else ""
        // The arguments are positional, so their order must match the parameter order of
        // actionToConfirm. Source and destination bank indices are both resolved at this point.
        navController.navigate(
            directions.actionToConfirm(
                sourceCardNumber.value,
                cardToCardViewModel.getBankIndex(sourceBankCode.value),
                rawCardNumber,
                bankIndex.intValue,
                bankName.value,
                destinationCardNumber.value,
                amount.value,
                expDate.value,
                description.value,
                maxCvv2Length ?: "5",
                favoriteIdText,
                addToFavorites.value
            )
        )
    }

}
