/*
 * Holds the three required views of fragment_tutorial: a ViewPager, a PageIndicator and a
 * MaterialButton. bind fetches each by id after inflate creates the layout. A failed lookup goes
 * to missing, which throws with the resource name of the id that was not found. Otherwise the
 * root, cast to LinearLayout, and the three views are passed to the private constructor.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.button.MaterialButton;
import unnamed.R;

/**
 * View binding of layout fragment_tutorial.
 */
public final class FragmentTutorialBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ViewPager viewPager;
    public final PageIndicator pageIndicator;
    public final MaterialButton actionButton;

    private FragmentTutorialBinding(final LinearLayout rootView, final ViewPager viewPager, final PageIndicator pageIndicator, final MaterialButton actionButton) {
        this.rootView = rootView;
        this.viewPager = viewPager;
        this.pageIndicator = pageIndicator;
        this.actionButton = actionButton;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragmentTutorialBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentTutorialBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.fragment_tutorial, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is reassigned before each lookup, so the value handed to missing is always the one whose
     * search just returned null.
     */
    public static FragmentTutorialBinding bind(final View view) {
        int id;
        id = R.id.view_pager;
        final ViewPager viewPager = ViewBindings.findChildViewById(view, id);
        if (viewPager == null) {
            return missing(view, id);
        }
        id = R.id.page_indicator;
        final PageIndicator pageIndicator = ViewBindings.findChildViewById(view, id);
        if (pageIndicator == null) {
            return missing(view, id);
        }
        id = R.id.action_button;
        final MaterialButton actionButton = ViewBindings.findChildViewById(view, id);
        if (actionButton == null) {
            return missing(view, id);
        }
        return new FragmentTutorialBinding((LinearLayout) view, viewPager, pageIndicator, actionButton);
    }

    /**
     * Declared to return the binding but always throws. Writing return missing(...) lets each
     * failing branch in bind leave the method without building a binding, which the compiler would
     * otherwise require.
     */
    private static FragmentTutorialBinding missing(final View view, final int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
