/*
 * Binds a LinearLayout root with one bound text view. Both inflate overloads lead to bind, which
 * looks up empty_view among the root's descendants and throws a NullPointerException naming it if
 * it is absent.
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
 * View binding for layout layout_empty_view.
 */
public final class LayoutEmptyViewBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView emptyView;

    private LayoutEmptyViewBinding(LinearLayout rootView, TextView emptyView) {
        this.rootView = rootView;
        this.emptyView = emptyView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutEmptyViewBinding inflate(LayoutInflater inflater) {
        // A null parent gives the root no layout parameters from a container.
        return inflate(inflater, null, false);
    }

    public static LayoutEmptyViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_empty_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutEmptyViewBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.empty_view;
            TextView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            // Returned only when empty_view was found; a root that is not a LinearLayout raises
            // ClassCastException here.
            return new LayoutEmptyViewBinding((LinearLayout) rootView, emptyView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

