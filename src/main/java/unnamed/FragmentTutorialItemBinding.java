/*
 * Binds fragment_tutorial_item, whose LinearLayout root holds an image, a title and a description.
 * inflate builds the views and always ends in bind, which finds image, title and description in
 * that order and throws through missing at the first one absent. A constructed binding therefore
 * has all three.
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
import unnamed.R;

/**
 * View binding of layout fragment_tutorial_item.
 */
public final class FragmentTutorialItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView image;
    public final TextView title;
    public final TextView description;

    private FragmentTutorialItemBinding(final LinearLayout rootView, final ImageView image, final TextView title, final TextView description) {
        this.rootView = rootView;
        this.image = image;
        this.title = title;
        this.description = description;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragmentTutorialItemBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentTutorialItemBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // parent only supplies layout params here. When attachToParent is true, the view joins
        // parent through addView before bind runs, so a missing child still throws after the view
        // has been added.
        final View root = inflater.inflate(R.layout.fragment_tutorial_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentTutorialItemBinding bind(final View view) {
        int id;
        id = R.id.image;
        final ImageView image = ViewBindings.findChildViewById(view, id);
        if (image == null) {
            return missing(view, id);
        }
        id = R.id.title;
        final TextView title = ViewBindings.findChildViewById(view, id);
        if (title == null) {
            return missing(view, id);
        }
        id = R.id.description;
        final TextView description = ViewBindings.findChildViewById(view, id);
        if (description == null) {
            return missing(view, id);
        }
        // The cast fails with a ClassCastException when the inflated root is not a LinearLayout.
        return new FragmentTutorialItemBinding((LinearLayout) view, image, title, description);
    }

    /**
     * Throws a NullPointerException whose message ends with the resource name of id; it never
     * returns normally.
     */
    private static FragmentTutorialItemBinding missing(final View view, final int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
