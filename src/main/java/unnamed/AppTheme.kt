package unnamed

import android.view.View
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection

/**
 * The app's Compose theme. layoutDirection is a View layout direction; the app's texts are
 * Persian, so right-to-left is the default.
 */
@Composable
fun AppTheme(
    layoutDirection: Int = View.LAYOUT_DIRECTION_RTL,
    content: @Composable () -> Unit,
) {
    val direction = if (layoutDirection == View.LAYOUT_DIRECTION_LTR) LayoutDirection.Ltr else LayoutDirection.Rtl
    CompositionLocalProvider(LocalLayoutDirection provides direction) {
        MaterialTheme(content = content)
    }
}
