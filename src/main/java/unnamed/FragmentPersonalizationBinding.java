/*
 * Binds fragment_personalization's toolbar, which is an included layout, and a RecyclerView. bind
 * finds the toolbar's root by id and wraps it in a LayoutToolbarSaveBinding, so the toolbar's own
 * children are reached through that nested binding rather than through fields here.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for layout fragment_personalization.
 */
public final class FragmentPersonalizationBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LayoutToolbarSaveBinding toolbar;
    public final RecyclerView depositList;

    private FragmentPersonalizationBinding(LinearLayout rootView, LayoutToolbarSaveBinding toolbar, RecyclerView depositList) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.depositList = depositList;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentPersonalizationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentPersonalizationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so root is this layout's own root; parent must be non-null if
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_personalization, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentPersonalizationBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.toolbar;
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            // The nested bind runs on the found toolbar view before depositList is looked up, so
            // it runs even when depositList turns out to be missing.
            LayoutToolbarSaveBinding toolbar = LayoutToolbarSaveBinding.bind(toolbarView);
            id = R.id.depositList;
            RecyclerView depositList = ViewBindings.findChildViewById(rootView, id);
            if (depositList == null) {
                break missingId;
            }
            return new FragmentPersonalizationBinding((LinearLayout) rootView, toolbar, depositList);
        }
        // Reached only by a break; id then holds R.id.toolbar or R.id.depositList, whichever
        // lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
