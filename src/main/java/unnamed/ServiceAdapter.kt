package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ir.dradevo.kilid.cheque.chakad.servicemenu.ServiceModel

/**
 * The tiles of a services menu: each service's icon and title in its own item layout; a tap hands
 * the service to onClick.
 */
class ServiceAdapter(
    private val context: Context,
    private val onClick: (ServiceModel) -> Unit,
) : RecyclerView.Adapter<ServiceAdapter.ServiceHolder>() {

    private val items = ArrayList<ServiceModel>()

    fun setItems(services: List<ServiceModel>) {
        items.clear()
        items.addAll(services)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int = items[position].itemLayout

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceHolder =
        ServiceHolder(LayoutInflater.from(context).inflate(viewType, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ServiceHolder, position: Int) {
        val service = items[position]
        holder.icon.setImageResource(service.iconRes)
        holder.title.setText(service.titleRes)
        // A disabled service keeps its tile but is shown faded.
        holder.itemView.alpha = if (service.enabled) 1f else 0.5f
        holder.itemView.setOnClickListener { onClick(service) }
    }

    class ServiceHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.icon)
        val title: TextView = view.findViewById(R.id.title)
    }
}
