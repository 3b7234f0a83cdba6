/*
 * Binds the older cartable container layout: a back icon, a title, icons for a new request and
 * more options, a tab strip and a pager. inflate inflates fragment_cartable_container_old and
 * passes the root to bind. bind searches the six ids in field order and constructs the binding
 * only once all are found. The first missing view stops the search and raises NullPointerException
 * with its resource name.
 */
package ir.dradevo.kilid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import ir.dradevo.kilid.R;

/**
 * View binding for layout fragment_cartable_container_old.
 */
public final class FragmentCartableContainerOldBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView back;
    public final TextView title;
    public final ImageView newRequest;
    public final ImageView more;
    /**
     * tabLayout and viewPager are only stored side by side; nothing in this binding links one to
     * the other.
     */
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    private FragmentCartableContainerOldBinding(LinearLayout rootView, ImageView back, TextView title, ImageView newRequest, ImageView more, TabLayout tabLayout, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.back = back;
        this.title = title;
        this.newRequest = newRequest;
        this.more = more;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentCartableContainerOldBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating detached returns the layout root itself for bind. Attaching is done by hand and
     * needs a non-null parent.
     */
    public static FragmentCartableContainerOldBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_cartable_container_old, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentCartableContainerOldBinding bind(View rootView) {
        int id;
        // id is assigned before each lookup, so it names the view that broke the block. For
        // example, with new_request absent, id is R.id.new_request, and more, tab_layout and
        // view_pager are never searched.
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
            id = R.id.new_request;
            ImageView newRequest = ViewBindings.findChildViewById(rootView, id);
            if (newRequest == null) {
                break missingId;
            }
            id = R.id.more;
            ImageView more = ViewBindings.findChildViewById(rootView, id);
            if (more == null) {
                break missingId;
            }
            id = R.id.tab_layout;
            // The lookup result is cast to the declared type on assignment, so a view of another
            // class under this id throws ClassCastException rather than breaking out.
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            // Reached only when all six lookups succeed. A root that is not a LinearLayout fails
            // this cast.
            return new FragmentCartableContainerOldBinding((LinearLayout) rootView, back, title, newRequest, more, tabLayout, viewPager);
        }
        // getResourceName turns the failed id into package:type/entry text for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
