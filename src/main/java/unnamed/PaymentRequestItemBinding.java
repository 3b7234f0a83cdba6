/*
 * Binds the payment_request_item layout to typed fields. Both inflate overloads inflate the layout
 * and pass the root to bind. bind looks up each of the eighteen required children by id and stops
 * at the first one that is absent. It then either wraps the CardView root and the children in a
 * new binding, or throws with that id's resource name. Callers use getRoot for the row view and
 * the public fields for its parts.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for layout payment_request_item.
 */
public final class PaymentRequestItemBinding implements ViewBinding {
    /**
     * The CardView that getRoot returns.
     */
    private final CardView rootView;
    /**
     * Each public field is a descendant of the root that bind found by its id; none is null once a
     * binding exists.
     */
    public final ImageView statusIcon;
    public final TextView receiver;
    public final ImageView attachmentIcon;
    public final TextView description;
    public final TextView amount;
    public final TextView lastModified;
    public final LinearLayout actionButtonsParent;
    public final Button signButton;
    public final Button unsignButton;
    public final Button payButton;
    public final Button payOtpButton;
    public final Button cloneButton;
    public final Button shareButton;
    public final Button archiveButton;
    public final Button retryButton;
    public final Button inquiryButton;
    public final Button deleteButton;
    public final Button detailsButton;

    /**
     * Private, so instances come only from bind, which has already found every view.
     */
    private PaymentRequestItemBinding(CardView rootView, ImageView statusIcon, TextView receiver, ImageView attachmentIcon, TextView description, TextView amount, TextView lastModified, LinearLayout actionButtonsParent, Button signButton, Button unsignButton, Button payButton, Button payOtpButton, Button cloneButton, Button shareButton, Button archiveButton, Button retryButton, Button inquiryButton, Button deleteButton, Button detailsButton) {
        this.rootView = rootView;
        this.statusIcon = statusIcon;
        this.receiver = receiver;
        this.attachmentIcon = attachmentIcon;
        this.description = description;
        this.amount = amount;
        this.lastModified = lastModified;
        this.actionButtonsParent = actionButtonsParent;
        this.signButton = signButton;
        this.unsignButton = unsignButton;
        this.payButton = payButton;
        this.payOtpButton = payOtpButton;
        this.cloneButton = cloneButton;
        this.shareButton = shareButton;
        this.archiveButton = archiveButton;
        this.retryButton = retryButton;
        this.inquiryButton = inquiryButton;
        this.deleteButton = deleteButton;
        this.detailsButton = detailsButton;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    /**
     * With no parent, the layout params declared on the layout's root are not applied.
     */
    public static PaymentRequestItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PaymentRequestItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the parent only supplies layout params and the inflated
        // root, not the parent, comes back.
        View root = inflater.inflate(R.layout.payment_request_item, parent, false);
        if (attachToParent) {
            // The root is added by hand; if attachToParent is true and parent is null, this throws
            // a NullPointerException.
            parent.addView(root);
        }
        // Inflated views and existing views pass through the same lookups in bind.
        return bind(root);
    }

    /**
     * Takes a view already inflated from this layout. It throws if any required child id is
     * missing. It throws a ClassCastException if a child has the wrong class or the root is not a
     * CardView.
     */
    public static PaymentRequestItemBinding bind(View rootView) {
        // id holds the id currently being looked up, so after a break it names the view that was
        // missing.
        int id;
        // break missingId jumps past the return to the error code after the block; the block can
        // only end by returning or breaking.
        missingId: {
            // Lookups stop at the first missing view, so only that one is reported: if receiver is
            // absent, id stays R.id.receiver and no later view is checked.
            id = R.id.status_icon;
            // findChildViewById searches below rootView, not rootView itself.
            ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
            if (statusIcon == null) {
                break missingId;
            }
            id = R.id.receiver;
            TextView receiver = ViewBindings.findChildViewById(rootView, id);
            if (receiver == null) {
                break missingId;
            }
            id = R.id.attachment_icon;
            ImageView attachmentIcon = ViewBindings.findChildViewById(rootView, id);
            if (attachmentIcon == null) {
                break missingId;
            }
            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }
            id = R.id.amount;
            TextView amount = ViewBindings.findChildViewById(rootView, id);
            if (amount == null) {
                break missingId;
            }
            id = R.id.last_modified;
            TextView lastModified = ViewBindings.findChildViewById(rootView, id);
            if (lastModified == null) {
                break missingId;
            }
            id = R.id.action_buttons_parent;
            // The result is cast to LinearLayout, so a view of another class with this id fails
            // with ClassCastException here rather than with the missing-id error.
            LinearLayout actionButtonsParent = ViewBindings.findChildViewById(rootView, id);
            if (actionButtonsParent == null) {
                break missingId;
            }
            // The eleven buttons follow, each checked the same way.
            id = R.id.sign_button;
            Button signButton = ViewBindings.findChildViewById(rootView, id);
            if (signButton == null) {
                break missingId;
            }
            id = R.id.unsign_button;
            Button unsignButton = ViewBindings.findChildViewById(rootView, id);
            if (unsignButton == null) {
                break missingId;
            }
            id = R.id.pay_button;
            Button payButton = ViewBindings.findChildViewById(rootView, id);
            if (payButton == null) {
                break missingId;
            }
            id = R.id.pay_otp_button;
            Button payOtpButton = ViewBindings.findChildViewById(rootView, id);
            if (payOtpButton == null) {
                break missingId;
            }
            id = R.id.clone_button;
            Button cloneButton = ViewBindings.findChildViewById(rootView, id);
            if (cloneButton == null) {
                break missingId;
            }
            id = R.id.share_button;
            Button shareButton = ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }
            id = R.id.archive_button;
            Button archiveButton = ViewBindings.findChildViewById(rootView, id);
            if (archiveButton == null) {
                break missingId;
            }
            id = R.id.retry_button;
            Button retryButton = ViewBindings.findChildViewById(rootView, id);
            if (retryButton == null) {
                break missingId;
            }
            id = R.id.inquiry_button;
            Button inquiryButton = ViewBindings.findChildViewById(rootView, id);
            if (inquiryButton == null) {
                break missingId;
            }
            id = R.id.delete_button;
            Button deleteButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }
            // The last lookup; passing it means all eighteen views were found.
            id = R.id.details_button;
            Button detailsButton = ViewBindings.findChildViewById(rootView, id);
            if (detailsButton == null) {
                break missingId;
            }
            // Only here is rootView cast to CardView; the lookups above accept any View.
            return new PaymentRequestItemBinding((CardView) rootView, statusIcon, receiver, attachmentIcon, description, amount, lastModified, actionButtonsParent, signButton, unsignButton, payButton, payOtpButton, cloneButton, shareButton, archiveButton, retryButton, inquiryButton, deleteButton, detailsButton);
        }
        // getResourceName gives the id's package:type/entry name, so the message names the view.
        String missingId = rootView.getResources().getResourceName(id);
        // Reached only through a break, with id still set to the view that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
