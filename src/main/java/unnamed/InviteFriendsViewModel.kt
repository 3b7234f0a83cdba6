package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the invite-friends screen: the customer's invitation code, as the server gave it
 * before the screen opened.
 */
data class InviteFriendsViewModel(private val invitationCode: String) : NavArgs {
    fun invitationCode(): String = invitationCode

    fun toBundle(): Bundle = Bundle().apply { putString("invitationCode", invitationCode) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InviteFriendsViewModel {
            val code = bundle.getString("invitationCode")
                ?: throw IllegalArgumentException("Required argument \"invitationCode\" is missing and does not have an android:defaultValue")
            return InviteFriendsViewModel(code)
        }
    }
}
