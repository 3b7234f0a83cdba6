/*
 * Holds the views of layout bottom_sheet_otp: a close button, a label, the payment request id,
 * count and amount texts, a description, a PinView for the code, the resend row with its icon and
 * text, and a confirm button. inflate builds the layout and hands its root to bind. bind finds the
 * eleven views in order and, at the first absent one, throws through missing with that id's
 * resource name.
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
import com.chaos.view.PinView;
import com.google.android.material.button.MaterialButton;
import unnamed.R;

/**
 * View binding of the payment OTP sheet: the request, its row count and amount, the code field and resend.
 */
public final class BottomSheetOtpBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView closeButton;
    /**
     * Despite its name, this field holds the TextView found under R.id.request_id_label, not a
     * resource id.
     */
    public final TextView id;
    public final TextView paymentRequestId;
    public final TextView countText;
    public final TextView amountText;
    public final TextView otpDescription;
    public final PinView pinView;
    public final LinearLayout resendLayout;
    public final ImageView resendIcon;
    public final TextView resendButton;
    public final MaterialButton confirmButton;

    /**
     * The constructor is private, so only bind creates instances, with every view found, and the
     * public fields are never null.
     */
    private BottomSheetOtpBinding(final LinearLayout rootView, final ImageView closeButton, final TextView id, final TextView paymentRequestId, final TextView countText, final TextView amountText, final TextView otpDescription, final PinView pinView, final LinearLayout resendLayout, final ImageView resendIcon, final TextView resendButton, final MaterialButton confirmButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.id = id;
        this.paymentRequestId = paymentRequestId;
        this.countText = countText;
        this.amountText = amountText;
        this.otpDescription = otpDescription;
        this.pinView = pinView;
        this.resendLayout = resendLayout;
        this.resendIcon = resendIcon;
        this.resendButton = resendButton;
        this.confirmButton = confirmButton;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so no layout params are created for the root from a container.
     */
    public static BottomSheetOtpBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BottomSheetOtpBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // addView below does the attaching, so bind receives the inflated root, not the parent.
        // attachToParent true with a null parent throws NullPointerException.
        final View root = inflater.inflate(R.layout.bottom_sheet_otp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BottomSheetOtpBinding bind(final View view) {
        // Each lookup stores its resource id here first, so missing names the view that was
        // absent.
        int id;
        id = R.id.close_button;
        final ImageView closeButton = ViewBindings.findChildViewById(view, id);
        if (closeButton == null) {
            return missing(view, id);
        }
        id = R.id.request_id_label;
        final TextView requestIdLabel = ViewBindings.findChildViewById(view, id);
        if (requestIdLabel == null) {
            return missing(view, id);
        }
        id = R.id.payment_request_id;
        final TextView paymentRequestId = ViewBindings.findChildViewById(view, id);
        if (paymentRequestId == null) {
            return missing(view, id);
        }
        id = R.id.count_text;
        final TextView countText = ViewBindings.findChildViewById(view, id);
        if (countText == null) {
            return missing(view, id);
        }
        id = R.id.amount_text;
        final TextView amountText = ViewBindings.findChildViewById(view, id);
        if (amountText == null) {
            return missing(view, id);
        }
        id = R.id.otp_description;
        final TextView otpDescription = ViewBindings.findChildViewById(view, id);
        if (otpDescription == null) {
            return missing(view, id);
        }
        // PinView comes from com.chaos.view. The assignment to a typed local means a view of
        // another class under this id throws ClassCastException instead of giving null.
        id = R.id.pin_view;
        final PinView pinView = ViewBindings.findChildViewById(view, id);
        if (pinView == null) {
            return missing(view, id);
        }
        id = R.id.resend_layout;
        final LinearLayout resendLayout = ViewBindings.findChildViewById(view, id);
        if (resendLayout == null) {
            return missing(view, id);
        }
        id = R.id.resend_icon;
        final ImageView resendIcon = ViewBindings.findChildViewById(view, id);
        if (resendIcon == null) {
            return missing(view, id);
        }
        id = R.id.resend_button;
        final TextView resendButton = ViewBindings.findChildViewById(view, id);
        if (resendButton == null) {
            return missing(view, id);
        }
        id = R.id.confirm_button;
        final MaterialButton confirmButton = ViewBindings.findChildViewById(view, id);
        if (confirmButton == null) {
            return missing(view, id);
        }
        // Arguments follow the constructor's order, so requestIdLabel lands in the id field. The
        // root cast fails if the top view is not a LinearLayout.
        return new BottomSheetOtpBinding((LinearLayout) view, closeButton, requestIdLabel, paymentRequestId, countText, amountText, otpDescription, pinView, resendLayout, resendIcon, resendButton, confirmButton);
    }

    /**
     * Never returns: its binding return type only lets bind write return missing(...), and it
     * always throws NullPointerException naming the id.
     */
    private static BottomSheetOtpBinding missing(final View view, final int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
