/*
 * Binds the views of layout item_payment_request to forty-one typed public fields plus the root.
 * Both inflate overloads inflate the layout and hand its root to bind. bind looks up each child by
 * id in the same order as the fields. The first one not found ends the lookup with a
 * NullPointerException naming it. Otherwise the root, cast to LinearLayout, and every found view
 * are passed to the private constructor, whose final fields then keep those views for the life of
 * the instance.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for layout item_payment_request: the header row of a payment request's details (source, status, signers, attachment, note, destination-state filters).
 */
public final class ItemPaymentRequestBinding implements ViewBinding {
    /**
     * The root LinearLayout returned by getRoot; bind never looks it up by id.
     */
    private final LinearLayout rootView;
    /**
     * The first four fields are two ImageViews followed by two TextViews, bound from account_icon,
     * bank_logo, payment_request_source_value and payment_request_status_value.
     */
    public final ImageView accountIcon;
    public final ImageView bankLogo;
    public final TextView paymentRequestSourceValue;
    public final TextView paymentRequestStatusValue;
    /**
     * Three LinearLayout and TextView pairs follow, for the id, amount and ready-count ids.
     */
    public final LinearLayout paymentRequestIdContainer;
    public final TextView paymentRequestIdValue;
    public final LinearLayout paymentRequestAmountContainer;
    public final TextView paymentRequestAmountValue;
    public final LinearLayout readyCountContainer;
    public final TextView readyCountValue;
    /**
     * signerPart is a LinearLayout and signersList a RecyclerView. Like any RecyclerView, it shows
     * nothing until a layout manager and an adapter are set on it.
     */
    public final LinearLayout signerPart;
    public final RecyclerView signersList;
    public final LinearLayout savedContainer;
    public final TextView paymentRequestDescriptionTitle;
    public final TextView paymentRequestDescriptionValue;
    /**
     * Five attachment fields follow: two FrameLayouts, each named as the container of an
     * ImageView, and a third ImageView bound from payment_request_attachment_delete_action.
     */
    public final FrameLayout paymentRequestAttachmentContainer;
    public final ImageView paymentRequestAttachment;
    public final FrameLayout paymentRequestAddAttachmentContainer;
    public final ImageView paymentRequestAddAttachment;
    public final ImageView paymentRequestAttachmentDeleteAction;
    public final ProgressBar paymentDestinationProgressBar;
    /**
     * The only EditText in the row; its text can change through typing, not only through code that
     * sets it.
     */
    public final EditText paymentRequestNoteValue;
    /**
     * The only CheckBox in the row, so its checked state is the one toggle this binding exposes.
     */
    public final CheckBox addDestinationDepositsToFavorites;
    public final TextView payaWarning;
    public final LinearLayout detailsContainer;
    /**
     * A HorizontalScrollView. The platform allows it a single direct child, so any buttons inside
     * it sit within one wrapper view.
     */
    public final HorizontalScrollView scrollButton;
    /**
     * Fifteen fields follow in five groups of three: a TextView, a FrameLayout and a TextView. The
     * groups are for the success, fail, waiting, processing and ongoing ids, in that order.
     */
    public final TextView successButton;
    public final FrameLayout successBadge;
    public final TextView successCount;
    public final TextView failButton;
    public final FrameLayout failBadge;
    public final TextView failCount;
    public final TextView waitingButton;
    public final FrameLayout waitingBadge;
    public final TextView waitingCount;
    public final TextView processingButton;
    public final FrameLayout processingBadge;
    public final TextView processingCount;
    public final TextView ongoingButton;
    public final FrameLayout ongoingBadge;
    public final TextView ongoingCount;

    /**
     * Private: only bind calls it, with forty-two arguments in field order, all already checked to
     * be non-null.
     */
    private ItemPaymentRequestBinding(LinearLayout rootView, ImageView accountIcon, ImageView bankLogo, TextView paymentRequestSourceValue, TextView paymentRequestStatusValue, LinearLayout paymentRequestIdContainer, TextView paymentRequestIdValue, LinearLayout paymentRequestAmountContainer, TextView paymentRequestAmountValue, LinearLayout readyCountContainer, TextView readyCountValue, LinearLayout signerPart, RecyclerView signersList, LinearLayout savedContainer, TextView paymentRequestDescriptionTitle, TextView paymentRequestDescriptionValue, FrameLayout paymentRequestAttachmentContainer, ImageView paymentRequestAttachment, FrameLayout paymentRequestAddAttachmentContainer, ImageView paymentRequestAddAttachment, ImageView paymentRequestAttachmentDeleteAction, ProgressBar paymentDestinationProgressBar, EditText paymentRequestNoteValue, CheckBox addDestinationDepositsToFavorites, TextView payaWarning, LinearLayout detailsContainer, HorizontalScrollView scrollButton, TextView successButton, FrameLayout successBadge, TextView successCount, TextView failButton, FrameLayout failBadge, TextView failCount, TextView waitingButton, FrameLayout waitingBadge, TextView waitingCount, TextView processingButton, FrameLayout processingBadge, TextView processingCount, TextView ongoingButton, FrameLayout ongoingBadge, TextView ongoingCount) {
        this.rootView = rootView;
        this.accountIcon = accountIcon;
        this.bankLogo = bankLogo;
        this.paymentRequestSourceValue = paymentRequestSourceValue;
        this.paymentRequestStatusValue = paymentRequestStatusValue;
        this.paymentRequestIdContainer = paymentRequestIdContainer;
        this.paymentRequestIdValue = paymentRequestIdValue;
        this.paymentRequestAmountContainer = paymentRequestAmountContainer;
        this.paymentRequestAmountValue = paymentRequestAmountValue;
        this.readyCountContainer = readyCountContainer;
        this.readyCountValue = readyCountValue;
        this.signerPart = signerPart;
        this.signersList = signersList;
        this.savedContainer = savedContainer;
        this.paymentRequestDescriptionTitle = paymentRequestDescriptionTitle;
        this.paymentRequestDescriptionValue = paymentRequestDescriptionValue;
        this.paymentRequestAttachmentContainer = paymentRequestAttachmentContainer;
        this.paymentRequestAttachment = paymentRequestAttachment;
        this.paymentRequestAddAttachmentContainer = paymentRequestAddAttachmentContainer;
        this.paymentRequestAddAttachment = paymentRequestAddAttachment;
        this.paymentRequestAttachmentDeleteAction = paymentRequestAttachmentDeleteAction;
        this.paymentDestinationProgressBar = paymentDestinationProgressBar;
        this.paymentRequestNoteValue = paymentRequestNoteValue;
        this.addDestinationDepositsToFavorites = addDestinationDepositsToFavorites;
        this.payaWarning = payaWarning;
        this.detailsContainer = detailsContainer;
        this.scrollButton = scrollButton;
        this.successButton = successButton;
        this.successBadge = successBadge;
        this.successCount = successCount;
        this.failButton = failButton;
        this.failBadge = failBadge;
        this.failCount = failCount;
        this.waitingButton = waitingButton;
        this.waitingBadge = waitingBadge;
        this.waitingCount = waitingCount;
        this.processingButton = processingButton;
        this.processingBadge = processingBadge;
        this.processingCount = processingCount;
        this.ongoingButton = ongoingButton;
        this.ongoingBadge = ongoingBadge;
        this.ongoingCount = ongoingCount;
    }

    /**
     * Declared to return LinearLayout, narrower than ViewBinding's View, so callers get the root's
     * real type without a cast.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemPaymentRequestBinding inflate(LayoutInflater inflater) {
        // No parent is given, so no layout params come from a parent and nothing is attached.
        return inflate(inflater, null, false);
    }

    public static ItemPaymentRequestBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates without attaching. The call then returns the layout's own root (with
        // attachToParent true it would return the parent). Layout params are still made from
        // parent when one is given.
        View root = inflater.inflate(R.layout.item_payment_request, parent, false);
        // addView needs parent to be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Inflates nothing: it works on any view that already holds this layout, and only finds and
     * checks its children.
     */
    public static ItemPaymentRequestBinding bind(View rootView) {
        // Set before each lookup so that, after a break, it still holds the id that was not found.
        int id;
        // Labeled block: every failed lookup breaks out of it, skipping the return below and
        // landing on the throw.
        missingId: {
            id = R.id.account_icon;
            // findChildViewById searches the root's descendants only, so an id on the root itself
            // is never matched.
            ImageView accountIcon = ViewBindings.findChildViewById(rootView, id);
            if (accountIcon == null) break missingId;
            id = R.id.bank_logo;
            ImageView bankLogo = ViewBindings.findChildViewById(rootView, id);
            if (bankLogo == null) break missingId;
            id = R.id.payment_request_source_value;
            TextView paymentRequestSourceValue = ViewBindings.findChildViewById(rootView, id);
            if (paymentRequestSourceValue == null) break missingId;
            id = R.id.payment_request_status_value;
            TextView paymentRequestStatusValue = ViewBindings.findChildViewById(rootView, id);
            if (paymentRequestStatusValue == null) break missingId;
            id = R.id.payment_request_id_container;
            LinearLayout paymentRequestIdContainer = ViewBindings.findChildViewById(rootView, id);
            if (paymentRequestIdContainer == null) break missingId;
            id = R.id.payment_request_id_value;
            TextView paymentRequestIdValue = ViewBindings.findChildViewById(rootView, id);
            if (paymentRequestIdValue == null) break missingId;
            id = R.id.payment_request_amount_container;
            LinearLayout paymentRequestAmountContainer = ViewBindings.findChildViewById(rootView, id);
            if (paymentRequestAmountContainer == null) break missingId;
            id = R.id.payment_request_amount_value;
            TextView paymentRequestAmountValue = ViewBindings.findChildViewById(rootView, id);
            if (paymentRequestAmountValue == null) break missingId;
            id = R.id.ready_count_container;
            LinearLayout readyCountContainer = ViewBindings.findChildViewById(rootView, id);
            if (readyCountContainer == null) break missingId;
            id = R.id.ready_count_value;
            TextView readyCountValue = ViewBindings.findChildViewById(rootView, id);
            if (readyCountValue == null) break missingId;
            id = R.id.signer_part;
            LinearLayout signerPart = ViewBindings.findChildViewById(rootView, id);
            if (signerPart == null) break missingId;
            id = R.id.signers_list;
            // The lookup is generic and the assignment casts the result. If a view with this id
            // exists but is not a RecyclerView, a ClassCastException is thrown rather than the
            // missing-view error.
            RecyclerView signersList = ViewBindings.findChildViewById(rootView, id);
            if (signersList == null) break missingId;
            id = R.id.saved_container;
            LinearLayout savedContainer = ViewBindings.findChildViewById(rootView, id);
            if (savedContainer == null) break missingId;
            id = R.id.payment_request_description_title;
            TextView paymentRequestDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
            if (paymentRequestDescriptionTitle == null) break missingId;
            id = R.id.payment_request_description_value;
            TextView paymentRequestDescriptionValue = ViewBindings.findChildViewById(rootView, id);
            if (paymentRequestDescriptionValue == null) break missingId;
            id = R.id.payment_request_attachment_container;
            FrameLayout paymentRequestAttachmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (paymentRequestAttachmentContainer == null) break missingId;
            id = R.id.payment_request_attachment;
            ImageView paymentRequestAttachment = ViewBindings.findChildViewById(rootView, id);
            if (paymentRequestAttachment == null) break missingId;
            id = R.id.payment_request_add_attachment_container;
            FrameLayout paymentRequestAddAttachmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (paymentRequestAddAttachmentContainer == null) break missingId;
            id = R.id.payment_request_add_attachment;
            ImageView paymentRequestAddAttachment = ViewBindings.findChildViewById(rootView, id);
            if (paymentRequestAddAttachment == null) break missingId;
            id = R.id.payment_request_attachment_delete_action;
            ImageView paymentRequestAttachmentDeleteAction = ViewBindings.findChildViewById(rootView, id);
            if (paymentRequestAttachmentDeleteAction == null) break missingId;
            id = R.id.payment_destination_progress_bar;
            ProgressBar paymentDestinationProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (paymentDestinationProgressBar == null) break missingId;
            id = R.id.payment_request_note_value;
            // Same rule as above: a view with this id that is not an EditText fails with
            // ClassCastException, not with the missing-id message.
            EditText paymentRequestNoteValue = ViewBindings.findChildViewById(rootView, id);
            if (paymentRequestNoteValue == null) break missingId;
            id = R.id.add_destination_deposits_to_favorites;
            CheckBox addDestinationDepositsToFavorites = ViewBindings.findChildViewById(rootView, id);
            if (addDestinationDepositsToFavorites == null) break missingId;
            id = R.id.paya_warning;
            TextView payaWarning = ViewBindings.findChildViewById(rootView, id);
            if (payaWarning == null) break missingId;
            id = R.id.details_container;
            LinearLayout detailsContainer = ViewBindings.findChildViewById(rootView, id);
            if (detailsContainer == null) break missingId;
            id = R.id.scroll_button;
            HorizontalScrollView scrollButton = ViewBindings.findChildViewById(rootView, id);
            if (scrollButton == null) break missingId;
            // From here the five button, badge and count groups are checked in field order. If
            // waiting_badge is missing, for instance, the success and fail groups and
            // waiting_button were found, and nothing after waiting_badge is looked up.
            id = R.id.success_button;
            TextView successButton = ViewBindings.findChildViewById(rootView, id);
            if (successButton == null) break missingId;
            id = R.id.success_badge;
            FrameLayout successBadge = ViewBindings.findChildViewById(rootView, id);
            if (successBadge == null) break missingId;
            id = R.id.success_count;
            TextView successCount = ViewBindings.findChildViewById(rootView, id);
            if (successCount == null) break missingId;
            id = R.id.fail_button;
            TextView failButton = ViewBindings.findChildViewById(rootView, id);
            if (failButton == null) break missingId;
            id = R.id.fail_badge;
            FrameLayout failBadge = ViewBindings.findChildViewById(rootView, id);
            if (failBadge == null) break missingId;
            id = R.id.fail_count;
            TextView failCount = ViewBindings.findChildViewById(rootView, id);
            if (failCount == null) break missingId;
            id = R.id.waiting_button;
            TextView waitingButton = ViewBindings.findChildViewById(rootView, id);
            if (waitingButton == null) break missingId;
            id = R.id.waiting_badge;
            FrameLayout waitingBadge = ViewBindings.findChildViewById(rootView, id);
            if (waitingBadge == null) break missingId;
            id = R.id.waiting_count;
            TextView waitingCount = ViewBindings.findChildViewById(rootView, id);
            if (waitingCount == null) break missingId;
            id = R.id.processing_button;
            TextView processingButton = ViewBindings.findChildViewById(rootView, id);
            if (processingButton == null) break missingId;
            id = R.id.processing_badge;
            FrameLayout processingBadge = ViewBindings.findChildViewById(rootView, id);
            if (processingBadge == null) break missingId;
            id = R.id.processing_count;
            TextView processingCount = ViewBindings.findChildViewById(rootView, id);
            if (processingCount == null) break missingId;
            id = R.id.ongoing_button;
            TextView ongoingButton = ViewBindings.findChildViewById(rootView, id);
            if (ongoingButton == null) break missingId;
            id = R.id.ongoing_badge;
            FrameLayout ongoingBadge = ViewBindings.findChildViewById(rootView, id);
            if (ongoingBadge == null) break missingId;
            // Checked last, so a layout lacking only ongoing_count fails after all forty other
            // lookups have succeeded.
            id = R.id.ongoing_count;
            TextView ongoingCount = ViewBindings.findChildViewById(rootView, id);
            if (ongoingCount == null) break missingId;
            // Reached only when all forty-one lookups found a view. The root must be a
            // LinearLayout, or this cast throws ClassCastException even though every child was
            // found.
            return new ItemPaymentRequestBinding((LinearLayout) rootView, accountIcon, bankLogo, paymentRequestSourceValue, paymentRequestStatusValue, paymentRequestIdContainer, paymentRequestIdValue, paymentRequestAmountContainer, paymentRequestAmountValue, readyCountContainer, readyCountValue, signerPart, signersList, savedContainer, paymentRequestDescriptionTitle, paymentRequestDescriptionValue, paymentRequestAttachmentContainer, paymentRequestAttachment, paymentRequestAddAttachmentContainer, paymentRequestAddAttachment, paymentRequestAttachmentDeleteAction, paymentDestinationProgressBar, paymentRequestNoteValue, addDestinationDepositsToFavorites, payaWarning, detailsContainer, scrollButton, successButton, successBadge, successCount, failButton, failBadge, failCount, waitingButton, waitingBadge, waitingCount, processingButton, processingBadge, processingCount, ongoingButton, ongoingBadge, ongoingCount);
        }
        // getResourceName returns package:type/entry. A layout lacking signers_list, for example,
        // is reported as "Missing required view with ID: <package>:id/signers_list".
        String missingId = rootView.getResources().getResourceName(id);
        // The error type is NullPointerException, so code that wants to handle a layout lacking a
        // required view must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

