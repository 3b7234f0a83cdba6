/*
 * Defines RecyclerView row holders for a list that mixes payment request cards, date headers, a
 * summary row and account rows. Each subclass keeps its typed binding and has its own bind method
 * that fills those views from the argument it is given. The payment request holder is the only one
 * that reacts to input: its buttons call CartableAdapter.Listener with the action and the bound
 * request. Since holders are reused for other rows, each bind sets every view it touches, either
 * by showing it or by hiding it.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ir.dradevo.kilid.common.domain.model.Account;
import ir.dradevo.kilid.common.domain.model.PaymentRequest;
import ir.dradevo.kilid.common.domain.model.PaymentRequestAction;
import ir.dradevo.kilid.common.domain.model.Status;

import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;

import kotlin.text.StringsKt;

/**
 * The base class only passes the binding's root view to ViewHolder as the item view, so subclasses
 * differ only in their binding type and bind method.
 */
public abstract class PaymentRequestHolder extends RecyclerView.ViewHolder {

    public PaymentRequestHolder(ViewBinding binding) {
        super(binding.getRoot());
    }

    public static final class PaymentRequestItemViewHolder extends PaymentRequestHolder {
        public final PaymentRequestItemBinding binding;

        public PaymentRequestItemViewHolder(PaymentRequestItemBinding binding) {
            super(binding);
            this.binding = binding;
        }

        /**
         * Both arguments must be non-null. Each call sets the text, icons and button listeners
         * again, so no state from an earlier request is left on a reused row.
         */
        public void bind(final PaymentRequest paymentRequest, CartableAdapter.Listener listener) {

            Objects.requireNonNull(paymentRequest);
            Objects.requireNonNull(listener);
            // The clone click handler hides the root card, so the root is shown again here;
            // otherwise a reused row that was cloned from would stay invisible.
            ViewExtensions.show(this.binding.getRoot());
            var receiverView = this.binding.receiver;
            // A count above 1 shows the destination_description_holder text built with the count
            // (for example, 3 destinations) in place of a single receiver. A count of 0 or 1 shows
            // getReceiverData().
            receiverView.setText(paymentRequest.getCount() > 1 ? receiverView.getContext().getString(StringIds.destination_description_holder, paymentRequest.getCount()) : paymentRequest.getReceiverData());
            var description = paymentRequest.getDescription();
            Objects.requireNonNull(description);
            // A blank description or the single character "-" counts as missing and shows the
            // without_description text. The description must not be null.
            if (StringsKt.isBlank(description) || description.equals("-"))
                this.binding.description.setText(StringIds.without_description);
            else {
                this.binding.description.setText(description);
            }
            if (paymentRequest.getHasAttachment()) {
                this.binding.attachmentIcon.setVisibility(View.VISIBLE);
            } else {
                this.binding.attachmentIcon.setVisibility(View.GONE);
            }
            // Both values go through PaymentUtils, so dates and amounts on this card use the same
            // format as other places that call it.
            this.binding.lastModified.setText(PaymentUtils.formatDate(paymentRequest.getLastModified()));
            this.binding.amount.setText(PaymentUtils.formatAmount(paymentRequest.getAmount()));
            // A non-empty detail status decides the icon before the request's own status. A detail
            // status other than the three listed clears the icon.
            if (paymentRequest.getDetail() != null && !TextUtils.isEmpty(paymentRequest.getDetail().getStatus())) {
                switch (paymentRequest.getDetail().getStatus()) {
                    case "success":
                        this.binding.statusIcon.setImageResource(DrawableIds.ic_baseline_check_circle_outline_24);
                        break;
                    case "failed":
                        this.binding.statusIcon.setImageResource(DrawableIds.ic_highlight_off_red_24dp);
                        break;
                    case "partial":
                        this.binding.statusIcon.setImageResource(DrawableIds.ic_error_outline_yellow_24dp);
                        break;
                    default:
                        this.binding.statusIcon.setImageDrawable(null);
                        break;
                }
            } else {
                // This branch runs when there is no detail or its status is empty. CREATED,
                // PENDING, and SIGNED or IN_PROGRESS each get their own icon, and every other
                // status gets the green wait icon.
                if (paymentRequest.getStatus() == Status.CREATED) {
                    this.binding.statusIcon.setImageResource(DrawableIds.ic_sign_black_24dp);
                } else if (paymentRequest.getStatus() == Status.PENDING) {
                    this.binding.statusIcon.setImageResource(DrawableIds.ic_error_outline_yellow_24dp);
                } else if (paymentRequest.getStatus() == Status.SIGNED || paymentRequest.getStatus() == Status.IN_PROGRESS) {
                    this.binding.statusIcon.setImageResource(DrawableIds.ic_wallet_black_24dp);
                } else
                    this.binding.statusIcon.setImageResource(DrawableIds.ic_wait_sign_green_24dp);
            }

            var buttons = paymentRequest.getButtons();

            // All action buttons are hidden first, so a reused row shows only the actions
            // listed for this request. A null button list leaves them all hidden.
            ViewExtensions.hideChildren(this.binding.actionButtonsParent);
            if (buttons != null) {
                // The buttons are handled in list order. A button whose action is null is skipped,
                // and an action matching no case below shows nothing.
                for (int i = 0, size = buttons.size(); i < size; i++) {
                    var action = buttons.get(i).getAction();
                    if (action == null) continue;
                    switch (action) {
                        case SIGN:
                            ViewExtensions.show(this.binding.signButton);
                            this.binding.signButton.setOnClickListener(view -> listener.onAction(PaymentRequestAction.SIGN, paymentRequest));
                            break;
                        case UNSIGN:
                            ViewExtensions.show(this.binding.unsignButton);
                            this.binding.unsignButton.setOnClickListener(view -> listener.onAction(PaymentRequestAction.UNSIGN, paymentRequest));
                            break;
                        case PAY:
                            ViewExtensions.show(this.binding.payButton);
                            this.binding.payButton.setOnClickListener(view -> listener.onAction(PaymentRequestAction.PAY, paymentRequest));
                            break;
                        case PAY_OTP:
                            ViewExtensions.show(this.binding.payOtpButton);
                            this.binding.payOtpButton.setOnClickListener(view -> listener.onAction(PaymentRequestAction.PAY_OTP, paymentRequest));
                            break;
                        case CLONE:
                            ViewExtensions.show(this.binding.cloneButton);
                            // On a clone click, the card and the clone button are hidden before
                            // the listener is told, so the row disappears as soon as it is tapped.
                            this.binding.cloneButton.setOnClickListener(view -> {
                                CardView root = this.binding.getRoot();
                                ViewExtensions.hide(root);
                                ViewExtensions.hide(this.binding.cloneButton);
                                listener.onAction(PaymentRequestAction.CLONE, paymentRequest);
                            });
                            break;
                        case SHARE:
                            ViewExtensions.show(this.binding.shareButton);
                            this.binding.shareButton.setOnClickListener(view -> listener.onAction(PaymentRequestAction.SHARE, paymentRequest));
                            break;
                        case ARCHIVE:
                            ViewExtensions.show(this.binding.archiveButton);
                            this.binding.archiveButton.setOnClickListener(view -> listener.onAction(PaymentRequestAction.ARCHIVE, paymentRequest));
                            break;
                        case RETRY:
                            ViewExtensions.show(this.binding.retryButton);
                            this.binding.retryButton.setOnClickListener(view -> listener.onAction(PaymentRequestAction.RETRY, paymentRequest));
                            break;
                        // RETRY_OTP shares retryButton with RETRY. If both appear in the list, the
                        // one that comes later sets the listener and decides which action a tap
                        // sends.
                        case RETRY_OTP:
                            ViewExtensions.show(this.binding.retryButton);
                            this.binding.retryButton.setOnClickListener(view -> listener.onAction(PaymentRequestAction.RETRY_OTP, paymentRequest));
                            break;
                        case INQUIRY:
                            ViewExtensions.show(this.binding.inquiryButton);
                            this.binding.inquiryButton.setOnClickListener(view -> listener.onAction(PaymentRequestAction.INQUIRY, paymentRequest));
                            break;
                        case DELETE:
                            ViewExtensions.show(this.binding.deleteButton);
                            this.binding.deleteButton.setOnClickListener(view -> listener.onAction(PaymentRequestAction.DELETE, paymentRequest));
                            break;
                    }
                }

            }

            // The details listener is set on every bind, whatever the buttons list holds.
            this.binding.detailsButton.setOnClickListener(view -> listener.onDetails(paymentRequest));

        }
    }

    /**
     * Shows one date string as a header row. The string must be non-null.
     */
    public static final class DateViewHolder extends PaymentRequestHolder {

        public final DateItemBinding binding;

        public DateViewHolder(DateItemBinding binding) {
            super(binding);
            this.binding = binding;
        }

        public void bindDate(String date) {
            Objects.requireNonNull(date);
            binding.dateText.setText(date);
        }

    }

    /**
     * cartablePage is fixed when the holder is built, and it decides whether the total is shown.
     */
    public static final class SummaryViewHolder extends PaymentRequestHolder {

        public final PaymentRequestSummaryBinding binding;
        public final CartablePage cartablePage;

        public SummaryViewHolder(PaymentRequestSummaryBinding binding, CartablePage cartablePage) {
            super(binding);
            this.binding = binding;
            this.cartablePage = cartablePage;
        }

        /**
         * The list must be non-null. The total is shown only when the flavor check below passes
         * and the page is not PAID; in all other cases the summary text is set to GONE.
         */
        public void bindSummary(final List<PaymentRequest> paymentRequests) {
            Objects.requireNonNull(paymentRequests);

            // Compares "keshavarzi" with the flavor name of the SHAHR constant, not with the
            // flavor of the running build.
            if (Objects.equals("keshavarzi", BuildConfig.AppFlavor.SHAHR.getFlavorName()) && cartablePage != CartablePage.PAID) {
                // Amounts are added as BigDecimal, so no precision is lost. For example, 1500 plus
                // 2500 gives 4000, which is then formatted. An empty list shows a formatted 0, and
                // a null amount makes BigDecimal.add throw.
                BigDecimal amount = new BigDecimal(0);
                for (PaymentRequest pr : paymentRequests) {
                    amount = amount.add(pr.getAmount());
                }
                binding.summaryText.setText(itemView.getContext().getString(StringIds.summary_text_holder, PaymentUtils.formatAmount(amount)));
            } else binding.summaryText.setVisibility(View.GONE);
        }
    }

    /**
     * Shows one account's colour, deposit name, account number and type. The account must be
     * non-null.
     */
    public static final class AccountViewHolder extends PaymentRequestHolder {

        public final AccountItemBinding binding;

        public AccountViewHolder(AccountItemBinding binding) {
            super(binding);
            this.binding = binding;
        }

        public void bindAccount(final Account account) {
            Objects.requireNonNull(account);
            // SRC_ATOP draws the account's parsed colour over the icon's non-transparent pixels,
            // so the icon keeps its shape but takes the account's colour.
            binding.colorIcon.setColorFilter(account.getParsedColor(), PorterDuff.Mode.SRC_ATOP);
            binding.depositName.setText(account.getDepositName());
            binding.accountNo.setText(account.getAccountNo());
            // The type label comes from the type's persianName field, so getType() must not return
            // null.
            binding.accountType.setText(account.getType().persianName);
        }

    }
}
