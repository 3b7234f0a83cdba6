/*
 * Wraps a FrameLayout root and one LinearLayout found inside it by ID. inflate builds the tree
 * from the layout and passes the root to bind. bind throws NullPointerException naming
 * app_bar_layout if that child is absent, and otherwise builds the binding.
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
 * View binding for layout layout_ceremonies_app_bar: the coloured bar above the ceremonies list.
 */
public final class LayoutCeremoniesAppBarBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final LinearLayout appBarLayout;

    private LayoutCeremoniesAppBarBinding(FrameLayout rootView, LinearLayout appBarLayout) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static LayoutCeremoniesAppBarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutCeremoniesAppBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly, so the returned view is this layout's root even when
        // a parent is given.
        View root = inflater.inflate(R.layout.layout_ceremonies_app_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutCeremoniesAppBarBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.app_bar_layout;
            LinearLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) break missingId;
            // Throws ClassCastException if the root passed to bind is not a FrameLayout. The inner
            // view's type was already checked when it was assigned.
            return new LayoutCeremoniesAppBarBinding((FrameLayout) rootView, appBarLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

