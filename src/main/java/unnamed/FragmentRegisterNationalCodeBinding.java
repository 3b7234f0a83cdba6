/*
 * Binds the fragment_register_national_code layout to typed fields for its nine required views,
 * two of which are LinearLayout containers. Both inflate overloads lead to bind, which looks the
 * views up one by one in field order and stops at the first absent one. bind uses no labeled
 * block; each failed lookup returns the result of missing, which always throws. A binding is
 * therefore constructed only when every lookup succeeded.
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
import com.google.android.material.textfield.TextInputEditText;
import unnamed.R;

/**
 * View binding of layout fragment_register_national_code.
 */
public final class FragmentRegisterNationalCodeBinding implements ViewBinding {
    /**
     * Held privately; getRoot returns it typed as LinearLayout, matching the cast in bind.
     */
    private final LinearLayout rootView;
    public final TextView titleText;
    /**
     * Containers are bound like the leaf views, so a layout lacking a container fails bind just as
     * one lacking an input would.
     */
    public final LinearLayout nationalCodeContainer;
    public final TextInputEditText nationalCodeInput;
    public final MaterialButton submitButton;
    public final MaterialButton foreignCodeButton;
    public final LinearLayout securityContainer;
    public final ImageView securityImage;
    public final TextView securityMessage;
    public final MaterialButton securitySettingsButton;

    /**
     * Private; only bind calls it, after all nine lookups returned non-null views.
     */
    private FragmentRegisterNationalCodeBinding(final LinearLayout rootView, final TextView titleText, final LinearLayout nationalCodeContainer, final TextInputEditText nationalCodeInput, final MaterialButton submitButton, final MaterialButton foreignCodeButton, final LinearLayout securityContainer, final ImageView securityImage, final TextView securityMessage, final MaterialButton securitySettingsButton) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.nationalCodeContainer = nationalCodeContainer;
        this.nationalCodeInput = nationalCodeInput;
        this.submitButton = submitButton;
        this.foreignCodeButton = foreignCodeButton;
        this.securityContainer = securityContainer;
        this.securityImage = securityImage;
        this.securityMessage = securityMessage;
        this.securitySettingsButton = securitySettingsButton;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragmentRegisterNationalCodeBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached, with parent supplying layout params, then adds the root itself when
     * asked. attachToParent true needs a non-null parent or addView throws.
     */
    public static FragmentRegisterNationalCodeBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.fragment_register_national_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookups run in the order below, and the first null decides the error. If both
     * national_code_input and security_image were absent, the error would name
     * national_code_input, because the method returns before the later lookup runs.
     */
    public static FragmentRegisterNationalCodeBinding bind(final View view) {
        int id;
        id = R.id.title_text;
        final TextView titleText = ViewBindings.findChildViewById(view, id);
        if (titleText == null) {
            // missing never returns normally; the return here just ends the method for the
            // compiler without a dummy value.
            return missing(view, id);
        }
        id = R.id.national_code_container;
        final LinearLayout nationalCodeContainer = ViewBindings.findChildViewById(view, id);
        if (nationalCodeContainer == null) {
            return missing(view, id);
        }
        id = R.id.national_code_input;
        final TextInputEditText nationalCodeInput = ViewBindings.findChildViewById(view, id);
        if (nationalCodeInput == null) {
            return missing(view, id);
        }
        id = R.id.submit_button;
        final MaterialButton submitButton = ViewBindings.findChildViewById(view, id);
        if (submitButton == null) {
            return missing(view, id);
        }
        id = R.id.foreign_code_button;
        final MaterialButton foreignCodeButton = ViewBindings.findChildViewById(view, id);
        if (foreignCodeButton == null) {
            return missing(view, id);
        }
        id = R.id.security_container;
        final LinearLayout securityContainer = ViewBindings.findChildViewById(view, id);
        if (securityContainer == null) {
            return missing(view, id);
        }
        id = R.id.security_image;
        final ImageView securityImage = ViewBindings.findChildViewById(view, id);
        if (securityImage == null) {
            return missing(view, id);
        }
        id = R.id.security_message;
        final TextView securityMessage = ViewBindings.findChildViewById(view, id);
        if (securityMessage == null) {
            return missing(view, id);
        }
        id = R.id.security_settings_button;
        final MaterialButton securitySettingsButton = ViewBindings.findChildViewById(view, id);
        if (securitySettingsButton == null) {
            return missing(view, id);
        }
        // The root is cast only after all children were found, so a wrong root type shows up as
        // ClassCastException at this point.
        return new FragmentRegisterNationalCodeBinding((LinearLayout) view, titleText, nationalCodeContainer, nationalCodeInput, submitButton, foreignCodeButton, securityContainer, securityImage, securityMessage, securitySettingsButton);
    }

    /**
     * Declared to return the binding type only so bind can write return missing(...). It always
     * throws NullPointerException with id's resource name in package:type/entry form.
     */
    private static FragmentRegisterNationalCodeBinding missing(final View view, final int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
