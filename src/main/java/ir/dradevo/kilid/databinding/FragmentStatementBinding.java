/*
 * Binds the statement screen: a LinearLayout root with an empty-page text, a message layout, a
 * RecyclerView and a SwipeRefreshLayout. inflate builds the tree and delegates to bind, which
 * checks the four children in that order and throws on the first one missing. No adapter, layout
 * manager or refresh listener is set here; that setup is left to whoever holds the binding.
 */
package ir.dradevo.kilid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ir.dradevo.kilid.R;

/**
 * View binding for layout fragment_statement.
 */
public final class FragmentStatementBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView emptyPagePtv;
    public final LinearLayout messageLayout;
    public final RecyclerView statementList;
    /**
     * Found by ID like the other children, so it is a descendant of the root and not the root
     * itself.
     */
    public final SwipeRefreshLayout statementSl;

    private FragmentStatementBinding(LinearLayout rootView, TextView emptyPagePtv, LinearLayout messageLayout, RecyclerView statementList, SwipeRefreshLayout statementSl) {
        this.rootView = rootView;
        this.emptyPagePtv = emptyPagePtv;
        this.messageLayout = messageLayout;
        this.statementList = statementList;
        this.statementSl = statementSl;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentStatementBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentStatementBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_statement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentStatementBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.emptyPagePtv;
            TextView emptyPagePtv = ViewBindings.findChildViewById(rootView, id);
            if (emptyPagePtv == null) {
                break missingId;
            }
            id = R.id.messageLayout;
            LinearLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
            if (messageLayout == null) {
                break missingId;
            }
            id = R.id.statementList;
            // findChildViewById searches each child's whole subtree, so views nested at any depth
            // below the root are found.
            RecyclerView statementList = ViewBindings.findChildViewById(rootView, id);
            if (statementList == null) {
                break missingId;
            }
            id = R.id.statementSl;
            SwipeRefreshLayout statementSl = ViewBindings.findChildViewById(rootView, id);
            if (statementSl == null) {
                break missingId;
            }
            // The cast fails with ClassCastException if the given root is not a LinearLayout.
            return new FragmentStatementBinding((LinearLayout) rootView, emptyPagePtv, messageLayout, statementList, statementSl);
        }
        // Only the first missing ID is reported, even if later ones are missing too.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
