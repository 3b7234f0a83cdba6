/*
 * Binds a small layout with a message text and a close button under a LinearLayout root. Each
 * lookup that fails returns through missing, which always throws. So bind either returns a fully
 * populated instance or raises an exception naming the absent view.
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
 * View binding of layout fragment_root_or_emulator.
 */
public final class FragmentRootOrEmulatorBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView messageText;
    public final MaterialButton closeButton;

    private FragmentRootOrEmulatorBinding(final LinearLayout rootView, final TextView messageText, final MaterialButton closeButton) {
        this.rootView = rootView;
        this.messageText = messageText;
        this.closeButton = closeButton;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragmentRootOrEmulatorBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentRootOrEmulatorBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.fragment_root_or_emulator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up message_text before close_button, so if both are absent only message_text is
     * reported.
     */
    public static FragmentRootOrEmulatorBinding bind(final View view) {
        int id;
        id = R.id.message_text;
        final TextView messageText = ViewBindings.findChildViewById(view, id);
        if (messageText == null) {
            // missing never returns; the return statement only satisfies the method's declared
            // result type.
            return missing(view, id);
        }
        id = R.id.close_button;
        final MaterialButton closeButton = ViewBindings.findChildViewById(view, id);
        if (closeButton == null) {
            return missing(view, id);
        }
        return new FragmentRootOrEmulatorBinding((LinearLayout) view, messageText, closeButton);
    }

    /**
     * Declared to return the binding type so callers can write return missing(...), but its body
     * is a single throw. The resource name in the message comes from the view's own Resources.
     */
    private static FragmentRootOrEmulatorBinding missing(final View view, final int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
