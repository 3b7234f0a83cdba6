/*
 * Binds fragment_kilid_sign_confirm, a LinearLayout root holding a help icon and an included
 * user-info layout wrapped in its own binding. The root also holds confirm and activation
 * controls, two plain View dividers, an SMS hint, a push-request button and footer text. inflate
 * creates the tree and delegates to bind, which resolves ten children in a fixed order and binds
 * the included layout as soon as it is found. On the first absent id, missing throws
 * NullPointerException naming it, so no instance is built with null fields.
 */
package ir.dradevo.kilid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import ir.dradevo.kilid.R;
import ir.dradevo.kilid.presentation.ui.customview.LoadingButton;

/**
 * View binding of layout fragment_kilid_sign_confirm.
 */
public final class FragmentKilidSignConfirmBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView helpButton;
    /**
     * A nested binding whose root is the view found under user_info_layout; its own children are
     * resolved by LayoutKilidUserInfoBinding.bind.
     */
    public final LayoutKilidUserInfoBinding userInfoLayout;
    public final TextView activationHintText;
    public final MaterialButton confirmButton;
    /**
     * Typed only as View, so any view class under activation_divider or sms_activation_divider is
     * accepted.
     */
    public final View activationDivider;
    /**
     * A view under activate_button that is not a LoadingButton fails with ClassCastException at
     * the typed assignment in bind, not with the missing-view error.
     */
    public final LoadingButton activateButton;
    public final View smsActivationDivider;
    public final TextView smsActivationText;
    public final MaterialButton pushRequestButton;
    public final TextView footerText;

    private FragmentKilidSignConfirmBinding(final LinearLayout rootView, final ImageView helpButton, final LayoutKilidUserInfoBinding userInfoLayout, final TextView activationHintText, final MaterialButton confirmButton, final View activationDivider, final LoadingButton activateButton, final View smsActivationDivider, final TextView smsActivationText, final MaterialButton pushRequestButton, final TextView footerText) {
        this.rootView = rootView;
        this.helpButton = helpButton;
        this.userInfoLayout = userInfoLayout;
        this.activationHintText = activationHintText;
        this.confirmButton = confirmButton;
        this.activationDivider = activationDivider;
        this.activateButton = activateButton;
        this.smsActivationDivider = smsActivationDivider;
        this.smsActivationText = smsActivationText;
        this.pushRequestButton = pushRequestButton;
        this.footerText = footerText;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragmentKilidSignConfirmBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentKilidSignConfirmBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // Inflating without attaching lets a non-null parent supply layout params; the explicit
        // addView runs only for attachToParent true and fails on a null parent.
        final View root = inflater.inflate(R.layout.fragment_kilid_sign_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentKilidSignConfirmBinding bind(final View view) {
        int id;
        id = R.id.help_button;
        final ImageView helpButton = ViewBindings.findChildViewById(view, id);
        if (helpButton == null) {
            return missing(view, id);
        }
        id = R.id.user_info_layout;
        final View userInfoLayoutView = ViewBindings.findChildViewById(view, id);
        if (userInfoLayoutView == null) {
            return missing(view, id);
        }
        // LayoutKilidUserInfoBinding.bind runs its own lookups on the included view before the
        // remaining ids here are checked. An error it raises therefore surfaces before any later
        // missing id in this layout.
        final LayoutKilidUserInfoBinding userInfoLayout = LayoutKilidUserInfoBinding.bind(userInfoLayoutView);
        id = R.id.activation_hint_text;
        final TextView activationHintText = ViewBindings.findChildViewById(view, id);
        if (activationHintText == null) {
            return missing(view, id);
        }
        id = R.id.confirm_button;
        final MaterialButton confirmButton = ViewBindings.findChildViewById(view, id);
        if (confirmButton == null) {
            return missing(view, id);
        }
        id = R.id.activation_divider;
        final View activationDivider = ViewBindings.findChildViewById(view, id);
        if (activationDivider == null) {
            return missing(view, id);
        }
        id = R.id.activate_button;
        final LoadingButton activateButton = ViewBindings.findChildViewById(view, id);
        if (activateButton == null) {
            return missing(view, id);
        }
        id = R.id.sms_activation_divider;
        final View smsActivationDivider = ViewBindings.findChildViewById(view, id);
        if (smsActivationDivider == null) {
            return missing(view, id);
        }
        id = R.id.sms_activation_text;
        final TextView smsActivationText = ViewBindings.findChildViewById(view, id);
        if (smsActivationText == null) {
            return missing(view, id);
        }
        id = R.id.push_request_button;
        final MaterialButton pushRequestButton = ViewBindings.findChildViewById(view, id);
        if (pushRequestButton == null) {
            return missing(view, id);
        }
        id = R.id.footer_text;
        final TextView footerText = ViewBindings.findChildViewById(view, id);
        if (footerText == null) {
            return missing(view, id);
        }
        // The root is cast only after all lookups pass; a root of another class raises
        // ClassCastException here.
        return new FragmentKilidSignConfirmBinding((LinearLayout) view, helpButton, userInfoLayout, activationHintText, confirmButton, activationDivider, activateButton, smsActivationDivider, smsActivationText, pushRequestButton, footerText);
    }

    /**
     * Always throws and never returns; the message appends the resource name of id, and an id
     * unknown to the view's Resources makes getResourceName throw Resources.NotFoundException
     * instead.
     */
    private static FragmentKilidSignConfirmBinding missing(final View view, final int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
