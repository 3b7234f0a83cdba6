/*
 * Holds typed references to the four child views of the sheet, looked up by id once in bind.
 * inflate always inflates detached and adds the root itself only when asked, so both paths go
 * through the same bind check. bind throws if any required child is missing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for layout confirmation_bottom_sheet: a title, a description and confirm/cancel.
 */
public final class ConfirmationBottomSheetBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Button cancel;
    public final Button confirm;
    public final TextView description;
    public final TextView titleLabel;

    private ConfirmationBottomSheetBinding(LinearLayout rootView, Button cancel, Button confirm, TextView description, TextView titleLabel) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.confirm = confirm;
        this.description = description;
        this.titleLabel = titleLabel;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ConfirmationBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        View root = inflater.inflate(R.layout.confirmation_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ConfirmationBottomSheetBinding bind(View rootView) {
        int id;
        // The labelled block is left with break at the first missing child. At that point id holds
        // that child's id for the error message. Reaching the return means all four children were
        // found.
        missingId: {
            id = R.id.cancel;
            Button cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }
            id = R.id.confirm;
            Button confirm = ViewBindings.findChildViewById(rootView, id);
            if (confirm == null) {
                break missingId;
            }
            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }
            id = R.id.titleLabel;
            TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
            if (titleLabel == null) {
                break missingId;
            }
            // The root is cast to LinearLayout, so binding a view of any other type throws
            // ClassCastException.
            return new ConfirmationBottomSheetBinding((LinearLayout) rootView, cancel, confirm, description, titleLabel);
        }
        // getResourceName turns the numeric id into its full package:type/name form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
