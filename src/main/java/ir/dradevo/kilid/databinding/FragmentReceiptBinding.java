/*
 * Binds the receipt screen, which has a FrameLayout root with a back button, title, share icon,
 * web view, progress bar, a buttons layout and share and home buttons. inflate builds the tree
 * from the layout and delegates to bind. bind resolves the eight children by ID, stops at the
 * first one absent, and builds the instance only when all are found, so every field is non-null.
 * The fields are final and public, so callers read them directly.
 */
package ir.dradevo.kilid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ir.dradevo.kilid.R;

/**
 * View binding for layout fragment_receipt.
 */
public final class FragmentReceiptBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ImageView backButton;
    public final TextView title;
    public final ImageView shareIcon;
    public final WebView webView;
    public final ProgressBar loading;
    public final LinearLayout buttons;
    public final Button shareButton;
    public final Button homeButton;

    private FragmentReceiptBinding(FrameLayout rootView, ImageView backButton, TextView title, ImageView shareIcon, WebView webView, ProgressBar loading, LinearLayout buttons, Button shareButton, Button homeButton) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.title = title;
        this.shareIcon = shareIcon;
        this.webView = webView;
        this.loading = loading;
        this.buttons = buttons;
        this.shareButton = shareButton;
        this.homeButton = homeButton;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentReceiptBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentReceiptBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent is used only for layout parameters here. Attachment, if requested, happens on the
        // next line, so bind receives the layout's own root.
        View root = inflater.inflate(R.layout.fragment_receipt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentReceiptBinding bind(View rootView) {
        int id;
        // Lookups run in declaration order and only the first missing view is reported. For
        // example, with both share_button and home_button absent, the message names share_button.
        missingId: {
            id = R.id.back_button;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.share_icon;
            ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
            if (shareIcon == null) {
                break missingId;
            }
            id = R.id.web_view;
            // The WebView is matched by ID only; no settings are applied to it here.
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }
            id = R.id.loading;
            ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }
            id = R.id.buttons;
            LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
            if (buttons == null) {
                break missingId;
            }
            id = R.id.share_button;
            Button shareButton = ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }
            id = R.id.home_button;
            Button homeButton = ViewBindings.findChildViewById(rootView, id);
            if (homeButton == null) {
                break missingId;
            }
            // The cast fails with ClassCastException if the tree's root is not a FrameLayout, and
            // this happens only after all lookups have succeeded.
            return new FragmentReceiptBinding((FrameLayout) rootView, backButton, title, shareIcon, webView, loading, buttons, shareButton, homeButton);
        }
        // id still holds the value set just before the failed lookup, so the message names that
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
