/*
 * Shows KeyValue rows in a RecyclerView, each inflated from row_chakad_cheque_holder with the key
 * in tv_key and the value in tv_value. ListAdapter diffs each submitted list against the previous
 * one using DIFF and updates only the rows that changed.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ir.dradevo.kilid.common.domain.model.KeyValue

/**
 * Lists key/value rows; amounts (type "amount") show formatted in rials.
 */
class KeyValueAdapter : ListAdapter<KeyValue, KeyValueAdapter.KeyValueViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KeyValueViewHolder =
        KeyValueViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.row_chakad_cheque_holder, parent, false)
        )

    override fun onBindViewHolder(holder: KeyValueViewHolder, position: Int) {
        val item = getItem(position)
        holder.key.text = item.key
        holder.value.text = item.formattedNumber
    }

    /**
     * Looks up both text views once per holder, so binding a recycled row does no findViewById.
     */
    class KeyValueViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val key: TextView = itemView.findViewById(R.id.tv_key)
        val value: TextView = itemView.findViewById(R.id.tv_value)
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<KeyValue>() {
            // Rows match by key alone, so a row whose value changes is rebound in place rather
            // than removed and reinserted; contents are compared with KeyValue's equals.
            override fun areItemsTheSame(oldItem: KeyValue, newItem: KeyValue) = oldItem.key == newItem.key

            override fun areContentsTheSame(oldItem: KeyValue, newItem: KeyValue) = oldItem == newItem
        }
    }
}
