package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ir.dradevo.kilid.common.domain.model.DepositCeremony
import ir.dradevo.kilid.common.domain.model.RequestCeremony
import ir.dradevo.kilid.common.domain.model.Signer

/**
 * The signers row of a payment request's header: the deposit's people who must sign the request,
 * each shown as a ceremony row (CeremonyAdapter's) marked signed or not. It keeps the three lists
 * the ceremonies dialog is opened with.
 */
class SignerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** The national ids of those who already signed the request. */
    val selectedSigners = ArrayList<String>()

    /** The deposit's signing ceremony. */
    val selectedCeremonies = ArrayList<DepositCeremony>()

    /** The request's own ceremony. */
    val selectedCertificates = ArrayList<RequestCeremony>()

    private val rows = ArrayList<Pair<DepositCeremony, Boolean>>()

    private var rowAdapter: CeremonyAdapter? = null

    /** Takes the new lists; the rows change on refresh. Entries of other types are left out. */
    fun updateSigners(signers: List<Signer>?, depositCeremonies: List<*>?, ceremonies: List<RequestCeremony>?) {
        selectedSigners.clear()
        signers?.mapNotNullTo(selectedSigners) { it.nationalID }
        selectedCeremonies.clear()
        depositCeremonies?.filterIsInstanceTo(selectedCeremonies)
        selectedCertificates.clear()
        ceremonies?.let { selectedCertificates.addAll(it) }
    }

    /**
     * Rebuilds the rows: each deposit signer who must sign and has a place in the request's
     * ceremony, with whether they signed.
     */
    fun refresh() {
        rows.clear()
        for (deposit in selectedCeremonies) {
            if (deposit.mustSign() && selectedCertificates.any { it.nid == deposit.nid }) {
                rows.add(Pair(deposit, deposit.checkSigned(selectedSigners)))
            }
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val adapter = rowAdapter ?: CeremonyAdapter(parent.context, rows).also { rowAdapter = it }
        return adapter.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        rowAdapter?.onBindViewHolder(holder, position)
    }

    override fun getItemCount(): Int = rows.size
}
