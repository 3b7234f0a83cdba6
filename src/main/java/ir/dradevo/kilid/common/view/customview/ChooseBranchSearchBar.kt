/*
 * A search bar built from an inflated layout around a single text input. Focus sets the view's
 * activated state, and the keyboard's search action calls submitSearch, which closes the keyboard
 * only while the bar is active. The hint can come from the SearchView styleable attributes or from
 * either setHint overload.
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
import androidx.annotation.StringRes
import com.google.android.material.textfield.TextInputEditText
import ir.dradevo.kilid.R

class ChooseBranchSearchBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private var searchInterface: ChooseBranchSearchInterface? = null

    private val searchEditText: EditText

    val searchQuery: String
        get() = searchEditText.text.toString()

    init {
        View.inflate(context, R.layout.layout_choose_branch_search_bar, this)
        // Text changes are observed by a watcher whose callbacks have empty bodies.
        val editText = findViewById<TextInputEditText>(R.id.input_et)

        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // Returning false leaves the search action unconsumed, so the editor's default handling
        // continues.
        editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                submitSearch()
            }
            false
        }
        // Activation follows focus, so submitSearch acts only while the field is focused.
        editText.onFocusChangeListener = OnFocusChangeListener { _, hasFocus -> isActivated = hasFocus }
        searchEditText = editText

        // Only the hint is read from the SearchView styleable, and only when it is present.
        val array = context.obtainStyledAttributes(attrs, R.styleable.SearchView)
        val hint = array.getString(R.styleable.SearchView_search_hint)
        if (hint != null) {
            setHint(hint)
        }
        array.recycle()
    }

    fun hideKeyboard(v: View?) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(v?.windowToken, 0)
    }

    /**
     * Hides the keyboard only while activated; both text branches are empty bodies.
     */
    fun submitSearch() {
        if (isActivated) {
            hideKeyboard(searchEditText)
            if (searchEditText.text.toString().isNotEmpty()) {
            } else {
            }
        }
    }

    override fun setActivated(activated: Boolean) {
        super.setActivated(activated)
    }

    fun setHint(@StringRes hintTextResId: Int) {
        searchEditText.setHint(hintTextResId)
    }

    fun setHint(@StringRes hintTextResId: String) {
        searchEditText.hint = hintTextResId
    }

    /**
     * Stores the listener; ChooseBranchSearchInterface declares no methods.
     */
    fun setSearchInterface(searchInterface: ChooseBranchSearchInterface?) {
        this.searchInterface = searchInterface
    }

    interface ChooseBranchSearchInterface
}
