/*
 * Binds the deposit selection dialog layout to typed references for its title text and its deposit
 * list. Both inflate overloads inflate dialog_fragment_deposit_selection and pass the root to
 * bind. bind searches title_text, then deposit_list, and builds the binding only if both are
 * found. A missing view stops the search and raises NullPointerException carrying that view's
 * resource name.
 */
package ir.dradevo.kilid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ir.dradevo.kilid.R;

/**
 * View binding for layout dialog_fragment_deposit_selection.
 */
public final class DialogFragmentDepositSelectionBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView titleText;
    public final RecyclerView depositList;

    private DialogFragmentDepositSelectionBinding(LinearLayout rootView, TextView titleText, RecyclerView depositList) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.depositList = depositList;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent, the root gets no layout params from a container, and nothing is
     * attached.
     */
    public static DialogFragmentDepositSelectionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, or addView throws NullPointerException.
     * Inflating detached keeps root as the layout's own view for bind.
     */
    public static DialogFragmentDepositSelectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_fragment_deposit_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogFragmentDepositSelectionBinding bind(View rootView) {
        int id;
        // For example, with title_text present and deposit_list absent, id ends as
        // R.id.deposit_list, so that is the name reported.
        missingId: {
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.deposit_list;
            RecyclerView depositList = ViewBindings.findChildViewById(rootView, id);
            if (depositList == null) {
                break missingId;
            }
            // The cast requires the layout root to be a LinearLayout; otherwise it throws
            // ClassCastException.
            return new DialogFragmentDepositSelectionBinding((LinearLayout) rootView, titleText, depositList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

