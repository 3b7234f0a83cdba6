/*
 * Shows a card-to-card transfer confirmation screen, built with Compose inside a fragment. The
 * screen has a summary taken from the navigation arguments, inputs for the CVV2-labelled value,
 * the expiry month and year and a dynamic password, a button that requests that password, and
 * confirm and cancel buttons. Input lives in Compose state fields owned by the fragment, and each
 * edit passes through an on…Changed handler that filters it and can move focus to the next
 * incomplete field. The request and confirm buttons send actions to the view model, and its
 * replies come back through observerViewState: an OTP response starts a countdown that keeps the
 * request button disabled, and a transfer result navigates on with its tracking id.
 */
package ir.dradevo.kilid.presentation.ui.fragment.cardtocard.cardtransfer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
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
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import ir.dradevo.kilid.R
import ir.dradevo.kilid.app.AppConfig
import ir.dradevo.kilid.common.domain.model.TransferTypeCode
import ir.dradevo.kilid.common.view.base.BaseFragment
import unnamed.ViewEvent
import unnamed.ViewState
import ir.dradevo.kilid.model.CardOtpRequest
import ir.dradevo.kilid.model.CardOtpResponse
import ir.dradevo.kilid.model.OtpType
import kotlinx.coroutines.delay
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.AppTheme
import unnamed.CustomTopBar
import unnamed.CardToCardAction
import unnamed.CardTransferFragmentArgs
import unnamed.CardTransferViewModel
import unnamed.CheckBoxComponent
import unnamed.NumberUtils
import unnamed.TwoText
import unnamed.TwoTextWithIcon
import unnamed.TransferStatus
import unnamed.appTextFieldColors
import java.util.Locale
import java.util.UUID

/**
 * Keeps the entered values as fragment fields rather than composition-local state, so the input
 * handlers and the action builders can read them outside composition.
 */
class CardTransferFragment : BaseFragment() {
    /**
     * Obtained through Koin; it takes actions via send and reports back through the state and
     * event callbacks registered in onCreateView.
     */
    val viewModel by viewModel<CardTransferViewModel>()
    /**
     * Navigation arguments supply the summary strings, the optional prefill, maxLength for the
     * CVV2-labelled field, cvv2, description, isSaved and transferId used in the requests.
     */
    val args by navArgs<CardTransferFragmentArgs>()

    /**
     * Holds the text of the field labelled CVV2, the one attached to cvv2FocusRequester. It is
     * limited to args.maxLength digits and is sent as the second argument of CardTransferBody.
     */
    private var cardNumber = mutableStateOf("")
    /**
     * Bound to the checkbox, which appears only when AppConfig.isDeepLinkEnabled() is true. It is
     * turned on when a prefill is passed and is sent as the tenth argument of CardTransferBody
     * even when the checkbox is hidden.
     */
    private val cvv2SettingsVisible = mutableStateOf(false)
    /**
     * At most two digits; a prefill supplies its last two characters.
     */
    private var expiryMonth = mutableStateOf("")
    /**
     * At most two digits; a prefill supplies its first two characters, so the prefill is read as
     * year followed by month.
     */
    private var expiryYear = mutableStateOf("")
    /**
     * Digits only, at most 20 of them.
     */
    private var dynamicPassword = mutableStateOf("")
    /**
     * Set from the OTP response's expireTime, or 0 when that is null. The countdown loop reads it
     * once as its starting value.
     */
    private val otpTimeoutSeconds = mutableIntStateOf(0)   // Copy of required timeout
    /**
     * Starts at 0, because otpTimeoutSeconds is still 0 when this initialiser runs. The countdown
     * effect rewrites it every second, and the request button shows it as mm:ss.
     */
    private var otpCountdownSeconds = mutableIntStateOf(otpTimeoutSeconds.intValue)  // Actual available timeout.
    /**
     * True from the moment an OTP response arrives until the countdown loop ends. It keys the
     * countdown effect and, through isResendEnabled, disables the request button.
     */
    private var otpSent = mutableStateOf(false)
    /**
     * Used only to build the navigation action to the result screen after a transfer response.
     */
    private val directions = CardTransferDirections

    /**
     * Registers the view-model observers, applies any prefill to the expiry state, then builds and
     * returns a ComposeView holding the whole screen.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // State changes go to observerViewState and one-off events go to observerViewEvent, both
        // scoped to the view's lifecycle owner.
        viewModel.observe(viewLifecycleOwner, ::observerViewState, ::observerViewEvent) // Observe the view model
        // A prefill such as "0312" gives year "03" and month "12" and turns the save state on. A
        // one-character prefill ends up whole in both fields, because take and takeLast return the
        // entire string when it is shorter than two characters.
        if (args.prefill.isNotEmpty()) {
            cvv2SettingsVisible.value = true
            expiryMonth.value = args.prefill.takeLast(2)
            expiryYear.value = args.prefill.take(2)
        }

        // Created with the fragment's context. Everything the fragment shows is this single
        // Compose host.
        val view = ComposeView(requireContext())
        view.setContent {
            AppTheme {
                // The top bar's back action pops the back stack, whereas the cancel button at the
                // bottom navigates to the main screen instead.
                Scaffold(
                    topBar = {
                        CustomTopBar(
                            title = "\u06a9\u0627\u0631\u062a \u0628\u0647 \u06a9\u0627\u0631\u062a",
                            onBack = { navigateBack() },
                            actions = {}
                        )
                    }
                ) { innerPadding ->
                    val focusManager = LocalFocusManager.current
                    // Remembered so the scroll position survives recomposition.
                    val scrollState = rememberScrollState()
                    // One requester per input. The change handlers use them to hop between fields,
                    // so each must stay attached to its field through the focusRequester modifier.
                    // They are remembered so the same instance is used across recompositions.
                    val cvv2FocusRequester = remember { FocusRequester() }
                    val monthFocusRequester = remember { FocusRequester() }
                    val yearFocusRequester = remember { FocusRequester() }
                    val dynamicPasswordFocusRequester = remember { FocusRequester() }
                    // Keyed on Unit, so it runs only when this content first enters composition.
                    // It puts the cursor in the CVV2 field.
                    LaunchedEffect(Unit) {
                        cvv2FocusRequester.requestFocus()
                    }
                    Regex("^\\d+$")
                    // Uses "*" rather than "+", so the empty string matches and clearing a field
                    // is accepted. A value like "12a" is rejected. The Regex is remembered so it
                    // is compiled once per composition rather than on every recomposition.
                    val digitsRegex = remember { Regex("^\\d*$") }
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(innerPadding)
                            .background(colorResource(R.color.white_grey)),
                        contentAlignment = Alignment.TopCenter
                    ) {
                        // Forces right-to-left layout for the whole form and sets the selection
                        // handle and highlight colours. The text fields override their text
                        // direction to Ltr so digits still read left to right.
                        CompositionLocalProvider(
                            LocalLayoutDirection provides LayoutDirection.Rtl,
                            LocalTextSelectionColors provides TextSelectionColors(
                                colorResource(R.color.primary_color),
                                colorResource(R.color.accent_color)
                            )
                        ) {
                            // The entire form, including the action buttons, scrolls vertically
                            // with the remembered state.
                            Column(Modifier.verticalScroll(scrollState)) {
                                Card(
                                    modifier = Modifier
                                        .padding(8.dp)
                                        .background(Color.White)
                                        .shadow(8.dp, RoundedCornerShape(16.dp), clip = false),
                                    shape = RoundedCornerShape(5.dp)
                                ) {
                                    Column(
                                        Modifier
                                            .background(Color.White)
                                            .padding(16.dp)
                                            .fillMaxWidth()
                                    ) {
                                        // Read-only summary panel with rounded corners, filled
                                        // entirely from navigation arguments.
                                        Column(
                                            Modifier
                                                .clip(RoundedCornerShape(12.dp))
                                                .fillMaxWidth()
                                                .background(colorResource(R.color.grey_background))
                                        ) {
                                            Spacer(Modifier.height(10.dp))
                                            // The source row shows args.transferId alongside
                                            // args.sourceCardBank; the rows below show the
                                            // destination card, destination bank name, receiver
                                            // name and amount.
                                            TwoTextWithIcon(
                                                "\u06a9\u0627\u0631\u062a \u0645\u0628\u062f\u0627",
                                                args.transferId,
                                                args.sourceCardBank
                                            )
                                            Spacer(Modifier.height(5.dp))
                                            TwoTextWithIcon(
                                                "\u06a9\u0627\u0631\u062a \u0645\u0642\u0635\u062f",
                                                args.destinationCard,
                                                args.destinationCardBank
                                            )
                                            Spacer(Modifier.height(5.dp))
                                            TwoText(
                                                "\u0628\u0627\u0646\u06a9 \u0645\u0642\u0635\u062f",
                                                args.destinationBankName
                                            )
                                            Spacer(Modifier.height(5.dp))
                                            TwoText(
                                                "\u0646\u0627\u0645 \u06af\u06cc\u0631\u0646\u062f\u0647",
                                                args.receiverName
                                            )
                                            Spacer(Modifier.height(5.dp))
                                            TwoText("\u0645\u0628\u0644\u063a", args.amount, true)
                                            Spacer(Modifier.height(10.dp))
                                        }
                                        Spacer(Modifier.height(10.dp))
                                        // Two equal-weight columns. Under the right-to-left layout
                                        // the labels column sits on the right and the inputs
                                        // column on the left.
                                        Row {
                                            Column(Modifier.weight(1f)) {
                                                // The fixed heights of 30 and 55 line the two labels
                                                // up with the CVV2 field and the expiry row. They do
                                                // not follow the field heights, so resizing those
                                                // fields needs these spacers adjusted too.
                                                Spacer(Modifier.height(30.dp))
                                                Text(
                                                    "\u0634\u0645\u0627\u0631\u0647 \u0634\u0646\u0627\u0633\u0627\u06cc\u06cc \u062f\u0648\u0645 (CVV2)",
                                                    style = TextStyle(
                                                        fontFamily = MaterialTheme.typography.bodyMedium.fontFamily,
                                                        textAlign = TextAlign.Start
                                                    )
                                                )
                                                Spacer(Modifier.height(55.dp))
                                                Text(
                                                    "\u062a\u0627\u0631\u06cc\u062e \u0627\u0646\u0642\u0636\u0627\u06cc \u06a9\u0627\u0631\u062a",
                                                    style = TextStyle(
                                                        fontFamily = MaterialTheme.typography.bodyMedium.fontFamily,
                                                        textAlign = TextAlign.Start
                                                    )
                                                )
                                            }
                                            Column(Modifier.weight(1f)) {
                                                // Masked, number-keyboard field bound to cardNumber.
                                                // Each edit goes through onCardNumberChanged, which
                                                // may reject it, and a rejected edit leaves the
                                                // shown value unchanged.
                                                OutlinedTextField(
                                                    value = cardNumber.value,
                                                    onValueChange = {
                                                        onCardNumberChanged(
                                                            it,
                                                            digitsRegex,
                                                            focusManager,
                                                            monthFocusRequester,
                                                            yearFocusRequester,
                                                            dynamicPasswordFocusRequester
                                                        )
                                                    },
                                                    modifier = Modifier.focusRequester(cvv2FocusRequester),
                                                    textStyle = TextStyle(
                                                        fontFamily = MaterialTheme.typography.bodyMedium.fontFamily,
                                                        textAlign = TextAlign.Center,
                                                        textDirection = TextDirection.Ltr
                                                    ),
                                                    label = { Text("CVV2") },
                                                    visualTransformation = PasswordVisualTransformation(),
                                                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                                                    singleLine = true,
                                                    maxLines = 1,
                                                    shape = MaterialTheme.shapes.medium,
                                                    colors = appTextFieldColors()
                                                )
                                                Spacer(Modifier.height(15.dp))
                                                // Month and year get weight 0.5 each and the slash
                                                // gets 0.25. Under the right-to-left layout the
                                                // month field appears to the right of the slash.
                                                Row {
                                                    // Edits go through onExpiryMonthChanged, which also
                                                    // receives the year and password requesters for its
                                                    // focus hop.
                                                    OutlinedTextField(
                                                        value = expiryMonth.value,
                                                        onValueChange = {
                                                            onExpiryMonthChanged(
                                                                it,
                                                                digitsRegex,
                                                                focusManager,
                                                                yearFocusRequester,
                                                                dynamicPasswordFocusRequester
                                                            )
                                                        },
                                                        modifier = Modifier
                                                            .focusRequester(monthFocusRequester)
                                                            .fillMaxWidth()
                                                            .weight(0.5f),
                                                        textStyle = TextStyle(
                                                            fontFamily = MaterialTheme.typography.bodyMedium.fontFamily,
                                                            textAlign = TextAlign.Center,
                                                            textDirection = TextDirection.Ltr
                                                        ),
                                                        label = { Text("ماه") },
                                                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                                                        singleLine = true,
                                                        maxLines = 1,
                                                        shape = MaterialTheme.shapes.medium,
                                                        colors = appTextFieldColors()
                                                    )
                                                    Spacer(Modifier.width(5.dp))
                                                    Text(
                                                        "/",
                                                        Modifier
                                                            .weight(0.25f)
                                                            .align(Alignment.CenterVertically),
                                                        style = TextStyle(
                                                            fontFamily = MaterialTheme.typography.bodyMedium.fontFamily,
                                                            textAlign = TextAlign.Center
                                                        )
                                                    )
                                                    Spacer(Modifier.width(5.dp))
                                                    // Only the password requester is passed, since the
                                                    // dynamic password field is the only field after the
                                                    // year in the focus sequence.
                                                    OutlinedTextField(
                                                        value = expiryYear.value,
                                                        onValueChange = {
                                                            onExpiryYearChanged(
                                                                it,
                                                                digitsRegex,
                                                                focusManager,
                                                                dynamicPasswordFocusRequester
                                                            )
                                                        },
                                                        modifier = Modifier
                                                            .focusRequester(yearFocusRequester)
                                                            .fillMaxWidth()
                                                            .weight(0.5f),
                                                        textStyle = TextStyle(
                                                            fontFamily = MaterialTheme.typography.bodyMedium.fontFamily,
                                                            textAlign = TextAlign.Center,
                                                            textDirection = TextDirection.Ltr
                                                        ),
                                                        label = { Text("سال") },
                                                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                                                        singleLine = true,
                                                        maxLines = 1,
                                                        shape = MaterialTheme.shapes.medium,
                                                        colors = appTextFieldColors()
                                                    )
                                                }
                                            }
                                        }
                                        Column {
                                            Spacer(Modifier.height(10.dp))
                                            // The checkbox writes straight into
                                            // cvv2SettingsVisible. When it is hidden, the value
                                            // still comes from the prefill check in onCreateView.
                                            if (AppConfig.isDeepLinkEnabled()) {
                                                CheckBoxComponent(
                                                    "\u0630\u062e\u06cc\u0631\u0647 \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u06a9\u0627\u0631\u062a \u0628\u0631\u0627\u06cc \u0627\u0633\u062a\u0641\u0627\u062f\u0647\u200c\u0647\u0627\u06cc \u0628\u0639\u062f\u06cc",
                                                    cvv2SettingsVisible
                                                )
                                            }
                                            Spacer(Modifier.height(15.dp))
                                            // A 2 dp grey spacer that serves as a horizontal
                                            // divider line.
                                            Spacer(
                                                Modifier
                                                    .fillMaxWidth()
                                                    .height(2.dp)
                                                    .background(Color.LightGray)
                                            )
                                            Spacer(Modifier.height(5.dp))
                                            // Bottom alignment keeps the request button level with
                                            // the text field's outline rather than with its
                                            // floating label.
                                            Row(verticalAlignment = Alignment.Bottom) {
                                                // Edits go through onDynamicPasswordChanged. Filling
                                                // this field never moves focus elsewhere.
                                                OutlinedTextField(
                                                    value = dynamicPassword.value,
                                                    onValueChange = { onDynamicPasswordChanged(it, digitsRegex) },
                                                    modifier = Modifier
                                                        .focusRequester(dynamicPasswordFocusRequester)
                                                        .fillMaxWidth()
                                                        .weight(1f),
                                                    textStyle = TextStyle(
                                                        fontFamily = MaterialTheme.typography.bodyMedium.fontFamily,
                                                        textAlign = TextAlign.Center,
                                                        textDirection = TextDirection.Ltr
                                                    ),
                                                    label = { Text("رمز پویا") },
                                                    visualTransformation = PasswordVisualTransformation(),
                                                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                                                    singleLine = true,
                                                    maxLines = 1,
                                                    shape = MaterialTheme.shapes.medium,
                                                    colors = appTextFieldColors()
                                                )
                                                // Counts the OTP validity down once per second while an OTP is pending
                                                LaunchedEffect(otpSent.value) {
                                                    // The effect relaunches whenever otpSent changes,
                                                    // including when it turns false and on first
                                                    // composition; in those cases it exits at once.
                                                    if (!otpSent.value) return@LaunchedEffect
                                                    // Counts down inclusively. With a timeout of 120 it
                                                    // shows 120, 119 … 0 and waits one second after each
                                                    // value, so the button stays disabled for about 121
                                                    // seconds. If otpSent changes, or this content
                                                    // leaves composition, the coroutine is cancelled at
                                                    // its current delay.
                                                    for (secondsPassed in otpTimeoutSeconds.intValue downTo 0) {
                                                        otpCountdownSeconds.intValue = secondsPassed
                                                        delay(1000)
                                                    }
                                                    // Turning otpSent off re-enables the request button.
                                                    // It also relaunches this effect, which then stops
                                                    // at the guard above.
                                                    otpSent.value = false
                                                }
                                                Spacer(Modifier.width(10.dp))
                                                // Its enabled flag, background and border all come
                                                // from isResendEnabled. Because that reads otpSent
                                                // state, the button recomposes as soon as an OTP is
                                                // received or the countdown ends.
                                                TextButton(
                                                    onClick = { requestOtp() },
                                                    modifier = Modifier
                                                        .weight(1f)
                                                        .fillMaxWidth()
                                                        .height(56.dp)
                                                        .background(
                                                            if (!isResendEnabled()) colorResource(R.color.grey_background)
                                                            else Color.White
                                                        )
                                                        .border(
                                                            1.dp,
                                                            if (!isResendEnabled()) Color.LightGray
                                                            else colorResource(R.color.green_transfer_type_icon),
                                                            RoundedCornerShape(5.dp)
                                                        ),
                                                    enabled = isResendEnabled()
                                                ) {
                                                    // While an OTP is pending the button shows the
                                                    // remaining time and a message icon instead of its
                                                    // label. For example, 125 seconds gives minutes 2
                                                    // and seconds 5, shown as "02:05".
                                                    if (otpSent.value) {
                                                        val minutes = otpCountdownSeconds.intValue / 60
                                                        val seconds = otpCountdownSeconds.intValue % 60
                                                        Row(
                                                            Modifier
                                                                .fillMaxWidth()
                                                                .weight(1f),
                                                            verticalAlignment = Alignment.CenterVertically
                                                        ) {
                                                            // Locale.ROOT fixes the format to ASCII digits and
                                                            // zero padding whatever the device locale is.
                                                            Text(
                                                                String.format(Locale.ROOT, "%02d:%02d", minutes, seconds),
                                                                Modifier.weight(1f),
                                                                color = colorResource(R.color.warm_grey),
                                                                style = TextStyle(
                                                                    fontFamily = MaterialTheme.typography.bodyMedium.fontFamily,
                                                                    textAlign = TextAlign.End
                                                                )
                                                            )
                                                            Spacer(Modifier.width(5.dp))
                                                            Image(
                                                                painterResource(R.drawable.ic_message),
                                                                "",
                                                                Modifier.weight(1f),
                                                                colorFilter = ColorFilter.tint(colorResource(R.color.warm_grey))
                                                            )
                                                        }
                                                    } else {
                                                        // Shown whenever no OTP is pending, so the button
                                                        // shows its request label.
                                                        Text(
                                                            "\u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0631\u0645\u0632 \u067e\u0648\u06cc\u0627",
                                                            Modifier.weight(1f),
                                                            color = colorResource(
                                                                if (isResendEnabled()) R.color.green_transfer_type_icon
                                                                else R.color.warm_grey
                                                            ),
                                                            style = TextStyle(
                                                                fontFamily = MaterialTheme.typography.bodyMedium.fontFamily,
                                                                textAlign = TextAlign.Center
                                                            )
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // The confirm button gets weight 1.5 and the cancel button 1, so
                                // confirm is the wider of the two.
                                Row(Modifier.padding(16.dp)) {
                                    // Enabled only when all four inputs are non-empty. Lengths are
                                    // not checked here, so a one-digit month or year can reach
                                    // submitTransfer, which pads it with a zero through
                                    // buildExpiryDate.
                                    Button(
                                        onClick = { submitTransfer() },
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .weight(1.5f),
                                        enabled = cardNumber.value != "" && expiryMonth.value != "" &&
                                            expiryYear.value != "" && dynamicPassword.value != "",
                                        shape = RoundedCornerShape(12.dp),
                                        colors = ButtonDefaults.buttonColors(
                                            containerColor = colorResource(R.color.accent_color)
                                        )
                                    ) {
                                        Text("تایید")
                                    }
                                    Spacer(Modifier.width(10.dp))
                                    // Cancelling goes to the main screen with tab 0 rather than
                                    // popping back.
                                    OutlinedButton(
                                        onClick = { navigateToMain() },
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .weight(1f),
                                        shape = RoundedCornerShape(12.dp),
                                        border = BorderStroke(1.dp, colorResource(R.color.primary_color))
                                    ) {
                                        Text("انصراف")
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return view
    }

    /**
     * The request button may be pressed only while no OTP is pending. Because it reads otpSent
     * state, any composable that calls it recomposes when otpSent changes.
     */
    fun isResendEnabled() = !otpSent.value

    /**
     * Only error events are acted on; every other event type is ignored.
     */
    private fun observerViewEvent(viewEvent: ViewEvent) {

        when (viewEvent) {
            is ViewEvent.Error -> {
                showErrorMessage(viewEvent)
            }

            else -> {}
        }
    }

    /**
     * Turns view-model states into UI reactions. Loading shows the wait dialog and only Idle hides
     * it, so a Success on its own leaves the dialog open.
     */
    private fun observerViewState(viewState: ViewState) {
        when (viewState) {
            is ViewState.Loading -> {
                showWaitDialog()
            }

            is ViewState.Success<*> -> {
                // The payload is untyped and is dispatched on its runtime class. Payloads that are
                // neither transfer results nor OTP responses are ignored.
                val data = viewState.data
                when (data) {
                    is CardTransferModel -> {
                        // Success, wait and failure all navigate to the same destination with the
                        // response's trackId and the CardToCard transfer type, passing empty
                        // strings for the first and last arguments.
                        when (data.status) {
                            TransferStatus.SUCCESS -> {
                                findNavController().navigate(
                                    directions.actionAToB(
                                        "",
                                        data.trackId,
                                        TransferTypeCode.CardToCard,
                                        ""
                                    )
                                )
                            }

                            TransferStatus.WAIT -> {
                                findNavController().navigate(
                                    directions.actionAToB(
                                        "",
                                        data.trackId,
                                        TransferTypeCode.CardToCard,
                                        ""
                                    )
                                )
                            }

                            TransferStatus.FAILURE -> {
                                findNavController().navigate(
                                    directions.actionAToB(
                                        "",
                                        data.trackId,
                                        TransferTypeCode.CardToCard,
                                        ""
                                    )
                                )
                            }

                            // A transfer result without a status leaves the user on this screen.
                            null -> {}
                        }
                    }

                    is CardOtpResponse -> {
                        // Marking the OTP as sent starts the countdown effect and disables the
                        // request button. The timeout values are written in this same callback,
                        // before the effect's coroutine reads them.
                        otpSent.value = true
                        // A null expireTime gives 0, so the countdown shows 00:00 for a single
                        // one-second tick before the button is enabled again.
                        otpCountdownSeconds.intValue = data.expireTime?.toInt() ?: 0
                        otpTimeoutSeconds.intValue = data.expireTime?.toInt() ?: 0
                    }
                }
            }

            is ViewState.Idle -> {
                hideWaitDialog()
            }

            else -> {}
        }
    }

    /**
     * Accepts an edit to the CVV2-labelled field only if it is all digits and no longer than
     * args.maxLength. When the new text reaches exactly maxLength, it moves focus to the first
     * expiry field that is not yet two characters long, or to the dynamic password field. For
     * example, with maxLength 4, typing "123" is stored with no hop, "1234" is stored and jumps to
     * the month when that is empty, and a pasted "12345" is ignored.
     */
    private fun onCardNumberChanged(
        text: String,
        digitsRegex: Regex,
        focusManager: FocusManager,
        monthFocusRequester: FocusRequester,
        yearFocusRequester: FocusRequester,
        dynamicPasswordFocusRequester: FocusRequester
    ) {
        // args.maxLength is converted with toInt on every edit and compared against the raw
        // incoming text, not against the stored value.
        if (text.length <= args.maxLength.toInt() && digitsRegex.matches(text)) {
            cardNumber.value = text
        }
        // Each branch clears the current field's focus first and then requests focus on the target
        // field.
        if (text.length == args.maxLength.toInt()) {
            // Move focus to the first field that is still incomplete
            if (expiryMonth.value.length != 2) {
                focusManager.clearFocus()
                monthFocusRequester.requestFocus()
            } else if (expiryYear.value.length != 2) {
                focusManager.clearFocus()
                yearFocusRequester.requestFocus()
            } else {
                focusManager.clearFocus()
                dynamicPasswordFocusRequester.requestFocus()
            }
            if (digitsRegex.matches(text)) cardNumber.value = text
        }
    }

    /**
     * Stores the month only if the edit is at most two digits. Any two digits are accepted, since
     * no 1–12 range check is made here. A two-character edit moves focus to the year when the year
     * is not yet two characters long, otherwise to the dynamic password.
     */
    private fun onExpiryMonthChanged(
        text: String,
        digitsRegex: Regex,
        focusManager: FocusManager,
        yearFocusRequester: FocusRequester,
        dynamicPasswordFocusRequester: FocusRequester
    ) {
        if (text.length <= 2 && digitsRegex.matches(text)) {
            expiryMonth.value = text
        }
        // A one-digit month such as "7" stays where it is with no focus change; buildExpiryDate
        // pads it to "07" later.
        if (text.length == 2) {
            if (expiryYear.value.length != 2) {
                focusManager.clearFocus()
                yearFocusRequester.requestFocus()
            } else {
                focusManager.clearFocus()
                dynamicPasswordFocusRequester.requestFocus()
            }
            if (digitsRegex.matches(text)) expiryMonth.value = text
        }
    }

    /**
     * Stores the year only if the edit is at most two digits. A two-character edit always moves
     * focus to the dynamic password field, because nothing else remains to fill.
     */
    private fun onExpiryYearChanged(
        text: String,
        digitsRegex: Regex,
        focusManager: FocusManager,
        dynamicPasswordFocusRequester: FocusRequester
    ) {
        if (text.length <= 2 && digitsRegex.matches(text)) {
            expiryYear.value = text
        }
        if (text.length == 2) {
            focusManager.clearFocus()
            dynamicPasswordFocusRequester.requestFocus()
            if (digitsRegex.matches(text)) expiryYear.value = text
        }
    }

    /**
     * Accepts only digit strings of up to 20 characters. An empty string is allowed, which
     * disables the confirm button again.
     */
    private fun onDynamicPasswordChanged(text: String, digitsRegex: Regex) {
        if (text.length <= 20 && digitsRegex.matches(text)) {
            dynamicPassword.value = text
        }
    }

    /**
     * Sends an OTP request for the fund-transfer type only while none is pending, so it repeats
     * the check behind the button's enabled flag. The destination card is sent as null when it
     * contains '*', and cvv2 is sent as null when the argument is empty. The reply arrives in
     * observerViewState as a CardOtpResponse.
     */
    private fun requestOtp() {
        if (!otpSent.value) {
            viewModel.send(
                CardToCardAction.GetCardOtpAction(
                    CardOtpRequest(
                        args.transferId,
                        OtpType.FUND_TRANSFER,
                        // A masked destination card number is not sent
                        if (args.destinationCard.contains('*')) null else NumberUtils.getLatinNumbers(args.destinationCard),
                        if (args.cvv2 != "") args.cvv2 else null,
                        NumberUtils.getLatinNumbers(args.amount)
                    )
                )
            )
        }
    }

    /**
     * Joins year then month, each left-padded to two characters when it has exactly one, and
     * passes the result through NumberUtils.getLatinNumbers. For example, year "3" and month "7"
     * give "0307", and "25" with "12" give "2512". An empty part stays empty, and longer parts are
     * kept as they are.
     */
    fun buildExpiryDate(year: String, month: String): String {
        val yearDigits =
            if (year.length == 1) year.padStart(2, '0') else year

        val monthDigits =
            if (month.length == 1) month.padStart(2, '0') else month

        return NumberUtils.getLatinNumbers("$yearDigits$monthDigits")
    }

    /**
     * Builds the transfer request from the arguments and the four inputs, with the expiry as year
     * followed by month from buildExpiryDate. The destination card and cvv2 follow the same null
     * rules as requestOtp. A fresh random UUID is generated on every call, so each tap sends a
     * distinct value. The result returns through observerViewState as a CardTransferModel.
     */
    private fun submitTransfer() {
        viewModel.send(
            CardToCardAction.CardTransferAction(
                CardTransferBody(
                    NumberUtils.getLatinNumbers(args.amount),
                    NumberUtils.getLatinNumbers(cardNumber.value),
                    args.description,
                    if (args.destinationCard.contains('*')) null else NumberUtils.getLatinNumbers(args.destinationCard),
                    if (args.cvv2 != "") args.cvv2 else null,
                    buildExpiryDate(expiryYear.value, expiryMonth.value),
                    args.isSaved,
                    args.transferId,
                    NumberUtils.getLatinNumbers(dynamicPassword.value),
                    cvv2SettingsVisible.value,
                    UUID.randomUUID().toString()
                )
            )
        )
    }

    /**
     * Returns to whatever screen opened this one.
     */
    private fun navigateBack() {
        findNavController().popBackStack()
    }

    /**
     * Uses the fixed action to the main fragment and passes tab 0 in the bundle.
     */
    private fun navigateToMain() {
        findNavController().navigate(
            R.id.action_cardTransferFragment_to_mainFragment,
            bundleOf("tab" to 0)
        )
    }
}
