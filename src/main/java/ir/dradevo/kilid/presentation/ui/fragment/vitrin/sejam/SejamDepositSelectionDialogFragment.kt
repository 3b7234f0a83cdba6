/*
 * Shows a bottom sheet listing the deposit options it was given and hands the one the user taps
 * back to the caller. newInstance packs the options and a title string resource into the fragment
 * arguments, and the sheet reads them lazily once it is running. When the adapter reports a tap,
 * the chosen item is published as a fragment result under REQUEST_KEY and the sheet dismisses
 * itself. The receiving screen listens for that key and unpacks the item with readResult.
 */
package ir.dradevo.kilid.presentation.ui.fragment.vitrin.sejam

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ir.dradevo.kilid.databinding.DialogFragmentDepositSelectionBinding
import ir.dradevo.kilid.model.kept.SejamDepositKeyValue
import unnamed.DepositSelectionAdapter
import unnamed.DimenIds
import unnamed.LayoutIds
import unnamed.SpaceItemDecoration
import unnamed.viewBinding

class SejamDepositSelectionDialogFragment :
    BottomSheetDialogFragment(LayoutIds.dialog_fragment_deposit_selection),
    DepositSelectionAdapter.DepositSelectedListener {

    private val binding by viewBinding(DialogFragmentDepositSelectionBinding::bind)
    /**
     * Lazy, so the arguments are read only when the view is built; requireArguments throws if the
     * sheet was created without newInstance.
     */
    private val items by lazy { requireArguments().getParcelableArrayList<SejamDepositKeyValue>(ARGS_ITEMS) }
    private val title by lazy { requireArguments().getInt(TITLE) }
    /**
     * Built with the fragment and given this sheet as its listener, so taps arrive at
     * onDepositSelected.
     */
    private val adapter = DepositSelectionAdapter(this)


    /**
     * The result goes to whichever listener is registered for REQUEST_KEY on the fragment manager
     * that showed the sheet; dismissing after publishing closes the sheet once a choice is made.
     */
    override fun onDepositSelected(deposit: SejamDepositKeyValue) {
        setFragmentResult(
            REQUEST_KEY,
            bundleOf(EXTRA_RESULT to deposit)
        )
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.titleText.setText(title)

        binding.depositList.apply {
            // The items go into the adapter before the adapter is attached, so the list is full on
            // first layout.
            this@SejamDepositSelectionDialogFragment.adapter.submitItems(items)
            adapter = this@SejamDepositSelectionDialogFragment.adapter
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(
                SpaceItemDecoration.Builder(
                    resources

                ).setSpacingResId(DimenIds.default_margin)
                    .build()
            )
        }
    }

    companion object {

        /**
         * The list is copied into an ArrayList because the arguments bundle stores parcelable
         * lists in that form; title is a string resource id, later passed to setText.
         */
        fun newInstance(itemList: List<SejamDepositKeyValue>,title:Int):
                SejamDepositSelectionDialogFragment {
            return SejamDepositSelectionDialogFragment().apply {
                arguments = bundleOf(
                    ARGS_ITEMS to ArrayList(itemList),
                    TITLE to title
                )
            }
        }

        /**
         * Returns null if the bundle has no entry under the result key.
         */
        fun readResult(bundle: Bundle) = bundle.getParcelable<SejamDepositKeyValue>(EXTRA_RESULT)

        const val REQUEST_KEY = "SejamDepositSelectionDialogFragmentRequest"
        private const val EXTRA_RESULT = "RESULT"
        private const val ARGS_ITEMS = "items"

        private const val TITLE = "TITLE"

    }

}
