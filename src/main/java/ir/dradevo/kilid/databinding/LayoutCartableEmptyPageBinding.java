/*
 * Binds an empty-state layout whose LinearLayout root contains a text view. Only the text view is
 * looked up by ID. The root is taken from the view passed to bind and exposed twice, through
 * getRoot and through emptyPageContainer.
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
 * View binding for layout layout_cartable_empty_page.
 */
public final class LayoutCartableEmptyPageBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout emptyPageContainer;
    public final TextView emptyText;

    private LayoutCartableEmptyPageBinding(LinearLayout rootView, TextView emptyText) {
        this.rootView = rootView;
        // The container is the root itself, so it is not looked up. findChildViewById searches
        // only below the root and would not match the root's own ID. Both fields therefore always
        // refer to the same object.
        this.emptyPageContainer = rootView;
        this.emptyText = emptyText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutCartableEmptyPageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutCartableEmptyPageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_cartable_empty_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutCartableEmptyPageBinding bind(View rootView) {
        int id;
        missingId: {
            // This is the only required child; if it is absent, bind throws with its resource
            // name.
            id = R.id.emptyText;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }
            return new LayoutCartableEmptyPageBinding((LinearLayout) rootView, emptyText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
