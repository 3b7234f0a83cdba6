/*
 * Binds the layout_cartable_tabs layout: a LinearLayout root holding a back button, a title, a
 * new-request button and a TabLayout. Either inflate overload builds the layout and hands its root
 * to bind. bind checks the four children in order and throws on the first one that is missing, and
 * getRoot returns the stored root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding for layout layout_cartable_tabs.
 */
public final class LayoutCartableTabsBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView back;
    public final TextView title;
    public final ImageView newRequestBtn;
    public final TabLayout tabLayout;

    private LayoutCartableTabsBinding(LinearLayout rootView, ImageView back, TextView title, ImageView newRequestBtn, TabLayout tabLayout) {
        this.rootView = rootView;
        this.back = back;
        this.title = title;
        this.newRequestBtn = newRequestBtn;
        this.tabLayout = tabLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutCartableTabsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated unattached and added afterwards, so a true attachToParent needs a
     * non-null parent.
     */
    public static LayoutCartableTabsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_cartable_tabs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutCartableTabsBinding bind(View rootView) {
        int id;
        // Each step sets id before its lookup, and a null result breaks out of the block. For
        // example, if back exists but title does not, id holds R.id.title, the message names
        // title, and newRequestBtn and tabLayout are never searched.
        missingId: {
            id = R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.newRequestBtn;
            ImageView newRequestBtn = ViewBindings.findChildViewById(rootView, id);
            if (newRequestBtn == null) {
                break missingId;
            }
            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            return new LayoutCartableTabsBinding((LinearLayout) rootView, back, title, newRequestBtn, tabLayout);
        }
        // getResourceName turns the numeric id into its full resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
