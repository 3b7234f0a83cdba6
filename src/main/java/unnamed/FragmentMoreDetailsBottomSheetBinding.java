/*
 * Binds the six required children of fragment_more_details_bottom_sheet, five text views and one
 * button, to public final fields. inflate builds the tree under an optional parent and hands the
 * root to bind. bind alone checks each child and calls the private constructor, so a binding never
 * holds a null view, and the LinearLayout root is kept for getRoot.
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
 * View binding for layout fragment_more_details_bottom_sheet.
 */
public final class FragmentMoreDetailsBottomSheetBinding implements ViewBinding {
    /**
     * The cast in bind means a tree whose root is not a LinearLayout throws ClassCastException
     * even when all children are present.
     */
    private final LinearLayout rootView;
    public final TextView amount;
    public final TextView detailInfo;
    public final TextView effectiveAmount;
    public final TextView moreDetails;
    public final TextView referenceNumber;
    public final Button share;

    private FragmentMoreDetailsBottomSheetBinding(LinearLayout rootView, TextView amount, TextView detailInfo, TextView effectiveAmount, TextView moreDetails, TextView referenceNumber, Button share) {
        this.rootView = rootView;
        this.amount = amount;
        this.detailInfo = detailInfo;
        this.effectiveAmount = effectiveAmount;
        this.moreDetails = moreDetails;
        this.referenceNumber = referenceNumber;
        this.share = share;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentMoreDetailsBottomSheetBinding inflate(LayoutInflater inflater) {
        // With no parent the root is created without parent layout params and is returned
        // unattached.
        return inflate(inflater, null, false);
    }

    public static FragmentMoreDetailsBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_more_details_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentMoreDetailsBottomSheetBinding bind(View rootView) {
        int id;
        // Lookups run in field order and the first absent view ends the block; later children are
        // not checked, so only one missing view is reported per call.
        missingId: {
            id = R.id.amount;
            TextView amount = ViewBindings.findChildViewById(rootView, id);
            if (amount == null) {
                break missingId;
            }
            id = R.id.detailInfo;
            TextView detailInfo = ViewBindings.findChildViewById(rootView, id);
            if (detailInfo == null) {
                break missingId;
            }
            id = R.id.effectiveAmount;
            TextView effectiveAmount = ViewBindings.findChildViewById(rootView, id);
            if (effectiveAmount == null) {
                break missingId;
            }
            id = R.id.moreDetails;
            TextView moreDetails = ViewBindings.findChildViewById(rootView, id);
            if (moreDetails == null) {
                break missingId;
            }
            id = R.id.referenceNumber;
            TextView referenceNumber = ViewBindings.findChildViewById(rootView, id);
            if (referenceNumber == null) {
                break missingId;
            }
            id = R.id.share;
            // The generic lookup is typed by the Button variable, so a view with this id of
            // another class fails with ClassCastException rather than with the missing-view
            // message.
            Button share = ViewBindings.findChildViewById(rootView, id);
            if (share == null) {
                break missingId;
            }
            return new FragmentMoreDetailsBottomSheetBinding((LinearLayout) rootView, amount, detailInfo, effectiveAmount, moreDetails, referenceNumber, share);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
