package unnamed

import android.graphics.Path

/**
 * One stroke of DrawView: the path and the color and width it was started with.
 */
class DrawStroke(val color: Int, val width: Int, val path: Path)
