/*
 * Wraps a text field and a clear button, inflated from layout_search_view, as one custom view.
 * Each text change toggles the clear button and is reported, the keyboard's search action reports
 * the current text, and the clear button empties the field. A tap on the view itself is forwarded
 * too. Every report goes to the QueryListener set by setSearchInterface, and events before one is
 * set are dropped.
 */
package ir.dradevo.kilid.common.view.customview

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import androidx.annotation.StringRes
import ir.dradevo.kilid.R

/**
 * Search field for lists: reports each text change, the search action and the clear button to its
 * QueryListener.
 */
class SearchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    val mText: EditText
    private val clearView: View
    private var queryListener: QueryListener? = null

    init {
        inflate(context, R.layout.layout_search_view, this)
        mText = findViewById(R.id.search_text)
        clearView = findViewById(R.id.search_clear)
        mText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // INVISIBLE hides the clear button but keeps its space. For example, typing "a"
                // shows it, and deleting the "a" hides it again.
                clearView.visibility = if (s.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
                queryListener?.onQueryChanged(s)
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        mText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) queryListener?.filterItems(mText.text.toString())
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs after the listener is told.
            false
        }
        clearView.setOnClickListener {
            // Clearing the text fires onTextChanged first, so the listener receives onQueryChanged
            // with empty text before onSearchCleared.
            mText.setText("")
            queryListener?.onSearchCleared()
        }
        setOnClickListener { queryListener?.onViewClicked(it) }

        // The optional search_hint attribute becomes the field's hint only when it is given. The
        // typed array must be recycled after use.
        val array = context.obtainStyledAttributes(attrs, R.styleable.SearchView)
        array.getString(R.styleable.SearchView_search_hint)?.let { mText.hint = it }
        array.recycle()
    }

    /**
     * Passing null detaches the listener, after which text, action and click events are ignored.
     */
    fun setSearchInterface(listener: QueryListener?) {
        queryListener = listener
    }

    fun setHint(@StringRes hint: Int) {
        mText.setHint(hint)
    }

    interface QueryListener {
        fun onQueryChanged(query: CharSequence?)
        /** The search action with the current text. */
        fun filterItems(query: String?)
        fun onSearchCleared()
        fun onViewClicked(view: View)
    }
}
