/*
 * Holds typed references to the OTP sheet's close icon, description, PIN entry, resend row with
 * its icon and text, and confirm button. inflate inflates bottom_sheet_otp_chakad and hands its
 * root to bind. bind searches the seven ids in the same order as the fields and constructs the
 * binding only after the last one is found. As a result, a built binding never holds a null field,
 * which matches the @NonNull marks.
 */
package ir.dradevo.kilid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.chaos.view.PinView;
import com.google.android.material.button.MaterialButton;
import ir.dradevo.kilid.R;

/**
 * View binding for bottom_sheet_otp_chakad: its root and the views the screen reads, looked up in order.
 */
public final class BottomSheetOtpChakadBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final PinView pinView;
    /**
     * The container, its icon and its text are each searched from the root rather than through
     * resendContainer, so each needs its own id in the layout.
     */
    @NonNull
    public final LinearLayout resendContainer;
    @NonNull
    public final ImageView resendIcon;
    @NonNull
    public final TextView resendButton;
    @NonNull
    public final MaterialButton confirmButton;

    /**
     * Private, so instances come only from bind, after every lookup has succeeded.
     */
    private BottomSheetOtpChakadBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton, @NonNull TextView descriptionText, @NonNull PinView pinView, @NonNull LinearLayout resendContainer, @NonNull ImageView resendIcon, @NonNull TextView resendButton, @NonNull MaterialButton confirmButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.descriptionText = descriptionText;
        this.pinView = pinView;
        this.resendContainer = resendContainer;
        this.resendIcon = resendIcon;
        this.resendButton = resendButton;
        this.confirmButton = confirmButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetOtpChakadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetOtpChakadBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false keeps root as the sheet's own LinearLayout for bind's
        // cast. A true attachToParent with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.bottom_sheet_otp_chakad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required view the layout lacks.
     */
    @NonNull
    public static BottomSheetOtpChakadBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the id before searching, so a break leaves id naming the failed view.
        // For example, with pinView absent, id is R.id.pinView when the block exits, and the four
        // later views are never searched.
        missingId: {
            id = R.id.closeButton;
            // The lookup result is cast to the declared type on assignment, so a view of another
            // class under this id throws ClassCastException instead of breaking out.
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.descriptionText;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }
            id = R.id.pinView;
            PinView pinView = ViewBindings.findChildViewById(rootView, id);
            if (pinView == null) {
                break missingId;
            }
            id = R.id.resendContainer;
            LinearLayout resendContainer = ViewBindings.findChildViewById(rootView, id);
            if (resendContainer == null) {
                break missingId;
            }
            id = R.id.resendIcon;
            ImageView resendIcon = ViewBindings.findChildViewById(rootView, id);
            if (resendIcon == null) {
                break missingId;
            }
            id = R.id.resendButton;
            TextView resendButton = ViewBindings.findChildViewById(rootView, id);
            if (resendButton == null) {
                break missingId;
            }
            id = R.id.confirmButton;
            MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }
            // rootView is cast to LinearLayout here, so a layout with any other root type throws
            // ClassCastException even when all seven views exist.
            return new BottomSheetOtpChakadBinding((LinearLayout) rootView, closeButton, descriptionText, pinView, resendContainer, resendIcon, resendButton, confirmButton);
        }
        // getResourceName gives the id in package:type/entry form, and that text goes into the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
