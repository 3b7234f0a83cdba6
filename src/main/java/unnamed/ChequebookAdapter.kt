/*
 * Shows chequebooks in a ListAdapter. Submitted lists are diffed by ChequebookDiff, each row is
 * inflated from row_chequebook and filled by ViewHolder.bind, and a tap passes the row's item to
 * onClick. ChequeRequestStatusAdapter reuses the same holder and diff.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ir.dradevo.kilid.R
import ir.dradevo.kilid.common.domain.model.RequestedChequebooksResponse.RequestedChequebooksItem

/**
 * The user's digital chequebooks: type and sheet count, account, status and last update; a tap
 * reports the chequebook.
 */
class ChequebookAdapter(
    private val onClick: (RequestedChequebooksItem) -> Unit,
) : ListAdapter<RequestedChequebooksItem, ChequebookAdapter.ViewHolder>(ChequebookDiff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_chequebook, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
        // The listener captures the item bound now, and a later rebind replaces it with a new one.
        holder.itemView.setOnClickListener { onClick(item) }
    }

    /**
     * The four text views are looked up once per created row, so bind only sets text.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val title: TextView = view.findViewById(R.id.chequebookTitle)
        private val account: TextView = view.findViewById(R.id.chequebookAccount)
        private val status: TextView = view.findViewById(R.id.chequebookStatus)
        private val date: TextView = view.findViewById(R.id.chequebookDate)

        fun bind(item: RequestedChequebooksItem) {
            // The type title and sheet count fill the placeholders of the sheet_count_and_type
            // string.
            title.text = title.resources.getString(R.string.sheet_count_and_type, item.deposit?.type?.title, item.sheetCount)
            account.text = item.deposit?.number.orEmpty()
            status.text = item.status?.title.orEmpty()
            // A present last update is formatted. Otherwise the raw request date shows, or empty
            // text when both are null.
            date.text = item.lastUpdate?.let { AppUtils.formatDateTime(it) } ?: item.requestDate.orEmpty()
        }
    }
}

/** Chequebooks are the same when their id is; their contents when every field is. */
object ChequebookDiff : DiffUtil.ItemCallback<RequestedChequebooksItem>() {
    /**
     * Rows match only when chequeBookId and trackID are both equal. Two requests for one
     * chequebook with different track ids are therefore different rows.
     */
    override fun areItemsTheSame(oldItem: RequestedChequebooksItem, newItem: RequestedChequebooksItem) =
        oldItem.chequeBookId == newItem.chequeBookId && oldItem.trackID == newItem.trackID

    /**
     * A matched row is rebound only when the item's equals reports a change.
     */
    override fun areContentsTheSame(oldItem: RequestedChequebooksItem, newItem: RequestedChequebooksItem) =
        oldItem == newItem
}
