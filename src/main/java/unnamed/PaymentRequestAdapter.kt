/*
 * Shows one payment request as a RecyclerView list: position 0 is a header bound by
 * PaymentRequestViewHolder, and every later position is one destination, so a destination's index
 * is its adapter position minus one. The `destinations` list is only refilled through
 * replaceDestinations, which the constructor's init block, updatePaymentRequest and the filter's
 * publishResults all call. updateFilters stores five per-state visibility flags and then runs the
 * Filter, which rebuilds the list from the request's full destinations. Destination rows show
 * amount, receiver, account with a bank icon, status and attachment links. Clicks on those links
 * reach mListener as share or fetch requests.
 */
package unnamed

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ir.dradevo.kilid.app.AppConfig
import ir.dradevo.kilid.common.domain.model.Account
import ir.dradevo.kilid.common.domain.model.ChequeDestination
import ir.dradevo.kilid.common.domain.model.DepositCeremony
import ir.dradevo.kilid.common.domain.model.PaymentDestination
import ir.dradevo.kilid.common.domain.model.PaymentDestination.PaymentRowAttachment
import ir.dradevo.kilid.common.domain.model.PaymentRequest
import ir.dradevo.kilid.common.domain.model.Status
import ir.dradevo.kilid.common.domain.model.TransferTypeCode

/**
 * Implements Filterable so that rows can be hidden by destination state without changing the
 * request itself.
 */
class PaymentRequestAdapter(
    val account: Account,
    paymentRequest: PaymentRequest?,
    val mListener: PaymentRequestViewHolder.Listener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    Filterable {


    /**
     * When null, getItemCount returns 0; header binding and filtering dereference it with `!!`, so
     * both assume a request is present.
     */
    var paymentRequest: PaymentRequest? = paymentRequest

    /**
     * Backs the destination rows, offset by one for the header; elements are dereferenced with
     * `!!` when bound or clicked.
     */
    var destinations: ArrayList<PaymentDestination?> =
        ArrayList()

    /**
     * Reassigned on every header bind, so it always refers to the most recently bound header
     * holder.
     */
    lateinit var headerViewHolder: PaymentRequestViewHolder
    /**
     * Set in onCreateViewHolder to the last created binding; reading it before any holder exists
     * throws UninitializedPropertyAccessException.
     */
    lateinit var bindingHeader: ItemPaymentRequestBinding
    lateinit var bindingDestination: ItemPaymentDestinationBinding

    /**
     * Set by updatePaymentRequest and cleared by the next header bind, so the badge reset happens
     * once per update.
     */
    private var headerNeedsRefresh = false
    /**
     * Read only inside replaceDestinations, so changing it takes effect on the next replace, not
     * immediately.
     */
    var sortEnabled: Boolean = false


    /**
     * Returns a new Filter on each call; per the Android Filter contract, performFiltering runs
     * off the main thread and publishResults runs on it.
     */
    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence): FilterResults {
                // Starts from the request's full list, not the displayed one, so a state hidden
                // earlier reappears once its flag is true again; throws if the request or its
                // destinations are null.
                val destinations =
                    paymentRequest?.destinations!!.toMutableList()

                // States are matched by enum name, so a destination with a null state matches none
                // of the five groups and is never filtered out.
                val successDestinations = paymentRequest?.destinations?.filterTo(ArrayList()) {
                    it.state?.name == "STATE_SUCCESS"
                }
                val failDestinations = paymentRequest?.destinations?.filterTo(ArrayList()) {
                    it.state?.name == "STATE_FAIL"
                }
                val waitDestinations = paymentRequest?.destinations?.filterTo(ArrayList()) {
                    it.state?.name == "STATE_WAIT"
                }
                val processingDestinations = paymentRequest?.destinations?.filterTo(ArrayList()) {
                    it.state?.name == "STATE_PROCESSING"
                }
                val ongoingDestinations = paymentRequest?.destinations?.filterTo(ArrayList()) {
                    it.state?.name == "STATE_ONGOING"
                }
                // removeAll relies on element equality; for example with showFail false, every
                // STATE_FAIL entry leaves the copy while the other states stay.
                if (!showSuccess)
                    successDestinations?.let {
                        destinations.removeAll(it)
                    }
                if (!showFail)
                    failDestinations?.let {
                        destinations.removeAll(it)
                    }
                if (!showWait)
                    waitDestinations?.let {
                        destinations.removeAll(it)
                    }
                if (!showProcessing)
                    processingDestinations?.let {
                        destinations.removeAll(it)
                    }
                if (!showOngoing)
                    ongoingDestinations?.let {
                        destinations.removeAll(it)
                    }
                // The result depends only on the five flags; the constraint text does not affect
                // it.
                val results = FilterResults()
                results.values = destinations
                return results
            }

            override fun publishResults(
                charSequence: CharSequence?,
                results: FilterResults
            ) {
                // Going through replaceDestinations re-sorts by state order and reapplies
                // sortEnabled before the full refresh.
                replaceDestinations(results.values as List<PaymentDestination>)
                notifyDataSetChanged()
            }
        }
    }

    /**
     * `position` is an index into `destinations`; the adapter row is one further down because of
     * the header. The range change also rebinds the header and remaining rows, whose delete icon
     * and index view depend on the count.
     */
    fun removeDestinationAt(position: Int) {
        destinations.removeAt(position)
        notifyItemRemoved(position + 1)
        notifyItemRangeChanged(0, itemCount)
    }

    /**
     * Deletes the stored file of each attachment through AttachmentFileStore; it leaves the list
     * itself untouched, so callers clear it separately.
     */
    fun removeAttachmentFiles(context: Context, attachments: SnapshotStateList<PaymentRowAttachment>?) {
        if (attachments.isNullOrEmpty()) return
        for ((index, attachment) in attachments.withIndex()) {
            AttachmentFileStore.INSTANCE.deleteAttachment(context, attachment)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_HEADER -> {
                // Kept so the adapter holds the header holder that was bound last.
                headerViewHolder = holder as PaymentRequestViewHolder
                // The flag is passed once and then cleared, so only the first header bind after
                // updatePaymentRequest resets the badges.
                headerViewHolder.resetStatusBadges(headerNeedsRefresh)
                headerNeedsRefresh = false
                headerViewHolder.bind(paymentRequest!!, depositCeremonies)
                // The index view shows only when the request is saved, has more than one
                // destination and analytics is enabled. For example, three destinations on a saved
                // request give VISIBLE, and a single destination gives GONE.
                headerViewHolder.onIndexChanged(
                    if (paymentRequest!!.status.value != Status.NOT_SAVED.value
                        && destinations.size > 1 && AppConfig.isAnalyticsEnabled()
                    ) View.VISIBLE else View.GONE
                )
            }

            TYPE_DESTINATION -> {
                // Position 1 maps to destinations[0] because the header occupies position 0.
                val destination = destinations[position - 1]
                with(holder as PaymentDestinationViewHolder) {
                    bindDestination(destination!!)
                    // Row interaction goes through its buttons only, never through the row itself.
                    itemView.isClickable = false
                    itemView.isFocusable = false
                }
            }

        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The header type is only ever produced for position 0 by getItemViewType.
        return if (viewType == TYPE_HEADER) {
            val headerBinding = ItemPaymentRequestBinding.inflate(
                LayoutInflater.from(parent.context), parent,
                false
            )
            this.bindingHeader = headerBinding
            PaymentRequestViewHolder(headerBinding, mListener, account)
        } else {
            val destinationBinding = ItemPaymentDestinationBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            this.bindingDestination = destinationBinding
            PaymentDestinationViewHolder(destinationBinding)
        }
    }

    /**
     * The header counts as one item whenever a request exists, even with no destinations.
     */
    override fun getItemCount(): Int {
        if (paymentRequest == null)
            return 0
        return 1 + destinations.size
    }


    override fun getItemViewType(position: Int): Int {
        return if (position == 0)
            TYPE_HEADER
        else
            TYPE_DESTINATION
    }

    /**
     * Flags the header for a badge reset. A null argument keeps the previous request but empties
     * the rows, so the count stays 1 if a request was set before. It sends no change notification;
     * the caller must.
     */
    fun updatePaymentRequest(paymentRequest: PaymentRequest?) {
        headerNeedsRefresh = true
        if (paymentRequest != null) {
            this.paymentRequest = paymentRequest
            // A fresh list instance, so any code still holding the old list no longer sees this
            // adapter's rows.
            destinations = ArrayList()
            replaceDestinations(paymentRequest.destinations)
        } else
            replaceDestinations(ArrayList())

    }

    /**
     * Clears, then adds a copy sorted ascending by state order; compareBy puts null keys first,
     * and the stable sort keeps input order among equal states. For example, orders 2, 0, 1 become
     * 0, 1, 2, or 2, 1, 0 with sortEnabled. Null input leaves the list empty.
     */
    fun replaceDestinations(destinations: List<PaymentDestination>?) {
        this.destinations.clear()
        if (destinations != null) {
            val ordered = destinations.sortedWith(compareBy { it.state?.order })
            this.destinations.addAll(ordered)
        }
        if (sortEnabled) {
            this.destinations.reverse()
        }
    }

    /**
     * Inner so it can read the adapter's paymentRequest, destinations and mListener directly.
     */
    inner class PaymentDestinationViewHolder(val binding: ItemPaymentDestinationBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // Registered once per holder, so it looks the destination up at click time by
            // adapterPosition rather than capturing one; recycled holders then copy the current
            // row's code.
            binding.referenceCodeButton.setOnClickListener { view ->
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                PaymentUtils.copyToClipboard(
                    itemView.context,
                    destinations[adapterPosition - 1]!!.transferRefCode,
                    R.string.reference_copied_to_clipboard
                )
            }
        }


        /**
         * Edit is reported as onDestinationSelected.
         */
        private fun onEditClicked(item: PaymentDestination) {
            mListener.onDestinationSelected(item)
        }

        /**
         * Delete is reported as onDestinationClicked.
         */
        private fun onDeleteClicked(item: PaymentDestination) {
            mListener.onDestinationClicked(item)
        }

        /**
         * Every view is explicitly shown or hidden on each branch because recycled holders keep
         * the state of the previous row.
         */
        fun bindDestination(destination: PaymentDestination) {

            // Editing and deleting are offered only for an unsaved request that contains neither
            // bill nor cheque destinations.
            if (!paymentRequest!!.hasBillDestination()
                && !paymentRequest!!.hasChequeDestination() && paymentRequest?.status == Status.NOT_SAVED
            ) {
                binding.imgDelete.show()
                binding.imgEdit.show()
            }
            else {
                binding.imgDelete.hide()
                binding.imgEdit.hide()
            }

            // A lone destination cannot be deleted, though it may still be editable.
            if (destinations.size <= 1)
                binding.imgDelete.hide()
            binding.amount.text = PaymentUtils.formatAmount(destination.amount)

            binding.receiverName.apply {
                // Cheque requests prefix the receiver name with a string resource; others show the
                // name alone.
                text = (if (paymentRequest!!.hasChequeDestination()) context.getString(R.string.cheque_receivers_multi_stack_holder) else "") + destination.receiverName
                isSelected = true
            }


            // takeIf yields null when there is no reason, and the elvis branch then hides the
            // view.
            binding.reason.takeIf { destination.requestReason != null }
                ?.apply {
                    show()
                    setLabel(
                        R.string.request_reason_holder,
                        destination.requestReason?.value ?: "")
                    isSelected = true
                } ?: binding.reason.hide()


            if (destination.transferTypeCode == TransferTypeCode.CHEQUE) {
                // The cast assumes a CHEQUE type code is always carried by a ChequeDestination;
                // any other class throws ClassCastException.
                val cheque = destination as ChequeDestination
                // Both numbers are required; they are shown as series, then a slash, then serial.
                if (!cheque.serialNo.isNullOrEmpty() && !cheque.seriesNo.isNullOrEmpty()) {
                    binding.chequeSerialSeries.show()
                    binding.chequeSerialSeries.text = cheque.seriesNo + "/" + cheque.serialNo
                } else {
                    binding.chequeSerialSeries.hide()
                }
            } else {
                binding.chequeSerialSeries.hide()
            }

            binding.accountButton.apply {
                text = destination.accountNo
                // Bills resolve the icon from the bank matched to accountNo, which must be
                // non-null here.
                if (destination.transferTypeCode == TransferTypeCode.BILL) {
                    val bank = BankResolver.findBank(destination.accountNo!!)
                    setIconResource(BankResolver.iconFor(bank))
                } else {
                    // True when accountNo is invalid both as given and with "IR" removed; internal
                    // transfers then get the app's bank icon, and others get icon 0.
                    val iconAttempted =
                        if (!PaymentUtils.isValidAccount(destination.accountNo) && !PaymentUtils.isValidAccount(
                                destination.accountNo!!.replace("IR", "")
                            )
                        ) {
                            if (destination.transferTypeCode == TransferTypeCode.INTERNAL) {
                                setIconResource(AppConfig.getInstance().getBankIconRes())
                            } else {
                                setIconResource(0)
                            }
                            true
                        } else false

                    if (!iconAttempted) {
                        // Applies to accounts that passed validation: drop "IR", then take the
                        // three characters at indices 2 to 4. For example, "IR120170000" becomes
                        // "120170000", giving "017".
                        val bankCode: String = destination.accountNo!!.replace("IR", "")
                            .substring(2, 5)
                        setIconResource(
                            BankLogoResolver.resolve(
                                PaymentUtils.toBankCode(
                                    bankCode
                                )
                            )
                        )
                    }
                }
            }

            binding.description.run {
                // If the description is null, the string format renders it as the text "null",
                // which the next check catches.
                val description =
                    context.getString(R.string.payment_desc_placeholder, destination.description)
                // Hidden for bills, empty text, the literal "null", a trailing "-", or text
                // containing the destination template string.
                if (destination.transferTypeCode == TransferTypeCode.BILL || description.isEmpty() || description == "null" || description.endsWith(
                        "-"
                    ) || description.contains(context.getString(R.string.payment_request_destination_template))
                ) {
                    hide()
                } else {
                    show()
                    text = description
                }

            }


            // This mutates the destination model itself: local files are deleted and all three
            // attachment collections are emptied, so later binds find nothing to show.
            if (!destination.mustShowAttachmentsRow) {
                removeAttachmentFiles(itemView.context, destination.attachments)
                destination.attachments?.clear()
                destination.attachmentsIds = emptyList()
                destination.attachmentsFromServer?.clear()
            }

            // Reset on every bind; the fill methods make the container visible again when there is
            // something to list.
            binding.attachmentsContainer.removeAllViews()
            binding.attachmentsContainer.visibility = View.GONE

            // Both fill methods clear the container first, so when server and local attachments
            // both exist only the local ones remain shown.
            destination.attachmentsFromServer.takeIf { !it.isNullOrEmpty() && destination.mustShowAttachmentsRow }?.let {
                // The list is passed directly, so the null removal in fillServerAttachments edits
                // destination.attachmentsFromServer itself.
                fillServerAttachments(binding, it)
            }

            destination.attachments.takeIf { !it.isNullOrEmpty() && destination.mustShowAttachmentsRow }
                ?.let {
                    // Copied into a new list so that the null removal in fillLocalAttachments
                    // leaves destination.attachments unchanged.
                    fillLocalAttachments(binding, ArrayList(it))
            }

            with(binding.referenceCodeButton) {
                val refCode = destination.transferRefCode
                if (!refCode.isNullOrEmpty()) {
                    show()
                    setLabel(R.string.reference_code_holder, refCode)
                } else hide()
            }

            // Date and time are both derived from the same payDate string.
            destination.payDate.takeIf { !it.isNullOrEmpty() }?.let {
                binding.payDate.show()
                binding.payDate.text = PaymentUtils.formatDate(destination.payDate)

                binding.payTime.show()
                binding.payTime.text = PaymentUtils.formatTime(destination.payDate)
            } ?: kotlin.run {
                binding.payTime.hide()
                binding.payDate.hide()
            }

            // Status-related views start from a known state before the status branch below adjusts
            // them.
            binding.successMessage.hide()
            binding.warningTv.hide()
            binding.statusText.show()
            destination.paymentId.takeIf { !it.isNullOrEmpty() }?.let {
                binding.destinationPayid.show()
                binding.destinationPayid.text =
                    binding.destinationPayid.context.getString(
                        R.string.payid_placeholder,
                        destination.paymentId
                    )
            } ?: run { binding.destinationPayid.hide() }

            // A null transfer type leaves the button as it was last bound.
            destination.transferTypeCode?.let {
                binding.transferTypeButton.apply {
                    setIconResource(it.icResId)
                    setText(it.textResId)
                    // Cheques get their cheque type name and bills get their bank's label; other
                    // types get only a trailing space.
                    append(
                        " " + if (destination is ChequeDestination)
                            destination.chequeTypeName
                        else if (destination.transferTypeCode == TransferTypeCode.BILL)
                            context.getString(BankResolver.findBank(destination.accountNo!!).labelResId())
                        else ""
                    )
                }
            }
            // When no status is to be shown, all four status-related views are hidden.
            if (destination.showStatus()) {
                binding.statusText.apply {
                    setText(destination.getStateText())
                    // SRC_ATOP tints the badge background with the state color while keeping its
                    // shape.
                    background.setColorFilter(
                        ContextCompat.getColor(context, destination.getStateColor()),
                        PorterDuff.Mode.SRC_ATOP
                    )
                    setCompoundDrawablesWithIntrinsicBounds(destination.getStateIcon(), 0, 0, 0)
                }
                // Failed and waiting rows show failureMessage only when it is non-empty.
                destination.takeIf { it.state == PaymentDestination.DestinationState.STATE_FAIL
                        || it.state == PaymentDestination.DestinationState.STATE_WAIT }?.apply {
                    binding.failureMessage.takeIf {
                        !destination.failureMessage.isNullOrEmpty()
                    }?.apply {
                        show()
                        text = destination.failureMessage
                    } ?: binding.failureMessage.hide()
                } ?: kotlin.run {
                    // Other states reach this branch: a successful PAYA transfer, when the config
                    // flag is on, gets a fixed status label plus the success and warning views. In
                    // both outcomes failureMessage ends hidden.
                    binding.failureMessage.takeIf {
                        AppConfig.getInstance().showPayaAsRegistered()
                                && destination.state == PaymentDestination.DestinationState.STATE_SUCCESS
                                && destination.transferTypeCode != null
                                && destination.transferTypeCode!!.value == TransferTypeCode.PAYA.value
                    }?.apply {
                        binding.statusText.text = "ثبت شده"
                        binding.failureMessage.hide()
                        binding.successMessage.show()
                        binding.warningTv.show()
                    } ?: binding.failureMessage.hide()
                }
            } else {
                binding.statusText.hide()
                binding.failureMessage.hide()
                binding.successMessage.hide()
                binding.warningTv.hide()
            }


            // Reassigned on every bind so the lambdas capture the destination currently shown.
            binding.imgEdit.setOnClickListener { onEditClicked(destination) }
            binding.imgDelete.setOnClickListener { onDeleteClicked(destination) }
        }

    }

    /**
     * All states start visible, so the filter keeps every row until updateFilters changes a flag.
     */
    private var showSuccess = true
    private var showFail = true
    private var showWait = true
    private var showProcessing = true
    private var showOngoing = true

    /**
     * Runs after the property initializers declared above it, so sortEnabled is already false and
     * the initial list is never reversed.
     */
    init {
        destinations = ArrayList()
        if (paymentRequest != null)
            replaceDestinations(paymentRequest.destinations)
        else
            replaceDestinations(ArrayList())
    }

    /** The deposit's signers (its ceremony), which the header lists, marking those who signed. */
    private var depositCeremonies : ArrayList<DepositCeremony>? = null

    /**
     * The state string is only passed on as the filter constraint; the flags decide the result.
     * The list changes later, when publishResults runs.
     */
    fun updateFilters(
        state: String,
        showSuccess: Boolean,
        showFail: Boolean,
        showWait: Boolean,
        showProcessing: Boolean,
        showOngoing: Boolean
    ) {

        this.showSuccess = showSuccess
        this.showFail = showFail
        this.showWait = showWait
        this.showProcessing = showProcessing
        this.showOngoing = showOngoing

        filter.filter(state)
    }

    /**
     * Sends no notification; the new signers appear at the next header bind.
     */
    fun setDepositCeremonies(depositCeremonies: ArrayList<DepositCeremony>?) {
        this.depositCeremonies = depositCeremonies
    }




    /**
     * View types are 1 for the header and 2 for destinations; both helpers treat only null as
     * missing.
     */
    companion object {
        private const val TYPE_HEADER = 1
        private const val TYPE_DESTINATION = 2
        private fun isMissingAttachment(attachment: PaymentRowAttachment?): Boolean = attachment == null
        private fun isMissingAttachmentUpload(attachment: PaymentRowAttachment?): Boolean = attachment == null
    }

    /**
     * Uses the attachment's own path or a lookup in AttachmentFileStore. PDFs and images with a
     * local file are shared; without one, the listener is asked to fetch them, which is skipped
     * when there is no request. Other types send a fixed message to onSourceClicked.
     */
    private fun onAttachmentClicked(
        attachment: PaymentRowAttachment,
        container: LinearLayout,
        clickedView: View,
    ) {
        val filePath = attachment.path ?: AttachmentFileStore.INSTANCE.getAttachmentPath(container.context, attachment, null)
        val isPdf = attachment.type == "pdf" || attachment.type == "application/pdf"
        val isImage = attachment.type == "image" || attachment.type?.startsWith("image/") == true

        when {
            isPdf -> {
                if (filePath != null) {
                    mListener.onShareRequested(filePath)
                } else {
                    paymentRequest?.let { request ->
                        mListener.onRowAttachmentClicked(request, attachment)
                    }
                }
            }
            isImage -> {
                if (filePath != null) {
                    mListener.onShareRequested(filePath)
                } else {
                    paymentRequest?.let { request ->
                        mListener.onRowAttachmentClicked(request, attachment)
                    }
                }
            }
            else -> {
                mListener.onSourceClicked("فرمت ناشناخته")
            }
        }
    }

    /**
     * Handles local rows with the same type checks and listener calls as onAttachmentClicked.
     */
    private fun onAttachmentClickedFromList(
        attachment: PaymentRowAttachment,
        container: LinearLayout,
        clickedView: View,
    ) {
        val filePath = attachment.path ?: AttachmentFileStore.INSTANCE.getAttachmentPath(container.context, attachment, null)
        val isPdf = attachment.type == "pdf" || attachment.type == "application/pdf"
        val isImage = attachment.type == "image" || attachment.type?.startsWith("image/") == true

        when {
            isPdf -> {
                if (filePath != null) {
                    mListener.onShareRequested(filePath)
                } else {
                    paymentRequest?.let { request ->
                        mListener.onRowAttachmentClicked(request, attachment)
                    }
                }
            }
            isImage -> {
                if (filePath != null) {
                    mListener.onShareRequested(filePath)
                } else {
                    paymentRequest?.let { request ->
                        mListener.onRowAttachmentClicked(request, attachment)
                    }
                }
            }
            else -> {
                mListener.onSourceClicked("فرمت ناشناخته")
            }
        }
    }

    /**
     * Removes nulls from the given list in place, then adds one inflated row per remaining
     * attachment. Labels are numbered from one by position after removal, so three attachments get
     * numbers 1, 2 and 3.
     */
    private fun fillServerAttachments(
        destinationBinding: ItemPaymentDestinationBinding,
        attachments: ArrayList<PaymentRowAttachment>
    ) {
        destinationBinding.attachmentsContainer.apply {
            removeAllViews()
            visibility = View.VISIBLE

            attachments.removeAll { isMissingAttachment(it) }


            for ((index, attachment) in attachments.withIndex()) {
                if (attachment != null) {
                    // Inflated without attaching to the container, so addView controls when it
                    // joins.
                    val itemView = LayoutInflater.from(context)
                        .inflate(R.layout.attachment_view, this, false)
                    val pointerText = itemView.findViewById<TextView>(R.id.attachment_text)
                    itemView.setOnClickListener {
                        onAttachmentClicked(attachment, this, itemView)
                    }
                    pointerText.text = "پیوست ${index + 1}"
                    addView(itemView)
                }
            }
        }
    }

    /**
     * Builds the local attachment rows the same way, dropping nulls from the caller's copy before
     * numbering from one.
     */
    private fun fillLocalAttachments(
        destinationBinding: ItemPaymentDestinationBinding,
        attachments: ArrayList<PaymentRowAttachment?>
    ) {
        destinationBinding.attachmentsContainer.apply {
            removeAllViews()
            visibility = View.VISIBLE

            attachments.removeAll { isMissingAttachmentUpload(it) }

            for ((index, attachment) in attachments.withIndex()) {
                if (attachment != null) {
                    val itemView = LayoutInflater.from(context)
                        .inflate(R.layout.attachment_view, this, false)
                    val pointerText = itemView.findViewById<TextView>(R.id.attachment_text)
                    itemView.setOnClickListener {
                        onAttachmentClickedFromList(attachment, this, itemView)
                    }
                    pointerText.text = "پیوست ${index + 1}"
                    addView(itemView)
                }
            }
        }
    }

}
