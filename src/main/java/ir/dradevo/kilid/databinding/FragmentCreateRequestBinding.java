/*
 * Holds typed references for fragment_create_request, combining one plain view with two included
 * sub-layouts. bind finds the toolbar include, then the EmptyRecyclerView, then the empty-state
 * include. Each include's view is passed to that sub-layout's own binding bind, so this holder
 * exposes nested holders rather than raw views. Only the three-argument inflate exists, so callers
 * always pass a parent argument, which may be null when attachToParent is false.
 */
package ir.dradevo.kilid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ir.dradevo.kilid.R;
import ir.dradevo.kilid.presentation.ui.customview.EmptyRecyclerView;

/**
 * View binding for layout fragment_create_request.
 */
public final class FragmentCreateRequestBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LayoutToolbarActionBinding toolbar;
    public final EmptyRecyclerView destinationsList;
    public final LayoutEmptyViewBinding emptyLayout;

    private FragmentCreateRequestBinding(LinearLayout rootView, LayoutToolbarActionBinding toolbar,
                                         EmptyRecyclerView destinationsList, LayoutEmptyViewBinding emptyLayout) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.destinationsList = destinationsList;
        this.emptyLayout = emptyLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without attaching, then calls addView only when attachToParent is true. With a null
     * parent, that branch throws.
     */
    public static FragmentCreateRequestBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_create_request, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentCreateRequestBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.toolbar;
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) break missingId;
            // The toolbar's binding is created before the next lookup, so a failure inside that
            // bind surfaces before the recycler is checked.
            LayoutToolbarActionBinding toolbar = LayoutToolbarActionBinding.bind(toolbarView);
            id = R.id.destinations_list;
            EmptyRecyclerView destinationsList = ViewBindings.findChildViewById(rootView, id);
            if (destinationsList == null) break missingId;
            id = R.id.empty_layout;
            View emptyLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayoutView == null) break missingId;
            LayoutEmptyViewBinding emptyLayout = LayoutEmptyViewBinding.bind(emptyLayoutView);
            // All three parts were found. The root must be a LinearLayout, or this cast throws
            // ClassCastException.
            return new FragmentCreateRequestBinding((LinearLayout) rootView, toolbar, destinationsList, emptyLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
