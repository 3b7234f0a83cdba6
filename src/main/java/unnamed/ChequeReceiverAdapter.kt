package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ir.dradevo.kilid.common.domain.model.ChequeReceiverMultiStackHolder

/**
 * The receivers of a cheque being registered, each with its name and national id, a delete and an
 * edit button. Both callbacks get the receiver and its position.
 */
class ChequeReceiverAdapter(
    private val onDelete: (ChequeReceiverMultiStackHolder, Int) -> Unit,
    private val onEdit: (ChequeReceiverMultiStackHolder, Int) -> Unit,
) : RecyclerView.Adapter<ChequeReceiverAdapter.ReceiverViewHolder>() {

    private val items = ArrayList<ChequeReceiverMultiStackHolder>()

    /** Shows a copy of receivers; later changes to the list need another submit. */
    fun submit(receivers: List<ChequeReceiverMultiStackHolder>) {
        items.clear()
        items.addAll(receivers)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReceiverViewHolder =
        ReceiverViewHolder(CheckReceiverRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ReceiverViewHolder, position: Int) {
        val receiver = items[position]
        holder.binding.nameText.text = receiver.name
        holder.binding.nidText.text = receiver.nid
        holder.binding.imgDelete.setOnClickListener { onDelete(receiver, holder.bindingAdapterPosition) }
        holder.binding.imgEdit.setOnClickListener { onEdit(receiver, holder.bindingAdapterPosition) }
    }

    class ReceiverViewHolder(val binding: CheckReceiverRowBinding) : RecyclerView.ViewHolder(binding.root)
}
