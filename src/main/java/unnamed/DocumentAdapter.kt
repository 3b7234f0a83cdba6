/*
 * Shows documents in a RecyclerView, keeping the full list apart from the filtered subset it
 * displays. setItems and setStatusFilter each store their input and rebuild the displayed list
 * through applyFilter, so they may be called in either order. Taps on a row or on its attachment
 * are passed to the listener.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ir.dradevo.kilid.model.kept.Document

/**
 * The documents of one dashboard tab: title, description, status and attachment of each. The
 * status filter narrows the list to the documents in the given statuses (none set: all).
 */
class DocumentAdapter(private val listener: Listener) : RecyclerView.Adapter<DocumentAdapter.ViewHolder>() {

    interface Listener {
        fun onDocumentClick(document: Document)
        fun onAttachmentClick(attachment: String)
    }

    /**
     * Holds the last list given to setItems; shown is what the adapter counts and binds, and it is
     * always rebuilt from this list.
     */
    private var all: List<Document> = emptyList()
    private var shown: List<Document> = emptyList()
    /**
     * Null until setStatusFilter is called, which shows every document. An empty list matches no
     * status, so it shows nothing.
     */
    private var statuses: List<String>? = null

    fun setItems(documents: List<Document>) {
        all = documents
        applyFilter()
    }

    fun setStatusFilter(statuses: List<String>) {
        this.statuses = statuses
        applyFilter()
    }

    /**
     * With statuses ["done", "rejected"] and documents in done, pending and rejected, two rows are
     * shown. notifyDataSetChanged redraws every row because no per-item difference is computed.
     */
    private fun applyFilter() {
        val wanted = statuses
        shown = if (wanted == null) all else all.filter { it.status in wanted }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = shown.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_document, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val document = shown[position]
        holder.title.text = document.title
        holder.description.text = document.description
        holder.status.text = statusText(holder.itemView, document.status)
        val attachment = document.attachment
        // A null or empty attachment hides its view, so an empty attachment can never be clicked.
        holder.attachment.visibility = if (attachment.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.attachment.text = attachment
        // The null check keeps the listener from receiving a null attachment.
        holder.attachment.setOnClickListener { attachment?.let(listener::onAttachmentClick) }
        holder.itemView.setOnClickListener { listener.onDocumentClick(document) }
    }

    /**
     * A status code not in this list is shown as it is, with no translated label.
     */
    private fun statusText(view: View, status: String): String = when (status) {
        "done" -> view.context.getString(R.string.document_status_done)
        "rejected" -> view.context.getString(R.string.document_status_rejected)
        "inprogress" -> view.context.getString(R.string.document_status_inprogress)
        "pending" -> view.context.getString(R.string.document_status_pending)
        "created" -> view.context.getString(R.string.document_status_created)
        else -> status
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.documentTitle)
        val description: TextView = view.findViewById(R.id.documentDescription)
        val status: TextView = view.findViewById(R.id.documentStatus)
        val attachment: TextView = view.findViewById(R.id.documentAttachment)
    }
}
