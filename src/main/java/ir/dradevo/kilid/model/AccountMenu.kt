package ir.dradevo.kilid.model

import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize
import unnamed.AccountListAdapter

/**
 * One action of an account row (statement, cartable, bill, ...): what it does, its title and icon,
 * the badge shown on it (empty for none) and the colour of the icon (0 for the default).
 */
@Parcelize
data class AccountMenu(
    val id: AccountListAdapter.AccountMenuId,
    val title: String,
    @DrawableRes val icon: Int,
    val badge: String,
    val color: Int
) : Parcelable
