/*
 * Binds the three required children of the fragment_loan_inquiry_result tree, a button, a text
 * view and a RecyclerView, to typed fields, either on a tree it inflates itself or on one passed
 * to bind. Every path to an instance goes through bind, which either returns a fully populated
 * binding or throws.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for layout fragment_loan_inquiry_result.
 */
public final class FragmentLoanInquiryResultBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Button actionButton;
    public final TextView emptyView;
    public final RecyclerView recyclerView;

    private FragmentLoanInquiryResultBinding(LinearLayout rootView, Button actionButton, TextView emptyView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentLoanInquiryResultBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentLoanInquiryResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so the returned root is the layout's own root, and
        // attaching is done by hand below; a null parent with attachToParent true fails at
        // addView.
        View root = inflater.inflate(R.layout.fragment_loan_inquiry_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentLoanInquiryResultBinding bind(View rootView) {
        int id;
        // Any break out of this labeled block skips the return, so reaching the code after it
        // means a lookup failed and id still holds that failing id.
        missingId: {
            id = R.id.actionButton;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            id = R.id.emptyView;
            TextView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            return new FragmentLoanInquiryResultBinding((LinearLayout) rootView, actionButton, emptyView, recyclerView);
        }
        // getResourceName turns the numeric id into package:type/name form; for example a missing
        // emptyView yields a message ending in :id/emptyView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

