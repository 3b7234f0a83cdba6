/*
 * Binds layout_toolbar_done, a LinearLayout root holding a title and a done TextView, either by
 * inflating the layout or by wrapping a view that is already inflated. Every path ends in bind,
 * which requires both views and throws if either is absent.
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
 * View binding for layout layout_toolbar_done.
 */
public final class LayoutToolbarDoneBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView title;
    public final TextView done;

    private LayoutToolbarDoneBinding(LinearLayout rootView, TextView title, TextView done) {
        this.rootView = rootView;
        this.title = title;
        this.done = done;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root is neither attached nor given layout params derived from a parent.
     */
    public static LayoutToolbarDoneBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutToolbarDoneBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_toolbar_done, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutToolbarDoneBinding bind(View rootView) {
        int id;
        // id holds the lookup in progress, so a break reaches the throw with the id of the missing
        // view. Title is checked first, so a layout lacking both views reports title.
        missingId: {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.done;
            TextView done = ViewBindings.findChildViewById(rootView, id);
            if (done == null) {
                break missingId;
            }
            // The cast requires the bound root to be a LinearLayout, and any other view type fails
            // here with a ClassCastException.
            return new LayoutToolbarDoneBinding((LinearLayout) rootView, title, done);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
