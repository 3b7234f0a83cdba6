/*
 * Binds the fragment_security_not_set layout, exposing an image, a message text and a settings
 * button on a LinearLayout root. Both inflate overloads lead to bind, which looks the three views
 * up in a fixed order and builds the binding only when all are present. Otherwise bind returns
 * through missing, which always throws with the absent view's resource name.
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
import unnamed.R;

/**
 * View binding of layout fragment_security_not_set.
 */
public final class FragmentSecurityNotSetBinding implements ViewBinding {
    /**
     * Private root, exposed through getRoot as a LinearLayout.
     */
    private final LinearLayout rootView;
    public final ImageView securityImage;
    public final TextView securityMessage;
    public final MaterialButton settingsButton;

    /**
     * Private; reached only from bind once all three lookups returned non-null views.
     */
    private FragmentSecurityNotSetBinding(final LinearLayout rootView, final ImageView securityImage, final TextView securityMessage, final MaterialButton settingsButton) {
        this.rootView = rootView;
        this.securityImage = securityImage;
        this.securityMessage = securityMessage;
        this.settingsButton = settingsButton;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragmentSecurityNotSetBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so parent only supplies layout params, then adds the root
     * when attachToParent is true. In that case parent must not be null or addView throws.
     */
    public static FragmentSecurityNotSetBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.fragment_security_not_set, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * security_image is checked first, then security_message, then settings_button. If the message
     * and the button are both missing, the error names security_message.
     */
    public static FragmentSecurityNotSetBinding bind(final View view) {
        int id;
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
        id = R.id.settings_button;
        final MaterialButton settingsButton = ViewBindings.findChildViewById(view, id);
        if (settingsButton == null) {
            return missing(view, id);
        }
        // The root cast comes last, so a non-LinearLayout root throws ClassCastException only
        // after every child was found.
        return new FragmentSecurityNotSetBinding((LinearLayout) view, securityImage, securityMessage, settingsButton);
    }

    /**
     * Declared with the binding return type only so bind can write return missing(...). It always
     * throws NullPointerException naming id in package:type/entry form.
     */
    private static FragmentSecurityNotSetBinding missing(final View view, final int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
