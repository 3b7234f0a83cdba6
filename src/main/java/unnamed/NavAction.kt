package unnamed

import android.os.Bundle
import androidx.navigation.NavDirections

/**
 * A navigation action with its arguments, for the screens' hand-written Directions.
 */
data class NavAction(override val actionId: Int, override val arguments: Bundle = Bundle()) : NavDirections
