/*
 * Lists chequebook requests with ChequebookAdapter's row layout, view holder and ChequebookDiff,
 * so rows bind the same way in both lists. Only the callback differs: here it also gets the row
 * position.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import ir.dradevo.kilid.R
import ir.dradevo.kilid.common.domain.model.RequestedChequebooksResponse.RequestedChequebooksItem

/**
 * The user's chequebook requests with their status; a tap reports the position and the request.
 */
class ChequeRequestStatusAdapter(
    private val onClick: (Int, RequestedChequebooksItem) -> Unit,
) : ListAdapter<RequestedChequebooksItem, ChequebookAdapter.ViewHolder>(ChequebookDiff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChequebookAdapter.ViewHolder =
        ChequebookAdapter.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_chequebook, parent, false))

    override fun onBindViewHolder(holder: ChequebookAdapter.ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
        // The position is read at tap time, so it follows moves made since binding. It can be
        // NO_POSITION while the row is being removed.
        holder.itemView.setOnClickListener { onClick(holder.bindingAdapterPosition, item) }
    }
}
