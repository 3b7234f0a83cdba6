/*
 * Builds the navigation from the Sejam screen to its web screen. toGateway wraps the URL and the
 * request body in a private NavDirections, whose arguments carry them under sejamUrl and
 * sejamRequestBody.
 */
package ir.dradevo.kilid.presentation.ui.fragment.vitrin.sejam

import android.os.Bundle
import androidx.navigation.NavDirections
import unnamed.NavigationIds

abstract class SejamFragmentDirections private constructor() {
    private data class ActionSejamFragmentToSejamWebFragment(
        val sejamUrl: String,
        val sejamRequestBody: String,
    ) : NavDirections {
        override val actionId: Int = NavigationIds.action_sejamFragment_to_sejamWebFragment

        /**
         * A new Bundle is built on each read.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("sejamUrl", sejamUrl)
                putString("sejamRequestBody", sejamRequestBody)
            }
    }

    companion object {
        /** Opens the Sejam gateway page: the page at sejamUrl is posted sejamRequestBody. */
        fun toGateway(sejamUrl: String, sejamRequestBody: String): NavDirections =
            ActionSejamFragmentToSejamWebFragment(sejamUrl, sejamRequestBody)
    }
}
