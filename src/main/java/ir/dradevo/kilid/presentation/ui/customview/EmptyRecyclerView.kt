package ir.dradevo.kilid.presentation.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView that shows another view in its place while its adapter holds no items. The empty
 * view carries a message: the view itself when it is a TextView, else its first TextView.
 */
class EmptyRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var emptyView: View? = null

    private val observer = object : AdapterDataObserver() {
        override fun onChanged() = updateEmptyView()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = updateEmptyView()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = updateEmptyView()
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        getAdapter()?.unregisterAdapterDataObserver(observer)
        super.setAdapter(adapter)
        adapter?.registerAdapterDataObserver(observer)
        updateEmptyView()
    }

    fun setEmptyView(view: View?, @StringRes message: Int) {
        emptyView = view
        setEmptyMessage(message)
        updateEmptyView()
    }

    fun setEmptyMessage(@StringRes message: Int) {
        messageView(emptyView)?.setText(message)
    }

    /** Puts the message in the empty view; returns this list, for a call to follow. */
    fun showEmptyMessage(@StringRes message: Int): EmptyRecyclerView = apply { setEmptyMessage(message) }

    fun showEmptyMessage(message: String?): EmptyRecyclerView = apply { messageView(emptyView)?.text = message }

    /** Shows the empty view in place of the list, whatever the adapter holds (e.g. while loading). */
    fun showEmptyView() {
        emptyView?.visibility = View.VISIBLE
        visibility = View.GONE
    }

    fun hideEmptyView() {
        emptyView?.visibility = View.GONE
        visibility = View.VISIBLE
    }

    private fun messageView(view: View?): TextView? = when (view) {
        is TextView -> view
        is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { messageView(view.getChildAt(it)) }.firstOrNull()
        else -> null
    }

    private fun updateEmptyView() {
        val empty = (adapter?.itemCount ?: 0) == 0
        emptyView?.visibility = if (empty) View.VISIBLE else View.GONE
        visibility = if (empty) View.GONE else View.VISIBLE
    }
}
