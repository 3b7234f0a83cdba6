package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ir.dradevo.kilid.common.domain.model.CeremonyOrder
import ir.dradevo.kilid.common.domain.model.DepositCeremony
import ir.dradevo.kilid.common.domain.model.RequestCeremony

/**
 * The signers of a deposit for one payment request, grouped under a header by their signing order
 * (first, second, third, not signing). When editable, tapping a signer moves them to the next order
 * (first -> second -> third -> not signing -> first).
 */
class CeremonySelectAdapter(
    private val editable: Boolean,
    private val fromDraft: Boolean
) : RecyclerView.Adapter<CeremonySelectAdapter.CeremonyViewHolder>(), StickyHeaderAdapter {

    private val items = ArrayList<DepositCeremony>()

    /**
     * The request's own choice (nid and order) wins over the bank's proposal. For a request whose
     * signers were already chosen (fromDraft), a signer the request does not list is not signing.
     */
    fun setItems(requestCeremonies: List<RequestCeremony>?, depositCeremonies: List<DepositCeremony>?) {
        items.clear()
        depositCeremonies?.forEach { ceremony ->
            val chosen = requestCeremonies?.firstOrNull { it.nid == ceremony.nid }
            when {
                chosen != null -> ceremony.setOrder(chosen.order)
                fromDraft && !requestCeremonies.isNullOrEmpty() -> ceremony.setOrder(CeremonyOrder.OFF)
                ceremony.getOrder() == null -> ceremony.setOrder(CeremonyOrder.OFF)
            }
            items.add(ceremony)
        }
        sortItems()
        notifyDataSetChanged()
    }

    /** Everyone who signs, with their order. */
    fun getSelectedCeremonies(): List<RequestCeremony> =
        items.filter { it.nid != null && it.getOrder() != null && it.getOrder() != CeremonyOrder.OFF }
            .map { RequestCeremony(it.nid!!, it.getOrder()!!) }

    private fun sortItems() = items.sortBy { (it.getOrder() ?: CeremonyOrder.OFF).ordinal }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CeremonyViewHolder =
        CeremonyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_ceremony_select, parent, false))

    override fun onBindViewHolder(holder: CeremonyViewHolder, position: Int) = holder.bind(items[position])

    override fun getHeaderId(position: Int): Long = (items[position].getOrder() ?: CeremonyOrder.OFF).ordinal.toLong()

    override fun onCreateHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_ceremony_header, parent, false)) {}

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).setText(orderText(items[position].getOrder()))
    }

    private fun orderText(order: CeremonyOrder?): Int = when (order) {
        CeremonyOrder.HIGH -> R.string.ceremony_order_high
        CeremonyOrder.MEDIUM -> R.string.ceremony_order_medium
        CeremonyOrder.LOW -> R.string.ceremony_order_low
        else -> R.string.ceremony_order_off
    }

    inner class CeremonyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val name: TextView = view.findViewById(R.id.ceremony_name)
        private val order: TextView = view.findViewById(R.id.ceremony_order)

        fun bind(ceremony: DepositCeremony) {
            name.text = ceremony.name ?: listOfNotNull(ceremony.firstName, ceremony.lastName).joinToString(" ")
            order.setText(orderText(ceremony.getOrder()))
            itemView.isEnabled = editable
            itemView.setOnClickListener(if (editable) View.OnClickListener { nextOrder(ceremony) } else null)
        }
    }

    private fun nextOrder(ceremony: DepositCeremony) {
        val orders = CeremonyOrder.values()
        ceremony.setOrder(orders[((ceremony.getOrder() ?: CeremonyOrder.OFF).ordinal + 1) % orders.size])
        sortItems()
        notifyDataSetChanged()
    }
}
