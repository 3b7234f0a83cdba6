/*
 * A FrameLayout subclass with a size that starts at zero and only this class can set.
 */
package ir.dradevo.kilid.presentation.ui.customview

import android.annotation.SuppressLint
import android.widget.FrameLayout

@SuppressLint("ViewConstructor")
class HomeItemView protected constructor() : FrameLayout(null) {
    var size: Int = 0
        private set
}
