package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Error
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The amount input of the payment, loan, cheque and card screens, in rials. It keeps the digits
 * the user typed in amount (shown grouped by three), refuses a leading zero and anything past 15
 * digits, and clears amountError on every accepted change before onAmountChanged sees the new
 * digits. While amountError is set the label turns red and warning's text (or, with no warning
 * state, the default enter_amount_warning text) shows under the field. The field is laid out
 * right to left.
 */
@Composable
fun AmountField(
    label: String,
    amount: MutableState<String>,
    amountError: MutableState<Boolean>,
    enabled: Boolean = true,
    warning: MutableState<String>? = null,
    focusRequester: FocusRequester = FocusRequester(),
    onAmountChanged: ((String) -> Unit)? = null
) {
    CompositionLocalProvider(
        LocalLayoutDirection provides LayoutDirection.Rtl,
        LocalTextSelectionColors provides TextSelectionColors(
            handleColor = colorResource(R.color.primary_color),
            backgroundColor = colorResource(R.color.accent_color)
        )
    ) {
        AmountInput(
            enabled, amount, amountError, warning, focusRequester, onAmountChanged,
            "^[1-9\u06f1-\u06f9][0-9\u06f0-\u06f9]*$", label
        )
    }
}

/**
 * The card-to-card screen's name for AmountField: value is the amount, error its error flag and
 * helper the warning text shown while the error is set.
 */
@Composable
fun AmountTextField(
    label: String,
    value: MutableState<String>,
    error: MutableState<Boolean>,
    enabled: Boolean = true,
    helper: MutableState<String>? = null,
    focusRequester: FocusRequester = FocusRequester(),
    onValueChange: ((String) -> Unit)? = null
) = AmountField(label, value, error, enabled, helper, focusRequester, onValueChange)

/**
 * AmountField under the name the payment and loan screens use.
 */
@Composable
fun AmountFieldContent(
    labelText: String,
    amount: MutableState<String>,
    showAmountError: MutableState<Boolean>,
    enabled: Boolean = true,
    warning: MutableState<String>? = null,
    focusRequester: FocusRequester = FocusRequester(),
    onValueChange: ((String) -> Unit)? = null
) = AmountField(labelText, amount, showAmountError, enabled, warning, focusRequester, onValueChange)

@Composable
private fun AmountInput(
    enabled: Boolean,
    amount: MutableState<String>,
    amountError: MutableState<Boolean>,
    warning: MutableState<String>?,
    focusRequester: FocusRequester,
    onAmountChanged: ((String) -> Unit)?,
    pattern: String,
    label: String
) {
    // Same test as the words strip of OutlinedTextFieldBackground: while the strip shows under the
    // field, only the top corners are rounded so the two join.
    val shape = if (amount.value != "" && amount.value.length >= 2 && (warning == null || warning.value == "")) {
        RoundedCornerShape(topStart = 5.dp, topEnd = 5.dp, bottomEnd = 0.dp, bottomStart = 0.dp)
    } else {
        MaterialTheme.shapes.medium
    }
    // Applies only to what is shown; amount keeps the plain digits.
    val visualTransformation = remember {
        VisualTransformation { text -> formatAmount(text.text).toTransformedText() }
    }
    OutlinedTextField(
        value = amount.value,
        onValueChange = { onAmountChange(pattern, amount, amountError, onAmountChanged, it) },
        modifier = Modifier
            .focusRequester(focusRequester)
            .fillMaxWidth()
            .padding(0.dp),
        enabled = enabled,
        readOnly = !enabled,
        textStyle = TextStyle(
            fontFamily = MaterialTheme.typography.bodyMedium.fontFamily,
            textAlign = TextAlign.Center,
            textDirection = TextDirection.Ltr
        ),
        label = {
            Text(
                text = label,
                color = if (amountError.value) colorResource(R.color.red_57) else Color.Unspecified,
                style = MaterialTheme.typography.bodyMedium
            )
        },
        leadingIcon = if (amountError.value) {
            { Icon(imageVector = Icons.Filled.Error, contentDescription = null) }
        } else {
            null
        },
        trailingIcon = { Text(text = "ریال", fontSize = 12.sp) },
        supportingText = if (amountError.value) {
            { AmountWarning(warning) }
        } else {
            null
        },
        isError = amountError.value,
        visualTransformation = visualTransformation,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        singleLine = true,
        maxLines = 1,
        shape = shape,
        colors = appTextFieldColors()
    )
}

/**
 * Input that fails the check is dropped and the state stays as it was. An accepted value is at
 * most 15 characters matching pattern, or empty to clear the field; only its digits are stored.
 */
private fun onAmountChange(
    pattern: String,
    amount: MutableState<String>,
    amountError: MutableState<Boolean>,
    onAmountChanged: ((String) -> Unit)?,
    text: String
) {
    if (text.length <= 15 && Regex(pattern).matches(text) || text == "") {
        // Character.isDigit also accepts U+06F0-U+06F9, so those digits are kept as typed.
        amount.value = text.filter { Character.isDigit(it) }
        amountError.value = false
        onAmountChanged?.invoke(amount.value)
    }
}

/**
 * With no warning state, the default enter_amount_warning text is shown. With a state holding "",
 * nothing is shown at all.
 */
@Composable
private fun AmountWarning(warning: MutableState<String>?) {
    if (warning == null) {
        Text(
            text = stringResource(R.string.enter_amount_warning),
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(R.color.red_57)
        )
    } else if (warning.value != "") {
        Text(
            text = warning.value,
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(R.color.red_57)
        )
    }
}

/**
 * The background of an amount field: content draws the field and returns the amount it holds.
 * Under it, an amount of two digits or more is spelled out in tomans (the rial amount divided by
 * 10) on a grey strip, unless a warning text is showing.
 */
@Composable
fun OutlinedTextFieldBackground(
    backgroundColor: Color,
    warning: MutableState<String>? = null,
    content: @Composable () -> String
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(0.dp)
            .background(backgroundColor)
    ) {
        Box(modifier = Modifier.fillMaxWidth().padding(0.dp)) {
            Column(modifier = Modifier.fillMaxWidth().padding(0.dp)) {
                val text = content()
                if (text != "" && text.length >= 2 && (warning == null || warning.value == "")) {
                    // Assumes digits only, as AmountField stores them.
                    val words = NumberToLetter.numberToLetter((text.toLong() / 10).toString())
                    Text(
                        text = stringResource(R.string.toman_placeholder, words),
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(bottomEnd = 5.dp, bottomStart = 5.dp))
                            .background(colorResource(R.color.grey_94)),
                        color = colorResource(R.color.warm_grey),
                        fontSize = 12.sp,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
        }
    }
}

/**
 * OutlinedTextFieldBackground under the name the loan screen uses.
 */
@Composable
fun AmountWarning(
    backgroundColor: Color,
    warning: MutableState<String>? = null,
    content: @Composable () -> String
) = OutlinedTextFieldBackground(backgroundColor, warning, content)

/**
 * OutlinedTextFieldBackground under the name the cheque screen uses.
 */
@Composable
fun AmountFieldContainer(
    backgroundColor: Color,
    warning: MutableState<String>? = null,
    content: @Composable () -> String
) = OutlinedTextFieldBackground(backgroundColor, warning, content)

/**
 * OutlinedTextFieldBackground under the name the card-to-card and cheque register screens use.
 */
@Composable
fun AmountSection(
    backgroundColor: Color,
    warning: MutableState<String>? = null,
    content: @Composable () -> String
) = OutlinedTextFieldBackground(backgroundColor, warning, content)
