/*
 * Binds the layout_back_button layout, whose FrameLayout root holds one ImageView. Both inflate
 * overloads end in bind, which throws a NullPointerException naming the id when the image view is
 * absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for layout layout_back_button.
 */
public final class LayoutBackButtonBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ImageView imageView;

    private LayoutBackButtonBinding(FrameLayout rootView, ImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from one and is not attached
     * anywhere.
     */
    public static LayoutBackButtonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutBackButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_back_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutBackButtonBinding bind(View rootView) {
        int id;
        // A break leaves the labeled block, skipping the return and falling through to the throw,
        // with id still holding the id that was not found.
        missingId: {
            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            return new LayoutBackButtonBinding((FrameLayout) rootView, imageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
