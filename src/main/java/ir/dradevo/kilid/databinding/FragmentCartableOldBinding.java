/*
 * Binds the older cartable layout: a search view, a swipe-refresh container, a payment request
 * list and an empty-state section. inflate inflates fragment_cartable_old and passes the root to
 * bind. bind searches the four ids in field order and throws with the name of the first one
 * absent. The empty_layout view is wrapped in a nested LayoutEmptyViewBinding, which callers use
 * to reach that section's views.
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
import ir.dradevo.kilid.common.view.customview.SearchView;
import ir.dradevo.kilid.presentation.ui.customview.EmptyRecyclerView;

/**
 * View binding for layout fragment_cartable_old.
 */
public final class FragmentCartableOldBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final SearchView searchView;
    public final SwipeRefreshLayout swipeRefresh;
    public final EmptyRecyclerView paymentRequestList;
    /**
     * A nested binding built from the view under R.id.empty_layout, not the view itself.
     */
    public final LayoutEmptyViewBinding emptyLayout;

    private FragmentCartableOldBinding(LinearLayout rootView, SearchView searchView, SwipeRefreshLayout swipeRefresh, EmptyRecyclerView paymentRequestList, LayoutEmptyViewBinding emptyLayout) {
        this.rootView = rootView;
        this.searchView = searchView;
        this.swipeRefresh = swipeRefresh;
        this.paymentRequestList = paymentRequestList;
        this.emptyLayout = emptyLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentCartableOldBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating detached keeps root as the layout's own view. With attachToParent true, a null
     * parent throws NullPointerException at addView.
     */
    public static FragmentCartableOldBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_cartable_old, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentCartableOldBinding bind(View rootView) {
        int id;
        // id is set before each lookup, so a break reports the failed view. For example, with
        // swipe_refresh absent, id is R.id.swipe_refresh, and the list and empty_layout are never
        // searched.
        missingId: {
            id = R.id.search_view;
            SearchView searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }
            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }
            id = R.id.payment_request_list;
            EmptyRecyclerView paymentRequestList = ViewBindings.findChildViewById(rootView, id);
            if (paymentRequestList == null) {
                break missingId;
            }
            id = R.id.empty_layout;
            // Taken as a plain View because it is only passed on to LayoutEmptyViewBinding.bind.
            View emptyLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayoutView == null) {
                break missingId;
            }
            // Runs only once empty_layout is found. Anything the nested bind throws leaves this
            // method before the message below is built.
            LayoutEmptyViewBinding emptyLayout = LayoutEmptyViewBinding.bind(emptyLayoutView);
            // rootView must be a LinearLayout; any other root throws ClassCastException here.
            return new FragmentCartableOldBinding((LinearLayout) rootView, searchView, swipeRefresh, paymentRequestList, emptyLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
