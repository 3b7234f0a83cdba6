/*
 * Draws a full-width outlined text field bound to a MutableState. It shows the state's text and
 * writes every edit straight back into it, so the caller reads the entered text from the same
 * state and each change triggers recomposition. The label and the typed text use the theme's
 * bodyLarge font family, text starts at the layout's start edge, and the colors come from
 * customTextFieldColors.
 */
package unnamed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * A free text field of the card screens (the transfer's description): containerHeight dp tall, on
 * one line or wrapping, with the given keyboard.
 */
@Composable
fun TextInputField(
    textFieldValue: MutableState<String>,
    label: String,
    keyboardType: KeyboardType,
    containerHeight: Int,
    singleLine: Boolean
) {
    // maxLines is 1 for a single line and unbounded otherwise; the fixed height still limits how
    // much text shows at once.
    OutlinedTextField(
        value = textFieldValue.value,
        onValueChange = { textFieldValue.value = it },
        modifier = Modifier
            .fillMaxWidth()
            .height(containerHeight.dp),
        textStyle = TextStyle(
            fontFamily = MaterialTheme.typography.bodyLarge.fontFamily,
            textAlign = TextAlign.Start
        ),
        label = {
            Text(
                text = label,
                style = TextStyle(fontFamily = MaterialTheme.typography.bodyLarge.fontFamily)
            )
        },
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        singleLine = singleLine,
        maxLines = if (singleLine) 1 else Int.MAX_VALUE,
        shape = MaterialTheme.shapes.medium,
        colors = customTextFieldColors()
    )
}
