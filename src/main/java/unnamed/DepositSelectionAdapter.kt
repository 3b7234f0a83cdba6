package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ir.dradevo.kilid.R
import ir.dradevo.kilid.model.kept.SejamDepositKeyValue

/** Lists the deposits the Sejam fee can be paid from; a tap reports the deposit to the listener. */
class DepositSelectionAdapter(private val listener: DepositSelectedListener) :
    RecyclerView.Adapter<DepositSelectionAdapter.ViewHolder>() {

    interface DepositSelectedListener {
        fun onDepositSelected(deposit: SejamDepositKeyValue)
    }

    private val items = ArrayList<SejamDepositKeyValue>()

    /** Replaces the list; null entries and a null list show nothing. */
    fun submitItems(deposits: List<SejamDepositKeyValue?>?) {
        items.clear()
        deposits?.filterNotNull()?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_deposit_selection, parent, false) as TextView)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val deposit = items[position]
        holder.text.text = deposit.getFullText(holder.text.resources)
        holder.text.setOnClickListener { listener.onDepositSelected(deposit) }
    }

    class ViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)
}
