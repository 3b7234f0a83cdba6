package ir.dradevo.kilid.presentation.ui.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import unnamed.Bill
import unnamed.ItemPayBillBinding
import unnamed.R

/**
 * The bills on the pay-bill screen, one card each with its type, bill id, pay id and amount, and
 * a bin that asks the listener to remove it.
 */
class BillAdapter(private val listener: Listener) : RecyclerView.Adapter<BillAdapter.BillHolder>() {

    interface Listener {
        fun onRemoveClicked(position: Int)
    }

    private val bills = ArrayList<Bill>()

    /** Replaces the shown bills with a copy of the given list; the caller notifies the change. */
    fun submit(list: List<Bill>) {
        bills.clear()
        bills.addAll(list)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BillHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_pay_bill, parent, false)
        return BillHolder(ItemPayBillBinding.bind(view))
    }

    override fun onBindViewHolder(holder: BillHolder, position: Int) = holder.bind(bills[position])

    override fun getItemCount(): Int = bills.size

    inner class BillHolder(private val binding: ItemPayBillBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.imgItemPayBillBin.setOnClickListener {
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) listener.onRemoveClicked(position)
            }
        }

        fun bind(bill: Bill) {
            binding.txtItemPayBill.text = bill.faType
            binding.txtItemPayBillBillId.text = bill.billId
            binding.txtItemPayBillPayId.text = bill.payId
            binding.txtItemPayBillAmount.text =
                binding.root.context.getString(R.string.amount_in_rials, AMOUNT.format(bill.amount.toLong()))
        }
    }

    private companion object {
        val AMOUNT = DecimalFormat("#,###", DecimalFormatSymbols(Locale.US))
    }
}
