/*
 * Binds the cartable container layout in two steps: bind finds the tabLayout child and wraps it in
 * LayoutCartableTabsBinding, then finds cartablePager, and builds this binding only when both
 * lookups succeed. A missing view ends in a NullPointerException that names its resource.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

/**
 * View binding for layout fragment_cartable_container.
 */
public final class FragmentCartableContainerBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LayoutCartableTabsBinding tabLayout;
    public final ViewPager2 cartablePager;

    private FragmentCartableContainerBinding(LinearLayout rootView, LayoutCartableTabsBinding tabLayout, ViewPager2 cartablePager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.cartablePager = cartablePager;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentCartableContainerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * addView needs a non-null parent when attachToParent is true; the parent passed to inflate is
     * only used there to build the root's layout parameters.
     */
    public static FragmentCartableContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_cartable_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentCartableContainerBinding bind(View rootView) {
        int id;
        // Each missing lookup breaks out of this block with id still set to the failing view, so
        // the throw below can name it; only full success reaches the return.
        missingId: {
            id = R.id.tabLayout;
            View tabLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (tabLayoutView == null) {
                break missingId;
            }
            // The nested binding is created before cartablePager is looked up, so anything it
            // throws comes ahead of a missing-pager error.
            LayoutCartableTabsBinding tabLayout = LayoutCartableTabsBinding.bind(tabLayoutView);
            id = R.id.cartablePager;
            ViewPager2 cartablePager = ViewBindings.findChildViewById(rootView, id);
            if (cartablePager == null) {
                break missingId;
            }
            return new FragmentCartableContainerBinding((LinearLayout) rootView, tabLayout, cartablePager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
