/*
 * Shows a selectable list of deposit ceremonies for one account and payment request, which
 * onCreate takes from the navigation arguments. onViewCreated sets up the list and asks
 * AccountService for the ceremonies, passing this fragment as the ResultCallback, so onSuccess
 * hands the answer to onCeremoniesLoaded to fill the adapter. The toolbar done button writes the
 * adapter's selection back into the request. A request with an id is then sent through
 * PaymentRequestService and the result opens the details screen; otherwise the fragment just goes
 * back. attachmentIdBuffer is a scratch list shared by both attachment loops.
 */
package ir.dradevo.kilid.presentation.ui.fragment.paymentRequest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import ir.dradevo.kilid.R
import ir.dradevo.kilid.common.domain.model.Account
import ir.dradevo.kilid.common.domain.model.CeremoniesAndPersonList
import ir.dradevo.kilid.common.domain.model.CeremonyOrder
import ir.dradevo.kilid.common.domain.model.DepositCeremony
import ir.dradevo.kilid.common.domain.model.PaymentRequest
import ir.dradevo.kilid.common.domain.model.ResponseError
import ir.dradevo.kilid.common.domain.model.Status
import ir.dradevo.kilid.common.view.base.BaseFragment
import ir.dradevo.kilid.databinding.FragmentCeremoniesBinding
import org.koin.android.ext.android.inject
import unnamed.AccountService
import unnamed.CeremoniesFragmentArgs
import unnamed.CeremonySelectAdapter
import unnamed.AccountListDecoration
import unnamed.PaymentRequestService
import unnamed.ResultCallback
import unnamed.SpaceItemDecoration
import unnamed.viewBinding

class CeremoniesFragment : BaseFragment(R.layout.fragment_ceremonies), ResultCallback {

    private var isReadOnly: Boolean = false
    private var isAllowed: Boolean = true

    private lateinit var paymentRequest: PaymentRequest
    private lateinit var account: Account
    private lateinit var ceremonyAdapter: CeremonySelectAdapter
    /**
     * Keeps the last prepared list so the error path of the update can refill the adapter without
     * loading again.
     */
    private var ceremonies: List<DepositCeremony>? = null
    private var isFromDraft = false

    private val ceremonyService by inject<PaymentRequestService>()
    private val paymentHelper by inject<AccountService>()

    private val args by navArgs<CeremoniesFragmentArgs>()

    private val binding by viewBinding { FragmentCeremoniesBinding.bind(it) }
    /**
     * Emptied after each destination is handled, so ids from one destination never carry over into
     * the next.
     */
    private val attachmentIdBuffer = ArrayList<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isAllowed = args.isAllowed
        isReadOnly = args.isReadOnly
        paymentRequest = args.paymentRequest
        account = args.account
        isFromDraft = args.isFromDraft
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_ceremonies, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        setTitleRes(view, R.string.ceremonies)
        // A parsed color of 0 is treated as no color, which leaves the app bar's default
        // background.
        if (account.getParsedColor() != 0)
            binding.appBar.appBarLayout.setBackgroundColor(account.getParsedColor())

        // The done button, the only way to reach saveCeremony, is shown only in read-only mode.
        binding.toolbar.done.isVisible = isReadOnly
        ceremonyAdapter = CeremonySelectAdapter(isReadOnly, isFromDraft)
        binding.recycler.run {
            setEmptyView(binding.loading.loading, R.string.loading_msg)
            layoutManager = LinearLayoutManager(context)
            adapter = ceremonyAdapter
            setHasFixedSize(true)
            addItemDecoration(AccountListDecoration(ceremonyAdapter))
            addItemDecoration(SpaceItemDecoration.Builder(resources)
                .setSpacingResId(R.dimen.default_margin).build())
        }
        invokeHostAction()

        // The loading empty view set above stays up until the answer reaches onSuccess and the
        // adapter receives its items.
        paymentHelper.getCeremonies(account.accountNo, paymentRequest, this)

        binding.toolbar.done.setOnClickListener {
            saveCeremony()
        }
    }

    // Copies the server-side attachment ids into destinations that have none yet
    private fun collectAttachmentIds(result: PaymentRequest?) {
        if (result == null) return
        if (result.destinations.isNullOrEmpty()) return
        for (destination in result.destinations!!) {
            // Destinations that already have attachmentsIds are skipped. For example, server
            // attachments with ids "5", null and "9" give attachmentsIds [5, 9], and the
            // attachments row is flagged for display.
            if (destination!!.attachmentsIds.isNullOrEmpty() && !destination.attachmentsFromServer.isNullOrEmpty()) {
                destination.attachmentsFromServer?.forEach { attachmentsFromServer ->
                    if (attachmentsFromServer?.id != null) {
                        attachmentIdBuffer.add(attachmentsFromServer.id!!.toInt())
                    }
                }
                destination.attachmentsIds = ArrayList(attachmentIdBuffer)
                destination.mustShowAttachmentsRow = true
                attachmentIdBuffer.clear()
            }
        }
    }

    override fun getGuideScreenName(): String? {
        return "request/ceremony.html"
    }

    override fun onSuccess(result: Any?) {
        onCeremoniesLoaded(result as CeremoniesAndPersonList)
    }

    private fun prepareCeremonies(result: CeremoniesAndPersonList): List<DepositCeremony>? {
        // Every optimized ceremony whose nid is not among the plain ceremonies is set OFF. For
        // example, nids [a, b] against optimized [a, b, c] turn off c only. The optimized list is
        // returned and may be null.
        val ceremoniesNids = result.ceremonies?.map { it.nid } as List<String>
        result.optimizedCeremonies?.forEach {
            if (!ceremoniesNids.contains(it.nid))
                it.setOrder(CeremonyOrder.OFF)
        }
        return result.optimizedCeremonies
    }

    fun onCeremoniesLoaded(result: CeremoniesAndPersonList) {
        ceremonies = prepareCeremonies(result)
        ceremonyAdapter.setItems(paymentRequest.ceremonies, ceremonies)
        notifyHostIfViewReady()
    }

    private fun saveCeremony() {
        // The selection is stored before branching, so both the update call and the plain back
        // navigation carry it.
        paymentRequest.ceremonies = ceremonyAdapter.getSelectedCeremonies()
        invokeHostAction()
        binding.recycler.showEmptyMessage(R.string.loading_msg).showEmptyView()
        // Only a request that already has a server id is updated remotely; one without an id keeps
        // the selection locally and returns.
        if (paymentRequest.id != null)
            sendPaymentRequest()
        else {
            notifyHostIfViewReady()
            handleBack()
        }

    }

    private fun sendPaymentRequest() {
        paymentRequest.let { paymentRequest ->
            paymentRequest.destinations?.forEach { destinations ->
                run {
                    // Fills attachmentsIds from the server attachments before upload, as
                    // collectAttachmentIds does, but without setting mustShowAttachmentsRow.
                    if (destinations!!.attachmentsIds.isNullOrEmpty() && !destinations.attachmentsFromServer.isNullOrEmpty()) {
                        destinations.attachmentsFromServer?.forEach { attachmentsFromServer ->
                            if (attachmentsFromServer?.id != null) {
                                attachmentIdBuffer.add(attachmentsFromServer.id!!.toInt())
                            }
                        }
                        destinations.attachmentsIds = ArrayList(attachmentIdBuffer)
                        attachmentIdBuffer.clear()
                    }
                }
            }
        }
        ceremonyService.updatePaymentRequest(account, paymentRequest, object :
            ResultCallback {
            override fun onSuccess(result: Any?) {
                val paymentRequestResult = result as PaymentRequest
                // Attachment ids are filled on the returned copy too, since it is what the details
                // screen receives.
                collectAttachmentIds(paymentRequestResult)
                binding.recycler.hideEmptyView()
                notifyHostIfViewReady()
                if (isReadOnly)
                    // In read-only mode the returned request is marked NOT_SAVED before it is
                    // handed to the details screen.
                    paymentRequestResult.setStatus(Status.NOT_SAVED)
                findNavController().navigate(
                    CeremoniesFragmentDirections.factory.toPaymentRequestDetails(
                        paymentRequestResult, account, null, isAllowed, false, false, isReadOnly
                    )
                )
            }

            override fun handleError(error: ResponseError?) {
                this@CeremoniesFragment.handleError(error)
                binding.recycler.hideEmptyView()
                // After a failure the adapter is refilled from the request, whose ceremonies
                // already hold the selection written in saveCeremony.
                ceremonyAdapter.setItems(paymentRequest.ceremonies, ceremonies)
            }
        })
    }
}
