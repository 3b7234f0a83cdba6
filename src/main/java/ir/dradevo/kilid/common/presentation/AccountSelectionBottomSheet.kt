/*
 * Reads a title, a list type and three optional lists from the arguments when the dialog is built,
 * shows them in a list, and sends back whichever item the adapter reports as picked. The pick goes
 * out as a fragment result whose request key and bundle key are both the list type, so the caller
 * must listen with the same string it passed in. The arguments have to be read in onCreateDialog
 * because a dialog fragment builds its dialog before onCreateView and onViewCreated run, and
 * onViewCreated uses the fields.
 */
package ir.dradevo.kilid.common.presentation

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import ir.dradevo.kilid.common.domain.model.AccountSelectionDeposit
import ir.dradevo.kilid.common.view.base.BaseBottomSheetDialogFragment
import unnamed.AccountSelectionAdapter
import unnamed.FragmentBottomSheetItemSelectorChequeBinding
import unnamed.R
import unnamed.viewBinding

class AccountSelectionBottomSheet : BaseBottomSheetDialogFragment() {

    private var title: String = ""

    private var listType: String = ""

    private var deposits: List<AccountSelectionDeposit>? = null

    private var sheetCounts: List<String>? = null

    private var messages: List<String>? = null

    private val binding by viewBinding(FragmentBottomSheetItemSelectorChequeBinding::bind)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A missing bundle or key leaves the title and list type empty and each of the three lists
        // null.
        title = arguments?.getString("title", "") ?: ""
        listType = arguments?.getString("listType", "") ?: ""
        deposits = arguments?.getParcelableArrayList<AccountSelectionDeposit>("deposits")
        sheetCounts = arguments?.getStringArrayList("sheetCount")
        messages = arguments?.getStringArrayList("message")
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_bottom_sheet_item_selector_cheque,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The title was copied from the arguments in onCreateDialog, which has already run by this
        // point.
        binding.title.text = title
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context)
            // A null list reaches the adapter as a null array, so lists that were not passed stay
            // null here too.
            adapter = AccountSelectionAdapter(
                sheetCounts?.toTypedArray(),
                deposits?.toTypedArray(),
                messages?.toTypedArray(),
                listType
            ) { selectedSheetCount, selectedDeposit, selectedMessage ->
                if (selectedSheetCount != null) {
                    // The list type is both the request key and the bundle key, so a listener
                    // registered under the list type reads the value with that same key. If more
                    // than one value is non-null, each is sent in turn under that one key.
                    setFragmentResult(listType, bundleOf(listType to selectedSheetCount))
                }
                if (selectedDeposit != null) {
                    setFragmentResult(listType, bundleOf(listType to selectedDeposit))
                }
                if (selectedMessage != null) {
                    setFragmentResult(listType, bundleOf(listType to selectedMessage))
                }
                // The sheet closes after every callback, even when all three values are null and
                // nothing was sent.
                dismiss()
            }
        }
    }
}
