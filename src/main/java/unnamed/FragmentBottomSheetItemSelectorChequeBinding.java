/*
 * Wraps the cheque selector bottom sheet: its root LinearLayout, a RecyclerView and a title
 * TextView. Both inflate methods end in bind, which looks up the two children in order and throws
 * an error naming the first one missing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for layout fragment_bottom_sheet_item_selector_cheque.
 */
public final class FragmentBottomSheetItemSelectorChequeBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final RecyclerView recyclerView;
    public final TextView title;

    private FragmentBottomSheetItemSelectorChequeBinding(LinearLayout rootView, RecyclerView recyclerView, TextView title) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.title = title;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentBottomSheetItemSelectorChequeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentBottomSheetItemSelectorChequeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent, when given, supplies layout params; the view is added to it by hand only
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_bottom_sheet_item_selector_cheque, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentBottomSheetItemSelectorChequeBinding bind(View rootView) {
        int id;
        // A missing view breaks out of this block with id still set to the failing lookup, so the
        // exception below names that exact view.
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            // Both children were found here; the cast requires the root view to be a LinearLayout.
            return new FragmentBottomSheetItemSelectorChequeBinding((LinearLayout) rootView, recyclerView, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
