/*
 * Serializable holder of resource ids for one tutorial entry: an image, a raw description resource
 * and a title string.
 */
package ir.dradevo.kilid.model

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.annotation.StringRes

import java.io.Serializable

data class TutorialItem(
    @DrawableRes val drawableResId: Int,
    @RawRes val descriptionResId: Int,
    @StringRes val titleResId: Int,
) : Serializable
