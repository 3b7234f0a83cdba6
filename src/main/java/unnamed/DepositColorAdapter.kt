/*
 * Each row edits one AccountPreferenceBody in place. The alias field writes back to item.name
 * through a TextWatcher, and a tapped swatch writes item.color and redraws its row. Holders are
 * recycled, so each holder keeps the watcher it last added and removes it before the next bind.
 * items is never replaced, so edits land in the objects the caller passed in.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import ir.dradevo.kilid.common.domain.model.AccountPreferencesDepositsBody.AccountPreferenceBody

/**
 * The accounts on the personalization screen: each with its number, a name the user may type and
 * a row of colours to pick from. Every edit is written into [items] and reported to [listener].
 */
class DepositColorAdapter(
    context: Context,
    val items: List<AccountPreferenceBody>,
    private val listener: Listener,
) : RecyclerView.Adapter<DepositColorAdapter.Holder>() {

    interface Listener {
        fun onDataChanged()
    }

    private val inflater = LayoutInflater.from(context)

    class Holder(val binding: RowDepositColorBinding) : RecyclerView.ViewHolder(binding.root) {
        var aliasWatcher: TextWatcher? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(RowDepositColorBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val binding = holder.binding
        binding.depositNumber.text = item.number
        // Without this removal, setText would fire the old watcher and write this row's name into
        // the item the recycled holder showed before.
        holder.aliasWatcher?.let { binding.depositAlias.removeTextChangedListener(it) }
        binding.depositAlias.setText(item.name.orEmpty())
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val name = s?.toString().orEmpty()
                // A null name and an empty text compare equal here, so clearing a null name
                // reports nothing. The listener fires only when the text really differs.
                if (name != item.name.orEmpty()) {
                    item.name = name
                    listener.onDataChanged()
                }
            }
        }
        binding.depositAlias.addTextChangedListener(watcher)
        holder.aliasWatcher = watcher
        bindColors(binding.colorList, item)
    }

    private fun bindColors(row: LinearLayout, item: AccountPreferenceBody) {
        row.removeAllViews()
        // 32 dp in pixels. At density 2.0 a swatch is 64 px, its selected stroke is 64/8 = 8 px
        // and its end margin is 64/4 = 16 px.
        val size = (row.resources.displayMetrics.density * 32).toInt()
        val selected = item.parsedColor
        for (color in COLORS) {
            val value = Color.parseColor(color)
            val swatch = View(row.context)
            swatch.background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(value)
                // Only a swatch whose parsed colour equals item.parsedColor gets the black ring. A
                // saved colour outside COLORS leaves no swatch marked.
                if (value == selected) setStroke(size / 8, Color.BLACK)
            }
            swatch.contentDescription = color
            swatch.setOnClickListener {
                if (item.parsedColor != value) {
                    item.color = color
                    listener.onDataChanged()
                    // The whole row is rebuilt so the ring moves to the new choice. Tapping the
                    // colour already selected does nothing.
                    bindColors(row, item)
                }
            }
            row.addView(swatch, LinearLayout.LayoutParams(size, size).apply { marginEnd = size / 4 })
        }
    }

    override fun getItemCount(): Int = items.size

    companion object {
        /** The colours an account can take. */
        val COLORS = listOf("#6AB042", "#1E88E5", "#E53935", "#FB8C00", "#8E24AA", "#00897B", "#546E7A")
    }
}
