/*
 * Keeps its own copy of the messages and binds each entry's title, text and date into a
 * row_message view.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ir.dradevo.kilid.R
import ir.dradevo.kilid.model.Messages

/** Lists the customer's messages: title, text and date, newest order as the server sends them. */
class MessagesAdapter : RecyclerView.Adapter<MessagesAdapter.ViewHolder>() {

    private val messages = ArrayList<Messages.Message>()

    /** Replaces the shown messages; null shows none. */
    fun setMessages(items: List<Messages.Message>?) {
        messages.clear()
        // Items are copied, so later changes to the caller's list do not reach the adapter until
        // setMessages is called again.
        items?.let { messages.addAll(it) }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = messages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_message, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val message = messages[position]
        // Null fields become empty text, so a recycled row never keeps a previous message's
        // values.
        holder.title.text = message.title.orEmpty()
        holder.text.text = message.text.orEmpty()
        holder.date.text = message.date.orEmpty()
    }

    /**
     * The three views are found once per row and reused on each bind.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.message_title)
        val text: TextView = view.findViewById(R.id.message_text)
        val date: TextView = view.findViewById(R.id.message_date)
    }
}
