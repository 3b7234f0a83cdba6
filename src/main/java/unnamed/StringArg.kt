package unnamed

import androidx.annotation.StringRes

/** A format string resource and the arguments it is formatted with. */
class StringArg(@StringRes val id: Int, val args: Array<String>)
