package ir.dradevo.kilid.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** One entry of the profile screen's menu: its title, its icon and what tapping it does. */
class ProfileMenuItem(
    @StringRes val titleRes: Int,
    @DrawableRes val iconRes: Int,
    val onClick: () -> Unit,
)
