/*
 * Holds typed references to the five required children of fragment_dashboard: a TextView, a
 * SwitchCompat, a LinearLayout, a RecyclerView and a SwipeRefreshLayout. Both inflate overloads
 * funnel into bind. bind resolves the children by camelCase IDs in a fixed order and builds the
 * holder only when every lookup succeeds. Otherwise it throws a NullPointerException naming the
 * first ID not found.
 */
package ir.dradevo.kilid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ir.dradevo.kilid.R;

/**
 * View binding for layout fragment_dashboard.
 */
public final class FragmentDashboardBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView errorView;
    public final SwitchCompat filterSwitch;
    public final LinearLayout filterView;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;

    private FragmentDashboardBinding(LinearLayout rootView, TextView errorView, SwitchCompat filterSwitch, LinearLayout filterView, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.errorView = errorView;
        this.filterSwitch = filterSwitch;
        this.filterView = filterView;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment; the caller places getRoot() itself.
     */
    public static FragmentDashboardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is always false for the inflater. A true attachToParent adds the root to parent
     * afterwards and requires parent to be non-null.
     */
    public static FragmentDashboardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentDashboardBinding bind(View rootView) {
        int id;
        // id is updated before every lookup, so the code after this block reports the ID of the
        // lookup that failed.
        missingId: {
            id = R.id.errorView;
            TextView errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }
            id = R.id.filterSwitch;
            SwitchCompat filterSwitch = ViewBindings.findChildViewById(rootView, id);
            if (filterSwitch == null) {
                break missingId;
            }
            id = R.id.filterView;
            LinearLayout filterView = ViewBindings.findChildViewById(rootView, id);
            if (filterView == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            // Checked last, so a missing swipeRefresh is reported only when errorView through
            // recyclerView were all found.
            id = R.id.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }
            // Constructed only on full success; the cast requires a LinearLayout root.
            return new FragmentDashboardBinding((LinearLayout) rootView, errorView, filterSwitch, filterView, recyclerView, swipeRefresh);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
