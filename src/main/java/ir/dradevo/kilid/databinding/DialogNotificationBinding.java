/*
 * Binds the notification dialog layout to typed references for its message text and its close
 * button. inflate inflates dialog_notification and hands the root to bind. bind searches
 * messageText, then closeButton, and constructs the binding only when both lookups succeed.
 * Otherwise it throws NullPointerException with the resource name of the first view not found.
 */
package ir.dradevo.kilid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ir.dradevo.kilid.R;

/**
 * View binding for layout dialog_notification.
 */
public final class DialogNotificationBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView messageText;
    public final Button closeButton;

    private DialogNotificationBinding(LinearLayout rootView, TextView messageText, Button closeButton) {
        this.rootView = rootView;
        this.messageText = messageText;
        this.closeButton = closeButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogNotificationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches by itself, so root stays the layout's own view; attaching is done
     * by hand and needs a non-null parent.
     */
    public static DialogNotificationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogNotificationBinding bind(View rootView) {
        int id;
        // id is assigned before each search, so at the break it names the view that failed. For
        // example, a missing messageText reports R.id.messageText and skips the closeButton
        // search.
        missingId: {
            id = R.id.messageText;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }
            id = R.id.closeButton;
            Button closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            // rootView must be a LinearLayout, or this cast throws ClassCastException.
            return new DialogNotificationBinding((LinearLayout) rootView, messageText, closeButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
