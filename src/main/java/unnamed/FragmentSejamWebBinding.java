/*
 * Binds the fragment_sejam_web layout, whose root is a FrameLayout, to a WebView, a ProgressBar, a
 * message TextView and a Button. Both inflate overloads lead to bind, which requires all four
 * views in a fixed order. It throws with the resource name of the first absent one. The binding
 * only holds references and configures none of the views.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for layout fragment_sejam_web.
 */
public final class FragmentSejamWebBinding implements ViewBinding {
    /**
     * Typed as FrameLayout, unlike the LinearLayout roots of the other bindings here; bind's cast
     * must match the layout's actual root.
     */
    private final FrameLayout rootView;
    public final WebView webView;
    public final ProgressBar loadingView;
    public final TextView permissionMessage;
    public final Button requestPermissions;

    private FragmentSejamWebBinding(FrameLayout rootView, WebView webView, ProgressBar loadingView, TextView permissionMessage, Button requestPermissions) {
        this.rootView = rootView;
        this.webView = webView;
        this.loadingView = loadingView;
        this.permissionMessage = permissionMessage;
        this.requestPermissions = requestPermissions;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentSejamWebBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached so parent only supplies layout params, then attaches by hand.
     * attachToParent true with a null parent throws at addView.
     */
    public static FragmentSejamWebBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_sejam_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentSejamWebBinding bind(View rootView) {
        int id;
        // Any failed lookup breaks out with id still set, so the error names the first absent
        // view. If web_view exists but loading_view does not, the message names loading_view, and
        // the last two views are never looked up.
        missingId: {
            id = R.id.web_view;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }
            id = R.id.loading_view;
            ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }
            id = R.id.permission_message;
            TextView permissionMessage = ViewBindings.findChildViewById(rootView, id);
            if (permissionMessage == null) {
                break missingId;
            }
            id = R.id.request_permissions;
            Button requestPermissions = ViewBindings.findChildViewById(rootView, id);
            if (requestPermissions == null) {
                break missingId;
            }
            // A root that is not a FrameLayout throws ClassCastException here.
            return new FragmentSejamWebBinding((FrameLayout) rootView, webView, loadingView, permissionMessage, requestPermissions);
        }
        // getResourceName turns the integer ID into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

