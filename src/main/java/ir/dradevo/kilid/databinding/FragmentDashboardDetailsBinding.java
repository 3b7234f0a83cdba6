/*
 * Holds typed references to fragment_dashboard_details: nine required children, namely two
 * LinearLayouts, five MaterialButtons, a NestedScrollView and a SwipeRefreshLayout. inflate
 * produces the view tree and hands it to bind. bind resolves each child by ID in declaration order
 * and either returns the complete holder or throws a NullPointerException naming the first missing
 * ID. The holder only stores references, so showing, hiding or wiring the buttons is left to the
 * code that uses it.
 */
package ir.dradevo.kilid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import ir.dradevo.kilid.R;

/**
 * View binding for layout fragment_dashboard_details.
 */
public final class FragmentDashboardDetailsBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout bottomHolders;
    public final MaterialButton btnHide;
    public final MaterialButton btnHistory;
    public final MaterialButton btnReject;
    public final MaterialButton btnSign;
    public final MaterialButton btnUnSign;
    public final NestedScrollView dashboardDetailsScrollView;
    public final LinearLayout scrollViewContainer;
    public final SwipeRefreshLayout swipeRefresh;

    private FragmentDashboardDetailsBinding(LinearLayout rootView, LinearLayout bottomHolders, MaterialButton btnHide, MaterialButton btnHistory, MaterialButton btnReject, MaterialButton btnSign, MaterialButton btnUnSign, NestedScrollView dashboardDetailsScrollView, LinearLayout scrollViewContainer, SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.bottomHolders = bottomHolders;
        this.btnHide = btnHide;
        this.btnHistory = btnHistory;
        this.btnReject = btnReject;
        this.btnSign = btnSign;
        this.btnUnSign = btnUnSign;
        this.dashboardDetailsScrollView = dashboardDetailsScrollView;
        this.scrollViewContainer = scrollViewContainer;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Parentless inflate; the returned root is not attached anywhere.
     */
    public static FragmentDashboardDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent supplies layout parameters during inflation. addView runs only when
     * attachToParent is true, which needs a non-null parent.
     */
    public static FragmentDashboardDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_dashboard_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentDashboardDetailsBinding bind(View rootView) {
        int id;
        // A failed lookup breaks out here with id still naming that view. The constructor below is
        // skipped and the error path runs instead.
        missingId: {
            id = R.id.bottomHolders;
            LinearLayout bottomHolders = ViewBindings.findChildViewById(rootView, id);
            if (bottomHolders == null) {
                break missingId;
            }
            // All five buttons are required. A layout lacking even one, for example btnUnSign,
            // makes bind fail entirely rather than leaving that field null.
            id = R.id.btnHide;
            MaterialButton btnHide = ViewBindings.findChildViewById(rootView, id);
            if (btnHide == null) {
                break missingId;
            }
            id = R.id.btnHistory;
            MaterialButton btnHistory = ViewBindings.findChildViewById(rootView, id);
            if (btnHistory == null) {
                break missingId;
            }
            id = R.id.btnReject;
            MaterialButton btnReject = ViewBindings.findChildViewById(rootView, id);
            if (btnReject == null) {
                break missingId;
            }
            id = R.id.btnSign;
            MaterialButton btnSign = ViewBindings.findChildViewById(rootView, id);
            if (btnSign == null) {
                break missingId;
            }
            id = R.id.btnUnSign;
            MaterialButton btnUnSign = ViewBindings.findChildViewById(rootView, id);
            if (btnUnSign == null) {
                break missingId;
            }
            // The scroll view and the container are looked up separately from the root, so each
            // must carry its own ID in the layout.
            id = R.id.dashboardDetailsScrollView;
            NestedScrollView dashboardDetailsScrollView = ViewBindings.findChildViewById(rootView, id);
            if (dashboardDetailsScrollView == null) {
                break missingId;
            }
            id = R.id.scrollViewContainer;
            LinearLayout scrollViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (scrollViewContainer == null) {
                break missingId;
            }
            id = R.id.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }
            // All nine views were found. Casting the root to LinearLayout throws
            // ClassCastException if the layout's root is another type.
            return new FragmentDashboardDetailsBinding((LinearLayout) rootView, bottomHolders, btnHide, btnHistory, btnReject, btnSign, btnUnSign, dashboardDetailsScrollView, scrollViewContainer, swipeRefresh);
        }
        // Resolves the numeric ID to a readable resource name for the message. This runs only
        // after a break, never on success.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
