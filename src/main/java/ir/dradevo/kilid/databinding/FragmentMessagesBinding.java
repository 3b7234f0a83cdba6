/*
 * Holds direct references to the views of the fragment_messages layout, so callers do not have to
 * look them up again. Both inflate overloads build the view tree and pass its root to bind. bind
 * finds the swipe refresh layout, the recycler view and the empty-state subtree, or throws a
 * NullPointerException naming the first ID it cannot find. Instances come only from bind, so each
 * field is set once and stays fixed.
 */
package ir.dradevo.kilid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ir.dradevo.kilid.R;
import ir.dradevo.kilid.presentation.ui.customview.EmptyRecyclerView;

/**
 * View binding for layout fragment_messages.
 */
public final class FragmentMessagesBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final SwipeRefreshLayout swipeRefresh;
    public final EmptyRecyclerView recyclerView;
    /**
     * Holds a nested binding built from the empty_layout view rather than that view itself, so the
     * children of the empty state are reached through it.
     */
    public final LayoutEmptyViewBinding emptyLayout;

    private FragmentMessagesBinding(LinearLayout rootView, SwipeRefreshLayout swipeRefresh, EmptyRecyclerView recyclerView, LayoutEmptyViewBinding emptyLayout) {
        this.rootView = rootView;
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
        this.emptyLayout = emptyLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentMessagesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentMessagesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, and parent only supplies layout parameters.
        // Attaching happens by hand below, so parent must be non-null whenever attachToParent is
        // true, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_messages, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentMessagesBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            EmptyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.empty_layout;
            View emptyLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayoutView == null) {
                break missingId;
            }
            LayoutEmptyViewBinding emptyLayout = LayoutEmptyViewBinding.bind(emptyLayoutView);
            // The root is cast rather than looked up, so a layout whose root element is not a
            // LinearLayout throws ClassCastException here instead of the missing-view error.
            return new FragmentMessagesBinding((LinearLayout) rootView, swipeRefresh, recyclerView, emptyLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

