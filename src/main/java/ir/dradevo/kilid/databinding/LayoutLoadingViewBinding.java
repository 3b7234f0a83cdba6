/*
 * Wraps a FrameLayout root and a LinearLayout found inside it under the ID loading. inflate builds
 * the tree and hands the root to bind, which throws NullPointerException naming that ID if the
 * child is absent.
 */
package ir.dradevo.kilid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ir.dradevo.kilid.R;

/**
 * View binding for layout layout_loading_view: a progress spinner with a message.
 */
public final class LayoutLoadingViewBinding implements ViewBinding {
    private final FrameLayout rootView;
    /**
     * Typed as a LinearLayout, so callers can use it only as a plain layout, not as a progress
     * widget.
     */
    public final LinearLayout loading;

    private LayoutLoadingViewBinding(FrameLayout rootView, LinearLayout loading) {
        this.rootView = rootView;
        this.loading = loading;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static LayoutLoadingViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutLoadingViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so bind receives this layout's root; the optional parent only
        // supplies layout parameters.
        View root = inflater.inflate(R.layout.layout_loading_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutLoadingViewBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.loading;
            LinearLayout loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) break missingId;
            // The cast of the root to FrameLayout fails with ClassCastException for any other root
            // type.
            return new LayoutLoadingViewBinding((FrameLayout) rootView, loading);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

