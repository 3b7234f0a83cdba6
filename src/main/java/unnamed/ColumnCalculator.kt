package unnamed

import androidx.fragment.app.Fragment

/**
 * How many columns of account cards fit the screen: two from 600dp wide, else one.
 */
object ColumnCalculator {
    fun calculate(fragment: Fragment): Int {
        val widthDp = fragment.resources.configuration.screenWidthDp
        return if (widthDp >= 600) 2 else 1
    }
}
