/*
 * Builds the typed view holder for the bottom-sheet item selector, which has a title, a drag
 * handle, a search field, a list and an empty-state text. inflate inflates
 * fragment_bottom_sheet_item_selector detached, adds it to the parent only on request, and then
 * calls bind. bind resolves the five children in a fixed order and constructs the binding only
 * when all of them exist. If one is absent, bind throws a NullPointerException naming the first
 * absent id.
 */
package ir.dradevo.kilid.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ir.dradevo.kilid.R;
import ir.dradevo.kilid.common.view.customview.SearchView;

/**
 * View binding for layout fragment_bottom_sheet_item_selector.
 */
public final class FragmentBottomSheetItemSelectorBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView empty;
    /**
     * handle is typed as a plain View, so any view type under that id satisfies the lookup.
     */
    public final View handle;
    public final RecyclerView recyclerView;
    /**
     * searchView is the custom SearchView, so the layout's view under that id must be of that
     * class.
     */
    public final SearchView searchView;
    public final TextView titleTextView;

    private FragmentBottomSheetItemSelectorBinding(LinearLayout rootView, TextView empty, View handle, RecyclerView recyclerView, SearchView searchView, TextView titleTextView) {
        this.rootView = rootView;
        this.empty = empty;
        this.handle = handle;
        this.recyclerView = recyclerView;
        this.searchView = searchView;
        this.titleTextView = titleTextView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentBottomSheetItemSelectorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentBottomSheetItemSelectorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies only layout params here. Attaching is done by addView, so parent
        // must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_bottom_sheet_item_selector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentBottomSheetItemSelectorBinding bind(View rootView) {
        int id;
        // id tracks the lookup in progress, so a break leaves it pointing at the child that was
        // not found.
        missingId: {
            id = R.id.empty;
            TextView empty = ViewBindings.findChildViewById(rootView, id);
            if (empty == null) {
                break missingId;
            }
            id = R.id.handle;
            View handle = ViewBindings.findChildViewById(rootView, id);
            if (handle == null) {
                break missingId;
            }
            // If recyclerView is missing, searchView and titleTextView are not checked, and the
            // exception names recyclerView.
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.searchView;
            SearchView searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }
            id = R.id.titleTextView;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }
            // The root must be a LinearLayout for this cast to succeed.
            return new FragmentBottomSheetItemSelectorBinding((LinearLayout) rootView, empty, handle, recyclerView, searchView, titleTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
