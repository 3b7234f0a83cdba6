/*
 * Builds the typed view holder for one Chakad cartable row, which shows a status icon and text,
 * amount, due date, Sayad id, serial and an inquiry control. inflate inflates row_chakad_cartable
 * detached, adds it to the parent only on request, and then calls bind. bind checks the seven
 * views in a fixed order and returns a binding only when every one of them is found.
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
 * View binding for row_chakad_cartable: its root and the views the screen reads, looked up in order.
 */
public final class RowChakadCartableBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final TextView dueDateText;
    @NonNull
    public final TextView sayadIdText;
    @NonNull
    public final TextView serialText;
    @NonNull
    public final TextView inquiryButton;

    private RowChakadCartableBinding(@NonNull LinearLayout rootView, @NonNull ImageView statusIcon, @NonNull TextView statusText, @NonNull TextView amountText, @NonNull TextView dueDateText, @NonNull TextView sayadIdText, @NonNull TextView serialText, @NonNull TextView inquiryButton) {
        this.rootView = rootView;
        this.statusIcon = statusIcon;
        this.statusText = statusText;
        this.amountText = amountText;
        this.dueDateText = dueDateText;
        this.sayadIdText = sayadIdText;
        this.serialText = serialText;
        this.inquiryButton = inquiryButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowChakadCartableBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the row is inflated without container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowChakadCartableBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded here: the parent only supplies layout params, and
        // attaching happens by addView. A true flag with a null parent therefore needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.row_chakad_cartable, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required view the layout lacks.
     */
    @NonNull
    public static RowChakadCartableBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its id in id, then breaks out of the block when the view is not
        // found. For example, if amountText is absent, id is R.id.amountText at the break, the
        // message names amountText, and dueDateText and the later views are never searched.
        missingId: {
            id = R.id.statusIcon;
            ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
            if (statusIcon == null) {
                break missingId;
            }
            id = R.id.statusText;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }
            id = R.id.amountText;
            TextView amountText = ViewBindings.findChildViewById(rootView, id);
            if (amountText == null) {
                break missingId;
            }
            id = R.id.dueDateText;
            TextView dueDateText = ViewBindings.findChildViewById(rootView, id);
            if (dueDateText == null) {
                break missingId;
            }
            id = R.id.sayadIdText;
            TextView sayadIdText = ViewBindings.findChildViewById(rootView, id);
            if (sayadIdText == null) {
                break missingId;
            }
            id = R.id.serialText;
            TextView serialText = ViewBindings.findChildViewById(rootView, id);
            if (serialText == null) {
                break missingId;
            }
            // inquiryButton is found and typed as a TextView, so the layout's view under that id
            // must be a TextView or a subclass.
            id = R.id.inquiryButton;
            TextView inquiryButton = ViewBindings.findChildViewById(rootView, id);
            if (inquiryButton == null) {
                break missingId;
            }
            // Every view has been found at this point; the root must also be a LinearLayout or the
            // cast fails.
            return new RowChakadCartableBinding((LinearLayout) rootView, statusIcon, statusText, amountText, dueDateText, sayadIdText, serialText, inquiryButton);
        }
        // getResourceName gives the full package:type/entry name, which makes the missing view
        // identifiable in the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
