/*
 * Holds typed references for fragment_closing_account_selection, which needs exactly two children:
 * a BottomSheetItemSelectorLayout and a Button. inflate builds the layout and calls bind. bind
 * looks up the selector first and the button second. If either is missing, it throws a
 * NullPointerException carrying that view's resource name; otherwise it returns the holder.
 */
package ir.dradevo.kilid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ir.dradevo.kilid.R;
import ir.dradevo.kilid.common.view.customview.BottomSheetItemSelectorLayout;

/**
 * View binding for layout fragment_closing_account_selection.
 */
public final class FragmentClosingAccountSelectionBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final BottomSheetItemSelectorLayout accountSelector;
    public final Button confirmButton;

    private FragmentClosingAccountSelectionBinding(LinearLayout rootView, BottomSheetItemSelectorLayout accountSelector, Button confirmButton) {
        this.rootView = rootView;
        this.accountSelector = accountSelector;
        this.confirmButton = confirmButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentClosingAccountSelectionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only lends layout parameters. Attaching happens here, after inflation, when
     * attachToParent is true, and it needs a non-null parent.
     */
    public static FragmentClosingAccountSelectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_closing_account_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentClosingAccountSelectionBinding bind(View rootView) {
        int id;
        // If accountSelector is missing, confirmButton is never looked up, and the message names
        // accountSelector even when both views are absent.
        missingId: {
            id = R.id.accountSelector;
            BottomSheetItemSelectorLayout accountSelector = ViewBindings.findChildViewById(rootView, id);
            if (accountSelector == null) {
                break missingId;
            }
            id = R.id.confirmButton;
            Button confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }
            // The cast of the root to LinearLayout throws ClassCastException if the layout's root
            // element is of another type.
            return new FragmentClosingAccountSelectionBinding((LinearLayout) rootView, accountSelector, confirmButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
