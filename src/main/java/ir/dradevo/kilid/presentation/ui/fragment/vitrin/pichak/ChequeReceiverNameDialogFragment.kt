/*
 * Shows a bottom sheet listing cheque receivers and hands the tapped one back to whoever opened
 * it. newInstance stores the list under "LIST" and a string resource id under "TITLE". The lazy
 * properties read those arguments the first time onViewCreated touches them. The adapter reports
 * taps through the listener interface to onReceiverSelected. That method publishes the receiver
 * under the request key "ChequeReceiverNameDialogFragmentRequest" and the bundle key "RESULT",
 * which parseResult reads back on the caller's side.
 */
package ir.dradevo.kilid.presentation.ui.fragment.vitrin.pichak

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ir.dradevo.kilid.R
import ir.dradevo.kilid.common.domain.model.ChequeReceiver
import ir.dradevo.kilid.databinding.DialogFragmentChequeVerifierBinding
import unnamed.SpaceItemDecoration
import unnamed.viewBinding

class ChequeReceiverNameDialogFragment : BottomSheetDialogFragment(R.layout.dialog_fragment_cheque_verifier),
    ChequeReceiverAdapter.ChequeReceiverListener {

    private val binding: DialogFragmentChequeVerifierBinding by viewBinding(BindingFunction)

    /**
     * Nullable because the bundle lookup returns null when no list was stored; the result goes to
     * the adapter unchanged.
     */
    private val receivers: List<ChequeReceiver>? by lazy {
        readReceiversArgument()
    }
    /**
     * This is a string resource id, not text, because onViewCreated passes it to setText.
     */
    private val title: Int by lazy {
        readTitleArgument()
    }

    private val adapter = ChequeReceiverAdapter(this)

    companion object {
        private fun ChequeReceiverNameDialogFragment.readTitleArgument() : Int =
            requireArguments().getInt("TITLE")

        @Suppress("DEPRECATION")
        private fun ChequeReceiverNameDialogFragment.readReceiversArgument() : ArrayList<ChequeReceiver>? =
            requireArguments().getParcelableArrayList<ChequeReceiver>("LIST")

        @Suppress("DEPRECATION")
        fun parseResult(bundle: Bundle): ChequeReceiver? {
            return bundle.getParcelable("RESULT")
        }

        fun newInstance(receivers: List<ChequeReceiver>, title: Int): ChequeReceiverNameDialogFragment {
            val fragment = ChequeReceiverNameDialogFragment()
            fragment.arguments = bundleOf("LIST" to receivers, "TITLE" to title)
            return fragment
        }
    }

    override fun onReceiverSelected(receiver: ChequeReceiver) {
        setFragmentResult(
            "ChequeReceiverNameDialogFragmentRequest",
            bundleOf("RESULT" to receiver)
        )
        // The result is set first so that it reaches the caller's listener before the sheet
        // closes.
        dismiss()
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.titleTextView.setText(title)
        val recyclerView = binding.recyclerView
        adapter.setItems(receivers)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.addItemDecoration(
            SpaceItemDecoration.Builder(recyclerView.resources)
                .setSpacingResId(R.dimen.default_margin)
                .build()
        )
    }

}
