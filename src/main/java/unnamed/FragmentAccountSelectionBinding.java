/*
 * Inflates or wraps the account selection layout and looks up its five child views by id once.
 * Screens then reach the account label, the selector, both date inputs and the submit button
 * through typed fields. bind checks the views in a fixed order and fails on the first one absent,
 * naming its resource; both inflate methods end in bind.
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
import ir.dradevo.kilid.common.view.customview.BottomSheetItemSelectorLayout;
import ir.dradevo.kilid.common.view.customview.DateTextInput;

/**
 * View binding for layout fragment_account_selection.
 */
public final class FragmentAccountSelectionBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView accountLabel;
    public final BottomSheetItemSelectorLayout accountSelector;
    public final DateTextInput fromDate;
    public final Button submitButton;
    public final DateTextInput toDate;

    private FragmentAccountSelectionBinding(LinearLayout rootView, TextView accountLabel, BottomSheetItemSelectorLayout accountSelector, DateTextInput fromDate, Button submitButton, DateTextInput toDate) {
        this.rootView = rootView;
        this.accountLabel = accountLabel;
        this.accountSelector = accountSelector;
        this.fromDate = fromDate;
        this.submitButton = submitButton;
        this.toDate = toDate;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentAccountSelectionBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not attached to
        // anything.
        return inflate(inflater, null, false);
    }

    public static FragmentAccountSelectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false to the inflater lets the parent supply layout params, while this method
        // rather than the inflater decides whether the view is added.
        View root = inflater.inflate(R.layout.fragment_account_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentAccountSelectionBinding bind(View rootView) {
        int id;
        // Any missing view breaks out of this labelled block to the error below, with id still
        // holding the id of the lookup that failed.
        missingId: {
            id = R.id.accountLabel;
            TextView accountLabel = ViewBindings.findChildViewById(rootView, id);
            if (accountLabel == null) {
                break missingId;
            }
            id = R.id.accountSelector;
            BottomSheetItemSelectorLayout accountSelector = ViewBindings.findChildViewById(rootView, id);
            if (accountSelector == null) {
                break missingId;
            }
            id = R.id.fromDate;
            DateTextInput fromDate = ViewBindings.findChildViewById(rootView, id);
            if (fromDate == null) {
                break missingId;
            }
            id = R.id.submitButton;
            Button submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }
            id = R.id.toDate;
            DateTextInput toDate = ViewBindings.findChildViewById(rootView, id);
            if (toDate == null) {
                break missingId;
            }
            // This is reached only when all five views were found; the cast requires the layout's
            // root to be a LinearLayout.
            return new FragmentAccountSelectionBinding((LinearLayout) rootView, accountLabel, accountSelector, fromDate, submitButton, toDate);
        }
        // Turns the failing id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
