/*
 * Adapts a list of possibly null menu items to RecyclerView rows. Each row is inflated through
 * RowProfileMenuBinding with one inflater made from the given context. Binding sets the item's
 * icon and title resources and a click listener that calls the item's onClick. The count includes
 * null entries, and binding skips them.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ir.dradevo.kilid.model.ProfileMenuItem

/** The profile screen's menu: one cell (icon and title) per item; tapping a cell runs its action. */
class ProfileMenuAdapter(
    context: Context?,
    private val items: List<ProfileMenuItem?>,
) : RecyclerView.Adapter<ProfileMenuAdapter.Holder>() {

    private val inflater = LayoutInflater.from(context)

    class Holder(val binding: RowProfileMenuBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(RowProfileMenuBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position] ?: return
        holder.binding.menuIcon.setImageResource(item.iconRes)
        holder.binding.menuTitle.setText(item.titleRes)
        holder.binding.root.setOnClickListener { item.onClick() }
    }

    override fun getItemCount(): Int = items.size
}
