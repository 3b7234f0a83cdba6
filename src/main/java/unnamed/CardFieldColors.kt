package unnamed

import androidx.compose.material3.CheckboxColors
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource

/**
 * Outlined field colours of the card screens. readableWhenDisabled keeps a disabled field (a
 * locked source card, a date opened by its picker) in the enabled colours, so its text stays
 * readable; otherwise a disabled field is greyed out.
 */
@Composable
fun customTextFieldColors(readableWhenDisabled: Boolean = false): TextFieldColors {
    val primary = colorResource(R.color.primary_color)
    val grey = colorResource(R.color.warm_grey)
    return OutlinedTextFieldDefaults.colors(
        focusedTextColor = Color.Black,
        unfocusedTextColor = Color.Black,
        disabledTextColor = if (readableWhenDisabled) Color.Black else grey,
        focusedBorderColor = primary,
        unfocusedBorderColor = grey,
        disabledBorderColor = grey,
        focusedLabelColor = primary,
        unfocusedLabelColor = grey,
        disabledLabelColor = if (readableWhenDisabled) primary else grey,
        cursorColor = primary,
        focusedTrailingIconColor = primary,
        unfocusedTrailingIconColor = grey,
        disabledTrailingIconColor = if (readableWhenDisabled) primary else grey,
        errorBorderColor = colorResource(R.color.red_57),
        errorLabelColor = colorResource(R.color.red_57),
    )
}

@Composable
fun customCheckboxColors(): CheckboxColors = CheckboxDefaults.colors(
    checkedColor = colorResource(R.color.accent_color),
    uncheckedColor = colorResource(R.color.warm_grey),
    checkmarkColor = Color.White,
)

/**
 * The app's outlined text field colours: primary colour when focused, red_57 on error.
 */
@Composable
fun appTextFieldColors(): TextFieldColors {
    val primary = colorResource(R.color.primary_color)
    val grey = colorResource(R.color.warm_grey)
    val error = colorResource(R.color.red_57)
    return OutlinedTextFieldDefaults.colors(
        focusedBorderColor = primary,
        unfocusedBorderColor = grey,
        focusedLabelColor = primary,
        unfocusedLabelColor = grey,
        cursorColor = primary,
        errorBorderColor = error,
        errorLabelColor = error,
        errorTrailingIconColor = error,
        errorSupportingTextColor = error,
    )
}

/**
 * A search field on the screen's background: no indicator line, no filled container.
 */
@Composable
fun searchFieldColors(): TextFieldColors {
    val background = colorResource(R.color.background)
    return TextFieldDefaults.colors(
        focusedContainerColor = background,
        unfocusedContainerColor = background,
        disabledContainerColor = background,
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent,
        disabledIndicatorColor = Color.Transparent,
        cursorColor = colorResource(R.color.primary_color),
    )
}
