/*
 * Shows the cartable's cheques in a list backed by two lists: allItems, the full set last given to
 * setItems, and shown, the subset the rows are drawn from. filter narrows allItems with
 * CartableItem.matches and tells onEmptyStateChanged whether nothing is left, so an empty state
 * can be shown. A tap on a row passes the item out only when its status has operations.
 */
package ir.dradevo.kilid.cheque.chakad.cartable.cartable

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ir.dradevo.kilid.cheque.chakad.cartable.model.CartableItem
import ir.dradevo.kilid.cheque.databinding.RowChakadCartableBinding
import unnamed.AppUtils

/**
 * The cheques of the Chakad cartable. A tap on a row whose status has operations opens them; the
 * inquiry link opens the cheque's inquiry. filter keeps the rows matching a query among the items
 * last set, and onEmptyStateChanged tells whether any row is shown.
 */
class CartableAdapter(
    private val context: Context,
    private val onItemClick: (CartableItem) -> Unit,
    private val onInquiryClick: (CartableItem) -> Unit,
    private val onEmptyStateChanged: (Boolean) -> Unit,
) : RecyclerView.Adapter<CartableAdapter.ViewHolder>() {

    private var allItems: List<CartableItem> = emptyList()
    private var shown: List<CartableItem> = emptyList()

    fun setItems(items: List<CartableItem>) {
        allItems = items.toList()
        shown = allItems
        onEmptyStateChanged(shown.isEmpty())
    }

    /**
     * An empty query keeps every item. The date is compared without its slashes, so "140305" finds
     * a cheque dated 1403/05/15. The search always starts again from allItems, so a wider query
     * after a narrower one brings rows back.
     */
    fun filter(query: String) {
        shown = allItems.filter { it.matches(query) }
        onEmptyStateChanged(shown.isEmpty())
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = shown.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(RowChakadCartableBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(shown[position])

    inner class ViewHolder(private val binding: RowChakadCartableBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: CartableItem) {
            with(binding) {
                statusIcon.setImageResource(item.status.iconId)
                statusText.setText(item.status.textId)
                statusText.setTextColor(ContextCompat.getColor(context, item.status.colorId))
                amountText.text = AppUtils.formatNumberString(item.amount)
                sayadIdText.text = item.serial
                serialText.text = "${item.serialPrefix}-${item.serialNumber}"
                dueDateText.text = item.date
                // Rows whose status has no operations ignore taps, while the inquiry button works
                // for every status.
                root.setOnClickListener { if (item.status.hasOperation) onItemClick(item) }
                inquiryButton.setOnClickListener { onInquiryClick(item) }
            }
        }
    }
}
