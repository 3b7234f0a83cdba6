package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * An adapter whose rows fall into groups: rows with the same header id share one header, drawn
 * above the first row of the group.
 */
interface StickyHeaderAdapter {
    fun getHeaderId(position: Int): Long

    fun onCreateHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

    fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder, position: Int)
}
