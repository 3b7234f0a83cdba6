/*
 * Wraps a given view as a FrameLayout-rooted ViewBinding with no child lookups. bind rejects null
 * with a NullPointerException naming rootView and throws ClassCastException for any view that is
 * not a FrameLayout.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class FragmentRootBinding implements ViewBinding {
    public final FrameLayout rootView;

    public FragmentRootBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    public static FragmentRootBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new FragmentRootBinding((FrameLayout) view);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
