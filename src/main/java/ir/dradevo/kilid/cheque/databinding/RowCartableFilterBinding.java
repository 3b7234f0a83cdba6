/*
 * Builds the typed view holder for one filter row: both inflate overloads inflate
 * row_cartable_filter without attaching, optionally add it to the parent, and pass the root to
 * bind. bind looks up the check icon and then the status text, and constructs the binding only
 * when both are found, so its fields are never null.
 */
package ir.dradevo.kilid.cheque.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ir.dradevo.kilid.R;

/**
 * View binding for row_cartable_filter: its root and the views the screen reads, looked up in order.
 */
public final class RowCartableFilterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView checkIcon;
    @NonNull
    public final TextView statusText;

    private RowCartableFilterBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkIcon, @NonNull TextView statusText) {
        this.rootView = rootView;
        this.checkIcon = checkIcon;
        this.statusText = statusText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowCartableFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the row gets no layout params from a container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowCartableFilterBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only to supply layout params, and attaching is done by addView
        // below. This means parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.row_cartable_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required view the layout lacks.
     */
    @NonNull
    public static RowCartableFilterBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the last id tried, so leaving this block lets the code after it name the
        // view that was not found.
        missingId: {
            id = R.id.checkIcon;
            ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
            if (checkIcon == null) {
                break missingId;
            }
            // The statusText field is filled from the filterStatusText id, not from an id with its
            // own name.
            id = R.id.filterStatusText;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a LinearLayout.
            return new RowCartableFilterBinding((LinearLayout) rootView, checkIcon, statusText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
