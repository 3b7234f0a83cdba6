package ir.dradevo.kilid.presentation.ui.fragment.setting

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/** Lays the profile menu out in a grid of [SPAN_COUNT] columns. */
class ProfileGridLayoutManager(context: Context?) : GridLayoutManager(context, SPAN_COUNT) {

    companion object {
        const val SPAN_COUNT = 3
    }
}
