/*
 * Draws a close icon tinted with the app's error-message colour and without a content description.
 * The caller supplies its placement through modifier and the removal through onClick.
 */
package unnamed

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource

/** The small remove button drawn on an attachment card. */
@Composable
fun RemoveIconButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    IconButton(onClick = onClick, modifier = modifier) {
        Icon(imageVector = Icons.Default.Close, contentDescription = null, tint = colorResource(ColorIds.error_message))
    }
}
