package ir.dradevo.kilid.presentation.ui.fragment.dashboard

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import ir.dradevo.kilid.R
import ir.dradevo.kilid.model.kept.Document

/**
 * The signers of a document, each with whether they have signed, and a "show all" button
 * (R.id.show_details) that the screen wires to the signers dialog.
 */
class SignerListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val rows: LinearLayout

    init {
        orientation = VERTICAL
        View.inflate(context, R.layout.layout_signer_list, this)
        rows = findViewById(R.id.signerRows)
    }

    fun bind(document: Document) {
        rows.removeAllViews()
        document.ceremonies.orEmpty().forEach { ceremony ->
            val state = context.getString(
                if (document.hasNidSigned(ceremony)) R.string.signer_signed else R.string.signer_not_signed
            )
            rows.addView(TextView(context).apply {
                text = "${ceremony.firstName} ${ceremony.lastName}: $state"
                setPadding(0, 4, 0, 4)
            })
        }
    }
}
