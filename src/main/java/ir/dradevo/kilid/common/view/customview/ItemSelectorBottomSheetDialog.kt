/*
 * Shows a bottom sheet listing Parcelable items taken from its arguments, lets the user filter
 * them and hands the chosen item back through the fragment result API. newInstance packs the list,
 * request key, search flag and title into the arguments under the keys the lazy properties read
 * later. Picking an item posts a bundle under the request key and dismisses the sheet. Typed text
 * is routed through onQueryChanged to filterItems or onSearchCleared, and each list submission
 * refreshes the empty view.
 */
package ir.dradevo.kilid.common.view.customview

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import ir.dradevo.kilid.R
import ir.dradevo.kilid.common.view.base.BaseBottomSheetDialogFragment
import unnamed.ItemSelectorBinding
import unnamed.KeyboardUtils
import unnamed.hide
import unnamed.show
import unnamed.fa2en

class ItemSelectorBottomSheetDialog<T : Parcelable>() : BaseBottomSheetDialogFragment(),
    SearchView.QueryListener, ItemSelectorAdapter.ItemSelectorListener {

    private var _binding: ItemSelectorBinding? = null
    private val adapter = ItemSelectorAdapter<T>(this)

    @Suppress("UNCHECKED_CAST")
    private val items by lazy { requireArguments()["list"] as List<T> }
    private val requestKey by lazy { requireArguments().getString("request_list", "") }
    private val title by lazy { requireArguments().getString("title", "") }
    private val enableSearch by lazy { requireArguments().getBoolean("enable_search", true) }

    /**
     * Valid only between onCreateView and onDestroyView, which set and clear _binding.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ItemSelectorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter.setItems(items)
        val recyclerView: RecyclerView = binding.recyclerView
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        if (enableSearch) {
            binding.searchView.setSearchInterface(this)
            binding.searchView.setHint(R.string.search)
            // Focusing the search field makes the sheet draggable and sets its behavior state, but
            // only when the hosting dialog is a BottomSheetDialog.
            binding.searchView.mText.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    val currentDialog = dialog
                    if (currentDialog is BottomSheetDialog) {
                        currentDialog.behavior.isDraggable = true
                        currentDialog.behavior.state = 3
                    }
                }
            }
        } else binding.searchView.visibility = View.GONE
        binding.title.text = title
    }

    override fun onItemSelected(item: Parcelable) {
        // Delivers the item under "result" to whatever listens on requestKey, then closes the
        // sheet; getItemFromBundle reads it back.
        setFragmentResult(requestKey, bundleOf("result" to item))
        dismiss()
    }

    override fun onSearchCleared() {
        adapter.submitList(items) { updateEmptyView() }
    }

    override fun filterItems(query: String?) {
        if (query == null || query.isEmpty()) {
            adapter.submitList(items) { updateEmptyView() }
            return
        }
        // One letter form in the query is replaced by another before matching. Item text and the
        // query both have all whitespace removed and are compared case-insensitively.
        val whitespace = Regex("\\s")
        // For example, the query "ab c" becomes "abc" and matches an item whose toString is "x A B
        // C", because spaces are dropped and case is ignored.
        val value = query.replace("\u064a", "\u06cc").replace(whitespace, "")
        val filteredItems = items.filter { item ->
            item.toString().replace(whitespace, "").contains(value, true)
        }
        adapter.submitList(filteredItems) { updateEmptyView() }
    }

    override fun onViewClicked(view: View) {
        KeyboardUtils.hide(this, view)
    }

    override fun onQueryChanged(query: CharSequence?) {
        // Digits are converted by fa2en before filtering, and empty or null text restores the full
        // list.
        if (query.isNullOrEmpty()) onSearchCleared()
        else filterItems(query.toString().fa2en())
    }

    /**
     * Runs after each list submission, so the empty view follows the new item count.
     */
    private fun updateEmptyView() {
        if (adapter.itemCount == 0) binding.empty.show()
        else binding.empty.hide()
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        fun getItemFromBundle(bundle: Bundle): Parcelable = bundle.getParcelable("result")!!

        fun <T : Parcelable> newInstance(
            list: List<T>,
            requestKey: String,
            enableSearch: Boolean,
            title: String?
        ): ItemSelectorBottomSheetDialog<T> =
            ItemSelectorBottomSheetDialog<T>().apply {
                arguments = bundleOf(
                    "list" to list,
                    "request_list" to requestKey,
                    "enable_search" to enableSearch,
                    "title" to title
                )
            }
    }
}
