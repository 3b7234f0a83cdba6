package unnamed

import androidx.annotation.StringRes

/** A string resource to be turned into its text. */
data class StringId(@StringRes val id: Int)
