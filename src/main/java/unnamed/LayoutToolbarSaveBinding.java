/*
 * Ties the layout_toolbar_save layout to typed fields. Both inflate overloads end in bind, which
 * finds the title and save button under the root and throws if either is missing. A returned
 * binding keeps the root LinearLayout and both TextViews, so callers reach the views without their
 * own lookups.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for layout layout_toolbar_save.
 */
public final class LayoutToolbarSaveBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView title;
    public final TextView saveButton;

    private LayoutToolbarSaveBinding(LinearLayout rootView, TextView title, TextView saveButton) {
        this.rootView = rootView;
        this.title = title;
        this.saveButton = saveButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutToolbarSaveBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutToolbarSaveBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params. Attaching is done separately with
        // addView, so bind sees the same inflated root either way.
        View root = inflater.inflate(R.layout.layout_toolbar_save, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutToolbarSaveBinding bind(View rootView) {
        int id;
        // The labeled block leaves id at the last id tried, so the message names the first missing
        // view, checked in the order title then saveButton.
        missingId: {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.saveButton;
            TextView saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }
            // The cast requires the root to be the layout's LinearLayout.
            return new LayoutToolbarSaveBinding((LinearLayout) rootView, title, saveButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
