/*
 * Binds a profile menu row's icon and title views to fields of one object. Both inflate methods
 * build the row from its layout and pass it to bind. bind checks menuIcon and then menuTitle by
 * id, throws naming the first one missing, and casts the root to LinearLayout.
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

/**
 * View binding for layout row_profile_menu.
 */
public final class RowProfileMenuBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView menuIcon;
    public final TextView menuTitle;

    private RowProfileMenuBinding(LinearLayout rootView, ImageView menuIcon, TextView menuTitle) {
        this.rootView = rootView;
        this.menuIcon = menuIcon;
        this.menuTitle = menuTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static RowProfileMenuBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RowProfileMenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the returned root is the row itself; the row is added by hand
        // only when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.row_profile_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RowProfileMenuBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.menuIcon;
            ImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
            if (menuIcon == null) {
                break missingId;
            }
            id = R.id.menuTitle;
            TextView menuTitle = ViewBindings.findChildViewById(rootView, id);
            if (menuTitle == null) {
                break missingId;
            }
            return new RowProfileMenuBinding((LinearLayout) rootView, menuIcon, menuTitle);
        }
        // Turns the id left by the break into its resource name for the message, so a row lacking
        // only its title is reported by the menuTitle name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
