/*
 * Binds fragment_generate_signature_keys, whose LinearLayout root holds title and identity texts,
 * three material buttons and an info icon. inflate builds the view tree and passes it to bind.
 * bind resolves the nine children one at a time, and on the first id that yields null it calls
 * missing, which always throws. The check order decides which id the error names when several are
 * absent.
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

/**
 * View binding of layout fragment_generate_signature_keys.
 */
public final class FragmentGenerateSignatureKeysBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView titleText;
    public final TextView nationalIdLabel;
    public final TextView nationalIdText;
    public final TextView trackingCodeText;
    public final TextView versionText;
    public final MaterialButton refreshButton;
    public final MaterialButton activationRequestButton;
    public final MaterialButton webActivationButton;
    public final ImageView infoButton;

    /**
     * Private, so instances come only from bind, after every lookup has returned a non-null view.
     */
    private FragmentGenerateSignatureKeysBinding(final LinearLayout rootView, final TextView titleText, final TextView nationalIdLabel, final TextView nationalIdText, final TextView trackingCodeText, final TextView versionText, final MaterialButton refreshButton, final MaterialButton activationRequestButton, final MaterialButton webActivationButton, final ImageView infoButton) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.nationalIdLabel = nationalIdLabel;
        this.nationalIdText = nationalIdText;
        this.trackingCodeText = trackingCodeText;
        this.versionText = versionText;
        this.refreshButton = refreshButton;
        this.activationRequestButton = activationRequestButton;
        this.webActivationButton = webActivationButton;
        this.infoButton = infoButton;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragmentGenerateSignatureKeysBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentGenerateSignatureKeysBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // Inflates without attaching so the parent's layout params still apply; the add is done
        // separately and needs a non-null parent when attachToParent is true.
        final View root = inflater.inflate(R.layout.fragment_generate_signature_keys, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup is typed by its assignment target, so a view found under an id but of another
     * class fails with ClassCastException rather than the missing-view error.
     */
    public static FragmentGenerateSignatureKeysBinding bind(final View view) {
        int id;
        // id is reassigned before each lookup so that missing receives exactly the id that just
        // failed; for example, a layout lacking only refresh_button passes R.id.refresh_button.
        id = R.id.title_text;
        final TextView titleText = ViewBindings.findChildViewById(view, id);
        if (titleText == null) {
            return missing(view, id);
        }
        id = R.id.national_id_label;
        final TextView nationalIdLabel = ViewBindings.findChildViewById(view, id);
        if (nationalIdLabel == null) {
            return missing(view, id);
        }
        id = R.id.national_id_text;
        final TextView nationalIdText = ViewBindings.findChildViewById(view, id);
        if (nationalIdText == null) {
            return missing(view, id);
        }
        id = R.id.tracking_code_text;
        final TextView trackingCodeText = ViewBindings.findChildViewById(view, id);
        if (trackingCodeText == null) {
            return missing(view, id);
        }
        id = R.id.version_text;
        final TextView versionText = ViewBindings.findChildViewById(view, id);
        if (versionText == null) {
            return missing(view, id);
        }
        id = R.id.refresh_button;
        final MaterialButton refreshButton = ViewBindings.findChildViewById(view, id);
        if (refreshButton == null) {
            return missing(view, id);
        }
        id = R.id.activation_request_button;
        final MaterialButton activationRequestButton = ViewBindings.findChildViewById(view, id);
        if (activationRequestButton == null) {
            return missing(view, id);
        }
        id = R.id.web_activation_button;
        final MaterialButton webActivationButton = ViewBindings.findChildViewById(view, id);
        if (webActivationButton == null) {
            return missing(view, id);
        }
        id = R.id.info_button;
        final ImageView infoButton = ViewBindings.findChildViewById(view, id);
        if (infoButton == null) {
            return missing(view, id);
        }
        // The root is cast only here, so a root that is not a LinearLayout raises
        // ClassCastException after all children were found.
        return new FragmentGenerateSignatureKeysBinding((LinearLayout) view, titleText, nationalIdLabel, nationalIdText, trackingCodeText, versionText, refreshButton, activationRequestButton, webActivationButton, infoButton);
    }

    /**
     * Declared to return the binding type only so callers can write return missing(...), but it
     * never returns normally. It throws NullPointerException whose message carries the resource
     * name from the view's Resources. If those Resources do not know the id, getResourceName
     * itself throws Resources.NotFoundException instead.
     */
    private static FragmentGenerateSignatureKeysBinding missing(final View view, final int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
