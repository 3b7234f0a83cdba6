/*
 * Shows an editable list of payment destinations in a RecyclerView, one row per destination, and
 * copies each row's fields back into its PaymentDestination as the user types. Each row's holder
 * watches its own text fields, asks UserService to look up the owner of an entered account or
 * phone number, and validates the row when its confirm button is pressed, adding a new row on
 * success. Holders are registered on the EventBus while attached, so a picked contact can be
 * routed to the row that asked for it by a "holder"+position tag. Results, errors and messages
 * leave through DestinationAdapterListener.
 */
package unnamed

import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import ir.dradevo.kilid.app.AppConfig
import ir.dradevo.kilid.common.domain.model.Account
import ir.dradevo.kilid.common.domain.model.PaymentDestination
import ir.dradevo.kilid.common.domain.model.PaymentRequest
import ir.dradevo.kilid.common.domain.model.ReasonKeyValue
import ir.dradevo.kilid.common.domain.model.ResponseError
import ir.dradevo.kilid.common.domain.model.TransferDestination
import ir.dradevo.kilid.model.DepositOwner
import ir.dradevo.kilid.model.event.GetContactEvent
import ir.dradevo.kilid.model.event.GetRequestContactEvent
import ir.dradevo.kilid.presentation.ui.customview.MaterialEditText
import java.math.BigDecimal
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Adapter whose rows are the entries of the destinations list; all row edits, additions and
 * removals go through that list and are then announced with notifyDataSetChanged or
 * notifyItemChanged.
 */
class PaymentDestinationAdapter(
    private val account: Account,
    private val bus: EventBus,
    paymentRequest: PaymentRequest,
    private val userService: UserService,
    private val destinationListener: PaymentDestinationAdapter.DestinationAdapterListener,
    private val requestReasons: ArrayList<ReasonKeyValue>?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Taken from paymentRequest.destinations in init; every position-based lookup in the holders
     * indexes into this list.
     */
    private val destinations: MutableList<PaymentDestination>
    /**
     * Keyed by bindingAdapterPosition of each holder. Entries are added in onHolderAttached and removed in
     * onHolderRecycled.
     */
    private val holders = HashMap<Int, DestinationViewHolder>()

    /**
     * Callbacks to the screen hosting the list; when requestReasons is non-null the implementation
     * must also be a Fragment, because the holder casts it for the reason selector.
     */
    interface DestinationAdapterListener {
        fun onDestinationSelected(paymentToa: PaymentDestination, item: Int)
        fun showMessage(s: String)
        fun showMessageRes(messageRes: Int)
        // Called with the row index of a failed check, and also with the new last index after a
        // row passes validation.
        fun onDestinationError(position: Int)
    }

    /**
     * Guarantees at least one row: an empty request starts with a single blank
     * TransferDestination.
     */
    init {
        destinations = paymentRequest.destinations
        if (destinations.size == 0) {
            addDestination()
        }
    }

    /**
     * Appends a blank TransferDestination; a full refresh is needed because every row's index
     * text, remove button and confirm button depend on the row count.
     */
    fun addDestination() {
        destinations.add(TransferDestination())
        notifyDataSetChanged()
    }

    /**
     * An out-of-range position, such as NO_POSITION (-1) from a detached holder, leaves the list
     * unchanged, but the refresh still runs.
     */
    fun removeDestination(position: Int) {
        if (position >= 0 && position < destinations.size) {
            destinations.removeAt(position)
        }
        notifyDataSetChanged()
    }

    fun getDestinations(): List<PaymentDestination> {
        return destinations
    }

    /**
     * Throws IndexOutOfBoundsException for a bad index, so holders check bindingAdapterPosition
     * against NO_POSITION before calling it.
     */
    fun getDestination(index: Int): PaymentDestination {
        return destinations[index]
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindHolder(holder as DestinationViewHolder, position)
    }

    fun bindHolder(holder: DestinationViewHolder, position: Int) {
        // Passes the current row count so the holder can decide which buttons to show.
        holder.bindDestination(destinations.size, destinations[position])
    }

    override fun getItemCount(): Int {
        return destinations.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DestinationViewHolder {
        val binding: DestinationItemBinding =
            DestinationItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DestinationViewHolder(binding)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        onHolderRecycled(holder as DestinationViewHolder)
    }

    fun onHolderRecycled(holder: DestinationViewHolder) {
        // Forgets this holder's map entry using its position at recycle time.
        holders.remove(holder.bindingAdapterPosition)
        super.onViewRecycled(holder)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        onHolderAttached(holder as DestinationViewHolder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        // Stops EventBus delivery to a holder that left the window, so contact events only reach
        // visible rows.
        if (bus.isRegistered(holder)) bus.unregister(holder)
        super.onViewDetachedFromWindow(holder)
    }

    /**
     * Records the holder by position and registers it on the bus; the isRegistered check keeps the
     * registration made in the holder's init from being repeated.
     */
    fun onHolderAttached(holder: DestinationViewHolder) {
        holders[holder.bindingAdapterPosition] = holder
        if (!bus.isRegistered(holder)) bus.register(holder)
        super.onViewAttachedToWindow(holder)
    }

    /**
     * Sets a new account number and flags the row so that its next bind runs fetchOwner once.
     */
    fun updateAccountNumber(accountNo: String, index: Int) {
        val destination = destinations[index]
        destination.accountNo = accountNo
        destination.isNeedFetchOwner = true
        notifyDataSetChanged()
    }

    /**
     * Holds one row's views and acts as the TextWatcher for its amount, description, account
     * number, receiver name and, when enabled, pay id fields.
     */
    inner class DestinationViewHolder(val binding: DestinationItemBinding) :
        RecyclerView.ViewHolder(binding.root), TextWatcher {

        /**
         * Last account or phone text read or normalised by this holder; fetchOwner overwrites it
         * with the normalised form it sends.
         */
        private var accountNumber: String? = null
        /**
         * Owner name of the current row; validateDestination needs it non-empty for an IBAN to
         * pass.
         */
        private var receiverName: String? = ""
        /**
         * Set once a contact event has been handled, so further events after a single request are
         * ignored until requestContact resets it.
         */
        private var contactRequested = false
        /**
         * True only while bindDestination writes the account field, so the account watchers skip
         * that programmatic change.
         */
        private var isBinding = false

        init {
            // Registers right away; later attach and detach calls add or remove the registration
            // as the row enters or leaves the window.
            bus.register(this)

            if (!AppConfig.getInstance().isContactPickerEnabled()) {
                binding.contactButton.setVisibility(View.GONE)
            }

            // This watcher's callbacks are all empty.
            binding.payIdEditText.addTextChangedListener(EmptyTextWatcher())
            binding.amountEditText.addTextChangedListener(this)

            // Added after the holder itself, so the holder's afterTextChanged reads the amount
            // text before AmountFormatter's watcher runs for the same change.
            binding.amountEditText.addTextChangedListener(AmountFormatter(binding.amountEditText))
            binding.descriptionEditText.addTextChangedListener(this)
            binding.accountNumberEditText.addTextChangedListener(this)
            binding.receiverNameView.addTextChangedListener(this)

            // Looking up the owner when the field loses focus, not on every keystroke, limits
            // requests to one per edit.
            binding.accountNumberEditText.setOnFocusChangeListener { v, hasFocus ->
                if (!hasFocus) {
                    accountNumber = (v as MaterialEditText).text.toString()
                    // Any one of the four checks is enough, so a deposit number, an IBAN, a card
                    // number or a valid phone number all start a lookup.
                    if (!TextUtils.isEmpty(accountNumber) && (PaymentUtils.isDepositNumber(
                            accountNumber!!
                        ) || PaymentUtils.isIban(
                            accountNumber!!
                        ) || PaymentUtils.isCardNumber(accountNumber!!) || PhoneValidator.isValid(
                            accountNumber!!
                        ))
                    ) {
                        fetchOwner(userService)
                    }
                }
            }

            if (!AppConfig.getInstance().isPaymentIdEnabled()) {
                binding.payIdEditText.setVisibility(View.GONE)
            } else {
                binding.payIdEditText.addTextChangedListener(this)
            }

            // Added after the holder's own watcher on this field, which has already copied the
            // text into destination.accountNo; so with an emptied field the first branch runs and
            // clears the shown and stored receiver name.
            binding.accountNumberEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable) {
                    if (!isBinding && bindingAdapterPosition != RecyclerView.NO_POSITION) {
                        val destination = getDestination(bindingAdapterPosition)
                        accountNumber = s.toString()
                        // Clearing receiverNameView here also fires the holder's watcher, which
                        // stores "" in receiverName as well.
                        if (destination.accountNo == null || destination.accountNo == "") {
                            binding.receiverNameView.setText("")
                            destination.receiverName = "";
                        } else if (accountNumber != destination.accountNo) {
                            destination.isValid = false
                            destination.accountNo = ""
                        }

                    }
                }
            })

            // Caps description length at the configured maximum; longer input is cut by the
            // filter.
            val filter = InputFilter.LengthFilter(AppConfig.getInstance().getDescriptionMaxLength())
            binding.descriptionEditText.setFilters(arrayOf<InputFilter>(filter))

            if (requestReasons != null) {
                // The callback stores the chosen reason into whichever row this holder shows at
                // the time of selection.
                binding.reasonSelector.attachToFragment((destinationListener as Fragment)) {
                    if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                        getDestination(bindingAdapterPosition).requestReason = it as ReasonKeyValue?
                    }
                }
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        /**
         * Finds which field changed by comparing the Editable instance with each field's own
         * Editable, then copies that field into the current destination.
         */
        override fun afterTextChanged(s: Editable) {
            // Programmatic account text during bind and holders with no position are skipped;
            // other setText calls in bindDestination still pass through and write back the same
            // values.
            if (isBinding || bindingAdapterPosition == RecyclerView.NO_POSITION) {
                return
            }
            val destination: PaymentDestination = getDestination(bindingAdapterPosition)
            if (s === binding.amountEditText.editableText) {
                val amount = binding.amountEditText.text.toString()
                // An empty amount field becomes a null amount, not zero.
                if (amount.length == 0) {
                    destination.amount = null
                } else {
                    // The text passes through toEnglishDigits and trimCommaOfString before
                    // parsing; text that BigDecimal cannot parse throws NumberFormatException from
                    // here.
                    val en = AppUtils.toEnglishDigits(amount)
                    val enT = AmountFormatter.trimCommaOfString(en)
                    destination.amount = BigDecimal(enT)
                }
            } else if (s === binding.accountNumberEditText.editableText) {
                destination.accountNo = binding.accountNumberEditText.text.toString()
            } else if (s === binding.descriptionEditText.editableText) {
                destination.description = binding.descriptionEditText.text.toString()
            } else if (s === binding.receiverNameView.editableText) {
                receiverName = binding.receiverNameView.text.toString()
                destination.receiverName = receiverName
            } else if (s === binding.payIdEditText.editableText) {
                destination.paymentId = binding.payIdEditText.text.toString()
            }
            // Writes the destination back to its slot.
            destinations.set(bindingAdapterPosition, destination);
        }

        /**
         * Returns 0 when the row passes, otherwise the string resource id of the first failed
         * check; validate formats that id with the 1-based row number.
         */
        private fun validateDestination(destination: PaymentDestination): Int {
            var value = binding.accountNumberEditText.text ?: return StringIds.destination_empty
            // Dashes and spaces are removed before the account checks, so grouped input is tested
            // as one run of characters.
            val accountNo = Regex("-").replace(value.toString(), "")
            val fixedDepo = Regex(" ").replace(accountNo, "")
            val search = binding.amountEditText.text.toString()
            // Keep only the letter/digit runs of the amount text
            val amountList =
                search.split("[^A-Z0-9]+|(?<=[A-Z])(?=[0-9])|(?<=[0-9])(?=[A-Z])".toRegex())
                    .dropLastWhile { it.isEmpty() }.toTypedArray()
            // Joining the split parts keeps uppercase letters and digits, e.g. "1,250,000" splits
            // into "1", "250", "000" and joins to "1250000", length 7.
            val fixedAmount =
                amountList.joinToString(separator = "") { it }
            // 0 means no account error so far; each branch below may set one resource id.
            var result = 0;
            if (fixedDepo.length == 0) {
                result = StringIds.destination_empty
            } else if (!PaymentUtils.isDepositNumber(fixedDepo) && !PaymentUtils.isIban(fixedDepo) && !PaymentUtils.isCardNumber(
                    fixedDepo
                )
            ) {
                result = StringIds.destination_invalid
            } else if (PaymentUtils.isIban(fixedDepo)) {
                if (!IbanChecker.isValid(
                        PaymentUtils.getIBANFormat(
                            fixedDepo
                        )
                    )
                ) {
                    result = StringIds.destination_invalid_iban
                } else if (receiverName == null || receiverName == "") {
                    result = StringIds.destination_iban_not_found
                }
            } else if (PaymentUtils.isCardNumber(fixedDepo)) {
                if (!AppConfig.getInstance().isCardDestinationEnabled()) {
                    result = StringIds.destination_card_not_spported
                } else if (!PaymentUtils.isOwnBankCard(
                        fixedDepo
                    )
                ) {
                    result = StringIds.destination_card_not_ayande
                }
            }
            // Checked last, so it replaces any earlier account result: sending to the source
            // account's own number always reports same-as-source.
            if (fixedDepo == account.accountNo) {
                result = StringIds.destination_destination_same_as_source
            }

            // A non-zero account result is returned first. Otherwise amount, description, reason
            // and pay id are checked, in that order.
            if (result != 0) {
                return result
            } else if (fixedAmount.length == 0) {
                return StringIds.destination_amount_empty
            } else if (fixedAmount.length >= 16) {
                return StringIds.destination_amount_invalid
            } else if (AppConfig.getInstance().isIbanDescriptionMandatory() && PaymentUtils.isIban(fixedDepo) && TextUtils.isEmpty(
                    binding.descriptionEditText.text
                )
            ) {
                return StringIds.destination_description_mandatory
            } else if (destination.needReason && destination.requestReason == null) {
                return StringIds.destination_reason_mandatory
            } else if (destination.payIdRequired && binding.payIdEditText.text.toString().length == 0) {
                return StringIds.pay_id_empty_error_in_row
            } else {
                return 0
            }
        }

        /**
         * Normalises the entered text, shows the loading view and asks UserService for the owner;
         * the callback updates the row only if the holder still has a position.
         */
        private fun fetchOwner(userService: UserService) {
            val editText = binding.accountNumberEditText
            if (TextUtils.isEmpty(editText.text)) {
                return
            }
            // Lowercase i and r become uppercase, so "ir" typed in lowercase matches the uppercase
            // form used elsewhere.
            accountNumber = editText.text
                .toString()
                .replace(Regex("i"), "I")
                .replace(Regex("r"), "R")
            // Mobile numbers are sent in the +98 form
            if (PhoneValidator.isValid(accountNumber!!)) {
                // Keeps the last 10 characters behind the prefix, e.g. an 11-character number
                // beginning with 0 loses that 0 and gains "+98".
                if (!accountNumber!!.startsWith("+98")) {
                    accountNumber = "+98" + accountNumber!!.substring(accountNumber!!.length - 10)
                }
            }

            binding.loadingView.setVisibility(View.VISIBLE)
            // The callback writes through the holder's position when it fires, which may differ
            // from the position at request time if rows moved.
            userService.fetchDepositOwner(accountNumber, object : DepositOwnerCallback<Any?> {
                override fun onSuccess(result: Any?) {
                    val depositOwner = result as DepositOwner?

                    binding.loadingView.setVisibility(View.GONE)
                    if (bindingAdapterPosition == RecyclerView.NO_POSITION) return
                    // The lookup result is dropped when bindingAdapterPosition is NO_POSITION, since there is no
                    // destination to write it to.
                    val destination = getDestination(bindingAdapterPosition)
                    // Stores the normalised text, so a phone number is saved in its "+98" form.
                    destination.accountNo = accountNumber
                    receiverName = depositOwner?.name
                    binding.receiverNameView.setText(depositOwner?.name)
                    destination.receiverName = depositOwner?.name
                    // A reason is required only when the owner asks for one, the adapter has a
                    // reason list and the config enables request reasons; a null owner or null
                    // flag gives false.
                    destination.needReason =
                        if (depositOwner?.requestReasons != null) depositOwner.requestReasons && requestReasons != null && AppConfig.getInstance()
                            .isRequestReasonEnabled() else false
                    // Rebinding the row shows or hides the reason selector from the new needReason
                    // value.
                    this@PaymentDestinationAdapter.notifyItemChanged(this@DestinationViewHolder.bindingAdapterPosition)

                    // Fills the description from a template with the owner name, replacing
                    // whatever the user had typed.
                    if (AppConfig.getInstance().isDefaultDescriptionEnabled()) {
                        binding.descriptionEditText.setText(
                            binding.descriptionEditText.context.getString(
                                StringIds.default_description,
                                receiverName
                            )
                        )
                    }

                    destination.payIdRequired =
                        depositOwner != null && depositOwner.payIdRequired
                    binding.loadingView.setVisibility(View.GONE)
                }

                // A failed lookup clears the stored number and the shown name; clearing the name
                // field also clears destination.receiverName through the holder's watcher.
                override fun onError(error: ResponseError) {
                    binding.loadingView.setVisibility(View.GONE)
                    if (bindingAdapterPosition == RecyclerView.NO_POSITION) return
                    val destination = getDestination(bindingAdapterPosition)
                    destination.accountNo = ""
                    binding.receiverNameView.setText("")
                    destinationListener.showMessageRes(StringIds.destination_is_not_valid)
                    binding.loadingView.setVisibility(View.GONE)
                }
            })
        }

        /**
         * Fills every view from the destination and sets the button listeners; a flagged row also
         * starts its owner lookup here.
         */
        fun bindDestination(destinationSize: Int, destination: PaymentDestination) {
            val removeButton = binding.removeButton
            // A lone row cannot be removed, so its remove button is hidden.
            if (destinationSize > 1) {
                removeButton.setVisibility(View.VISIBLE)
            } else {
                removeButton.setVisibility(View.GONE)
            }

            // Shows a 1-based index with the total, e.g. the second of three rows gets 2 and 3.
            binding.indexView.setText(
                binding.indexView.resources.getString(
                    StringIds.register_payment_request_index_text_holder,
                    bindingAdapterPosition + 1,
                    destinationSize
                )
            )

            // The confirm button shows only on the last row, e.g. with 3 rows the row at bindingAdapterPosition == 2
            // gives 3 - 2 = 1.
            if (destinationSize - bindingAdapterPosition > 1) {
                binding.confirmButton.setVisibility(View.GONE)
            } else {
                binding.confirmButton.setVisibility(View.VISIBLE)
            }

            if (destination.amount != null) {
                val amount = destination.amount!!
                binding.amountEditText.setText(amount.toPlainString())
            } else {
                binding.amountEditText.setText("")
            }
            if (destination.accountNo == null) {
                // A null account number becomes "" in the destination itself, so later reads never
                // see null.
                destination.accountNo = ""
            }
            if (destination.accountNo != null) {
                // Every "IR" is removed from the shown text only; the stored accountNo keeps it,
                // and isBinding stops both account watchers from writing the shortened text back.
                val deposite = destination.accountNo!!.replace("IR", "")
                isBinding = true
                binding.accountNumberEditText.setText(deposite);
                isBinding = false
            }
            // Uses the stored number, including any "IR", to pick the bank icon.
            updateBankIcon(destination.accountNo)
            if (destination.receiverName != null) {
                binding.receiverNameView.setText(destination.receiverName)
            } else {
                binding.receiverNameView.setText("")
            }
            if (destination.description != null) {
                binding.descriptionEditText.setText(destination.description)
            } else {
                binding.descriptionEditText.setText("")
            }

            if (AppConfig.getInstance().isPaymentIdEnabled() && destination.paymentId != null) {
                binding.payIdEditText.setText(destination.paymentId)
            } else {
                binding.payIdEditText.setText("")
            }

            // Refreshes the holder's copy of the owner name, as holders are reused for other rows.
            receiverName = destination.receiverName

            binding.reasonSelector.setHint(StringIds.request_reason, false)
            binding.reasonSelector.setItems(requestReasons)
            binding.reasonSelector.enableSearch = false
            // The selector stays visible while a reason is required or one is already chosen.
            if (!destination.needReason && destination.requestReason == null) {
                binding.reasonSelector.setVisibility(View.GONE)
            } else {
                binding.reasonSelector.setVisibility(View.VISIBLE)
                if (destination.requestReason != null && requestReasons != null) {
                    // indexOf relies on equals of ReasonKeyValue and gives -1 when the stored
                    // reason is not in the list.
                    binding.reasonSelector.setSelectedItem(requestReasons.indexOf(destination.requestReason))
                } else {
                    binding.reasonSelector.clearSelection()
                }
            }


            // The flag is cleared right after starting the lookup, so one updateAccountNumber call
            // leads to one request.
            if (destination.isNeedFetchOwner) {
                fetchOwner(userService)
                destination.isNeedFetchOwner = false
            }

            // Listeners are set on every bind; the lambdas call holder methods that read the
            // current position when clicked.
            binding.selectDestinationButton.setOnClickListener{ onItemSelected() }
            binding.removeButton.setOnClickListener{removeItem()}
            binding.contactButton.setOnClickListener{requestContact()}
            binding.confirmButton.setOnClickListener{validate()}
        }

        /**
         * Receives a picked contact; with several holders registered at once, the tag check lets
         * only the requesting row react.
         */
        @Subscribe
        fun getContact(getContactEvent: GetContactEvent) {
            // The subscriber tag must match the "holder" + bindingAdapterPosition tag posted by requestContact.
            if (getContactEvent.subscriber != null && (getContactEvent.subscriber == null || getContactEvent.subscriber == "holder" + this@DestinationViewHolder.bindingAdapterPosition)) {
                if (!contactRequested) {
                    contactRequested = true

                    val phoneNumber = getContactEvent.phoneNumber
                    if (phoneNumber != null) {
                        // A valid phone number is shortened to its last 10 characters with "+98"
                        // in front, shown in the account field, and looked up at once.
                        if (PhoneValidator.isValid(phoneNumber)) {
                            accountNumber =
                                "+98" + phoneNumber.substring(phoneNumber.length - 10)
                            binding.accountNumberEditText.setText(accountNumber)
                            binding.amountEditText.requestFocus()
                            fetchOwner(userService)
                        } else {
                            destinationListener.onDestinationError(this@DestinationViewHolder.bindingAdapterPosition)
                            destinationListener.showMessageRes(StringIds.mobile_number_is_not_valid)
                        }
                    }
                }
            }
        }

        /**
         * On success appends a new row and reports the new last index; on failure reports this row
         * and shows the message with its 1-based number.
         */
        private fun validate() {
            val holderIndex = layoutPosition;
            if (holderIndex != RecyclerView.NO_POSITION) {
                val messageRes = validateDestination(getDestination(this@DestinationViewHolder.bindingAdapterPosition))
                if (messageRes == 0) {
                    addDestination()
                    destinationListener.onDestinationError(getItemCount() - 1)
                } else {
                    destinationListener.onDestinationError(holderIndex)
                    destinationListener.showMessage(itemView.resources.getString(messageRes,holderIndex+1))
                }
            }
        }

        /**
         * Resetting contactRequested lets the next matching GetContactEvent be handled; the tag
         * carries this holder's current position.
         */
        private fun requestContact() {
            contactRequested = false
            bus.post(GetRequestContactEvent("holder" + bindingAdapterPosition))
        }

        /**
         * A holder without a position passes NO_POSITION, which removeDestination ignores apart
         * from refreshing.
         */
        private fun removeItem() {
            removeDestination(bindingAdapterPosition)
        }

        private fun onItemSelected() {
            if (bindingAdapterPosition == RecyclerView.NO_POSITION) return
            destinationListener.onDestinationSelected(getDestination(bindingAdapterPosition), layoutPosition)
        }

        /**
         * The first matching case wins: a 26-character IBAN form, then a deposit number, then an
         * own-bank card; anything else hides the icon.
         */
        fun updateBankIcon(accountNumber: String?) {
            if (accountNumber == null) return
            if (PaymentUtils.getIBANFormat(accountNumber).length == 26) {
                binding.bankIconContainer.setVisibility(View.VISIBLE)
                // The characters at indices 4 to 6 of the IBAN form pick the logo through
                // BankLogoResolver.
                binding.bankIcon.setImageResource(
                    BankLogoResolver.resolve(
                        PaymentUtils.getIBANFormat(
                            accountNumber
                        ).substring(4, 7)
                    )
                )
                // An IBAN destination allows editing the receiver name, while deposit and card
                // destinations disable it.
                binding.receiverNameView.setEnabled(true);

            } else if (PaymentUtils.isDepositNumber(accountNumber)) {
                binding.bankIconContainer.setVisibility(View.VISIBLE)
                binding.bankIcon.setImageResource(AppConfig.getInstance().getBankIconRes())
                binding.receiverNameView.setEnabled(false);
            } else if (PaymentUtils.isOwnBankCard(accountNumber)) {
                binding.bankIconContainer.setVisibility(View.VISIBLE)
                binding.bankIcon.setImageResource(AppConfig.getInstance().getBankIconRes())
                binding.receiverNameView.setEnabled(false);
            } else {
                binding.bankIconContainer.setVisibility(View.GONE)
                // Resource 0 clears the image.
                binding.bankIcon.setImageResource(0)
            }
        }
    }

    /**
     * Implements TextWatcher with no behaviour.
     */
    class EmptyTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable) {}

    }
}
