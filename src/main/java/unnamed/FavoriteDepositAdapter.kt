/*
 * Keeps two lists. submit stores the full favourites list and submitFilter rebuilds the shown list
 * from it, so the filter can change without fetching data again. getItemCount and onBindViewHolder
 * read only the shown list, and each bound row passes its taps to the listener with that row's
 * Favorite.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ir.dradevo.kilid.model.Favorite

/**
 * The favourite deposits: title, number and owner's name of each, with edit and delete buttons.
 * The list shown is the one submitted, narrowed to the entries whose title, name or number holds
 * the filter text.
 */
class FavoriteDepositAdapter(private val listener: FavoriteDepositListener) :
    RecyclerView.Adapter<FavoriteDepositAdapter.ViewHolder>() {

    interface FavoriteDepositListener {
        fun onDelete(favorite: Favorite?)
        fun onEdit(favorite: Favorite?)
        fun onFavoriteSelected(favoriteDeposit: Favorite?)
    }

    private var all: List<Favorite> = emptyList()
    private var shown: List<Favorite> = emptyList()
    private var filter: String? = null

    fun submit(query: String?, favorites: List<Favorite>) {
        all = favorites
        submitFilter(query)
    }

    fun submitFilter(query: String?) {
        // Blank input and the literal text "null" both mean no filter, so a query that arrives as
        // the string "null" shows the whole list.
        filter = query?.trim()?.takeIf { it.isNotEmpty() && it != "null" }
        val text = filter
        // An entry stays when its title, name or number contains the filter text, ignoring case; a
        // null field never matches. For example, filter "12" keeps an entry whose number is
        // "0012345" even if its title and name lack it.
        shown = if (text == null) all else all.filter { favorite ->
            listOf(favorite.title, favorite.name, favorite.number).any { it?.contains(text, ignoreCase = true) == true }
        }
        // Both lists are replaced wholesale, so every change redraws all rows.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = shown.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_favorite_deposit, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val favorite = shown[position]
        // A favourite without a title shows its owner's name in the title slot.
        holder.title.text = favorite.title ?: favorite.name
        holder.number.text = favorite.number
        holder.name.text = favorite.name
        holder.name.visibility = if (favorite.name.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.itemView.setOnClickListener { listener.onFavoriteSelected(favorite) }
        holder.edit.setOnClickListener { listener.onEdit(favorite) }
        holder.delete.setOnClickListener { listener.onDelete(favorite) }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.favoriteTitle)
        val number: TextView = view.findViewById(R.id.favoriteNumber)
        val name: TextView = view.findViewById(R.id.favoriteName)
        val edit: ImageView = view.findViewById(R.id.favoriteEdit)
        val delete: ImageView = view.findViewById(R.id.favoriteDelete)
    }
}
