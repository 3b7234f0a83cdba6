/*
 * Binds fragment_history, a LinearLayout root with a swipe-to-refresh container, a RecyclerView
 * and a comment row made of an EditText and a Button inside its own LinearLayout. inflate creates
 * the tree and delegates to bind. bind looks up five children by id in a fixed order and throws
 * NullPointerException naming the first one not found.
 */
package ir.dradevo.kilid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ir.dradevo.kilid.R;

/**
 * View binding for layout fragment_history.
 */
public final class FragmentHistoryBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView recyclerView;
    /**
     * Kept as a field of its own, separate from comment and post, which bind also finds by
     * searching from rootView, not from this layout.
     */
    public final LinearLayout postCommentLayout;
    public final EditText comment;
    public final Button post;

    private FragmentHistoryBinding(LinearLayout rootView, SwipeRefreshLayout swipeRefresh, RecyclerView recyclerView, LinearLayout postCommentLayout, EditText comment, Button post) {
        this.rootView = rootView;
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
        this.postCommentLayout = postCommentLayout;
        this.comment = comment;
        this.post = post;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentHistoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is told not to attach so that parent only supplies layout params;
     * attachToParent true requires a non-null parent for addView.
     */
    public static FragmentHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentHistoryBinding bind(View rootView) {
        int id;
        // Leaving this labeled block by break skips the constructor and falls through to the throw
        // below; a full run returns from inside it.
        missingId: {
            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.post_comment_layout;
            LinearLayout postCommentLayout = ViewBindings.findChildViewById(rootView, id);
            if (postCommentLayout == null) {
                break missingId;
            }
            id = R.id.comment;
            EditText comment = ViewBindings.findChildViewById(rootView, id);
            if (comment == null) {
                break missingId;
            }
            id = R.id.post;
            Button post = ViewBindings.findChildViewById(rootView, id);
            if (post == null) {
                break missingId;
            }
            // The root is cast only after all five lookups succeed; a non-LinearLayout root raises
            // ClassCastException here.
            return new FragmentHistoryBinding((LinearLayout) rootView, swipeRefresh, recyclerView, postCommentLayout, comment, post);
        }
        // Turns the failing id into its resource name for the message; an id unknown to these
        // Resources makes getResourceName throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
