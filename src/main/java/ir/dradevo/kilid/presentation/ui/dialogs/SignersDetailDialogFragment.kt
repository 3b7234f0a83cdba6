/*
 * Shows the signers of one Document as a vertical list in a dialog, with spacing between rows.
 * newInstance stores the document as a Parcelable argument, onCreate restores it into mDocument,
 * and onViewCreated builds the list from it. The fragment must therefore be created with that
 * argument. Each time the dialog starts, its window is set to match its parent's width.
 */
package ir.dradevo.kilid.presentation.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ir.dradevo.kilid.R
import ir.dradevo.kilid.common.view.base.BaseDialogFragment
import ir.dradevo.kilid.model.kept.Document
import unnamed.SignerDetailAdapter
import unnamed.SpaceItemDecoration

class SignersDetailDialogFragment : BaseDialogFragment() {
    /**
     * Set in onCreate before any view is built; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mDocument: Document

    companion object {
        private fun closeDialog(fragment: SignersDetailDialogFragment, view: View) {
            fragment.dismiss()
        }

        fun newInstance(document: Document): SignersDetailDialogFragment {
            return SignersDetailDialogFragment().apply {
                arguments = bundleOf("document" to document)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        // A missing document key throws IllegalStateException instead of showing an empty list,
        // while a key holding null fails at the !! check.
        if (args != null && args.containsKey("document")) {
            mDocument = args.getParcelable("document")!!
        } else {
            throw IllegalStateException("invalid ${SignersDetailDialogFragment::class.java.name} created")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.dialog_signers_detrail, container, false)

    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog's window exists by then; the width matches the parent
        // and the height wraps the list.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<RecyclerView>(R.id.recycler).apply {
            setHasFixedSize(true)
            adapter = SignerDetailAdapter(mDocument)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            addItemDecoration(
                SpaceItemDecoration.Builder(resources).setSpacingResId(R.dimen.large_default_margin)
                    .build()
            )
        }

        view.findViewById<ImageView>(R.id.close).setOnClickListener {
            closeDialog(this, it)
        }
    }

}
