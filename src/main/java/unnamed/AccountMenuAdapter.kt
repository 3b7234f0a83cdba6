/*
 * Fills the rows of an account's menu, one AccountMenu per row, and reports a tapped row to the
 * Listener given at construction. setItems swaps in the whole list and redraws every row; binding
 * sets the icon resource, the title and a click handler for that row.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ir.dradevo.kilid.model.AccountMenu

/**
 * The rows of an account's "more" menu: icon and title of each AccountMenu.
 */
class AccountMenuAdapter(private val listener: Listener) : RecyclerView.Adapter<AccountMenuAdapter.ViewHolder>() {

    interface Listener {
        fun onItemClick(item: AccountMenu)
    }

    private var items: List<AccountMenu> = emptyList()

    /**
     * The list is kept by reference and every row is rebound, because no finer change notification
     * is sent.
     */
    fun setItems(items: List<AccountMenu>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_account_menu, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.icon.setImageResource(item.icon)
        holder.title.text = item.title
        // The handler captures the item bound now, so a rebound row reports its new item.
        holder.itemView.setOnClickListener { listener.onItemClick(item) }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.icon)
        val title: TextView = view.findViewById(R.id.title)
    }
}
