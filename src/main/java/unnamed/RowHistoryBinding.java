/*
 * Binds the history row: an avatar view of the app's CircleTextImageView type and four text views
 * for name, date, action and description. inflate builds the views, using the parent only for
 * layout parameters, attaches them if asked and hands them to bind. bind checks the five ids in
 * fixed order. It returns a binding over all of them, or throws a NullPointerException naming the
 * first missing one.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ir.dradevo.kilid.presentation.ui.customview.CircleTextImageView;

/**
 * View binding for layout row_history.
 */
public final class RowHistoryBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final CircleTextImageView historyAvatar;
    public final TextView historyName;
    public final TextView historyDate;
    public final TextView historyAction;
    public final TextView historyDescription;

    /**
     * Private, so only bind can create an instance, and only after all five views are found.
     */
    private RowHistoryBinding(LinearLayout rootView, CircleTextImageView historyAvatar, TextView historyName, TextView historyDate, TextView historyAction, TextView historyDescription) {
        this.rootView = rootView;
        this.historyAvatar = historyAvatar;
        this.historyName = historyName;
        this.historyDate = historyDate;
        this.historyAction = historyAction;
        this.historyDescription = historyDescription;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static RowHistoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RowHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.row_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RowHistoryBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.history_avatar;
            // findChildViewById returns null when no child of rootView has the id, and the null
            // check turns that into a break.
            CircleTextImageView historyAvatar = ViewBindings.findChildViewById(rootView, id);
            if (historyAvatar == null) {
                break missingId;
            }
            id = R.id.history_name;
            TextView historyName = ViewBindings.findChildViewById(rootView, id);
            if (historyName == null) {
                break missingId;
            }
            id = R.id.history_date;
            TextView historyDate = ViewBindings.findChildViewById(rootView, id);
            if (historyDate == null) {
                break missingId;
            }
            id = R.id.history_action;
            TextView historyAction = ViewBindings.findChildViewById(rootView, id);
            if (historyAction == null) {
                break missingId;
            }
            // Example: a layout lacking history_description passes the first four checks and
            // leaves id at R.id.history_description, so the exception names that id.
            id = R.id.history_description;
            TextView historyDescription = ViewBindings.findChildViewById(rootView, id);
            if (historyDescription == null) {
                break missingId;
            }
            // The root is cast to LinearLayout, so a layout with another root type fails here with
            // a cast error rather than at a missing-id check.
            return new RowHistoryBinding((LinearLayout) rootView, historyAvatar, historyName, historyDate, historyAction, historyDescription);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
