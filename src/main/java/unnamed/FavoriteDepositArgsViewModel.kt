package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The favourite deposits screen's arguments: where to send the picked number (the result request
 * key and the key of the number in the result), whether the contacts button shows and whether a
 * tap picks a deposit. The keys the navigation directions write (PRDestinationInfoFragmentDirections)
 * are read first, then those FavoriteDepositFragment.newInstance writes.
 */
data class FavoriteDepositArgsViewModel(
    val requestKey: String = "",
    val resultKeyName: String = "",
    val showContact: Boolean = true,
    val clickable: Boolean = true
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putString("REQUEST_KEY", requestKey)
        putString("RESULT_VALUE", resultKeyName)
        putBoolean("SHOW_CONTACT", showContact)
        putBoolean("CLICKABLE", clickable)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FavoriteDepositArgsViewModel = FavoriteDepositArgsViewModel(
            bundle.getString("requestKey") ?: bundle.getString("REQUEST_KEY") ?: "",
            bundle.getString("resultValue") ?: bundle.getString("RESULT_VALUE") ?: "",
            bundle.getBoolean("showContact", bundle.getBoolean("SHOW_CONTACT", true)),
            bundle.getBoolean("clickable", bundle.getBoolean("CLICKABLE", true))
        )
    }
}
