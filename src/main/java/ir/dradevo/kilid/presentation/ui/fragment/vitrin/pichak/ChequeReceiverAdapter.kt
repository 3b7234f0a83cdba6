/*
 * Keeps its own copy of the receivers in items, which setItems replaces wholesale, and binds each
 * row's name from row_cheque_receiver_name. A tap on a row passes the receiver captured at bind
 * time to the listener.
 */
package ir.dradevo.kilid.presentation.ui.fragment.vitrin.pichak

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ir.dradevo.kilid.R
import ir.dradevo.kilid.common.domain.model.ChequeReceiver

/**
 * Lists the customers (by name) a cheque inquiry can be made as; a tap hands the customer to the
 * listener.
 */
class ChequeReceiverAdapter(private val listener: ChequeReceiverListener) :
    RecyclerView.Adapter<ChequeReceiverAdapter.ReceiverViewHolder>() {

    interface ChequeReceiverListener {
        fun onReceiverSelected(receiver: ChequeReceiver)
    }

    /**
     * Elements are copied in, so later changes to the caller's list reach the adapter only through
     * setItems.
     */
    private val items = ArrayList<ChequeReceiver>()

    /** A null list shows nothing. */
    fun setItems(receivers: List<ChequeReceiver>?) {
        items.clear()
        receivers?.let { items.addAll(it) }
        // A whole-list refresh with no diffing; every visible row is bound again.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReceiverViewHolder =
        ReceiverViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.row_cheque_receiver_name, parent, false)
        )

    override fun onBindViewHolder(holder: ReceiverViewHolder, position: Int) {
        val receiver = items[position]
        holder.name.text = receiver.name
        // The click listener is set again on each bind, so a recycled row reports its current
        // receiver, not an old one.
        holder.itemView.setOnClickListener { listener.onReceiverSelected(receiver) }
    }

    class ReceiverViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.receiver_name)
    }
}
