/*
 * Binds fragment_kilid_login, a LinearLayout root with a message TextView and a register
 * MaterialButton. inflate builds the tree and hands it to bind. bind looks up message_text then
 * register_button, and if either is null it calls missing, which always throws
 * NullPointerException naming that id.
 */
package ir.dradevo.kilid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import ir.dradevo.kilid.R;

/**
 * View binding of layout fragment_kilid_login.
 */
public final class FragmentKilidLoginBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView messageText;
    public final MaterialButton registerButton;

    private FragmentKilidLoginBinding(final LinearLayout rootView, final TextView messageText, final MaterialButton registerButton) {
        this.rootView = rootView;
        this.messageText = messageText;
        this.registerButton = registerButton;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragmentKilidLoginBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * false keeps the inflater from attaching; the view is added by hand only when attachToParent
     * is true, which then needs a non-null parent.
     */
    public static FragmentKilidLoginBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.fragment_kilid_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * If both views are missing, only message_text is reported, because it is checked first.
     */
    public static FragmentKilidLoginBinding bind(final View view) {
        int id;
        id = R.id.message_text;
        final TextView messageText = ViewBindings.findChildViewById(view, id);
        if (messageText == null) {
            return missing(view, id);
        }
        id = R.id.register_button;
        final MaterialButton registerButton = ViewBindings.findChildViewById(view, id);
        if (registerButton == null) {
            return missing(view, id);
        }
        return new FragmentKilidLoginBinding((LinearLayout) view, messageText, registerButton);
    }

    /**
     * Never returns; its binding return type just lets bind write return missing(...).
     */
    private static FragmentKilidLoginBinding missing(final View view, final int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
