/*
 * Binds the account management layout to typed references for its title and its account item text.
 * Both inflate overloads inflate fragment_account_management and pass the root to bind. bind
 * searches title, then accountItem, and returns a binding only if both are present. Otherwise it
 * throws NullPointerException, naming the first resource id it could not find.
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
 * View binding for layout fragment_account_management.
 */
public final class FragmentAccountManagementBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView title;
    public final TextView accountItem;

    private FragmentAccountManagementBinding(LinearLayout rootView, TextView title, TextView accountItem) {
        this.rootView = rootView;
        this.title = title;
        this.accountItem = accountItem;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentAccountManagementBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating detached returns the layout root itself, which bind casts. With attachToParent
     * true, parent must be non-null.
     */
    public static FragmentAccountManagementBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_account_management, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentAccountManagementBinding bind(View rootView) {
        int id;
        // With title missing, id still equals R.id.title at the break, so the message names title
        // and accountItem is never searched.
        missingId: {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.accountItem;
            TextView accountItem = ViewBindings.findChildViewById(rootView, id);
            if (accountItem == null) {
                break missingId;
            }
            // The layout root must be a LinearLayout; other root types fail this cast with
            // ClassCastException.
            return new FragmentAccountManagementBinding((LinearLayout) rootView, title, accountItem);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
