@file:JvmName("ContextDrawables")

package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

/** The drawable tinted with the colour; a copy, so other users of the drawable keep theirs. */
fun getTintedDrawable(context: Context, @DrawableRes drawableRes: Int, @ColorRes colorRes: Int): Drawable? {
    val drawable = ContextCompat.getDrawable(context, drawableRes) ?: return null
    return DrawableCompat.wrap(drawable.mutate()).also {
        DrawableCompat.setTint(it, ContextCompat.getColor(context, colorRes))
    }
}
