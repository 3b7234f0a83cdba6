/*
 * Binds the cartable screen: a search bar, a swipe-to-refresh container, a list, a shimmer
 * placeholder and an empty-page section. inflate inflates fragment_cartable and hands the root to
 * bind. bind searches the five ids in field order and throws with the resource name of the first
 * one missing. The emptyPage view is wrapped in a nested LayoutCartableEmptyPageBinding, so
 * callers reach that section's views through the nested binding rather than through a raw view.
 */
package ir.dradevo.kilid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import ir.dradevo.kilid.R;
import ir.dradevo.kilid.common.view.customview.SearchBar;

/**
 * View binding for layout fragment_cartable.
 */
public final class FragmentCartableBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final SearchBar searchBar;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView cartableRecycler;
    public final ShimmerFrameLayout shimmerLayout;
    /**
     * Holds a binding, not a view: it is the result of passing the view found under R.id.emptyPage
     * to LayoutCartableEmptyPageBinding.bind.
     */
    public final LayoutCartableEmptyPageBinding emptyPage;

    private FragmentCartableBinding(LinearLayout rootView, SearchBar searchBar, SwipeRefreshLayout refreshLayout, RecyclerView cartableRecycler, ShimmerFrameLayout shimmerLayout, LayoutCartableEmptyPageBinding emptyPage) {
        this.rootView = rootView;
        this.searchBar = searchBar;
        this.refreshLayout = refreshLayout;
        this.cartableRecycler = cartableRecycler;
        this.shimmerLayout = shimmerLayout;
        this.emptyPage = emptyPage;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentCartableBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating detached keeps root as the layout's own view for bind. When attachToParent is
     * true, parent must be non-null.
     */
    public static FragmentCartableBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_cartable, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentCartableBinding bind(View rootView) {
        int id;
        // id is set before each search, so a break names the failed view. For example, with
        // shimmerLayout absent, id is R.id.shimmerLayout at the exit, and emptyPage is never
        // searched.
        missingId: {
            id = R.id.searchBar;
            SearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
            if (searchBar == null) {
                break missingId;
            }
            id = R.id.refreshLayout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.cartableRecycler;
            RecyclerView cartableRecycler = ViewBindings.findChildViewById(rootView, id);
            if (cartableRecycler == null) {
                break missingId;
            }
            id = R.id.shimmerLayout;
            ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
            if (shimmerLayout == null) {
                break missingId;
            }
            id = R.id.emptyPage;
            // Fetched as a plain View because it is handed to a nested binding rather than stored
            // directly.
            View emptyPageView = ViewBindings.findChildViewById(rootView, id);
            if (emptyPageView == null) {
                break missingId;
            }
            // Runs only after the emptyPage view is found. Anything the nested bind throws leaves
            // this method directly and skips the message built below.
            LayoutCartableEmptyPageBinding emptyPage = LayoutCartableEmptyPageBinding.bind(emptyPageView);
            // rootView must be a LinearLayout, or this cast throws ClassCastException.
            return new FragmentCartableBinding((LinearLayout) rootView, searchBar, refreshLayout, cartableRecycler, shimmerLayout, emptyPage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
