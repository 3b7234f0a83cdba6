/*
 * Holds typed references to the views of the item_selector layout: a LinearLayout root with an
 * empty-state text, a RecyclerView, a SearchView and a title. inflate builds the layout and passes
 * the root to bind, which looks up each child by id and throws if any of them is absent.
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

import ir.dradevo.kilid.common.view.customview.SearchView;

/**
 * View binding for the item selector sheet (layout item_selector).
 */
public final class ItemSelectorBinding implements ViewBinding {
    public final TextView empty;
    public final RecyclerView recyclerView;
    public final LinearLayout rootView;
    public final SearchView searchView;
    public final TextView title;

    public ItemSelectorBinding(final LinearLayout rootView, final TextView empty, final RecyclerView recyclerView, final SearchView searchView, final TextView title) {
        this.rootView = rootView;
        this.empty = empty;
        this.recyclerView = recyclerView;
        this.searchView = searchView;
        this.title = title;
    }

    /**
     * Always inflates with attachToParent false, so the parent only supplies layout params, then
     * adds the view itself; a true attachToParent therefore needs a non-null parent.
     */
    public static ItemSelectorBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        final View view = inflater.inflate(R.layout.item_selector, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ItemSelectorBinding bind(final View view) {
        int id;
        // Each lookup also stores its id in id, so when a lookup returns null the exception below
        // names that first missing view, and the later views are not searched.
        final TextView empty = ViewBindings.findChildViewById(view, id = R.id.empty);
        if (empty != null) {
            final RecyclerView recyclerView = ViewBindings.findChildViewById(view, id = R.id.recyclerView);
            if (recyclerView != null) {
                final SearchView searchView = ViewBindings.findChildViewById(view, id = R.id.searchView);
                if (searchView != null) {
                    final TextView title = ViewBindings.findChildViewById(view, id = R.id.title);
                    if (title != null) {
                        // The cast assumes the layout's root is a LinearLayout; any other root
                        // type throws ClassCastException here.
                        return new ItemSelectorBinding((LinearLayout) view, empty, recyclerView, searchView, title);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
