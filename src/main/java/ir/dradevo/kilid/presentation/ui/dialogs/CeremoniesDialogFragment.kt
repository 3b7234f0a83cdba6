/*
 * Shows a bottom sheet listing deposit ceremonies that pass mustSign and have a request ceremony
 * with the same nid, each paired with a signed flag. newInstance packs three nullable lists into
 * the arguments. onCreate reads them back, builds signerItems and sorts it. onViewCreated then
 * hands that list to a CeremonyAdapter in the recycler, so the list is complete before any view
 * exists.
 */
package ir.dradevo.kilid.presentation.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ir.dradevo.kilid.R
import ir.dradevo.kilid.common.domain.model.DepositCeremony
import ir.dradevo.kilid.common.domain.model.RequestCeremony
import unnamed.CeremonyAdapter
import unnamed.MarginItemDecoration

class CeremoniesDialogFragment : BottomSheetDialogFragment() {
    /**
     * Each entry pairs a deposit ceremony with its checkSigned result for the signers list; it is
     * filled in onCreate and passed as is to the adapter.
     */
    private val signerItems = mutableListOf<Pair<DepositCeremony, Boolean>>()

    companion object {
        private const val SIGNERS_TAG = "SIGNERS_TAG"
        private const val DEPOSIT_CEREMONIES_TAG = "DEPOSIT_CEREMONIES_TAG"
        private const val REQUEST_CEREMONIES_TAG = "REQUEST_CEREMONIES_TAG"
        private fun closeDialog(fragment: CeremoniesDialogFragment, view: View) {
            fragment.dismiss()
        }

        // Any list may be null; bundleOf only accepts lists that are Serializable at runtime, such
        // as ArrayList.
        fun newInstance(
            signers: List<String>?,
            depositCeremonies: List<DepositCeremony>?,
            requestCeremonies: List<RequestCeremony>?
        ): CeremoniesDialogFragment {
            return CeremoniesDialogFragment().apply {
                arguments = bundleOf(
                    SIGNERS_TAG to signers,
                    DEPOSIT_CEREMONIES_TAG to depositCeremonies,
                    REQUEST_CEREMONIES_TAG to requestCeremonies
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The arguments are read as any Serializable List the caller passed and copied into
        // ArrayList instances.
        @Suppress("UNCHECKED_CAST") val signers =
            (requireArguments().getSerializable(SIGNERS_TAG) as List<String>?)?.let { ArrayList(it) }

        @Suppress("UNCHECKED_CAST") val depositCeremonies =
            (requireArguments().getSerializable(DEPOSIT_CEREMONIES_TAG) as List<DepositCeremony>?)?.let { ArrayList(it) }

        @Suppress("UNCHECKED_CAST") val requestCeremonies =
            (requireArguments().getSerializable(REQUEST_CEREMONIES_TAG) as List<RequestCeremony>?)?.let { ArrayList(it) }

        // Deposits that fail mustSign or have no request ceremony with the same nid are dropped. A
        // null requestCeremonies drops every deposit, and a null depositCeremonies leaves
        // signerItems empty.
        depositCeremonies?.filter { it.mustSign() }?.forEach { deposit ->
            val request = requestCeremonies?.find { it.nid == deposit.nid }

            if (request != null) {
                signerItems.add(Pair(deposit, deposit.checkSigned(signers)))
            }
        }

        // With non-null signers, [(d1,false),(d2,true),(d3,false)] becomes
        // [(d2,true),(d1,false),(d3,false)]; the sort is stable, so equal flags keep their order.
        signerItems.sortWith(SignersFirstComparator(signers))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.dialog_fragment_ceremonies, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        CeremonyAdapter(requireContext(), signerItems).also { adapter ->
            view.findViewById<RecyclerView>(R.id.recycler).adapter = adapter
        }
        view.findViewById<RecyclerView>(R.id.recycler).addItemDecoration(
            MarginItemDecoration(
                requireContext(),
                R.dimen.actions_margin
            )
        )
        view.findViewById<ImageView>(R.id.close).setOnClickListener { closeDialog(this, it) }
    }

    private class SignersFirstComparator(private val signers: ArrayList<String>?) :
        Comparator<Pair<DepositCeremony, Boolean>> {
        /**
         * Signed entries sort before unsigned ones. When signers is null, every pair compares
         * equal and the order stays unchanged.
         */
        override fun compare(a: Pair<DepositCeremony, Boolean>, b: Pair<DepositCeremony, Boolean>): Int =
            if (signers == null || a.second && b.second || !a.second && !b.second)
                0 else if (!a.second) 1 else -1
    }
}
