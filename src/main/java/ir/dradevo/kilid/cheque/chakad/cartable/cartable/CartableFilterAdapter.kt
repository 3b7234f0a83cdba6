/*
 * Lists cheque statuses as chips, keeping its own copy of the list but sharing the status objects
 * with its caller. In editable mode a tap flips the status's isSelected flag in place and rebinds
 * the row, so anyone holding the same objects sees the choice without a callback. In read-only
 * mode the check mark stays hidden and taps change nothing, but they are still reported.
 */
package ir.dradevo.kilid.cheque.chakad.cartable.cartable

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ir.dradevo.kilid.cheque.chakad.cartable.model.CartableChequeStatus
import ir.dradevo.kilid.cheque.databinding.RowCartableFilterBinding

/**
 * Cheque statuses as filter chips. Read-only, it shows the chosen statuses above the cartable;
 * otherwise (the filter sheet) a tap selects or deselects a status.
 */
class CartableFilterAdapter(
    private val context: Context,
    steps: List<CartableChequeStatus>,
    private val readOnly: Boolean,
    private val onItemClick: (CartableChequeStatus) -> Unit,
) : RecyclerView.Adapter<CartableFilterAdapter.ViewHolder>() {

    private var items: List<CartableChequeStatus> = steps.toList()

    fun setItems(statuses: List<CartableChequeStatus>) {
        items = statuses.toList()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(RowCartableFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(items[position])

    inner class ViewHolder(private val binding: RowCartableFilterBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(status: CartableChequeStatus) {
            binding.statusText.setText(status.textId)
            binding.statusText.setTextColor(ContextCompat.getColor(context, status.colorId))
            // The check mark is never shown in read-only mode, even for a selected status.
            binding.checkIcon.visibility = if (!readOnly && status.isSelected) View.VISIBLE else View.GONE
            binding.root.setOnClickListener {
                if (!readOnly) {
                    status.isSelected = !status.isSelected
                    // Rebinding just this row redraws its check mark from the flipped flag.
                    notifyItemChanged(bindingAdapterPosition)
                }
                // onItemClick runs in both modes, after the flag has been flipped.
                onItemClick(status)
            }
        }
    }
}
