/*
 * Gives typed access to the fifteen required children of fragment_update, from text views and a
 * progress bar to four buttons. inflate creates the layout, and bind resolves each child by id in
 * declaration order, leaving the labeled block with break at the first miss. The code after the
 * block turns the remembered id into a NullPointerException message. When every child is found,
 * the children go to the private constructor together with the root, which getRoot returns.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for layout fragment_update.
 */
public final class FragmentUpdateBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to LinearLayout; every lookup searches only its descendants.
     */
    private final LinearLayout rootView;
    public final TextView title;
    public final TextView currentVersionText;
    /**
     * findChildViewById's generic result is cast to ProgressBar at the assignment. A view with
     * this id but of another class therefore fails with a ClassCastException rather than being
     * treated as missing.
     */
    public final ProgressBar loadingView;
    public final LinearLayout latestVersionLayout;
    public final LinearLayout latestVersionView;
    public final TextView versionText;
    public final TextView messageText;
    public final TextView versionHistoryText;
    public final LinearLayout updateLayout;
    public final TextView updateMessageText;
    public final TextView changesText;
    public final Button downloadButton;
    public final Button storeButton;
    public final Button marketButton;
    public final Button updateButton;

    private FragmentUpdateBinding(LinearLayout rootView, TextView title, TextView currentVersionText, ProgressBar loadingView, LinearLayout latestVersionLayout, LinearLayout latestVersionView, TextView versionText, TextView messageText, TextView versionHistoryText, LinearLayout updateLayout, TextView updateMessageText, TextView changesText, Button downloadButton, Button storeButton, Button marketButton, Button updateButton) {
        this.rootView = rootView;
        this.title = title;
        this.currentVersionText = currentVersionText;
        this.loadingView = loadingView;
        this.latestVersionLayout = latestVersionLayout;
        this.latestVersionView = latestVersionView;
        this.versionText = versionText;
        this.messageText = messageText;
        this.versionHistoryText = versionHistoryText;
        this.updateLayout = updateLayout;
        this.updateMessageText = updateMessageText;
        this.changesText = changesText;
        this.downloadButton = downloadButton;
        this.storeButton = storeButton;
        this.marketButton = marketButton;
        this.updateButton = updateButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Used when no container is available; the root stays detached and gets no layout params from
     * a parent.
     */
    public static FragmentUpdateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentUpdateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflated without attaching, so the same path serves both flag values. Attachment
        // happens in the next step only when asked for, and a null parent with a true flag throws
        // there.
        View root = inflater.inflate(R.layout.fragment_update, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each child is searched for separately from rootView; finding one does not narrow the search
     * for the next. The lookup order decides which id is reported when several are missing: with
     * updateLayout and changesText both absent, the error names updateLayout because it is checked
     * first.
     */
    public static FragmentUpdateBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.currentVersionText;
            TextView currentVersionText = ViewBindings.findChildViewById(rootView, id);
            if (currentVersionText == null) {
                break missingId;
            }
            id = R.id.loadingView;
            ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }
            id = R.id.latestVersionLayout;
            LinearLayout latestVersionLayout = ViewBindings.findChildViewById(rootView, id);
            if (latestVersionLayout == null) {
                break missingId;
            }
            id = R.id.latestVersionView;
            LinearLayout latestVersionView = ViewBindings.findChildViewById(rootView, id);
            if (latestVersionView == null) {
                break missingId;
            }
            id = R.id.versionText;
            TextView versionText = ViewBindings.findChildViewById(rootView, id);
            if (versionText == null) {
                break missingId;
            }
            id = R.id.messageText;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }
            id = R.id.versionHistoryText;
            TextView versionHistoryText = ViewBindings.findChildViewById(rootView, id);
            if (versionHistoryText == null) {
                break missingId;
            }
            id = R.id.updateLayout;
            LinearLayout updateLayout = ViewBindings.findChildViewById(rootView, id);
            if (updateLayout == null) {
                break missingId;
            }
            id = R.id.updateMessageText;
            TextView updateMessageText = ViewBindings.findChildViewById(rootView, id);
            if (updateMessageText == null) {
                break missingId;
            }
            id = R.id.changesText;
            TextView changesText = ViewBindings.findChildViewById(rootView, id);
            if (changesText == null) {
                break missingId;
            }
            id = R.id.downloadButton;
            Button downloadButton = ViewBindings.findChildViewById(rootView, id);
            if (downloadButton == null) {
                break missingId;
            }
            id = R.id.storeButton;
            Button storeButton = ViewBindings.findChildViewById(rootView, id);
            if (storeButton == null) {
                break missingId;
            }
            id = R.id.marketButton;
            Button marketButton = ViewBindings.findChildViewById(rootView, id);
            if (marketButton == null) {
                break missingId;
            }
            id = R.id.updateButton;
            Button updateButton = ViewBindings.findChildViewById(rootView, id);
            if (updateButton == null) {
                break missingId;
            }
            // Reached only after all fifteen lookups returned non-null views; the constructor call
            // lists them in field order.
            return new FragmentUpdateBinding((LinearLayout) rootView, title, currentVersionText, loadingView, latestVersionLayout, latestVersionView, versionText, messageText, versionHistoryText, updateLayout, updateMessageText, changesText, downloadButton, storeButton, marketButton, updateButton);
        }
        // id holds the last value assigned before the break. For a layout that lacks storeButton:
        // the lookups through downloadButton succeed, id becomes R.id.storeButton, the search
        // returns null, and the thrown message is the fixed prefix followed by that id's resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
