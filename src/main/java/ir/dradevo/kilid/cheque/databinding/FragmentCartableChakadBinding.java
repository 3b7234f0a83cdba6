/*
 * Inflating either way ends in bind. bind looks up seven required views under the root in field
 * order: search bar, filter button, clear-filter button, filter list, swipe-refresh layout,
 * cartable list and empty-state layout. It builds the binding only once all of them are found. The
 * first absent view stops the lookup with a NullPointerException naming it. A layout that drops or
 * renames one of these ids therefore fails at bind time.
 */
package ir.dradevo.kilid.cheque.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ir.dradevo.kilid.R;
import ir.dradevo.kilid.common.view.customview.CartableSearchBar;

/**
 * View binding for fragment_cartable_chakad: its root and the views the screen reads, looked up in order.
 */
public final class FragmentCartableChakadBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final CartableSearchBar searchBar;
    @NonNull
    public final ImageView filterButton;
    @NonNull
    public final ImageView clearFilterButton;
    /**
     * This is a separate view from cartableRecyclerView; the two RecyclerViews are told apart only
     * by id.
     */
    @NonNull
    public final RecyclerView filterRecyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final RecyclerView cartableRecyclerView;
    @NonNull
    public final LinearLayout emptyCartableLayout;

    private FragmentCartableChakadBinding(@NonNull LinearLayout rootView, @NonNull CartableSearchBar searchBar, @NonNull ImageView filterButton, @NonNull ImageView clearFilterButton, @NonNull RecyclerView filterRecyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull RecyclerView cartableRecyclerView, @NonNull LinearLayout emptyCartableLayout) {
        this.rootView = rootView;
        this.searchBar = searchBar;
        this.filterButton = filterButton;
        this.clearFilterButton = clearFilterButton;
        this.filterRecyclerView = filterRecyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.cartableRecyclerView = cartableRecyclerView;
        this.emptyCartableLayout = emptyCartableLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCartableChakadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCartableChakadBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached lets parent give layout params; the addView below does the
        // attaching.
        View root = inflater.inflate(R.layout.fragment_cartable_chakad, parent, false);
        if (attachToParent) {
            // A non-null parent is needed whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required view the layout lacks.
     */
    @NonNull
    public static FragmentCartableChakadBinding bind(@NonNull View rootView) {
        // id records the current lookup, so after a break it names the one that failed.
        int id;
        missingId: {
            id = R.id.searchBar;
            // findChildViewById returns the view typed to the variable. An id held by a view of
            // another type therefore throws ClassCastException at this assignment, not the
            // missing-view error.
            CartableSearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
            if (searchBar == null) {
                break missingId;
            }
            id = R.id.filterButton;
            ImageView filterButton = ViewBindings.findChildViewById(rootView, id);
            if (filterButton == null) {
                break missingId;
            }
            id = R.id.clearFilterButton;
            ImageView clearFilterButton = ViewBindings.findChildViewById(rootView, id);
            if (clearFilterButton == null) {
                break missingId;
            }
            id = R.id.filterRecyclerView;
            RecyclerView filterRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (filterRecyclerView == null) {
                break missingId;
            }
            id = R.id.swipeRefreshLayout;
            // Example: if swipeRefreshLayout and emptyCartableLayout are both absent, the break
            // here leaves id at swipeRefreshLayout and only that view is named; the later lookups
            // never run.
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }
            id = R.id.cartableRecyclerView;
            RecyclerView cartableRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (cartableRecyclerView == null) {
                break missingId;
            }
            id = R.id.emptyCartableLayout;
            LinearLayout emptyCartableLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyCartableLayout == null) {
                break missingId;
            }
            // The root cast requires a LinearLayout, or it throws ClassCastException; the
            // arguments follow the constructor's parameter order.
            return new FragmentCartableChakadBinding((LinearLayout) rootView, searchBar, filterButton, clearFilterButton, filterRecyclerView, swipeRefreshLayout, cartableRecyclerView, emptyCartableLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
