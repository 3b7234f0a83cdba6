/*
 * Binds one PaymentRequest into a RecyclerView row and turns taps on that row into Listener
 * callbacks. bind is the entry point: it stores the request, shows or hides the attachment, note,
 * signer, favorites and status-count views depending on whether the status is NOT_SAVED, and then
 * wires the click handlers to the action and toggle methods. The five *Expanded flags are state
 * shared by the toggle methods: each toggle flips one flag, restyles its button and reports all
 * five flags to onStatusFilterChanged, while resetStatusBadges turns them all back on. Remote
 * attachment previews load after a 500 ms delay, and only if the holder still shows the same
 * request. Edits to the note field flow back into the bound request through a NoteTextWatcher,
 * which bind swaps on every call.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import ir.dradevo.kilid.app.AppConfig;
import ir.dradevo.kilid.common.data.userinfo.UserInfo;
import ir.dradevo.kilid.common.domain.model.Account;
import ir.dradevo.kilid.common.domain.model.PaymentDestination;
import ir.dradevo.kilid.common.domain.model.PaymentRequest;
import ir.dradevo.kilid.common.domain.model.Status;
import ir.dradevo.kilid.presentation.ui.activity.ImageViewerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PaymentRequestViewHolder extends RecyclerView.ViewHolder {
    public static final Companion Companion = new Companion();
    /**
     * Created once in the constructor and attached to signersList on every bind; requestSignatures
     * reads the user's selections from it.
     */
    public final SignerAdapter signerAdapter;
    public final Listener mListener;
    public final ItemPaymentRequestBinding binding;
    /**
     * Null until the first bind, so each action method checks it before use. loadAttachmentPreview
     * compares it by identity to tell whether the holder has since been rebound to another
     * request.
     */
    @Nullable
    public PaymentRequest paymentRequest;
    public final Account account;
    public int currentStep;
    /**
     * The five flags below mean a status filter is on when true. All start true, each is flipped
     * by its toggle method, and all are reset to true by resetStatusBadges.
     */
    public boolean successExpanded;
    public boolean failExpanded;
    public boolean waitingExpanded;
    public boolean processingExpanded;
    public boolean ongoingExpanded;
    /**
     * The shared Picasso instance. bind uses it directly only for local files; remote previews go
     * through PaymentUtils.loadImage.
     */
    public final Picasso imageLoader;
    /**
     * The watcher added during the last bind. bind removes it before changing any views, so edits
     * made for a new row are not written into the previous row's request.
     */
    private NoteTextWatcher noteTextWatcher;

    // The result of loading the local preview needs no handling.
    private static final class AttachmentLoadCallback implements Callback {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(@Nullable Exception e) {
        }
    }

    // The result of loading the local preview needs no handling.
    private static final class AddAttachmentLoadCallback implements Callback {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(@Nullable Exception e) {
        }
    }

    /**
     * Copies every edit of the note field into the request it was built with. Only onTextChanged
     * acts; the other two callbacks are empty.
     */
    private static final class NoteTextWatcher implements TextWatcher {
        private final PaymentRequest paymentRequest;

        @Override
        public void afterTextChanged(@Nullable Editable s) {
        }

        @Override
        public void beforeTextChanged(@Nullable CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
            String enteredNote = s.toString();
            // The text is copied through a StringBuilder so the request stores its own String, not
            // the editor's live CharSequence.
            StringBuilder sb = new StringBuilder(enteredNote);
            this.paymentRequest.setNote(new String(sb));
        }

        public NoteTextWatcher(@NotNull PaymentRequest paymentRequest) {
            super();
            this.paymentRequest = paymentRequest;
        }
    }

    /**
     * Loads a remote preview sized to the target's current width. Both outcomes hide the
     * destination progress bar. On success the delete action is shown.
     */
    private void loadAttachmentImage(String path, ImageView target, PaymentRequest paymentRequestP) {
        PaymentUtils.loadImage(
                path, target, new Callback() {
                    @Override
                    public void onSuccess() {
                        hideDestinationProgress();
                        ViewUtils.show(binding.paymentRequestAttachmentDeleteAction);
                    }

                    @Override
                    public void onError(@Nullable Exception e) {
                        hideDestinationProgress();
                        // On failure the delete action stays visible if the user changed the
                        // attachment or a local URI exists. Otherwise the delete action is removed
                        // and the tinted clip icon is put on paymentRequestAttachment.
                        if (paymentRequestP.isChangeAttachment() || paymentRequestP.getAttachmentUri() != null) {
                            ViewUtils.show(binding.paymentRequestAttachmentDeleteAction);
                        } else {
                            binding.paymentRequestAttachmentDeleteAction.setVisibility((View.GONE));
                            binding.paymentRequestAttachment.setImageDrawable(ContextDrawables.getTintedDrawable(itemView.getContext(), R.drawable.ic_attach_file_black_28dp, R.color.attachment_icon_tint));
                        }
                    }
                }, target.getWidth()
        );
    }

    /**
     * Used by the add-attachment image. A local URI is checked first: a MIME type of
     * "application/pdf" goes to onOpenPdf(null, uri), and anything else opens in the local image
     * viewer. With no local URI, a non-blank remote name decides the action, and a null or blank
     * name reports onAttachmentMissing.
     */
    public final void openAttachment() {
        PaymentRequest currentPaymentRequest = paymentRequest;
        if (currentPaymentRequest != null) {
            if (currentPaymentRequest.getAttachmentUri() != null) {
                PaymentRequest request = paymentRequest;
                String typeMenu = request != null ? request.getAttachmentType() : null;
                if (Intrinsics.areEqual(typeMenu, "application/pdf")) {
                    mListener.onOpenPdf(null, currentPaymentRequest.getAttachmentUri());
                } else {
                    ImageViewerActivity.Companion companion = ImageViewerActivity.Companion;
                    Context ctWrapper = itemView.getContext();
                    companion.openLocalImage(ctWrapper, currentPaymentRequest.getAttachmentUri());
                }
            } else {
                PaymentRequest currentPaymentRequest2 = paymentRequest;
                if (currentPaymentRequest2 != null) {
                    String attachmentMenu = currentPaymentRequest2.getAttachment();
                    if (attachmentMenu != null) {
                        if (!StringsKt.isBlank(attachmentMenu)) {
                            PaymentRequest latestRequest = paymentRequest;
                            if (latestRequest != null) {
                                String attachmentPath = latestRequest.getAttachment();
                                // The ".pdf" check is case-sensitive. For example, "receipt.pdf"
                                // goes to onOpenPdf(name, null), but "receipt.PDF" falls through
                                // and opens as a remote image.
                                if (attachmentPath != null && StringsKt.endsWith(attachmentPath, ".pdf", false)) {
                                    Listener listener = mListener;
                                    PaymentRequest pdfRequest = paymentRequest;
                                    listener.onOpenPdf(pdfRequest != null ? pdfRequest.getAttachment() : null, null);
                                    return;
                                }
                            }
                            ImageViewerActivity.Companion companion = ImageViewerActivity.Companion;
                            Context ctWrapper = itemView.getContext();
                            // The remote address is built from the account, the bound request and
                            // the user's national id.
                            companion.openRemoteImage(ctWrapper, PaymentUtils.resolveAttachmentPath(account, paymentRequest, UserInfo.getNationalId()));
                            return;
                        }
                    }
                }
                // Reached only when there is no usable remote name, in which case the listener is
                // told the attachment is missing.
                if (currentPaymentRequest.getAttachmentUri() == null) {
                    mListener.onAttachmentMissing();
                }
            }
        }
    }

    /**
     * A local URI is always opened as a local image, with no MIME type check. Without one, a
     * remote name ending in ".pdf" goes to onOpenPdf. Anything else, including a null name, opens
     * as a remote image via resolveAttachmentPath.
     */
    public final void openAttachmentOrPdf() {
        PaymentRequest request = paymentRequest;
        String uri = request != null ? request.getAttachmentUri() : null;
        if (uri != null) {
            ImageViewerActivity.Companion companion = ImageViewerActivity.Companion;
            Context ctW = itemView.getContext();
            PaymentRequest p = paymentRequest;
            companion.openLocalImage(ctW, p != null ? p.getAttachmentUri() : null);
        } else {
            PaymentRequest p = paymentRequest;
            if (p != null) {
                String attach = p.getAttachment();
                if (attach != null && StringsKt.endsWith(attach, ".pdf", false)) {
                    Listener listener = mListener;
                    PaymentRequest pdfRequest = paymentRequest;
                    listener.onOpenPdf(pdfRequest != null ? pdfRequest.getAttachment() : null, null);
                    return;
                }
            }
            ImageViewerActivity.Companion companion = ImageViewerActivity.Companion;
            Context ctW = itemView.getContext();
            companion.openRemoteImage(ctW, PaymentUtils.resolveAttachmentPath(account, paymentRequest, UserInfo.getNationalId()));
        }
    }

    /**
     * Copies the request's source, which is the text shown in paymentRequestSourceValue, to the
     * clipboard and shows the success string. If no request is bound, null is passed on.
     */
    public final void copyAccountNumber() {
        Context context = itemView.getContext();
        PaymentRequest request = paymentRequest;
        PaymentUtils.copyToClipboard(context, request != null ? request.getSource() : null, R.string.account_number_copy_success);
    }

    /**
     * Only changes views and notifies the listener: the delete action is hidden and the
     * add-attachment image goes back to the clip icon. Clearing the attachment data is left to
     * onAttachmentDeleted.
     */
    public final void deleteAttachment() {
        ViewUtils.gone(binding.paymentRequestAttachmentDeleteAction);
        mListener.onAttachmentDeleted();
        binding.paymentRequestAddAttachment.setImageDrawable(ContextDrawables.getTintedDrawable(itemView.getContext(), R.drawable.ic_attach_file_black_28dp, R.color.attachment_icon_tint));
    }

    public final void requestSignatures() {
        SignerAdapter adapter = signerAdapter;
        // The adapter's three selection lists are passed by position, in the order signers,
        // ceremonies, certificates.
        mListener.onSignRequested(adapter.getSelectedSigners(), adapter.getSelectedCeremonies(), adapter.getSelectedCertificates());
    }

    /**
     * With reset false nothing happens. With reset true, all five filters are set back to their on
     * state: the flag is true, the button is enabled and accent-coloured, and the badge is shown,
     * just as after construction. The listener is not notified.
     */
    public final void resetStatusBadges(boolean reset) {
        if (!reset) return;
        successExpanded = true;
        ViewUtils.enable(binding.successButton);
        binding.successButton.setTextColor(itemView.getResources().getColor(R.color.accent_color));
        ViewUtils.showBadge(binding.successBadge);
        binding.successCount.setTextColor(itemView.getResources().getColor(R.color.accent_color));
        failExpanded = true;
        ViewUtils.enable(binding.failButton);
        binding.failButton.setTextColor(itemView.getResources().getColor(R.color.accent_color));
        ViewUtils.showBadge(binding.failBadge);
        binding.failCount.setTextColor(itemView.getResources().getColor(R.color.accent_color));
        waitingExpanded = true;
        ViewUtils.enable(binding.waitingButton);
        binding.waitingButton.setTextColor(itemView.getResources().getColor(R.color.accent_color));
        ViewUtils.showBadge(binding.waitingBadge);
        binding.waitingCount.setTextColor(itemView.getResources().getColor(R.color.accent_color));
        processingExpanded = true;
        ViewUtils.enable(binding.processingButton);
        binding.processingButton.setTextColor(itemView.getResources().getColor(R.color.accent_color));
        ViewUtils.showBadge(binding.processingBadge);
        binding.processingCount.setTextColor(itemView.getResources().getColor(R.color.accent_color));
        ongoingExpanded = true;
        ViewUtils.enable(binding.ongoingButton);
        binding.ongoingButton.setTextColor(itemView.getResources().getColor(R.color.accent_color));
        ViewUtils.showBadge(binding.ongoingBadge);
        binding.ongoingCount.setTextColor(itemView.getResources().getColor(R.color.accent_color));
    }

    public final void bindSigners(@NotNull PaymentRequest paymentRequest, ArrayList list) {
        String status = paymentRequest.getStatus().getValue();
        // Skipped for unsaved requests, matched by a case-sensitive status comparison, and when
        // list is null. In those cases the adapter keeps its previous content.
        if (StringsKt.equals(status, Status.NOT_SAVED.getValue(), false) || list == null) {
            return;
        }
        // The request's signers and ceremonies are merged with the caller's list inside the
        // adapter, and refresh then redraws it.
        signerAdapter.updateSigners(paymentRequest.getSigners(), list, paymentRequest.getCeremonies());
        signerAdapter.refresh();
    }

    public final void onIndexChanged(int index) {}

    public final void toggleFailFilter() {
        // expP holds the value before the flip. If the filter was on, the button is disabled,
        // greyed and its badge hidden; if it was off, the accent styling returns.
        boolean expP = failExpanded;
        failExpanded = !expP;
        if (expP) {
            ViewUtils.disable(binding.failButton);
            binding.failButton.setTextColor(Color.LTGRAY);
            ViewUtils.hideBadge(binding.failBadge);
            binding.failCount.setTextColor(Color.LTGRAY);
        } else {
            ViewUtils.enable(binding.failButton);
            binding.failButton.setTextColor(itemView.getResources().getColor(R.color.accent_color));
            ViewUtils.showBadge(binding.failBadge);
            binding.failCount.setTextColor(itemView.getResources().getColor(R.color.accent_color));
        }
        // The listener gets the tag of the filter that changed plus all five flags after the
        // change. For example, starting from all on, a tap on fail sends ("STATE_FAIL", true,
        // false, true, true, true).
        mListener.onStatusFilterChanged(
                "STATE_FAIL", successExpanded, failExpanded,
                waitingExpanded, processingExpanded, ongoingExpanded
        );
    }

    /**
     * Works the same way as toggleFailFilter, for the ongoing status, and reports "STATE_ONGOING".
     */
    public final void toggleOngoingFilter() {
        boolean expP = ongoingExpanded;
        ongoingExpanded = !expP;
        if (expP) {
            ViewUtils.disable(binding.ongoingButton);
            binding.ongoingButton.setTextColor(Color.LTGRAY);
            ViewUtils.hideBadge(binding.ongoingBadge);
            binding.ongoingCount.setTextColor(Color.LTGRAY);
        } else {
            ViewUtils.enable(binding.ongoingButton);
            binding.ongoingButton.setTextColor(itemView.getResources().getColor(R.color.accent_color));
            ViewUtils.showBadge(binding.ongoingBadge);
            binding.ongoingCount.setTextColor(itemView.getResources().getColor(R.color.accent_color));
        }
        mListener.onStatusFilterChanged(
                "STATE_ONGOING", successExpanded, failExpanded,
                waitingExpanded, processingExpanded, ongoingExpanded
        );
    }

    /**
     * Works the same way as toggleFailFilter, for the processing status, and reports
     * "STATE_PROCESSING".
     */
    public final void toggleProcessingFilter() {
        boolean expP = processingExpanded;
        processingExpanded = !expP;
        if (expP) {
            ViewUtils.disable(binding.processingButton);
            binding.processingButton.setTextColor(Color.LTGRAY);
            ViewUtils.hideBadge(binding.processingBadge);
            binding.processingCount.setTextColor(Color.LTGRAY);
        } else {
            ViewUtils.enable(binding.processingButton);
            binding.processingButton.setTextColor(itemView.getResources().getColor(R.color.accent_color));
            ViewUtils.showBadge(binding.processingBadge);
            binding.processingCount.setTextColor(itemView.getResources().getColor(R.color.accent_color));
        }
        mListener.onStatusFilterChanged(
                "STATE_PROCESSING", successExpanded, failExpanded,
                waitingExpanded, processingExpanded, ongoingExpanded
        );
    }

    /**
     * Works the same way as toggleFailFilter, for the success status, and reports "STATE_SUCCESS".
     */
    public final void toggleSuccessFilter() {
        boolean expP = successExpanded;
        successExpanded = !expP;
        if (expP) {
            ViewUtils.disable(binding.successButton);
            binding.successButton.setTextColor(Color.LTGRAY);
            ViewUtils.hideBadge(binding.successBadge);
            binding.successCount.setTextColor(Color.LTGRAY);
        } else {
            ViewUtils.enable(binding.successButton);
            binding.successButton.setTextColor(itemView.getResources().getColor(R.color.accent_color));
            ViewUtils.showBadge(binding.successBadge);
            binding.successCount.setTextColor(itemView.getResources().getColor(R.color.accent_color));
        }
        mListener.onStatusFilterChanged(
                "STATE_SUCCESS", successExpanded, failExpanded,
                waitingExpanded, processingExpanded, ongoingExpanded
        );
    }

    /**
     * Works the same way as toggleFailFilter, for the waiting status, and reports "STATE_WAIT".
     */
    public final void toggleWaitingFilter() {
        boolean expP = waitingExpanded;
        waitingExpanded = !expP;
        if (expP) {
            ViewUtils.disable(binding.waitingButton);
            binding.waitingButton.setTextColor(Color.LTGRAY);
            ViewUtils.hideBadge(binding.waitingBadge);
            binding.waitingCount.setTextColor(Color.LTGRAY);
        } else {
            ViewUtils.enable(binding.waitingButton);
            binding.waitingButton.setTextColor(itemView.getResources().getColor(R.color.accent_color));
            ViewUtils.showBadge(binding.waitingBadge);
            binding.waitingCount.setTextColor(itemView.getResources().getColor(R.color.accent_color));
        }
        mListener.onStatusFilterChanged(
                "STATE_WAIT", successExpanded, failExpanded,
                waitingExpanded, processingExpanded, ongoingExpanded
        );
    }

    /**
     * Called for every row, including recycled holders, so each view state is set in both
     * directions rather than assumed. The order matters: old listeners are detached first, views
     * are then updated, and new listeners are attached last.
     */
    public final void bind(@NotNull PaymentRequest paymentRequest, ArrayList list) {
        ItemPaymentRequestBinding b = binding;
        // Resets the scroll position of scrollButton so a recycled row does not keep the scroll of
        // the row it showed before.
        b.scrollButton.fullScroll(66);
        // A parsed colour of zero skips tinting the account icon.
        if (account.getParsedColor() != 0) {
            b.accountIcon.setColorFilter(account.getParsedColor(), PorterDuff.Mode.SRC_ATOP);
        }
        b.signersList.setAdapter(signerAdapter);
        // The old checkbox listener is detached before setChecked, so that call does not write
        // into the previous row's request.
        b.addDestinationDepositsToFavorites.setOnCheckedChangeListener(null);
        if (noteTextWatcher != null) {
            binding.paymentRequestNoteValue.removeTextChangedListener(noteTextWatcher);
        }
        if (paymentRequest.hasChequeDestination() || paymentRequest.hasBillDestination()) {
            b.addDestinationDepositsToFavorites.setChecked(false);
            ViewUtils.gone(b.addDestinationDepositsToFavorites);
        } else {
            b.addDestinationDepositsToFavorites.setChecked(true);
            ViewUtils.show(b.addDestinationDepositsToFavorites);
        }
        paymentRequest.setAddToFavorites(b.addDestinationDepositsToFavorites.isChecked());
        // Stored only after the favorites value is settled; delayed preview loads compare against
        // this reference.
        this.paymentRequest = paymentRequest;
        ViewUtils.gone(b.paymentRequestAttachmentContainer);
        if (!TextUtils.isEmpty(paymentRequest.getAttachment())) ViewUtils.show(b.paymentRequestAttachmentContainer);
        // There are three cases. A local URI wins. Otherwise a remote name is used if the
        // attachment is not being changed. Otherwise the clip icon is shown.
        if (paymentRequest.getAttachmentUri() != null) {
            String typeMenu = paymentRequest.getAttachmentType();
            if (Intrinsics.areEqual(typeMenu, "application/pdf")) {
                b.paymentRequestAttachment.setImageDrawable(ResourcesCompat.getDrawable(itemView.getContext().getResources(), R.drawable.ic_pdf, null));
                b.paymentRequestAttachmentContainer.setBackground(null);
            } else {
                Picasso loader = imageLoader;
                File file = new File(paymentRequest.getAttachmentUri());
                // The cache entry for the file is invalidated first so that a replaced file at the
                // same path is reloaded rather than served from the cache.
                loader.invalidate(file);
                loader.load(file).into(b.paymentRequestAttachment, new AttachmentLoadCallback());
                b.paymentRequestAttachmentContainer.setBackground(ResourcesCompat.getDrawable(itemView.getContext().getResources(), R.drawable.circle, null));
            }
            paymentRequest.setNoAttachment(false);
            ViewUtils.show(b.paymentRequestAttachmentDeleteAction);
        } else if (!TextUtils.isEmpty(paymentRequest.getAttachment()) && !paymentRequest.isChangeAttachment()) {
            String path = PaymentUtils.resolveAttachmentPath(account, paymentRequest, UserInfo.getNationalId());
            // checkNotNull throws if resolveAttachmentPath returns null, so this branch needs a
            // resolvable path.
            Intrinsics.checkNotNull(path);
            if (StringsKt.endsWith(path, ".pdf", false)) {
                b.paymentRequestAttachment.setImageDrawable(ResourcesCompat.getDrawable(itemView.getContext().getResources(), R.drawable.ic_pdf, null));
                b.paymentRequestAttachmentContainer.setBackground(null);
                ViewUtils.show(b.paymentRequestAttachmentDeleteAction);
            } else {
                ImageView target = b.paymentRequestAttachment;
                loadAttachmentPreview(paymentRequest, path, target);
            }
        } else {
            b.paymentRequestAttachment.setImageDrawable(ContextDrawables.getTintedDrawable(itemView.getContext(), R.drawable.ic_attach_file_black_28dp, R.color.attachment_icon_tint));
        }
        // The amount appears only when there is more than one destination. For example, a request
        // with three destinations shows its formatted total, while a request with one hides the
        // container.
        if (paymentRequest.getDestinations().size() > 1) {
            ViewUtils.show(b.paymentRequestAmountContainer);
            b.paymentRequestAmountValue.setText(PaymentUtils.formatAmount(paymentRequest.getAmount()));
        } else {
            ViewUtils.gone(b.paymentRequestAmountContainer);
        }
        String idValue = paymentRequest.getId();
        if (idValue != null) {
            ViewUtils.show(b.paymentRequestIdContainer);
            b.paymentRequestIdValue.setText(idValue);
        } else {
            ViewUtils.gone(b.paymentRequestIdContainer);
        }
        b.bankLogo.setImageResource(AppConfig.getInstance().getPaymentRequestIcon());
        b.paymentRequestSourceValue.setText(paymentRequest.getSource());
        b.paymentRequestStatusValue.setText(paymentRequest.getFinalStatus().getText());
        String statusValue = paymentRequest.getStatus().getValue();
        // Unsaved requests hide the signer section and the read-only description. Their note goes
        // into the editable field, and only when it is non-empty.
        if (StringsKt.equals(statusValue, Status.NOT_SAVED.getValue(), false)) {
            ViewUtils.gone(b.signerPart);
            ViewUtils.gone(b.paymentRequestDescriptionValue);
            ViewUtils.gone(b.paymentRequestDescriptionTitle);
            if (paymentRequest.getNote() != null) {
                CharSequence noteValue = paymentRequest.getNote();
                if (noteValue.length() > 0) b.paymentRequestNoteValue.setText(paymentRequest.getNote());
            }
        } else {
            ViewUtils.show(b.signerPart);
            // Saved requests show the description unless the note is empty or exactly "-"; the
            // text is formatted through formatNote.
            if (!(TextUtils.isEmpty(paymentRequest.getNote()) || Intrinsics.areEqual("-", paymentRequest.getNote()))) {
                ViewUtils.show(b.paymentRequestDescriptionValue);
                ViewUtils.show(b.paymentRequestDescriptionTitle);
                b.paymentRequestDescriptionValue.setText(PaymentUtils.formatNote(paymentRequest.getNote()));
            } else {
                ViewUtils.gone(b.paymentRequestDescriptionValue);
                ViewUtils.gone(b.paymentRequestDescriptionTitle);
            }
        }
        // The status drawable is set as the first (start-side) compound drawable of the status
        // text, at its intrinsic size.
        Drawable drawable = paymentRequest.getDrawableByStatus(b.paymentRequestStatusValue.getContext());
        b.paymentRequestStatusValue.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        bindSigners(paymentRequest, list);
        String status = paymentRequest.getStatus().getValue();
        // Saved requests lose every editing control. Unsaved ones show the note editor and the
        // add-attachment image, repeating the three-case preview logic from above on that image.
        if (!StringsKt.equals(status, Status.NOT_SAVED.getValue(), false)) {
            ViewUtils.gone(b.paymentRequestAddAttachmentContainer);
            ViewUtils.gone(b.addDestinationDepositsToFavorites);
            ViewUtils.gone(b.paymentRequestNoteValue);
        } else {
            ViewUtils.show(b.paymentRequestNoteValue);
            ViewUtils.gone(b.paymentRequestAttachmentContainer);
            ViewUtils.show(b.paymentRequestAddAttachmentContainer);
            if (paymentRequest.getAttachmentUri() != null) {
                String atachtype = paymentRequest.getAttachmentType();
                if (Intrinsics.areEqual(atachtype, "application/pdf")) {
                    b.paymentRequestAddAttachment.setImageDrawable(ResourcesCompat.getDrawable(itemView.getContext().getResources(), R.drawable.ic_pdf, null));
                } else {
                    Picasso loader = imageLoader;
                    File file = new File(paymentRequest.getAttachmentUri());
                    loader.invalidate(file);
                    loader.load(file).into(b.paymentRequestAddAttachment, new AddAttachmentLoadCallback());
                }
            } else if (!TextUtils.isEmpty(paymentRequest.getAttachment()) && !paymentRequest.isChangeAttachment()) {
                String path_old = PaymentUtils.resolveAttachmentPath(account, paymentRequest, UserInfo.getNationalId());
                Intrinsics.checkNotNull(path_old);
                if (StringsKt.endsWith(path_old, ".pdf", false)) {
                    b.paymentRequestAddAttachment.setImageDrawable(ResourcesCompat.getDrawable(itemView.getContext().getResources(), R.drawable.ic_pdf, null));
                    ViewUtils.show(b.paymentRequestAttachmentDeleteAction);
                } else {
                    ImageView target = b.paymentRequestAddAttachment;
                    loadAttachmentPreview(paymentRequest, path_old, target);
                }
            } else {
                b.paymentRequestAddAttachment.setImageDrawable(ContextDrawables.getTintedDrawable(itemView.getContext(), R.drawable.ic_attach_file_black_28dp, R.color.attachment_icon_tint));
            }
        }
        // Attached only after setChecked has run. It captures this bind's request, so later taps
        // update the request now shown.
        b.addDestinationDepositsToFavorites.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton c, boolean state) {
                paymentRequest.setAddToFavorites(state);
            }
        });
        TextView pTextView = binding.paymentRequestNoteValue;
        // The new watcher is kept in the field so the next bind can remove it.
        noteTextWatcher = new NoteTextWatcher(paymentRequest);
        pTextView.addTextChangedListener(noteTextWatcher);
        // The warning needs the config flag, a non-null detail and a status of DONE, SUCCESS or
        // IN_PROGRESS; the status check is an exact string match.
        if (
                AppConfig.getInstance().isPayaWarningEnabled() &&
                        paymentRequest.getDetail() != null &&
                        (Intrinsics.areEqual(paymentRequest.getStatus().getValue(), Status.DONE.getValue()) ||
                                Intrinsics.areEqual(paymentRequest.getStatus().getValue(), Status.SUCCESS.getValue()) ||
                                Intrinsics.areEqual(paymentRequest.getStatus().getValue(), Status.IN_PROGRESS.getValue()))
        ) {
            ViewUtils.show(b.payaWarning);
        } else {
            ViewUtils.gone(b.payaWarning);
        }
        // Each status button and its badge appear only for a non-zero count. For example,
        // getWait() returning 4 shows the waiting button with "4", while 0 hides both.
        if (paymentRequest.getDetail() != null) {
            ViewUtils.show(b.detailsContainer);
            ViewUtils.show(b.scrollButton);
            if (paymentRequest.getDetail().getWait() != 0) {
                ViewUtils.show(b.waitingButton);
                ViewUtils.show(b.waitingBadge);
                b.waitingCount.setText(String.valueOf(paymentRequest.getDetail().getWait()));
            } else {
                ViewUtils.gone(b.waitingButton);
                ViewUtils.gone(b.waitingBadge);
            }
            if (paymentRequest.getDetail().getSuccess() != 0) {
                ViewUtils.show(b.successButton);
                ViewUtils.show(b.successBadge);
                b.successCount.setText(String.valueOf(paymentRequest.getDetail().getSuccess()));
            } else {
                ViewUtils.gone(b.successButton);
                ViewUtils.gone(b.successBadge);
            }
            if (paymentRequest.getDetail().getFailure() != 0) {
                ViewUtils.show(b.failButton);
                ViewUtils.show(b.failBadge);
                b.failCount.setText(String.valueOf(paymentRequest.getDetail().getFailure()));
            } else {
                ViewUtils.gone(b.failButton);
                ViewUtils.gone(b.failBadge);
            }
            if (paymentRequest.getDetail().getProcessing() != 0) {
                ViewUtils.show(b.processingButton);
                ViewUtils.show(b.processingBadge);
                b.processingCount.setText(String.valueOf(paymentRequest.getDetail().getProcessing()));
            } else {
                ViewUtils.gone(b.processingButton);
                ViewUtils.gone(b.processingBadge);
            }
            if (paymentRequest.getDetail().getOngoing() != 0) {
                ViewUtils.show(b.ongoingButton);
                ViewUtils.show(b.ongoingBadge);
                b.ongoingCount.setText(String.valueOf(paymentRequest.getDetail().getOngoing()));
            } else {
                ViewUtils.gone(b.ongoingButton);
                ViewUtils.gone(b.ongoingBadge);
            }
        } else {
            ViewUtils.gone(b.detailsContainer);
            ViewUtils.gone(b.scrollButton);
        }
        if (paymentRequest.getDestinationCount() > 1) {
            ViewUtils.show(b.readyCountContainer);
            b.readyCountValue.setText(String.valueOf(paymentRequest.getDestinationCount()));
        } else {
            ViewUtils.gone(b.readyCountContainer);
            ViewUtils.gone(b.detailsContainer);
            ViewUtils.gone(b.scrollButton);
        }
        if(b.paymentRequestDescriptionValue.getVisibility() == View.GONE && b.paymentRequestAttachmentContainer.getVisibility() == View.GONE)
            ViewUtils.gone(b.savedContainer);
        else
            ViewUtils.show(b.savedContainer);
        // Handlers are set anew on each bind, replacing the previous row's. The add-attachment
        // image uses openAttachment, which can report a missing attachment, while the saved
        // container uses openAttachmentOrPdf.
        b.paymentRequestAddAttachment.setOnClickListener(view -> openAttachment());
        b.paymentRequestAttachmentContainer.setOnClickListener(view -> openAttachmentOrPdf());
        b.paymentRequestAttachmentDeleteAction.setOnClickListener(view -> deleteAttachment());
        b.paymentRequestSourceValue.setOnClickListener(view -> copyAccountNumber());
        b.successButton.setOnClickListener(view -> toggleSuccessFilter());
        b.failButton.setOnClickListener(view -> toggleFailFilter());
        b.waitingButton.setOnClickListener(view -> toggleWaitingFilter());
        b.ongoingButton.setOnClickListener(view -> toggleOngoingFilter());
        b.processingButton.setOnClickListener(view -> toggleProcessingFilter());
        b.signerPart.setOnClickListener(view -> requestSignatures());
    }

    /**
     * The no-argument Handler posts to the Looper of the calling thread, so this must be called on
     * a thread that has one, such as the main thread during bind.
     */
    public final void loadAttachmentPreview(PaymentRequest request, String path, ImageView target) {
        // Loads the remote preview after a short delay.
        new Handler().postDelayed(() -> {
            // The check is an identity comparison. If the holder was rebound to another request
            // within the 500 ms, the load is dropped, so no stale preview lands in a recycled row.
            if (paymentRequest == request) loadAttachmentImage(path, target, request);
        }, 500L);
    }

    /**
     * Called from both outcomes of loadAttachmentImage.
     */
    private void hideDestinationProgress() {
        ViewUtils.hide(binding.paymentDestinationProgressBar);
    }

    /**
     * Every filter starts on, matching the state restored by resetStatusBadges, and currentStep
     * starts at 1.
     */
    public PaymentRequestViewHolder(@NotNull ItemPaymentRequestBinding bindingHeader, @NotNull Listener mListener, @NotNull Account account) {
        super(bindingHeader.getRoot());
        binding = bindingHeader;
        this.mListener = mListener;
        this.account = account;
        signerAdapter = new SignerAdapter();
        currentStep = 1;
        successExpanded = true;
        failExpanded = true;
        waitingExpanded = true;
        processingExpanded = true;
        ongoingExpanded = true;
        imageLoader = Picasso.get();
    }

    public static final class Companion {
        public Companion() {
        }
    }

    /**
     * Implemented by the owner of the row. This holder calls onOpenPdf, onSignRequested,
     * onAttachmentDeleted, onAttachmentMissing and onStatusFilterChanged.
     */
    public interface Listener {
        /**
         * Exactly one argument is non-null: a remote path when the PDF exists only remotely, or a
         * local URI when it was picked on the device.
         */
        void onOpenPdf(String path, String uri);
        void onSignRequested(List signRequest, List refId, List signerId);
        void onDestinationSelected(PaymentDestination payment);
        void onTextRequested(@NotNull String text);
        void onAttachmentDeleted();
        void onAttachmentMissing();
        void onSourceClicked(String path);
        void onShareRequested(String filePath);
        void onDestinationClicked(PaymentDestination id);
        void onRowAttachmentClicked(@NotNull PaymentRequest id, @NotNull PaymentDestination.PaymentRowAttachment attach);
        /**
         * state names the filter that just changed; the five booleans are every filter's value
         * after that change.
         */
        void onStatusFilterChanged(
                @NotNull String state, boolean success, boolean failure,
                boolean wait, boolean processing, boolean ongoing
        );
    }
}
