/*
 * Holds the views of layout bottom_sheet_change_mobile_number: the phone field with its layout, a
 * message text, the code field, the resend row with its icon and text, and a LoadingButton for
 * confirming. inflate builds the layout and passes its root to bind. bind looks up each view by id
 * in order and, at the first one absent, calls missing, which throws with that id's resource name.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import ir.dradevo.kilid.presentation.ui.customview.LoadingButton;
import unnamed.R;

/**
 * View binding of layout bottom_sheet_change_mobile_number.
 */
public final class BottomSheetChangeMobileNumberBinding implements ViewBinding {
    /**
     * The layout's top view; bind casts the whole inflated view to LinearLayout.
     */
    private final LinearLayout rootView;
    public final TextInputLayout phoneLayout;
    public final TextInputEditText phoneInput;
    public final TextView messageText;
    public final TextInputEditText otpInput;
    public final LinearLayout resendLayout;
    public final ImageView resendIcon;
    public final TextView resendButton;
    public final LoadingButton confirmButton;

    /**
     * The constructor is private, so every instance comes from bind with all eight views found.
     */
    private BottomSheetChangeMobileNumberBinding(final LinearLayout rootView, final TextInputLayout phoneLayout, final TextInputEditText phoneInput, final TextView messageText, final TextInputEditText otpInput, final LinearLayout resendLayout, final ImageView resendIcon, final TextView resendButton, final LoadingButton confirmButton) {
        this.rootView = rootView;
        this.phoneLayout = phoneLayout;
        this.phoneInput = phoneInput;
        this.messageText = messageText;
        this.otpInput = otpInput;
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
    public static BottomSheetChangeMobileNumberBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BottomSheetChangeMobileNumberBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // addView below does the attaching, so bind receives the inflated root, not the parent. A
        // null parent with attachToParent true throws.
        final View root = inflater.inflate(R.layout.bottom_sheet_change_mobile_number, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BottomSheetChangeMobileNumberBinding bind(final View view) {
        int id;
        // id is reassigned before each lookup so that missing reports the view that was not found.
        // When several views are absent, the order of lookups decides which one is named.
        id = R.id.phone_layout;
        final TextInputLayout phoneLayout = ViewBindings.findChildViewById(view, id);
        if (phoneLayout == null) {
            return missing(view, id);
        }
        id = R.id.phone_input;
        final TextInputEditText phoneInput = ViewBindings.findChildViewById(view, id);
        if (phoneInput == null) {
            return missing(view, id);
        }
        id = R.id.message_text;
        final TextView messageText = ViewBindings.findChildViewById(view, id);
        if (messageText == null) {
            return missing(view, id);
        }
        id = R.id.otp_input;
        final TextInputEditText otpInput = ViewBindings.findChildViewById(view, id);
        if (otpInput == null) {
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
        final LoadingButton confirmButton = ViewBindings.findChildViewById(view, id);
        if (confirmButton == null) {
            return missing(view, id);
        }
        // Throws ClassCastException if the layout's top view is not a LinearLayout.
        return new BottomSheetChangeMobileNumberBinding((LinearLayout) view, phoneLayout, phoneInput, messageText, otpInput, resendLayout, resendIcon, resendButton, confirmButton);
    }

    /**
     * Returns the binding type only so that callers can write return missing(...). It never
     * returns and always throws NullPointerException.
     */
    private static BottomSheetChangeMobileNumberBinding missing(final View view, final int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
