/*
 * Adapts a list of Parcelable items to tappable text rows. setItems and updateItems pass lists to
 * ListAdapter, which computes the diff with the callback below. Each bound row shows its item's
 * toString() and, on a tap, hands that item to the ItemSelectorListener.
 */
package ir.dradevo.kilid.common.view.customview

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ir.dradevo.kilid.R

/**
 * Rows of the item selector: each shows its item's toString() and reports a tap to the listener.
 */
class ItemSelectorAdapter<T : Parcelable>(private val listener: ItemSelectorListener) :
    ListAdapter<T, ItemSelectorAdapter.ViewHolder>(object : DiffUtil.ItemCallback<T>() {
        /**
         * Items are the same when equal by equals. Their contents are the same when their
         * toString() matches, because toString() is all a row shows.
         */
        override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem == newItem
        override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem.toString() == newItem.toString()
    }) {

    fun setItems(items: List<T>) = submitList(items)

    // onCommitted runs once ListAdapter has committed this list, so code that relies on the new
    // rows can run after it.
    fun updateItems(items: List<T>, onCommitted: () -> Unit) = submitList(items) { onCommitted() }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_selector_row, parent, false) as TextView)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.text.text = item.toString()
        // The click listener is set again on every bind, so a recycled row reports the item it
        // currently shows, not the item it held before.
        holder.text.setOnClickListener { listener.onItemSelected(item) }
    }

    class ViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    interface ItemSelectorListener {
        fun onItemSelected(item: Parcelable)
    }
}
