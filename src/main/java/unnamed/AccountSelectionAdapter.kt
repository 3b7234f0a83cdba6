/*
 * Shows one list of text rows, taken from the first non-null array in the order sheet counts,
 * deposits, messages. getItemCount and onBindViewHolder check the arrays in that same order, so
 * they always agree on which array is shown. A tap calls onItemClick with the tapped value in its
 * own slot and null in the other two.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ir.dradevo.kilid.common.domain.model.AccountSelectionDeposit

/**
 * One list of choices for AccountSelectionBottomSheet: sheet counts, deposits or messages,
 * whichever the caller passed. A click hands back the chosen value in its own slot and null in the
 * other two.
 */
class AccountSelectionAdapter(
    private val sheetCounts: Array<String>?,
    private val deposits: Array<AccountSelectionDeposit>?,
    private val messages: Array<String>?,
    private val listType: String,
    private val onItemClick: (String?, AccountSelectionDeposit?, String?) -> Unit,
) : RecyclerView.Adapter<AccountSelectionAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById(R.id.itemText)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_account_selection, parent, false))

    /**
     * If sheetCounts is non-null but empty the count is 0, even when deposits or messages hold
     * items. With all three arrays null the count is also 0.
     */
    override fun getItemCount(): Int = sheetCounts?.size ?: deposits?.size ?: messages?.size ?: 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // No branch matches only when all arrays are null, and then the count is 0, so no row is
        // ever bound.
        when {
            sheetCounts != null -> {
                val count = sheetCounts[position]
                holder.text.text = count
                holder.itemView.setOnClickListener { onItemClick(count, null, null) }
            }
            deposits != null -> {
                val deposit = deposits[position]
                // Missing parts are dropped before joining: number "123" with name "Main" gives
                // "123 - Main", while a null name gives just "123".
                holder.text.text = listOfNotNull(deposit.number, deposit.name).joinToString(" - ")
                holder.itemView.setOnClickListener { onItemClick(null, deposit, null) }
            }
            messages != null -> {
                val message = messages[position]
                holder.text.text = message
                holder.itemView.setOnClickListener { onItemClick(null, null, message) }
            }
        }
    }
}
