/*
 * Binds the fragment_remote_activation_rules layout, exposing its title text and confirm button as
 * typed fields on a LinearLayout root. Inflation leads to bind, which requires both views and
 * otherwise throws, naming the first one it cannot find.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import unnamed.R;

/**
 * View binding of layout fragment_remote_activation_rules.
 */
public final class FragmentRemoteActivationRulesBinding implements ViewBinding {
    /**
     * Private root, returned as a LinearLayout by getRoot.
     */
    private final LinearLayout rootView;
    public final TextView titleText;
    public final MaterialButton confirmButton;

    private FragmentRemoteActivationRulesBinding(final LinearLayout rootView, final TextView titleText, final MaterialButton confirmButton) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.confirmButton = confirmButton;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragmentRemoteActivationRulesBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so that parent only supplies layout params, then attaches by hand
     * when asked. A null parent with attachToParent true fails at addView.
     */
    public static FragmentRemoteActivationRulesBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.fragment_remote_activation_rules, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * title_text is checked before confirm_button, so if both are absent the error names
     * title_text.
     */
    public static FragmentRemoteActivationRulesBinding bind(final View view) {
        int id;
        id = R.id.title_text;
        final TextView titleText = ViewBindings.findChildViewById(view, id);
        if (titleText == null) {
            return missing(view, id);
        }
        id = R.id.confirm_button;
        final MaterialButton confirmButton = ViewBindings.findChildViewById(view, id);
        if (confirmButton == null) {
            return missing(view, id);
        }
        // A root that is not a LinearLayout throws ClassCastException here.
        return new FragmentRemoteActivationRulesBinding((LinearLayout) view, titleText, confirmButton);
    }

    /**
     * Always throws; the binding return type only lets bind call it in a return statement.
     */
    private static FragmentRemoteActivationRulesBinding missing(final View view, final int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
