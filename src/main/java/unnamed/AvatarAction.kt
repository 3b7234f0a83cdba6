package unnamed

import ir.dradevo.kilid.common.domain.model.UserRestAvatar
import java.io.InputStream

/** What the account screen asks the avatar view model to do. */
sealed class AvatarAction : UiAction {
    /** Remove the user's avatar. */
    object Delete : AvatarAction()
}

/** What the avatar view model tells the account screen. */
sealed class AvatarEvent : ViewEvent() {
    /** The server took the new avatar; avatar is what it answered. */
    data class Avatar(val data: UserRestAvatar?) : AvatarEvent() {
        val avatar: UserRestAvatar? get() = data
    }

    /** A job attachment arrived: its key and its content (null when the answer had no body). */
    data class Download(val paramKey: String, val inputStream: InputStream?) : AvatarEvent() {
        val name: String get() = paramKey
        val stream: InputStream? get() = inputStream
    }

    /** The avatar was removed. */
    object Delete : AvatarEvent()
}

/** A failed call as the screen's error state: the server's message, or none. */
fun RequestResult<*>.toUiError(): ViewState =
    ViewState.Error((this as? RequestResult.Error)?.error?.message)
