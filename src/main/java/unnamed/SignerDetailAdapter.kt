/*
 * Lists a document's ceremony entries, one row per entry, each showing full name, role and a
 * signed or not-signed label. The signed state is worked out at bind time: the adapter scans the
 * document's signatures for one with the same nid and the sign action, so a row shows what the
 * document holds when that row is bound.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ir.dradevo.kilid.model.kept.DocumentCeremony
import ir.dradevo.kilid.model.kept.DocumentSignature
import ir.dradevo.kilid.model.kept.Document

/**
 * The signers of a document: each one's name and role, and whether they have signed it yet.
 */
class SignerDetailAdapter(private val document: Document) :
    RecyclerView.Adapter<SignerDetailAdapter.ViewHolder>() {

    /**
     * A null ceremony list gives zero rows rather than a crash; the list is read once, when the
     * adapter is built.
     */
    private val signers: List<DocumentCeremony> = document.ceremonies.orEmpty()

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.signerName)
        val role: TextView = view.findViewById(R.id.signerRole)
        val status: TextView = view.findViewById(R.id.signerStatus)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_signer_detail, parent, false))

    override fun getItemCount(): Int = signers.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val signer = signers[position]
        holder.name.text = "${signer.firstName} ${signer.lastName}"
        holder.role.text = signer.role
        val signed = document.signatures.orEmpty().any {
            it.nid == signer.nid && it.action == DocumentSignature.SIGN_ACTION
        }
        holder.status.setText(if (signed) R.string.signer_signed else R.string.signer_not_signed)
    }
}
