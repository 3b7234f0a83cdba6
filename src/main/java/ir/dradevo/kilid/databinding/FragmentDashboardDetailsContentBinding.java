/*
 * Holds typed references to five TextViews and one SignerListView, all required. inflate inflates
 * R.layout.fragment_dashboard_details and passes the root to bind; bind can also wrap a tree that
 * is already inflated. bind looks up the six children by ID in a fixed order. It either constructs
 * the holder or throws a NullPointerException naming the first ID not present in the tree it was
 * given.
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
import ir.dradevo.kilid.presentation.ui.fragment.dashboard.SignerListView;

/**
 * View binding for layout fragment_dashboard_details.
 */
public final class FragmentDashboardDetailsContentBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView attachmentView;
    /**
     * Stored as the concrete SignerListView type; bind's lookup casts to it.
     */
    public final SignerListView layoutSignerList;
    public final TextView messageContainer;
    public final TextView ownerView;
    public final TextView senderNameView;
    public final TextView titleView;

    private FragmentDashboardDetailsContentBinding(LinearLayout rootView, TextView attachmentView, SignerListView layoutSignerList, TextView messageContainer, TextView ownerView, TextView senderNameView, TextView titleView) {
        this.rootView = rootView;
        this.attachmentView = attachmentView;
        this.layoutSignerList = layoutSignerList;
        this.messageContainer = messageContainer;
        this.ownerView = ownerView;
        this.senderNameView = senderNameView;
        this.titleView = titleView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentDashboardDetailsContentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates R.layout.fragment_dashboard_details without attaching, then binds it. bind succeeds
     * only if that layout contains all six IDs checked below.
     */
    public static FragmentDashboardDetailsContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_dashboard_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentDashboardDetailsContentBinding bind(View rootView) {
        int id;
        // Each null check breaks out with id set to the ID just tried, so the exception names
        // exactly that view.
        missingId: {
            id = R.id.attachmentView;
            TextView attachmentView = ViewBindings.findChildViewById(rootView, id);
            if (attachmentView == null) {
                break missingId;
            }
            // A view with this ID that is not a SignerListView throws ClassCastException here
            // instead of being reported as missing.
            id = R.id.layoutSignerList;
            SignerListView layoutSignerList = ViewBindings.findChildViewById(rootView, id);
            if (layoutSignerList == null) {
                break missingId;
            }
            id = R.id.messageContainer;
            TextView messageContainer = ViewBindings.findChildViewById(rootView, id);
            if (messageContainer == null) {
                break missingId;
            }
            id = R.id.ownerView;
            TextView ownerView = ViewBindings.findChildViewById(rootView, id);
            if (ownerView == null) {
                break missingId;
            }
            id = R.id.senderNameView;
            TextView senderNameView = ViewBindings.findChildViewById(rootView, id);
            if (senderNameView == null) {
                break missingId;
            }
            id = R.id.titleView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            // All six views were found. The root must be a LinearLayout for this cast to succeed.
            return new FragmentDashboardDetailsContentBinding((LinearLayout) rootView, attachmentView, layoutSignerList, messageContainer, ownerView, senderNameView, titleView);
        }
        // Only the error path reaches here. The resource name turns the integer ID into text of
        // the form package:id/titleView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
