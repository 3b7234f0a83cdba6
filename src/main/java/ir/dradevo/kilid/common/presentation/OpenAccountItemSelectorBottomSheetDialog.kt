/*
 * Shows a bottom sheet that lists Parcelable items and lets the user filter them by typed text,
 * then reports the item the user taps. The companion's create stores the list, result key, search
 * flag, title and title gravity in the arguments bundle. The lazy properties read those values
 * back once the fragment has its arguments. onViewCreated loads the full list and sets up search
 * and the title. Query changes pass through onQueryChanged to filterItems or onSearchCleared, and
 * each one refreshes the empty view after the adapter updates. A selection goes out through the
 * callback and setFragmentResult, and then the sheet closes.
 */
package ir.dradevo.kilid.common.presentation

import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.View
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ir.dradevo.kilid.R
import ir.dradevo.kilid.common.databinding.FragmentBottomSheetItemSelectorBinding
import ir.dradevo.kilid.common.view.customview.ItemSelectorAdapter
import ir.dradevo.kilid.common.view.customview.SearchView
import ir.dradevo.kilid.common.view.hide
import ir.dradevo.kilid.common.view.show
import ir.dradevo.kilid.common.viewbinding.viewBinding
import androidx.core.os.bundleOf
import unnamed.KeyboardUtils
import unnamed.fa2en

class OpenAccountItemSelectorBottomSheetDialog<T: Parcelable> : BottomSheetDialogFragment(R.layout.fragment_bottom_sheet_item_selector), SearchView.QueryListener, ItemSelectorAdapter.ItemSelectorListener {

    private val binding by viewBinding(FragmentBottomSheetItemSelectorBinding::bind)

    /**
     * The adapter is built with this fragment as its ItemSelectorListener, so taps on list rows
     * arrive at onItemSelected.
     */
    private var adapter = ItemSelectorAdapter<T>(this)
    // Held by this instance only; it is not restored when the dialog is recreated.
    private var callbackItemClicked: ((Bundle) -> Unit)? = null
    @Suppress("UNCHECKED_CAST")
    private val items by lazy { requireArguments().getParcelableArrayList<T>("list") as List<T> }
    private val requestKey by lazy { requireArguments().getString("request_list", "") }
    private val title by lazy { requireArguments().getString("title", "") }
    /**
     * Bundle.getInt returns the default when the stored value is null, so a null alignment passed
     * to create reads back as Gravity.CENTER.
     */
    val alignment by lazy { requireArguments().getInt("alignment", Gravity.CENTER) }
    private val searchEnabled by lazy { requireArguments().getBoolean("enable_search", true) }

    /**
     * This is called from adapter update callbacks, so it sees the item count after the update.
     */
    private fun updateEmptyView(){
        if(adapter.itemCount == 0) {
            binding.empty.show()
        }
        else {
            binding.empty.hide()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter.setItems(items)

        with(binding.recyclerView) {
            adapter = this@OpenAccountItemSelectorBottomSheetDialog.adapter
            layoutManager = LinearLayoutManager(context)
        }

        // When search is on, focusing the text field makes the sheet draggable and fully expands
        // it.
        if (searchEnabled) {
            binding.searchView.setSearchInterface(this)
            binding.searchView.setHint(R.string.search)
            binding.searchView.mText.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    (dialog as? BottomSheetDialog)?.run {
                        behavior.apply {
                            isDraggable = true
                            state = BottomSheetBehavior.STATE_EXPANDED
                        }
                    }
                }
            }
        } else {
            binding.searchView.visibility = View.GONE
        }

        // Any alignment other than centered hides the drag handle and adds 64 pixels of right
        // padding to the title.
        if (alignment != Gravity.CENTER) {
            binding.handle.hide()
            binding.titleTextView.setPadding(0, 0, 64, 0)
        }
        binding.titleTextView.gravity = alignment
        binding.titleTextView.text = title
    }

    /**
     * The callback, if any, runs before the fragment result is set, and both carry the item under
     * "result". getItemFromBundle reads the same key.
     */
    override fun onItemSelected(item: Parcelable) {
        callbackItemClicked?.invoke(bundleOf("result" to item))
        setFragmentResult(requestKey, bundleOf("result" to item))
        dismiss()
    }

    override fun onSearchCleared() {
        adapter.updateItems(items) {
            updateEmptyView()
        }
    }

    override fun filterItems(query: String?) {
        // A null or empty query restores the complete list.
        if (query.isNullOrEmpty()) {
            adapter.updateItems(items) {
                updateEmptyView()
            }
        } else {
            val filteredList = mutableListOf<T>()
            // The Arabic yeh is swapped for the Persian yeh, and the query is trimmed. Each item's
            // toString, with all whitespace removed, is then checked for a case-insensitive
            // substring match. For example, the query "Ab" matches an item whose toString is "a b
            // c", but "a b" does not, because the query's own inner spaces stay.
            val formatedString = query.replace("ي", "ی").trim()

            items.forEach {
                if (it.toString().replace("""\s""".toRegex(), "")
                        .contains(formatedString, true)
                ) {
                    filteredList.add(it)
                }
            }

            adapter.updateItems(filteredList) {
                updateEmptyView()
            }
        }
    }

    /**
     * Hides the keyboard through KeyboardUtils when a view is clicked.
     */
    override fun onViewClicked(view: View) {
        KeyboardUtils.hide(this@OpenAccountItemSelectorBottomSheetDialog, view)
    }

    /**
     * The query goes through fa2en before filtering. An empty query goes to onSearchCleared.
     */
    override fun onQueryChanged(query: CharSequence?) {
        if (!query.isNullOrEmpty()) {
            filterItems(query.toString().fa2en())
        } else {
            onSearchCleared()
        }
    }

    companion object {

        /**
         * Reads the "result" key that onItemSelected writes. The cast to T is unchecked, so a
         * mismatched T fails only where the value is used.
         */
        fun <T: Parcelable> getItemFromBundle(bundle: Bundle): T {
            @Suppress("UNCHECKED_CAST")
            return bundle.getParcelable<Parcelable>("result") as T
        }

        /**
         * @param items list of items to show
         * @param requestKey a string key to pass result in case positive result
         * @param enableSearch a boolean to enable/disable search field
         * @param title title of dialog
         * @param alignment gravity of the title
         * @param callback a callback to be called with the result bundle after selection. if null no callback is called
         */
        fun <T: Parcelable> create(items: MutableList<T>, requestKey: String, enableSearch: Boolean = false, title: String = "", alignment: Int? = Gravity.CENTER, callback: ((Bundle) -> Unit)? = { }): OpenAccountItemSelectorBottomSheetDialog<T> {
            // Only the callback lives in a field; everything else goes into the arguments. The
            // default callback is an empty lambda rather than null, so a no-op runs on selection
            // unless null is passed.
            return OpenAccountItemSelectorBottomSheetDialog<T>().also {
                it.callbackItemClicked = callback
                it.arguments = bundleOf("list" to items, "request_list" to requestKey, "enable_search" to  enableSearch, "title" to title, "alignment" to alignment)
            }
        }
    }
}
