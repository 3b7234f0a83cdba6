/*
 * Shows a payment request in a RecyclerView, with one header row at position 0 followed by one row
 * per payment destination. Adapter position p > 0 maps to destinations[p - 1], both when binding
 * and when the reference-copy button is clicked. The destinations list is refilled in place by
 * updateDestinations, from the constructor and from setPaymentRequest. Once sortDestinations has
 * set sortPending, every later refill is sorted too. getItemCount returns 0 while no request is
 * set, so the header is only bound when paymentRequest is non-null.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import ir.dradevo.kilid.app.AppConfig;
import ir.dradevo.kilid.common.domain.model.Account;
import ir.dradevo.kilid.common.domain.model.ChequeDestination;
import ir.dradevo.kilid.common.domain.model.PaymentDestination;
import ir.dradevo.kilid.common.domain.model.PaymentRequest;
import ir.dradevo.kilid.common.domain.model.ReasonKeyValue;
import ir.dradevo.kilid.common.domain.model.TransferTypeCode;
import ir.dradevo.kilid.common.domain.model.Status;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PaymentDestinationAdapter2 extends RecyclerView.Adapter {
    public static final Companion Companion = new Companion(null);
    public static final int ITEM_SPACING = 8;
    public final Account account;
    public List destinations;
    /**
     * Holds only the binding inflated most recently; each view holder keeps its own binding, which
     * is the one it binds.
     */
    public ItemPaymentDestinationBinding bindingDestination;
    public ItemPaymentRequestBinding bindingHeader;
    public final PaymentRequestViewHolder.Listener listener;
    public PaymentRequest paymentRequest;
    /**
     * Set by sortDestinations and never cleared here, so all later refills of the list are sorted.
     */
    public boolean sortPending;

    /**
     * Binds one destination row and copies its transfer reference code when the reference button
     * is clicked.
     */
    public final class DestinationViewHolder extends RecyclerView.ViewHolder {
        public final ItemPaymentDestinationBinding binding;

        public DestinationViewHolder(ItemPaymentDestinationBinding destinationBinding) {
            super(destinationBinding.getRoot());
            Intrinsics.checkNotNullParameter(destinationBinding, "binding");
            this.binding = destinationBinding;
            // The listener is attached once per holder, and the position is looked up at click
            // time, because a recycled holder shows different rows over its life.
            destinationBinding.referenceCodeButton.setOnClickListener((view) -> {
                copyReference(this, PaymentDestinationAdapter2.this, view);
            });
        }

        /**
         * getBindingAdapterPosition gives NO_POSITION while the holder has no current adapter
         * position, so the click is ignored then. Otherwise 1 is subtracted to skip the header: a
         * click at position 3 copies the code of destinations[2].
         */
        public static final void copyReference(DestinationViewHolder destinationViewHolder,
                                               PaymentDestinationAdapter2 adapter, View view) {
            Context context = destinationViewHolder.itemView.getContext();
            int position = destinationViewHolder.getBindingAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            Object dest = PaymentDestinationAdapter2.getDestinations(adapter).get(position - 1);
            Intrinsics.checkNotNull(dest);
            PaymentUtils.copyToClipboard(context, ((PaymentDestination) dest).getTransferRefCode(),
                    StringIds.reference_copied_to_clipboard);
        }

        /**
         * Every optional view is explicitly shown or hidden on each call, because holders are
         * reused and would otherwise keep the visibility left by a previous row.
         */
        public final void bind(PaymentDestination paymentDestination) {
            Intrinsics.checkNotNullParameter(paymentDestination, "destination");
            ItemPaymentDestinationBinding destinationBinding = this.binding;
            destinationBinding.amount.setText(PaymentUtils.formatAmount(paymentDestination.getAmount()));
            TextView receiverNameView = destinationBinding.receiverName;
            receiverNameView.setText(paymentDestination.getReceiverName());
            receiverNameView.setSelected(true);
            TextView reasonView = destinationBinding.reason;
            // The reason label gets an empty value if the reason's value is null.
            if (paymentDestination.getRequestReason() != null) {
                Intrinsics.checkNotNull(reasonView);
                ViewExtensions.show(reasonView);
                ReasonKeyValue requestReason = paymentDestination.getRequestReason();
                String reasonValue = requestReason != null ? requestReason.getValue() : null;
                TextHolders.setLabel(reasonView, StringIds.request_reason_holder,
                        reasonValue != null ? reasonValue : "");
                reasonView.setSelected(true);
            } else {
                Intrinsics.checkNotNull(reasonView);
                ViewExtensions.hide(reasonView);
            }
            // A CHEQUE type code is taken to mean the object is a ChequeDestination, and the cast
            // relies on that. The label joins series and serial with a slash: series 12 and serial
            // 345 show as "12/345".
            if (paymentDestination.getTransferTypeCode() == TransferTypeCode.CHEQUE) {
                TextView chequeSerialView = destinationBinding.chequeSerialSeries;
                Intrinsics.checkNotNull(chequeSerialView);
                ViewExtensions.show(chequeSerialView);
                ChequeDestination chequeDestination = (ChequeDestination) paymentDestination;
                chequeSerialView.setText(chequeDestination.getSeriesNo() + "/" + chequeDestination.getSerialNo());
                Intrinsics.checkNotNullExpressionValue(chequeSerialView, "apply(...)");
            } else {
                TextView chequeSerialView = destinationBinding.chequeSerialSeries;
                Intrinsics.checkNotNullExpressionValue(chequeSerialView, "chequeSerialSeries");
                ViewExtensions.hide(chequeSerialView);
            }
            // The right-to-left mark keeps the account number in place inside RTL text
            String accountText = '\u200f' + paymentDestination.getAccountNo();
            // When a transfer type is set, its localized label is appended after " - ", and
            // cheques also get their cheque type name after a space.
            if (paymentDestination.getTransferTypeCode() != null) {
                accountText = accountText + " - " + this.itemView.getResources().getString(paymentDestination.getTransferTypeCode().getTextResId());
                if (paymentDestination instanceof ChequeDestination) {
                    accountText = accountText + " " + ((ChequeDestination) paymentDestination).getChequeTypeName();
                }
            }
            MaterialButton accountNoButton = destinationBinding.accountButton;
            accountNoButton.setText(accountText);
            // The account is tried both as given and with "IR" removed. In either case the bank
            // icon comes from the characters at index 4 to 6 of the unmodified account number, so
            // substring needs at least 7 characters.
            if (PaymentUtils.isValidAccount(paymentDestination.getAccountNo()) ||
                    PaymentUtils.isValidAccount(StringsKt.replace(paymentDestination.getAccountNo(), "IR", "", false))) {
                int resolveIcon = BankLogoResolver.resolveIcon(
                        PaymentUtils.toBankCode(paymentDestination.getAccountNo().substring(4, 7)));
                accountNoButton.setIconResource(resolveIcon);
            } else if (PaymentUtils.isIban(paymentDestination.getAccountNo())) {
                accountNoButton.setIconResource(AppConfig.getInstance().getIconResId());
            } else if (PaymentUtils.isCardNumber(paymentDestination.getAccountNo())) {
                accountNoButton.setIconResource(AppConfig.getInstance().getIconResId());
            } else {
                accountNoButton.setIcon(null);
            }
            CharSequence description = PaymentUtils.buildDescription(paymentDestination);
            TextView descriptionView = destinationBinding.description;
            // A null or empty description hides the view rather than showing an empty line.
            if (description == null || description.length() == 0) {
                Intrinsics.checkNotNull(descriptionView);
                ViewExtensions.hide(descriptionView);
            } else {
                Intrinsics.checkNotNull(descriptionView);
                ViewExtensions.show(descriptionView);
                descriptionView.setText(PaymentUtils.buildDescription(paymentDestination));
            }
            MaterialButton referenceCodeButton = destinationBinding.referenceCodeButton;
            CharSequence transferRefCode = paymentDestination.getTransferRefCode();
            // The reference button is only visible when there is a code to copy.
            if (transferRefCode == null || transferRefCode.length() == 0) {
                Intrinsics.checkNotNull(referenceCodeButton);
                ViewExtensions.hide(referenceCodeButton);
            } else {
                Intrinsics.checkNotNull(referenceCodeButton);
                ViewExtensions.show(referenceCodeButton);
                String referenceCode = paymentDestination.getTransferRefCode();
                TextHolders.setLabel(referenceCodeButton, StringIds.reference_code_holder,
                        referenceCode != null ? referenceCode : "");
            }
            // Date and time are both formatted from the same payDate string and are shown or
            // hidden together.
            if (paymentDestination.getPayDate() != null && paymentDestination.getPayDate().length() > 0) {
                TextView payDateView = destinationBinding.payDate;
                Intrinsics.checkNotNullExpressionValue(payDateView, "payDate");
                ViewExtensions.show(payDateView);
                destinationBinding.payDate.setText(PaymentUtils.formatDate(paymentDestination.getPayDate()));
                TextView payTimeView = destinationBinding.payTime;
                Intrinsics.checkNotNullExpressionValue(payTimeView, "payTime");
                ViewExtensions.show(payTimeView);
                destinationBinding.payTime.setText(PaymentUtils.formatTime(paymentDestination.getPayDate()));
            } else {
                TextView payTimeView = destinationBinding.payTime;
                Intrinsics.checkNotNullExpressionValue(payTimeView, "payTime");
                ViewExtensions.hide(payTimeView);
                TextView payDateView = destinationBinding.payDate;
                Intrinsics.checkNotNullExpressionValue(payDateView, "payDate");
                ViewExtensions.hide(payDateView);
            }
            // Baseline: success and warning are hidden and status is shown, and the branches below
            // change only what differs from it.
            TextView successView = destinationBinding.successMessage;
            Intrinsics.checkNotNullExpressionValue(successView, "successMessage");
            ViewExtensions.hide(successView);
            TextView warningView = destinationBinding.warningTv;
            Intrinsics.checkNotNullExpressionValue(warningView, "warningTv");
            ViewExtensions.hide(warningView);
            TextView statusView = destinationBinding.statusText;
            Intrinsics.checkNotNullExpressionValue(statusView, "statusText");
            ViewExtensions.show(statusView);
            // When the status is shown, its background is tinted with the state color using
            // SRC_ATOP and the state icon is placed on the left.
            if (paymentDestination.showStatus()) {
                destinationBinding.statusText.setText(paymentDestination.getStateText());
                Drawable background = destinationBinding.statusText.getBackground();
                Context context = destinationBinding.statusText.getContext();
                background.setColorFilter(ContextCompat.getColor(context, paymentDestination.getStateColor()),
                        PorterDuff.Mode.SRC_ATOP);
                destinationBinding.statusText.setCompoundDrawablesWithIntrinsicBounds(paymentDestination.getStateIcon(), 0, 0, 0);
                // The failure message appears only for failed or waiting destinations that
                // actually carry a non-empty message.
                if ((paymentDestination.getState() == PaymentDestination.DestinationState.STATE_FAIL ||
                        paymentDestination.getState() == PaymentDestination.DestinationState.STATE_WAIT) &&
                        (paymentDestination.getFailureMessage() != null && paymentDestination.getFailureMessage().length() != 0)) {
                    TextView failureView = destinationBinding.failureMessage;
                    Intrinsics.checkNotNullExpressionValue(failureView, "failureMessage");
                    ViewExtensions.show(failureView);
                    destinationBinding.failureMessage.setText(paymentDestination.getFailureMessage());
                } else if (AppConfig.getInstance().isRootCheckEnabled() &&
                        paymentDestination.getState() == PaymentDestination.DestinationState.STATE_SUCCESS &&
                        paymentDestination.getTransferTypeCode() != null &&
                        Intrinsics.areEqual(paymentDestination.getTransferTypeCode().getValue(), TransferTypeCode.PAYA.getValue())) {
                    destinationBinding.statusText.setText("ثبت شده");
                    TextView failureView = destinationBinding.failureMessage;
                    Intrinsics.checkNotNullExpressionValue(failureView, "failureMessage");
                    ViewExtensions.hide(failureView);
                    TextView shownSuccessView = destinationBinding.successMessage;
                    Intrinsics.checkNotNullExpressionValue(shownSuccessView, "successMessage");
                    ViewExtensions.show(shownSuccessView);
                    TextView shownWarningView = destinationBinding.warningTv;
                    Intrinsics.checkNotNullExpressionValue(shownWarningView, "warningTv");
                    ViewExtensions.show(shownWarningView);
                } else {
                    TextView failureView = destinationBinding.failureMessage;
                    Intrinsics.checkNotNullExpressionValue(failureView, "failureMessage");
                    ViewExtensions.hide(failureView);
                }
            } else {
                // With no status to show, all four status-related views are hidden.
                TextView hiddenStatusView = destinationBinding.statusText;
                Intrinsics.checkNotNullExpressionValue(hiddenStatusView, "statusText");
                ViewExtensions.hide(hiddenStatusView);
                TextView failureView = destinationBinding.failureMessage;
                Intrinsics.checkNotNullExpressionValue(failureView, "failureMessage");
                ViewExtensions.hide(failureView);
                TextView hiddenSuccessView = destinationBinding.successMessage;
                Intrinsics.checkNotNullExpressionValue(hiddenSuccessView, "successMessage");
                ViewExtensions.hide(hiddenSuccessView);
                TextView hiddenWarningView = destinationBinding.warningTv;
                Intrinsics.checkNotNullExpressionValue(hiddenWarningView, "warningTv");
                ViewExtensions.hide(hiddenWarningView);
            }
        }
    }

    /**
     * The request may be null; in that case the list starts empty and getItemCount stays 0.
     * sortPending is still false here, so the initial list is not sorted.
     */
    public PaymentDestinationAdapter2(Account account, PaymentRequest paymentRequest, PaymentRequestViewHolder.Listener listener) {
        Intrinsics.checkNotNullParameter(account, "acccount");
        Intrinsics.checkNotNullParameter(listener, "mListener");
        this.account = account;
        this.paymentRequest = paymentRequest;
        this.listener = listener;
        this.destinations = new ArrayList();
        this.destinations = new ArrayList();
        PaymentRequest request = this.paymentRequest;
        if (request != null) {
            updateDestinations(request.getDestinations());
        } else {
            updateDestinations(new ArrayList());
        }
    }

    /**
     * One element is removed per pass, so the list ends empty even when it holds duplicates. A
     * null list then leaves it empty. The list object itself is kept, and only its contents
     * change.
     */
    private final void updateDestinations(List list) {
        // Empties the current list before the new destinations are added
        int size = ((Collection) this.destinations).size();
        for (int i = size - 1; i >= 0; i--) {
            PaymentDestination paymentDestination = (PaymentDestination) this.destinations.get(i);
            this.destinations.remove(paymentDestination);
        }
        if (list != null) {
            this.destinations.addAll((Collection) list);
        }
        if (this.sortPending) {
            CollectionUtils.sort(this.destinations);
        }
    }

    /**
     * Position 0 is the header and every other position is a destination row. Destination rows are
     * made non-clickable and non-focusable, so only their buttons react.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        int itemViewType = getItemViewType(position);
        if (itemViewType != 1) {
            DestinationViewHolder destinationViewHolder = (DestinationViewHolder) holder;
            Object destination = this.destinations.get(position - 1);
            Intrinsics.checkNotNull(destination);
            destinationViewHolder.bind((PaymentDestination) destination);
            destinationViewHolder.itemView.setClickable(false);
            destinationViewHolder.itemView.setFocusable(false);
            return;
        }
        PaymentRequestViewHolder headerViewHolder = (PaymentRequestViewHolder) holder;
        PaymentRequest paymentRequest = this.paymentRequest;
        // Non-null here because getItemCount is 0 without a request, so no header position exists
        // then.
        Intrinsics.checkNotNull(paymentRequest);
        headerViewHolder.bind(paymentRequest, null);
        PaymentRequest currentRequest = this.paymentRequest;
        Intrinsics.checkNotNull(currentRequest);
        // The index view is hidden when the request is NOT_SAVED, when there are fewer than two
        // destinations, or when the analytics flag is off. For example, a saved request with three
        // destinations and the flag on gets VISIBLE.
        headerViewHolder.onIndexChanged(
                Intrinsics.areEqual(currentRequest.getStatus().getValue(),
                        Status.NOT_SAVED.getValue()) ||
                        destinations == null ||
                        destinations.size() <= 1 ||
                        !AppConfig.INSTANCE.isAnalyticsEnabled() ? View.GONE : View.VISIBLE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Type 1 is the header holder, which also receives the listener and account; any other
        // type gets a destination holder.
        if (type == 1) {
            bindingHeader = ItemPaymentRequestBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            ItemPaymentRequestBinding headerBinding = this.bindingHeader;
            if (headerBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bindingHeader");
                headerBinding = null;
            }
            PaymentRequestViewHolder.Listener listener = this.listener;
            Account account = this.account;
            return new PaymentRequestViewHolder(headerBinding, listener, account);
        }
        bindingDestination = ItemPaymentDestinationBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        ItemPaymentDestinationBinding destinationBinding = this.bindingDestination;
        if (destinationBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindingDestination");
            destinationBinding = null;
        }
        return new DestinationViewHolder(destinationBinding);
    }

    /**
     * Sorts the current list now and sets sortPending so later refills are sorted as well, then
     * redraws every row.
     */
    public final void sortDestinations() {
        CollectionUtils.sort(this.destinations);
        this.sortPending = true;
        notifyDataSetChanged();
    }

    /**
     * A non-null request replaces both the request and the destinations list. A null one keeps the
     * old request but empties its destinations, which leaves only the header row if a request was
     * set. No change notification is sent from here.
     */
    public final void setPaymentRequest(PaymentRequest paymentRequest) {
        if (paymentRequest != null) {
            this.paymentRequest = paymentRequest;
            this.destinations = new ArrayList();
            updateDestinations(paymentRequest.getDestinations());
            return;
        }
        updateDestinations(new ArrayList());
    }

    @Override
    public int getItemCount() {
        // Without a request there is no header and no rows.
        if (this.paymentRequest == null) {
            return 0;
        }
        // One header plus one row per destination: three destinations give 4 items.
        return 1 + this.destinations.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header type (1); every other position is type 2.
        return position == 0 ? 1 : 2;
    }

    /**
     * Has no members of its own; the marker constructor only delegates to the plain one.
     */
    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Static accessor that lets the nested holder's copyReference read the adapter's current list.
     */
    public static final List getDestinations(PaymentDestinationAdapter2 paymentDestinationAdapter2) {
        return paymentDestinationAdapter2.destinations;
    }
}
