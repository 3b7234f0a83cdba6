/*
 * Fills one row per PaymentRequestHistory entry in list order. onCreateViewHolder inflates a
 * RowHistoryBinding for each new holder, and onBindViewHolder passes the entry at that position to
 * HistoryViewHolder.bind. bind sets the name, the formatted date, the action label and the
 * description. It shows initials over a colour and swaps in an image only when a Picasso load
 * succeeds.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import ir.dradevo.kilid.app.AppConfig
import ir.dradevo.kilid.model.PaymentRequestHistory

/**
 * The history of a payment request or document, oldest first: who did what (created, signed,
 * paid, commented …), when, and the comment or description that came with it.
 */
class HistoryAdapter(private var items: List<PaymentRequestHistory>) :
    RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder>() {

    fun setItems(items: List<PaymentRequestHistory>?) {
        // A null list is stored as empty, so getItemCount returns 0 instead of failing.
        this.items = items ?: emptyList()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        HistoryViewHolder(RowHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) = holder.bind(items[position])

    class HistoryViewHolder(private val binding: RowHistoryBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(history: PaymentRequestHistory) {
            val context = itemView.context
            binding.historyName.text = history.fullName
            binding.historyDate.text = history.date?.let { formatDate(it) } ?: ""
            val action = actionLabel(history.actionType)
            // Known actions (matched case-insensitively by actionLabel) show their string
            // resource. An unlisted action shows its raw text, and a null action shows an empty
            // text.
            binding.historyAction.text = if (action != null) context.getString(action) else history.actionType ?: ""
            binding.historyDescription.text = history.description
            // Whitespace-only descriptions count as blank, so the view is hidden and takes no
            // space.
            binding.historyDescription.visibility =
                if (history.description.isBlank()) android.view.View.GONE else android.view.View.VISIBLE

            val avatar = binding.historyAvatar
            // Rows are reused, so any load still pending for this view is cancelled first; an
            // image requested for an earlier entry then cannot land on this one.
            Picasso.get().cancelRequest(avatar)
            // Reset to initials over the primary colour before any load. This is what stays when
            // no image is fetched.
            avatar.showText = true
            avatar.setName(history.firstName, history.lastName)
            avatar.setImageResource(ColorIds.primary_color)
            if (history.avatar != null && AppConfig.getInstance().isAvatarEnabled()) {
                val size = context.resources.getDimensionPixelSize(DimenIds.history_image_size)
                Picasso.get().load(AppConfig.getInstance().getAvatarUrl(history.avatar, size))
                    .into(avatar, object : com.squareup.picasso.Callback {
                        override fun onSuccess() {
                            avatar.showText = false
                        }

                        override fun onError(e: Exception?) {
                            // Only the colour is restored; showText is still true, so the initials
                            // remain visible.
                            avatar.setImageResource(ColorIds.primary_color)
                        }
                    })
            }
        }

        /** "2024-01-02T10:20:30" as the Persian date and the time, to the minute. */
        private fun formatDate(date: String): String {
            val day = PaymentUtils.toPersianDate(date.take(10))
            // Index 11 onward, cut to five characters, is the hour and minute. A string of ten
            // characters or fewer gives an empty time, so only the converted date part is
            // returned.
            val time = date.drop(11).take(5)
            return if (time.isEmpty()) day else "$day $time"
        }

        private fun actionLabel(action: String?): Int? = when (action?.lowercase()) {
            "create", "created" -> StringIds.history_action_create
            "edit", "update" -> StringIds.history_action_edit
            "sign" -> StringIds.history_action_sign
            "unsign" -> StringIds.history_action_unsign
            "pay" -> StringIds.history_action_pay
            "archive" -> StringIds.history_action_archive
            "reject" -> StringIds.history_action_reject
            "comment" -> StringIds.history_action_comment
            else -> null
        }
    }
}
