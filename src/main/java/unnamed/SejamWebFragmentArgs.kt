/*
 * Carries the gateway URL and request body between screens in a Bundle under the keys sejamUrl and
 * sejamRequestBody. toBundle writes both; fromBundle reads them back and throws
 * IllegalArgumentException when either is absent or null, so both are required and neither has a
 * default.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the Sejam gateway page: where to post and what (SejamFragmentDirections.toGateway).
 */
data class SejamWebFragmentArgs(
    val sejamUrl: String,
    val sejamRequestBody: String,
) : NavArgs {
    /**
     * These keys must match the ones fromBundle reads.
     */
    fun toBundle(): Bundle = Bundle().apply {
        putString("sejamUrl", sejamUrl)
        putString("sejamRequestBody", sejamRequestBody)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SejamWebFragmentArgs {
            bundle.classLoader = SejamWebFragmentArgs::class.java.classLoader
            val url = bundle.getString("sejamUrl")
                ?: throw IllegalArgumentException("Required argument \"sejamUrl\" is missing and does not have an android:defaultValue")
            val body = bundle.getString("sejamRequestBody")
                ?: throw IllegalArgumentException("Required argument \"sejamRequestBody\" is missing and does not have an android:defaultValue")
            return SejamWebFragmentArgs(url, body)
        }
    }
}
