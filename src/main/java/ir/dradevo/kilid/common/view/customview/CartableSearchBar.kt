/*
 * A search bar built from an inflated layout, with a text field, a back button, a search icon and
 * a filter button. The view's activated state follows the text field's focus, and it decides both
 * when the back button shows and whether a search may be submitted. Text changes, submits, clears
 * and filter taps are passed to an optional SearchInterface set through setSearchInterface; while
 * none is set, those events reach no one.
 */
package ir.dradevo.kilid.common.view.customview

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.StringRes
import ir.dradevo.kilid.R
import unnamed.setSafeOnClickListener

class CartableSearchBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * Both the text watcher and setActivated set this button's visibility, so whichever runs last
     * decides it.
     */
    private val backView: ImageView
    private val searchEditText: EditText
    private val filterView: ImageView
    private var searchInterface: SearchInterface? = null

    val searchQuery: String
        get() = searchEditText.text.toString()

    init {
        View.inflate(context, R.layout.layout_cartable_search_bar, this)
        findViewById<View>(R.id.search_back).setSafeOnClickListener { onBackClick() }
        findViewById<View>(R.id.search_icon).setSafeOnClickListener { onIconClick() }
        backView = findViewById(R.id.search_back)
        filterView = findViewById(R.id.search_filter)
        filterView.setOnClickListener { v -> onFilterClick(v) }
        val editText = findViewById<EditText>(R.id.search_text)

        // Shows the back button while the field has any text and hides it once the text is empty.
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (s?.isNotEmpty() == true) {
                    backView.visibility = View.VISIBLE
                } else {
                    backView.visibility = View.INVISIBLE
                }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // Passes every change to the listener, including the programmatic setText("") calls in
        // clearSearch and onBackClick.
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                searchInterface?.onSearchTextChanged(editText.text)
            }
        })

        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs after submitSearch.
        editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                submitSearch()
            }
            false
        }
        // Focus drives activation: gaining focus activates the bar and losing it deactivates it,
        // which also runs the setActivated override below.
        editText.onFocusChangeListener = OnFocusChangeListener { _, hasFocus -> isActivated = hasFocus }
        searchEditText = editText

        // showFilter defaults to true, so the filter button stays visible unless the attribute
        // turns it off; the hint is applied only when the attribute is present.
        val array = context.obtainStyledAttributes(attrs, R.styleable.SearchView)
        val showFilter = array.getBoolean(R.styleable.SearchView_showFilter, true)
        val hint = array.getString(R.styleable.SearchView_search_hint)
        if (hint != null) {
            setHint(hint)
        }
        setFilterVisibility(if (showFilter) View.VISIBLE else View.GONE)
        array.recycle()
    }

    fun clearSearch() {
        hideKeyboard(searchEditText)
        searchEditText.clearFocus()
        // This fires both text watchers, so onSearchTextChanged gets empty text before onSearchCleared
        // is called.
        searchEditText.setText("")
        searchInterface?.onSearchCleared()
        // Leaves the back button hidden as the last step, after the focus and text callbacks have
        // set it.
        backView.visibility = View.INVISIBLE
    }

    /**
     * While active, this does the clearSearch steps but also sets activation to false before
     * telling the listener; otherwise it defers to clearSearch.
     */
    fun onBackClick() {
        if (isActivated) {
            hideKeyboard(searchEditText)
            searchEditText.clearFocus()
            searchEditText.setText("")
            isActivated = false
            searchInterface?.onSearchCleared()
            backView.visibility = View.INVISIBLE
        } else {
            clearSearch()
        }
    }

    /**
     * A null view gives a null window token here.
     */
    fun hideKeyboard(v: View?) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(v?.windowToken, 0)
    }

    /**
     * Uses the filter button's window token to close the keyboard, then forwards the tapped view
     * to the listener.
     */
    fun onFilterClick(v: View) {
        hideKeyboard(filterView)
        if (searchInterface != null) {
            searchInterface!!.onFilterClicked(v)
        }
    }

    /**
     * The first tap activates and focuses the field, and a tap while active submits.
     */
    fun onIconClick() {
        if (isActivated) {
            submitSearch()
        } else {
            isActivated = true
            searchEditText.requestFocus()
        }
    }

    /**
     * Does nothing unless active. Text "abc" reaches onSearchSubmitted("abc"), while empty text
     * calls onSearchCleared instead; a lone space counts as non-empty and is submitted.
     */
    fun submitSearch() {
        if (isActivated) {
            hideKeyboard(searchEditText)
            if (searchEditText.text.toString().isNotEmpty()) {
                searchInterface?.onSearchSubmitted(searchEditText.text.toString())
            } else {
                searchInterface?.onSearchCleared()
            }
        }
    }

    /**
     * Keeps the back button in step with activation, visible when active and invisible otherwise.
     */
    override fun setActivated(activated: Boolean) {
        super.setActivated(activated)
        backView.visibility = if (activated) View.VISIBLE else View.INVISIBLE
    }

    fun setFilterVisibility(visibility: Int) {
        filterView.visibility = visibility
    }

    fun setHint(@StringRes hintTextResId: Int) {
        searchEditText.setHint(hintTextResId)
    }

    fun setHint(@StringRes hintTextResId: String) {
        searchEditText.setHint(hintTextResId)
    }

    fun setSearchInterface(searchInterface: SearchInterface?) {
        this.searchInterface = searchInterface
    }

    interface SearchInterface {
        fun onSearchSubmitted(searchQuery: String)
        fun onSearchCleared()
        fun onFilterClicked(view: View)
        fun onSearchTextChanged(s: CharSequence?)
    }
}
