/*
 * Builds reusable Compose pieces for card-number screens: a top bar, labelled read-only rows,
 * card-number, date and free-text fields, a checkbox row, filter toggles and buttons, plus two
 * plain string helpers for card numbers. None of the composables own their data. Callers pass
 * MutableState holders or plain values with callbacks, and each field writes accepted input into
 * the caller's state before calling back, so callbacks can read the new value there. CardContainer
 * feeds TextWithIcon, which draws a name strip below a card field. The destination field picks its
 * corner shape from the same name state so the two join when a name is shown.
 */
package unnamed

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Draws a 56dp bar whose row holds, in order, an optional back button, a title weighted to take
 * the remaining width, an optional invisible balancing button, and the caller's actions at their
 * natural width. keepTitleCentered balances only the back button. Any actions still take width on
 * the end side, so the title's centre shifts by their width.
 */
@Composable
fun CustomTopBar(
    title: String,
    keepTitleCentered: Boolean? = true,
    onBack: (() -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {},
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(MaterialTheme.colorScheme.primary),
        contentAlignment = Alignment.CenterStart
    ) {
        // The drawable is cropped to fill the whole bar and drawn over the primary colour, which
        // shows only where the image leaves it uncovered.
        Image(
            painter = painterResource(id = R.drawable.tab_background),
            contentDescription = "Background",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With onBack null no button is drawn, and the title's start padding below drops to
            // 0dp.
            if (onBack != null) {
                IconButton(onClick = onBack) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = null,
                        tint = Color.White
                    )
                }
            }
            // Weight 1f gives the title whatever width the other children leave, and the centre
            // alignment applies within that span, not across the whole bar.
            Text(
                text = title,
                modifier = Modifier
                    .weight(1f)
                    .padding(start = if (onBack != null) 8.dp else 0.dp),
                style = TextStyle(
                    color = Color.White,
                    fontSize = 16.sp,
                    fontFamily = MaterialTheme.typography.bodyLarge.fontFamily,
                    textAlign = TextAlign.Center
                )
            )
            // Only an explicit true adds the balancing button, so both null and false skip it. It is
            // also skipped when there is no back button to balance.
            if (keepTitleCentered == true && onBack != null) {
                // invisible button that balances the back button so the title stays centered
                IconButton(onClick = {}, modifier = Modifier.alpha(0f)) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = null
                    )
                }
            }
            // wrapContentWidth keeps the actions at natural width; because the title is weighted,
            // it is the title that shrinks to make room for them.
            Row(modifier = Modifier.wrapContentWidth()) {
                actions()
            }
        }
    }
}

/**
 * Draws a grey strip with only the bottom corners rounded, which fits under the top-only rounded
 * fields drawn by CardTextFieldComponentDestination and CardTextFieldComponentSource. textColor is
 * used as a drawable resource id, not a colour, and 0 means no image.
 */
@Composable
fun TextWithIcon(name: MutableState<String>, textColor: Int) {
    // The comparison with "" is exact, so an empty name hides the whole strip, but a name of only
    // spaces still draws it.
    if (name.value != "") {
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(bottomEnd = 5.dp, bottomStart = 5.dp))
                .background(colorResource(id = R.color.grey_94))
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = name.value,
                modifier = Modifier.weight(1f),
                textAlign = TextAlign.Start,
                style = TextStyle(
                    color = Color.Black,
                    fontFamily = MaterialTheme.typography.bodyLarge.fontFamily
                ),
            )
            if (textColor != 0) {
                Image(
                    painter = painterResource(id = textColor),
                    contentDescription = "Bank Logo",
                    modifier = Modifier.size(20.dp),
                )
            }
        }
    }
}

/**
 * name and icon are composable lambdas run during composition, so they may read state or remember
 * values and are invoked again on recomposition. A null name draws nothing inside the coloured
 * box. A null icon maps to 0, which TextWithIcon treats as no logo. The two inner wrappers with
 * 0dp padding add no spacing.
 */
@Composable
fun CardContainer(
    borderColor: Color,
    name: @Composable () -> MutableState<String>?,
    icon: @Composable () -> MutableIntState?,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(0.dp)
            .background(borderColor)
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(0.dp)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(0.dp)
            ) {
                // icon() is called only when name() returns non-null.
                name()?.let {
                    TextWithIcon(it, icon()?.intValue ?: 0)
                }
            }
        }
    }
}

/**
 * Lays out label, value and optional logo in one row. With isOwner false the label takes the
 * weighted width and the raw value is shown once at the end, right-to-left. With isOwner true the
 * value goes through NumberUtils.toPersianNumbers and then formatAmount and is shown in a second
 * weighted column left-to-right, while the end slot shows a fixed literal instead of the value.
 * animateContentSize animates the row's size when the text length changes.
 */
@Composable
fun TwoText(label: String, value: String, isOwner: Boolean = false, icon: Int = 0) {
    Row(
        modifier = Modifier
            .padding(start = 8.dp, top = 10.dp, end = 8.dp, bottom = 10.dp)
            .animateContentSize()
    ) {
        Text(
            text = label,
            modifier = Modifier.weight(1f),
            fontFamily = MaterialTheme.typography.bodyLarge.fontFamily,
            style = TextStyle(
                color = Color.Gray,
                fontFamily = MaterialTheme.typography.bodyLarge.fontFamily,
                textAlign = TextAlign.Start
            )
        )
        if (isOwner) {
            // The conversion runs first, so formatAmount receives the converted string rather than
            // the raw value.
            val persianValue = NumberUtils.toPersianNumbers(value)
            Text(
                text = formatAmount(persianValue).result.text,
                modifier = Modifier.weight(1f),
                style = TextStyle(
                    fontFamily = MaterialTheme.typography.bodyLarge.fontFamily,
                    textAlign = TextAlign.Start,
                    textDirection = TextDirection.Ltr
                )
            )
        }
        Spacer(modifier = Modifier.width(5.dp))
        Text(
            text = if (isOwner) "\u0631\u064a\u0627\u0644" else value,
            style = TextStyle(
                fontFamily = MaterialTheme.typography.bodyLarge.fontFamily,
                textAlign = TextAlign.End,
                textDirection = TextDirection.Rtl
            )
        )
        // 0 means no logo; any other value is passed to painterResource, so it must be a drawable
        // resource id.
        if (icon != 0) {
            Image(
                painter = painterResource(id = icon),
                contentDescription = "Bank Logo",
                modifier = Modifier.size(30.dp),
            )
        }
    }
}

/**
 * Same row layout as TwoText, but for a card number. The spacer and 20dp logo appear only when
 * icon is non-zero.
 */
@Composable
fun TwoTextWithIcon(label: String, pan: String, icon: Int = 0) {
    Row(
        modifier = Modifier
            .padding(start = 8.dp, top = 10.dp, end = 8.dp, bottom = 10.dp)
            .animateContentSize()
    ) {
        Text(
            text = label,
            modifier = Modifier.weight(1f),
            style = TextStyle(
                color = Color.Gray,
                fontFamily = MaterialTheme.typography.bodyLarge.fontFamily,
                textAlign = TextAlign.Start
            )
        )
        // Any '*' anywhere skips masking, so an input that is already partly masked is displayed
        // unchanged.
        val pan1 = if (pan.contains("*")) pan else splitPanAndMask(pan)
        Text(
            text = pan1,
            modifier = Modifier.weight(1f),
            style = TextStyle(
                fontFamily = MaterialTheme.typography.bodyLarge.fontFamily,
                textAlign = TextAlign.Start,
                textDirection = TextDirection.Ltr
            )
        )
        if (icon != 0) {
            Spacer(modifier = Modifier.width(5.dp))
            Image(
                painter = painterResource(id = icon),
                contentDescription = "Bank Logo",
                modifier = Modifier.size(20.dp),
            )
        }
    }
}

/**
 * Keeps the first six and last four characters, fills the middle with a fixed six-star mask and
 * groups the result as 4-4-4-4. For "1234567890123456", head is "123456" and tail "3456", giving
 * "1234-56**-****-3456". Only those ten characters affect the output. There is no length check:
 * for "12345" head and tail overlap, giving "1234-45**-****-2345", and an empty input gives
 * "-**-****-".
 */
fun splitPanAndMask(input: String): String {
    val head = input.take(6)
    val mask = "*".repeat(6)
    val tail = input.takeLast(4)
    return head.take(4) + "-" + head.takeLast(2) + mask.take(2) + "-" + mask.takeLast(4) + "-" + tail
}

/**
 * Keeps only chars that isDigit accepts, which includes non-ASCII Unicode digits, then joins
 * groups of four with " - ". The last group keeps the remainder: "1234-5678 9012345" becomes "1234
 * - 5678 - 9012 - 345". An empty or digit-free input gives "".
 */
fun formatPan(pan: String): String {
    return pan.filter { it.isDigit() }.chunked(4).joinToString(" - ")
}

/**
 * A full-width filled button; with isSender false it is disabled and callback is never invoked.
 */
@Composable
fun ButtonConfirm(
    action: String,
    isSender: Boolean,
    callback: () -> Unit,
) {
    Button(
        onClick = { callback() },
        modifier = Modifier.fillMaxWidth(),
        enabled = isSender,
        shape = RoundedCornerShape(10.dp),
        colors = ButtonDefaults.buttonColors(containerColor = colorResource(id = R.color.accent_color)),
    ) {
        Text(
            text = action,
            modifier = Modifier.padding(8.dp),
            style = TextStyle(
                color = Color.White,
                fontSize = 16.sp,
                fontFamily = MaterialTheme.typography.bodyLarge.fontFamily,
                textAlign = TextAlign.Center
            ),
        )

    }

}


/**
 * Editable card-number field. An edit is accepted only if it has at most 16 characters, all ASCII
 * 0-9, since \d in the JVM regex engine without the Unicode flag matches only those. The empty
 * string matches, so the field can be cleared. A rejected edit is dropped whole, so pasting 17
 * digits keeps the old value rather than truncating. callback runs after the state write and only
 * for accepted edits.
 */
@Composable
fun CardTextFieldComponent(
    labelValue: String,
    textValue: MutableState<String>,
    callback: () -> Unit,
) {
    // remember keeps one compiled Regex across recompositions instead of building a new one on
    // every composition.
    val doMask = remember {
        Regex("^\\d*$")
    }
    OutlinedTextField(
        value = textValue.value,
        onValueChange = {
            if ((it.length <= 16) && doMask.matches(it)) {
                textValue.value = it
                callback()
            }
        },
        modifier = Modifier.fillMaxWidth(),
        enabled = true,
        textStyle = TextStyle(
            fontFamily = MaterialTheme.typography.bodyLarge.fontFamily,
            textAlign = TextAlign.Center,
            textDirection = TextDirection.Ltr
        ),
        label = {
            Text(
                text = labelValue,
                style = TextStyle(fontFamily = MaterialTheme.typography.bodyLarge.fontFamily),
            )
        },
        trailingIcon = {
            Icon(imageVector = Icons.Filled.Edit, contentDescription = null)
        },
        visualTransformation = CardVisualTransformation(false),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        singleLine = true,
        maxLines = 1,
        shape = RoundedCornerShape(5.dp),
        colors = customTextFieldColors(true),
    )

}

/**
 * Read-only display of a card number. cardNumber is written into the local state on every
 * composition, so it always replaces whatever the state held. The field is disabled, so typing
 * cannot change it. Here CardVisualTransformation gets true, while the editable
 * CardTextFieldComponent passes false.
 */
@Composable
fun CardTextFieldComponentSource(
    labelValue: String,
    cardNumber: String,
) {
    var text by remember { mutableStateOf("") }
    text = cardNumber
    OutlinedTextField(
        value = text,
        onValueChange = { text = it },
        modifier = Modifier.fillMaxWidth(),
        enabled = false,
        textStyle = TextStyle(
            fontFamily = MaterialTheme.typography.bodyLarge.fontFamily,
            textAlign = TextAlign.Center,
            textDirection = TextDirection.Ltr
        ),
        label = {
            Text(
                text = labelValue,
                style = TextStyle(fontFamily = MaterialTheme.typography.bodyLarge.fontFamily),
            )
        },
        trailingIcon = {
            Icon(imageVector = Icons.Filled.Lock, contentDescription = null)
        },
        visualTransformation = CardVisualTransformation(true),
        keyboardOptions = KeyboardOptions.Default,
        singleLine = true,
        maxLines = 1,
        shape = RoundedCornerShape(topStart = 5.dp, topEnd = 5.dp),
        colors = customTextFieldColors(true),
    )
}

/**
 * Editable destination card-number field with the same 16-digit ASCII filter as
 * CardTextFieldComponent, except that callback receives the accepted text. doMask is shared state:
 * while it is true, the value is shown through CardVisualTransformation(true), and a tap clears
 * the field. With a name shown, the top-only rounded shape lets the TextWithIcon strip join below;
 * otherwise the theme's medium shape is used. The trailing heart button only calls openFavorite
 * and changes no state here.
 */
@Composable
fun CardTextFieldComponentDestination(
    name: MutableState<String>,
    textValue: MutableState<String>,
    labelValue: String,
    numericKeyboard: Boolean,
    doMask: MutableState<Boolean>,
    callback: (String) -> Unit,
    openFavorite: () -> Unit
) {
    val digitsRegex = remember {
        Regex("^\\d*$")
    }
    val emptyAction: () -> Unit = remember { {} }
    // This same remembered source is passed to the text field below, which is how the collector
    // receives that field's press events.
    val interactionSource = remember { MutableInteractionSource() }
    // Keyed on the remembered source, the effect starts once and keeps collecting until this
    // composable leaves composition.
    LaunchedEffect(interactionSource) {
        interactionSource.interactions.collect { interaction ->
            // tapping a masked number clears it so a new one can be typed
            if (interaction is PressInteraction.Release && doMask.value) {
                // doMask goes false first, so later taps do nothing. Clearing name hides
                // TextWithIcon and switches the shape to medium. callback then receives the now
                // empty text, "".
                doMask.value = false
                name.value = ""
                textValue.value = ""
                callback(textValue.value)
            }
        }
    }
    OutlinedTextField(
        value = textValue.value,
        onValueChange = {
            if ((it.length <= 16) && digitsRegex.matches(it)) {
                textValue.value = it
                callback(it)
            }
        },
        modifier = Modifier.fillMaxWidth(),
        textStyle = TextStyle(
            fontFamily = MaterialTheme.typography.bodyLarge.fontFamily,
            textAlign = TextAlign.Center,
            textDirection = TextDirection.Ltr
        ),
        label = {
            Text(
                text = labelValue,
                style = TextStyle(fontFamily = MaterialTheme.typography.bodyLarge.fontFamily),
            )
        },
        trailingIcon = {
            IconButton(onClick = { openFavorite() }) {
                Icon(imageVector = Icons.Filled.Favorite, contentDescription = null)
            }
        },
        visualTransformation = CardVisualTransformation(doMask.value),
        keyboardOptions = if (numericKeyboard) KeyboardOptions(keyboardType = KeyboardType.Number) else KeyboardOptions.Default,
        singleLine = true,
        maxLines = 1,
        interactionSource = interactionSource,
        shape = if (name.value != "") {
            RoundedCornerShape(topStart = 5.dp, topEnd = 5.dp)
        } else {
            MaterialTheme.shapes.medium
        },
        colors = customTextFieldColors(),
    )

}

/**
 * The caller owns isChecked; ticking writes the new value straight into it, and there is no
 * callback.
 */
@Composable
fun CheckBoxComponent(
    title: String,
    isChecked: MutableState<Boolean>,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 0.dp)
            .padding(0.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Providing 0dp removes the minimum touch-target padding Material adds around the
        // checkbox, so it sits close to the title and the row stays compact.
        CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides 0.dp) {
            Checkbox(
                checked = isChecked.value,
                onCheckedChange = {
                    isChecked.value = it
                },
                colors = customCheckboxColors()
            )
        }
        Text(
            text = title,
            modifier = Modifier.padding(start = 5.dp),
            style = TextStyle(
                fontSize = 12.sp,
                fontFamily = MaterialTheme.typography.bodyLarge.fontFamily,
                textAlign = TextAlign.Start
            ),
        )
    }

}


/**
 * Date display field whose taps go to callback instead of to typing. The field is disabled, so
 * text changes only when the caller writes textValue. The field's clickable and the trailing icon
 * both call callback only when isLocked is non-null and false, so a null isLocked never calls it.
 * The icon is tinted accent when unlocked and warm_grey otherwise. customTextFieldColors gets true
 * only when unlocked, since !(null ?: true) is false. While dateIsValid is false, the field shows
 * the error state and the message below it.
 */
@Composable
fun DateTextFieldComponent(
    labelValue: String,
    textValue: MutableState<String>,
    dateIsValid: MutableState<Boolean>,
    message: String? = "\u062a\u0627\u0631\u06cc\u062e \u0627\u0628\u062a\u062f\u0627 \u0628\u0627\u06cc\u062f \u0627\u0632 \u062a\u0627\u0631\u06cc\u062e \u0627\u0646\u062a\u0647\u0627 \u06a9\u0648\u0686\u06a9\u062a\u0631 \u0628\u0627\u0634\u062f.",
    isLocked: MutableState<Boolean>? = mutableStateOf(false),
    callback: () -> Unit,
) {
    OutlinedTextField(
        value = textValue.value,
        onValueChange = { input: String ->
            textValue.value = input
        },
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                if (isLocked != null && !isLocked.value) {
                    callback()
                }
            },
        enabled = false,
        textStyle = TextStyle(
            fontFamily = MaterialTheme.typography.bodyLarge.fontFamily,
            textAlign = TextAlign.Center,
            textDirection = TextDirection.Ltr
        ),
        label = {
            Text(
                text = labelValue,
                style = TextStyle(fontFamily = MaterialTheme.typography.bodyLarge.fontFamily),
            )
        },
        trailingIcon = {
            IconButton(
                onClick = {
                    if (isLocked != null && !isLocked.value) {
                        callback()
                    }
                },
                content = {
                    Image(
                        painter = painterResource(id = R.drawable.ic_date),
                        contentDescription = "",
                        modifier = Modifier
                            .fillMaxSize()
                            .alpha(1f),
                        contentScale = ContentScale.FillWidth,
                        colorFilter = ColorFilter.tint(
                            colorResource(
                                id = if (isLocked != null && !isLocked.value) R.color.accent_color
                                else R.color.warm_grey
                            )
                        ),
                    )
                }
            )
        },
        supportingText = if (!dateIsValid.value) {
            {
                // A null message falls back to the same literal as the parameter's default.
                Text(
                    text = message
                        ?: "\u062a\u0627\u0631\u06cc\u062e \u0627\u0628\u062a\u062f\u0627 \u0628\u0627\u06cc\u062f \u0627\u0632 \u062a\u0627\u0631\u06cc\u062e \u0627\u0646\u062a\u0647\u0627 \u06a9\u0648\u0686\u06a9\u062a\u0631 \u0628\u0627\u0634\u062f.",
                    modifier = Modifier.fillMaxWidth(),
                    style = TextStyle(
                        color = colorResource(id = R.color.red_57),
                        fontSize = 12.sp,
                        fontFamily = MaterialTheme.typography.bodyLarge.fontFamily,
                        textAlign = TextAlign.Start
                    )
                )
            }
        } else {
            // Passing null instead of an empty slot means no supporting-text area is shown while
            // the date is valid.
            null
        },
        isError = !dateIsValid.value,
        keyboardOptions = KeyboardOptions.Default,
        singleLine = true,
        maxLines = 1,
        shape = RoundedCornerShape(5.dp),
        colors = customTextFieldColors(!(isLocked?.value ?: true)),
    )

}

/**
 * Free-text field with an optional leading message. With a non-empty message, the message and the
 * field each get weight 1f and split the row evenly; otherwise the field takes the whole row.
 * Edits longer than maxChar are dropped whole, so with the default 30 a 31-character paste keeps
 * the old text, and a maxChar of 0 accepts only the empty string. cut only selects the numeric
 * keyboard and does not filter characters.
 */
@Composable
fun DescriptionTextFieldComponent(
    textValue: MutableState<String>,
    labelValue: String,
    message: String = "",
    textDirection: TextDirection,
    maxChar: Int = 30,
    cut: Boolean,
) {
    Row {
        if (message != "") {
            Text(
                text = message,
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.CenterVertically),
                style = TextStyle(
                    fontFamily = MaterialTheme.typography.bodyLarge.fontFamily,
                    textAlign = TextAlign.Start
                )
            )
            Spacer(modifier = Modifier.width(5.dp))
        }
        OutlinedTextField(
            value = textValue.value,
            onValueChange = {
                if (it.length <= maxChar) {
                    textValue.value = it
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            textStyle = TextStyle(
                fontFamily = MaterialTheme.typography.bodyLarge.fontFamily,
                textAlign = TextAlign.Center,
                textDirection = textDirection
            ),
            label = {
                Text(
                    text = labelValue,
                    style = TextStyle(fontFamily = MaterialTheme.typography.bodyLarge.fontFamily),
                )
            },
            keyboardOptions = if (cut) KeyboardOptions(keyboardType = KeyboardType.Number) else KeyboardOptions.Default,
            singleLine = true,
            maxLines = 1,
            shape = MaterialTheme.shapes.medium,
            colors = customTextFieldColors(),
        )
    }

}

/**
 * A filled Button given outline styling: its container and content colours are transparent, and
 * the modifier draws the 1dp primary_color border with 10dp corners. The icon and text set
 * primary_color themselves, so the transparent content colour does not hide them. The label is a
 * fixed literal.
 */
@Composable
fun OutlinedButtonCustom(callback: () -> Unit) {
    Button(
        onClick = { callback() },
        modifier = Modifier
            .fillMaxWidth()
            .border(1.dp, colorResource(id = R.color.primary_color), RoundedCornerShape(10.dp)),
        colors = ButtonDefaults.outlinedButtonColors(
            containerColor = Color.Transparent,
            contentColor = Color.Transparent
        )
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_add_black),
            contentDescription = null,
            tint = colorResource(id = R.color.primary_color)
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = "انتخاب از کارت های ذخیره شده.",
            style = MaterialTheme.typography.bodyLarge,
            color = colorResource(id = R.color.primary_color),
        )
    }

}


/**
 * Three independent toggle buttons with equal weights in one row, and any number can be on at
 * once. Each click flips its own state first and then passes the new value to its callback, so the
 * callback sees the updated state. A selected button has accent fill with white text, an
 * unselected one white fill with accent text, and the accent border stays in both cases.
 */
@Composable
fun FilterButtons(
    selectedSuccess: MutableState<Boolean>,
    callbackSuccess: (Boolean) -> Unit,
    selectedUnSuccess: MutableState<Boolean>,
    callbackUnSuccess: (Boolean) -> Unit,
    selectedUncertain: MutableState<Boolean>,
    callbackUncertain: (Boolean) -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        OutlinedButton(
            onClick = {
                selectedSuccess.value = !selectedSuccess.value
                callbackSuccess(selectedSuccess.value)
            },
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.outlinedButtonColors(
                containerColor = colorResource(id = if (selectedSuccess.value) R.color.accent_color else R.color.white),
                contentColor = colorResource(id = if (selectedSuccess.value) R.color.white else R.color.accent_color)
            ),
            border = BorderStroke(1.dp, colorResource(id = R.color.accent_color)),
        ) {
            Text(text = "موفق")
        }
        OutlinedButton(
            onClick = {
                selectedUnSuccess.value = !selectedUnSuccess.value
                callbackUnSuccess(selectedUnSuccess.value)
            },
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.outlinedButtonColors(
                containerColor = colorResource(id = if (selectedUnSuccess.value) R.color.accent_color else R.color.white),
                contentColor = colorResource(id = if (selectedUnSuccess.value) R.color.white else R.color.accent_color)
            ),
            border = BorderStroke(1.dp, colorResource(id = R.color.accent_color)),
        ) {
            Text(text = "ناموفق")
        }
        OutlinedButton(
            onClick = {
                selectedUncertain.value = !selectedUncertain.value
                callbackUncertain(selectedUncertain.value)
            },
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.outlinedButtonColors(
                containerColor = colorResource(id = if (selectedUncertain.value) R.color.accent_color else R.color.white),
                contentColor = colorResource(id = if (selectedUncertain.value) R.color.white else R.color.accent_color)
            ),
            border = BorderStroke(1.dp, colorResource(id = R.color.accent_color)),
        ) {
            Text(text = "نامشخص")
        }
    }

}

/**
 * A filled button with an optional icon before the text. iconSize is used as the colour resource
 * id for the container, not as a size. tint applies only to the icon, and the text stays white.
 * With isOwner false the button is disabled and onClick is not called.
 */
@Composable
fun RightIconButton(
    isOwner: Boolean,
    text: String,
    rightIcon: Painter? = null,
    tint: Color,
    iconSize: Int,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = isOwner,
        shape = RoundedCornerShape(10.dp),
        colors = ButtonDefaults.buttonColors(containerColor = colorResource(id = iconSize)),
    ) {
        if (rightIcon != null) {
            Icon(
                painter = rightIcon,
                contentDescription = null,
                tint = tint,
            )
        }
        // The spacer is drawn even when rightIcon is null, so the text then starts 8dp in.
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = text,
            modifier = Modifier.padding(top = 6.dp, bottom = 6.dp),
            style = TextStyle(
                color = Color.White,
                fontSize = 16.sp,
                fontFamily = MaterialTheme.typography.bodyLarge.fontFamily,
                textAlign = TextAlign.Center
            ),
        )

    }

}
