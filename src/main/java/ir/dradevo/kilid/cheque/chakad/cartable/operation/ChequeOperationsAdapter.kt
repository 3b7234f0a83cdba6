/*
 * Shows one cheque's operations as rows through ListAdapter, so the list arrives through
 * submitList and row changes are worked out by the Diff callback. Each row binds the operation's
 * icon and label and passes the operation itself to onItemClick when tapped.
 */
package ir.dradevo.kilid.cheque.chakad.cartable.operation

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ir.dradevo.kilid.cheque.chakad.cartable.model.CartableChequeOperations
import ir.dradevo.kilid.cheque.databinding.RowChequeOperationBinding

/** The operations of one cheque, each with its icon and label; a tap hands the operation on. */
class ChequeOperationsAdapter(
    private val context: Context,
    private val onItemClick: (CartableChequeOperations) -> Unit,
) : ListAdapter<CartableChequeOperations, ChequeOperationsAdapter.ViewHolder>(Diff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(RowChequeOperationBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(getItem(position))

    inner class ViewHolder(private val binding: RowChequeOperationBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(operation: CartableChequeOperations) {
            binding.operationIcon.setImageResource(operation.iconId)
            binding.operationText.setText(operation.textId)
            // The caller receives the whole operation, including its inquiryType.
            binding.root.setOnClickListener { onItemClick(operation) }
        }
    }

    private object Diff : DiffUtil.ItemCallback<CartableChequeOperations>() {
        /**
         * Two operations count as the same row when they open the same inquiry type; the row is
         * redrawn only if its label or icon differs.
         */
        override fun areItemsTheSame(oldItem: CartableChequeOperations, newItem: CartableChequeOperations) =
            oldItem.inquiryType == newItem.inquiryType

        override fun areContentsTheSame(oldItem: CartableChequeOperations, newItem: CartableChequeOperations) =
            oldItem.textId == newItem.textId && oldItem.iconId == newItem.iconId
    }
}
