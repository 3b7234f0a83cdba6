/*
 * Builds a search field from an inflated layout with a text field, a search icon, a back button
 * and a filter icon. The view's activated state is its mode: the first tap on the icon activates
 * it and focuses the field, and a later tap submits. Focus changes also set activation, and
 * activation shows or hides the back button. Text changes, submits, clears and filter taps go to
 * the one SearchListener set through setSearchInterface, and text is passed through fa2en before
 * delivery.
 */
package ir.dradevo.kilid.common.view.customview

import android.content.Context
import android.content.res.TypedArray
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import ir.dradevo.kilid.R
import unnamed.setSafeOnClickListener
import unnamed.fa2en

/**
 * a custom implementation of Search bar with features
 * like clear text and back button when tapping search icon.
 */
class SearchBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    private val searchEditText: EditText
    private val backButton: ImageView
    private val filterView: ImageView

    /**
     * subscribe on search events like text changed, on submit or on clear
     */
    private var searchListener: SearchListener? = null

    init {
        inflate(context, R.layout.layout_search_bar, this)
        findViewById<View>(R.id.search_back).setSafeOnClickListener { onBackClick() }
        findViewById<View>(R.id.search_icon).setSafeOnClickListener { onIconClick() }
        backButton = findViewById(R.id.search_back)
        filterView = findViewById(R.id.search_filter)
        // the listener is registered on the filter view
        filterView.setOnClickListener { onFilterClick(it) }
        searchEditText = findViewById<EditText>(R.id.search_text).apply {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // The full current text of the field is read, not just the changed range, so
                    // the listener also gets an empty string when the field is cleared with
                    // setText("").
                    searchListener?.onTextChanged(searchEditText.text.toString().fa2en())
                }
            })
            setOnEditorActionListener { _, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH && event == null) {
                    submitSearch()
                }
                false
            }
            // Gaining focus activates the bar and shows the back button; losing focus deactivates
            // it.
            setOnFocusChangeListener { _, hasFocus ->
                this@SearchBar.isActivated = hasFocus
            }
        }

        // showFilter defaults to true, and the hint is applied only when the attribute is present.
        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.SearchView)
        val showFilter = typedArray.getBoolean(R.styleable.SearchView_showFilter, true)
        val hint = typedArray.getString(R.styleable.SearchView_search_hint)
        hint?.let { setHint(it) }
        setFilterVisibility(if (showFilter) View.VISIBLE else View.GONE)
        typedArray.recycle()
    }

    fun clearSearch() {
        hideKeyboard(searchEditText)
        // Clearing focus also deactivates the bar through the focus listener. Emptying the text
        // then fires onTextChanged with "" before onClear is called.
        searchEditText.clearFocus()
        searchEditText.setText("")
        searchListener?.onClear()
        backButton.visibility = View.INVISIBLE
    }

    /**
     * @return search query text
     */
    fun getSearchQuery(): String {
        return searchEditText.text.toString()
    }

    /**
     * hide virtual keyboard
     */
    fun hideKeyboard(view: View?) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    private fun onBackClick() {
        // Back acts only in active mode; taps while the bar is inactive are ignored.
        if (this.isActivated) {
            hideKeyboard(searchEditText)
            searchEditText.clearFocus()
            searchEditText.setText("")
            isActivated = false
            searchListener?.onClear()
            backButton.visibility = View.INVISIBLE
        }
    }

    private fun onFilterClick(view: View) {
        hideKeyboard(filterView)
        searchListener?.onFilterClick(view)
    }

    /**
     * The first tap only enters active mode; a tap while the bar is already active submits the
     * query.
     */
    private fun onIconClick() {
        if (this.isActivated) {
            submitSearch()
        } else {
            isActivated = true
            searchEditText.requestFocus()
        }
    }

    private fun submitSearch() {
        if (this.isActivated) {
            hideKeyboard(searchEditText)
            val query = searchEditText.text.toString()
            // Emptiness is checked on the raw text. An empty submit is reported as onClear, not as
            // onSubmit.
            if (query.isNotEmpty()) {
                searchListener?.onSubmit(query.fa2en())
            } else {
                searchListener?.onClear()
            }

        }
    }

    override fun setActivated(activated: Boolean) {
        super.setActivated(activated)
        // This keeps the back button in step with every path that changes activation: the icon,
        // focus and back.
        backButton.visibility = if (activated) View.VISIBLE else View.INVISIBLE
    }

    fun setFilterVisibility(visibility: Int) {
        filterView.visibility = visibility
    }

    fun setHint(hintTextResId: Int) {
        searchEditText.setHint(hintTextResId)
    }

    fun setSearchInterface(searchInterface: SearchListener?) {
        this.searchListener = searchInterface
    }

    /**
     * This overload takes literal hint text and is the one used by init.
     */
    fun setHint(hintTextResId: String) {
        searchEditText.setHint(hintTextResId)
    }

    /**
     * callbacks for search bar events.
     */
    interface SearchListener {
        fun onTextChanged(query: String?)
        fun onSubmit(query: String)
        fun onFilterClick(view: View)
        fun onClear()
    }

}
