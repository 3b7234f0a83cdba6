/*
 * Binds layout_toolbar_action by inflating it and then looking up the title, subtitle and action
 * views under its LinearLayout root, which it keeps as public fields. Lookups run in a fixed
 * order, and the first view not found stops binding with an exception that names its id.
 */
package ir.dradevo.kilid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ir.dradevo.kilid.R;

/**
 * View binding for layout layout_toolbar_action: a title, a subtitle and one action.
 */
public final class LayoutToolbarActionBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView title;
    public final TextView subtitle;
    public final TextView actionButton;

    private LayoutToolbarActionBinding(LinearLayout rootView, TextView title, TextView subtitle, TextView actionButton) {
        this.rootView = rootView;
        this.title = title;
        this.subtitle = subtitle;
        this.actionButton = actionButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutToolbarActionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false gives the root the parent's layout params. The
        // addView below does the attaching, so parent must not be null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.layout_toolbar_action, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutToolbarActionBinding bind(View rootView) {
        int id;
        // Each failed lookup breaks out of the block with id still set to that view's id. For
        // example, if title is found but subtitle is not, the error names R.id.subtitle and
        // action_button is never looked up.
        missingId: {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) break missingId;
            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) break missingId;
            id = R.id.action_button;
            TextView actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) break missingId;
            return new LayoutToolbarActionBinding((LinearLayout) rootView, title, subtitle, actionButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
