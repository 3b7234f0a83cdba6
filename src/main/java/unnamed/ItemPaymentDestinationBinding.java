/*
 * Binds the views of layout item_payment_destination to typed public fields. Both inflate
 * overloads inflate the layout and pass its root to bind. bind looks up eighteen child views by id
 * in field order. The first one not found ends the lookup with a NullPointerException naming that
 * id. Otherwise the root, cast to LinearLayout, and all eighteen views go to the private
 * constructor. All fields are final, so an instance keeps the views found at bind time.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

/**
 * View binding for layout item_payment_destination: one destination row of a payment request's details.
 */
public final class ItemPaymentDestinationBinding implements ViewBinding {
    /**
     * The inflated root itself, returned by getRoot; it is not among the looked-up children.
     */
    private final LinearLayout rootView;
    public final TextView amount;
    public final TextView receiverName;
    public final TextView reason;
    public final TextView chequeSerialSeries;
    /**
     * accountButton, transferTypeButton and referenceCodeButton are MaterialButtons.
     * attachmentsContainer is a LinearLayout, imgEdit and imgDelete are ImageViews, and every
     * other child field is a TextView.
     */
    public final MaterialButton accountButton;
    public final MaterialButton transferTypeButton;
    public final TextView description;
    public final TextView destinationPayid;
    public final MaterialButton referenceCodeButton;
    public final TextView payDate;
    public final TextView payTime;
    public final TextView statusText;
    public final TextView failureMessage;
    public final TextView successMessage;
    public final TextView warningTv;
    public final LinearLayout attachmentsContainer;
    public final ImageView imgEdit;
    public final ImageView imgDelete;

    /**
     * Private: instances come only from bind, which has already checked that every argument is
     * non-null.
     */
    private ItemPaymentDestinationBinding(LinearLayout rootView, TextView amount, TextView receiverName, TextView reason, TextView chequeSerialSeries, MaterialButton accountButton, MaterialButton transferTypeButton, TextView description, TextView destinationPayid, MaterialButton referenceCodeButton, TextView payDate, TextView payTime, TextView statusText, TextView failureMessage, TextView successMessage, TextView warningTv, LinearLayout attachmentsContainer, ImageView imgEdit, ImageView imgDelete) {
        this.rootView = rootView;
        this.amount = amount;
        this.receiverName = receiverName;
        this.reason = reason;
        this.chequeSerialSeries = chequeSerialSeries;
        this.accountButton = accountButton;
        this.transferTypeButton = transferTypeButton;
        this.description = description;
        this.destinationPayid = destinationPayid;
        this.referenceCodeButton = referenceCodeButton;
        this.payDate = payDate;
        this.payTime = payTime;
        this.statusText = statusText;
        this.failureMessage = failureMessage;
        this.successMessage = successMessage;
        this.warningTv = warningTv;
        this.attachmentsContainer = attachmentsContainer;
        this.imgEdit = imgEdit;
        this.imgDelete = imgDelete;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemPaymentDestinationBinding inflate(LayoutInflater inflater) {
        // With no parent, the inflater gives the root no layout params from a parent and attaches
        // it nowhere.
        return inflate(inflater, null, false);
    }

    public static ItemPaymentDestinationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is always false here. The inflater then returns the layout's own root
        // rather than the parent, while layout params are still generated from parent. Attaching
        // is done afterwards by addView.
        View root = inflater.inflate(R.layout.item_payment_destination, parent, false);
        // Passing true needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemPaymentDestinationBinding bind(View rootView) {
        // Holds the id of the view being looked up, so after a break it names the one that was
        // missing.
        int id;
        // Labeled block: each null lookup breaks out of it, skipping the return and reaching the
        // throw below.
        missingId: {
            id = R.id.amount;
            // findChildViewById searches the root's descendants, not the root itself.
            TextView amount = ViewBindings.findChildViewById(rootView, id);
            if (amount == null) break missingId;
            id = R.id.receiver_name;
            TextView receiverName = ViewBindings.findChildViewById(rootView, id);
            if (receiverName == null) break missingId;
            id = R.id.reason;
            TextView reason = ViewBindings.findChildViewById(rootView, id);
            if (reason == null) break missingId;
            id = R.id.cheque_serial_series;
            TextView chequeSerialSeries = ViewBindings.findChildViewById(rootView, id);
            if (chequeSerialSeries == null) break missingId;
            id = R.id.account_button;
            MaterialButton accountButton = ViewBindings.findChildViewById(rootView, id);
            if (accountButton == null) break missingId;
            id = R.id.transfer_type_button;
            MaterialButton transferTypeButton = ViewBindings.findChildViewById(rootView, id);
            if (transferTypeButton == null) break missingId;
            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) break missingId;
            id = R.id.destination_payid;
            TextView destinationPayid = ViewBindings.findChildViewById(rootView, id);
            if (destinationPayid == null) break missingId;
            id = R.id.reference_code_button;
            MaterialButton referenceCodeButton = ViewBindings.findChildViewById(rootView, id);
            if (referenceCodeButton == null) break missingId;
            id = R.id.pay_date;
            TextView payDate = ViewBindings.findChildViewById(rootView, id);
            if (payDate == null) break missingId;
            id = R.id.pay_time;
            TextView payTime = ViewBindings.findChildViewById(rootView, id);
            if (payTime == null) break missingId;
            id = R.id.status_text;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) break missingId;
            id = R.id.failure_message;
            TextView failureMessage = ViewBindings.findChildViewById(rootView, id);
            if (failureMessage == null) break missingId;
            id = R.id.success_message;
            TextView successMessage = ViewBindings.findChildViewById(rootView, id);
            if (successMessage == null) break missingId;
            id = R.id.warning_tv;
            TextView warningTv = ViewBindings.findChildViewById(rootView, id);
            if (warningTv == null) break missingId;
            id = R.id.attachments_container;
            LinearLayout attachmentsContainer = ViewBindings.findChildViewById(rootView, id);
            if (attachmentsContainer == null) break missingId;
            id = R.id.img_edit;
            ImageView imgEdit = ViewBindings.findChildViewById(rootView, id);
            if (imgEdit == null) break missingId;
            id = R.id.img_delete;
            ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
            if (imgDelete == null) break missingId;
            // Reached only when all eighteen lookups found a view. The root must be a LinearLayout
            // here, or the cast throws ClassCastException.
            return new ItemPaymentDestinationBinding((LinearLayout) rootView, amount, receiverName, reason, chequeSerialSeries, accountButton, transferTypeButton, description, destinationPayid, referenceCodeButton, payDate, payTime, statusText, failureMessage, successMessage, warningTv, attachmentsContainer, imgEdit, imgDelete);
        }
        // getResourceName returns package:type/entry, so a layout lacking receiver_name is
        // reported as "Missing required view with ID: <package>:id/receiver_name".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

