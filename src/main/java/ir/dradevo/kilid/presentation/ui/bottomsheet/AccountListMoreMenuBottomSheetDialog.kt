/*
 * Shows a bottom sheet that lists AccountMenu items and reports the one the user taps. newInstance
 * stores the list, request key, title and alignment in the fragment arguments, and lazy properties
 * read them back once the view is built. A tap reaches onItemClick through the adapter's listener.
 * The item is then sent under the "result" key, first to the optional callback and then as a
 * fragment result under the request key, and the sheet closes.
 */
package ir.dradevo.kilid.presentation.ui.bottomsheet

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ir.dradevo.kilid.model.AccountMenu
import unnamed.AccountMenuAdapter
import ir.dradevo.kilid.common.databinding.FragmentBottomSheetItemSelectorBinding
import unnamed.LayoutIds
import unnamed.hide
import unnamed.viewBinding

internal class AccountListMoreMenuBottomSheetDialog :
    BottomSheetDialogFragment(LayoutIds.fragment_bottom_sheet_item_selector),
    AccountMenuAdapter.Listener {

    private val binding by viewBinding(FragmentBottomSheetItemSelectorBinding::bind)

    /**
     * Taps come back to onItemClick because this dialog is passed to the adapter as its listener.
     */
    private val adapter = AccountMenuAdapter(listener = this)

    // Held by this instance only; it is not restored when the dialog is recreated.
    private var callbackItemClicked: ((Bundle) -> Unit)? = null

    /**
     * requireArguments throws when no arguments were set, so the dialog must be built through
     * newInstance; the cast also expects the list key to be present.
     */
    private val items by lazy { requireArguments().getParcelableArrayList<AccountMenu>(KEY_LIST) as List<AccountMenu> }

    /**
     * Bundle.getString with a default returns the default for a missing key or a stored null, so a
     * missing key gives an empty string.
     */
    private val requestKey by lazy { requireArguments().getString(KEY_REQUEST_LIST, "") }

    /**
     * newInstance accepts a null title; bundleOf stores that null, and this read turns it into an
     * empty string.
     */
    private val title by lazy { requireArguments().getString(KEY_TITLE, "") }

    /**
     * A null alignment from newInstance is stored as null, and getInt then returns Gravity.CENTER.
     */
    private val alignment by lazy { requireArguments().getInt(KEY_ALIGNMENT, Gravity.CENTER) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The items are loaded into the adapter before it is attached to the list.
        adapter.setItems(items)
        binding.recyclerView.apply {
            adapter = this@AccountListMoreMenuBottomSheetDialog.adapter
            layoutManager = LinearLayoutManager(context)
        }
        binding.titleTextView.text = title
        // The shared selector layout has a search field, which this sheet hides.
        binding.searchView.hide()
    }


    override fun onItemClick(item: AccountMenu) {
        // Uses the callback passed to newInstance for this instance, if any.
        callbackItemClicked?.invoke(bundleOf(RESULT to item))
        // Both channels get the same bundle shape; listeners registered on requestKey in the
        // fragment manager receive it after the direct callback.
        setFragmentResult(requestKey, bundleOf(RESULT to item))
        dismiss()
    }


    companion object {
        private const val KEY_LIST = "list"
        private const val KEY_REQUEST_LIST = "request_list"
        private const val KEY_TITLE = "title"
        private const val KEY_ALIGNMENT = "alignment"
        private const val RESULT = "result"

        /**
         * Title and alignment may be null; the lazy readers above then fall back to an empty title
         * and Gravity.CENTER.
         */
        fun newInstance(
            items: List<AccountMenu>,
            requestKey: String,
            title: String?,
            alignment: Int?,
            callBack: ((Bundle) -> Unit)? = null
        ): AccountListMoreMenuBottomSheetDialog =
            AccountListMoreMenuBottomSheetDialog().apply {
                // A null callBack leaves this instance without a callback.
                callbackItemClicked = callBack

                arguments = bundleOf(
                    KEY_LIST to items,
                    KEY_REQUEST_LIST to requestKey,
                    KEY_TITLE to title,
                    KEY_ALIGNMENT to alignment,
                )
            }
    }
}
