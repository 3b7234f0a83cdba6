/*
 * Binds the holders inquiry result row layout to typed fields. inflate builds the view tree and
 * passes it to bind. bind looks up each required child by id and returns the binding, or throws
 * naming the first id it couldn't find. The root is cast to LinearLayout, so the layout's root
 * must be one.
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
 * View binding for layout row_chakad_holders_inquiry_result.
 */
public final class RowChakadHoldersInquiryResultBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout holdersContainer;
    public final TextView titleText;

    private RowChakadHoldersInquiryResultBinding(LinearLayout rootView, LinearLayout holdersContainer, TextView titleText) {
        this.rootView = rootView;
        this.holdersContainer = holdersContainer;
        this.titleText = titleText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static RowChakadHoldersInquiryResultBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout parameters from the XML aren't applied.
        return inflate(inflater, null, false);
    }

    public static RowChakadHoldersInquiryResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching. When attachToParent is true, the root is added afterwards,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.row_chakad_holders_inquiry_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressWarnings("unchecked")
    public static RowChakadHoldersInquiryResultBinding bind(View rootView) {
        int id;
        // Each lookup sets id before searching, so after a break id holds the missing one and the
        // exception message names it.
        missingId: {
            id = R.id.holders_container;
            LinearLayout holdersContainer = ViewBindings.findChildViewById(rootView, id);
            if (holdersContainer == null) {
                break missingId;
            }
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            return new RowChakadHoldersInquiryResultBinding((LinearLayout) rootView, holdersContainer, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
