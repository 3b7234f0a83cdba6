/*
 * Lists documents for one dashboard tab. The tabId argument, normally set by newInstance, chooses
 * which status values are requested. The fragment is its own repository callback: onSuccess hands
 * the list to showResults, which fills the adapter or shows the empty view. Only tab 2 shows a
 * filter header, whose switch narrows the adapter's status filter without refetching. Tapping an
 * item opens the details screen with the whole Document.
 */
package ir.dradevo.kilid.presentation.ui.fragment.dashboard

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import ir.dradevo.kilid.R
import ir.dradevo.kilid.common.view.base.BaseFragment
import ir.dradevo.kilid.databinding.FragmentDashboardBinding
import ir.dradevo.kilid.common.domain.model.ResponseError
import ir.dradevo.kilid.model.kept.Document
import org.koin.android.ext.android.inject
import unnamed.DepositOwnerCallback
import unnamed.DocumentAdapter
import unnamed.DocumentRepository
import unnamed.SpaceItemDecoration
import unnamed.viewBinding

class DashboardFragment :
    BaseFragment(R.layout.fragment_dashboard),
    DepositOwnerCallback<Any?>,
    DocumentAdapter.Listener {

    /**
     * 0 requests "done"/"rejected", 1 requests "inprogress" and 2 requests "pending"/"created".
     * Any other value fetches nothing.
     */
    private var tabId: Int = 0

    /**
     * Built once per fragment instance, so the same adapter gets results before and after it is
     * attached to the list below.
     */
    private val adapter: DocumentAdapter = DocumentAdapter(this)
    private val repository: DocumentRepository by inject()
    private val binding by viewBinding(FragmentDashboardBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or a missing key both give tab 0.
        tabId = arguments?.getInt("tabId") ?: 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // bind header.
        val header = binding.filterView
        if (tabId == 2) {
            header.visibility = View.VISIBLE
            // Tapping the header toggles the switch, which fires the listener below.
            header.setOnClickListener { binding.filterSwitch.isChecked = !binding.filterSwitch.isChecked }
        } else {
            header.visibility = View.GONE
        }

        // Checked keeps only "created". Unchecked restores both statuses that tab 2 fetches. The
        // filtering happens in the adapter.
        binding.filterSwitch.setOnCheckedChangeListener { _, checked ->
            if (checked) {
                adapter.setStatusFilter(listOf("created"))
            } else {
                adapter.setStatusFilter(listOf("pending", "created"))
            }
        }

        loadDocumentsForTab()

        binding.swipeRefresh.setOnRefreshListener {
            loadDocumentsForTab()
        }

        with(binding.recyclerView) {
            adapter = this@DashboardFragment.adapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            setHasFixedSize(true)
            addItemDecoration(SpaceItemDecoration.Builder(resources).setSpacingResId(R.dimen.default_margin).build())
        }
    }

    private fun loadDocumentsForTab() {
        when (tabId) {
            0 -> repository.getDocuments(this, "done", "rejected")
            1 -> repository.getDocuments(this, "inprogress")
            2 -> repository.getDocuments(this, "pending", "created")
        }
    }

    override fun onSuccess(`object`: Any?) {
        // Unchecked cast: the repository result is taken to be a list of Document, or null.
        showResults(`object` as List<Document>?)
    }

    override fun onError(error: ResponseError) = handleError(error)

    override fun onDocumentClick(document: Document) {
        findNavController()
            .navigate(
                DashboardFragmentDirections.actionDashboardFragmentToDashboardDetailsFragment(
                    null, document
                )
            )
    }

    override fun onAttachmentClick(attachment: String) {
    }

    fun showResults(result: List<Document>?) {
        // Results that arrive after the view is destroyed are dropped.
        if (!isViewReady()) return

        binding.swipeRefresh.isRefreshing = false
        // A null or empty list shows errorView. The list goes INVISIBLE, keeping its space, and
        // the adapter keeps its previous items.
        if (result != null && result.isNotEmpty()) {
            binding.errorView.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
            adapter.setItems(result)
        } else {
            binding.errorView.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.INVISIBLE
        }
    }

    companion object {
        /**
         * The tab id is stored in the arguments so onCreate can read it again after the fragment
         * is recreated.
         */
        fun newInstance(tabId: Int): DashboardFragment {
            val f = DashboardFragment()
            f.arguments = bundleOf(
                "tabId" to tabId
            )
            return f
        }
    }
}
