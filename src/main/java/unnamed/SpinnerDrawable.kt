package unnamed

import android.content.Context
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

/**
 * The spinning ring LoadingButton shows while loading: the library's CircularProgressDrawable at
 * its default size, with one color and a start angle.
 */
class SpinnerDrawable(context: Context) : CircularProgressDrawable(context) {

    /** Start angle of the ring, in degrees. */
    var rotationOffset: Int = 0
        set(value) {
            field = value
            progressRotation = value / 360f
        }

    var color: Int
        get() = colorSchemeColors.first()
        set(value) = setColorSchemeColors(value)

    init {
        setStyle(DEFAULT)
    }
}
