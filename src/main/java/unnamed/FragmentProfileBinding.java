/*
 * Wraps the inflated fragment_profile layout so callers get typed references to its eight required
 * child views instead of looking each one up by ID. Both inflate overloads create the view tree
 * and pass its root to bind. bind finds each child in field order and builds the binding only if
 * every one exists; otherwise it throws and names the first missing ID. All fields are final, so a
 * binding stays tied to the tree it was built from.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for layout fragment_profile.
 */
public final class FragmentProfileBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot as a LinearLayout; bind gets it by casting the
     * view it was given.
     */
    private final LinearLayout rootView;
    public final ImageView avatarImage;
    public final ProgressBar avatarProgress;
    public final ImageView avatarEditIcon;
    public final TextView nameText;
    public final TextView cifText;
    public final TextView versionText;
    public final RecyclerView menuList;
    public final Button tutorialButton;

    /**
     * Private, so instances come only from bind, and only after every view has been found
     * non-null.
     */
    private FragmentProfileBinding(LinearLayout rootView, ImageView avatarImage, ProgressBar avatarProgress, ImageView avatarEditIcon, TextView nameText, TextView cifText, TextView versionText, RecyclerView menuList, Button tutorialButton) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.avatarProgress = avatarProgress;
        this.avatarEditIcon = avatarEditIcon;
        this.nameText = nameText;
        this.cifText = cifText;
        this.versionText = versionText;
        this.menuList = menuList;
        this.tutorialButton = tutorialButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so no container supplies layout params and the root is not
     * attached.
     */
    public static FragmentProfileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false even when attaching, so the inflater uses parent only to
     * build layout params and returns the layout root rather than parent. The root is then added
     * by hand. Passing attachToParent true with a null parent throws at addView.
     */
    public static FragmentProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentProfileBinding bind(View rootView) {
        int id;
        // The labeled block lets every failed lookup break out to one shared error path. id still
        // holds the last ID tried, so the message names the first missing view: if nameText is
        // absent, the three avatar views were found and the error reports nameText's entry.
        missingId: {
            id = R.id.avatarImage;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }
            id = R.id.avatarProgress;
            ProgressBar avatarProgress = ViewBindings.findChildViewById(rootView, id);
            if (avatarProgress == null) {
                break missingId;
            }
            id = R.id.avatarEditIcon;
            ImageView avatarEditIcon = ViewBindings.findChildViewById(rootView, id);
            if (avatarEditIcon == null) {
                break missingId;
            }
            id = R.id.nameText;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }
            id = R.id.cifText;
            TextView cifText = ViewBindings.findChildViewById(rootView, id);
            if (cifText == null) {
                break missingId;
            }
            id = R.id.versionText;
            TextView versionText = ViewBindings.findChildViewById(rootView, id);
            if (versionText == null) {
                break missingId;
            }
            id = R.id.menuList;
            RecyclerView menuList = ViewBindings.findChildViewById(rootView, id);
            if (menuList == null) {
                break missingId;
            }
            id = R.id.tutorialButton;
            Button tutorialButton = ViewBindings.findChildViewById(rootView, id);
            if (tutorialButton == null) {
                break missingId;
            }
            // The root itself is cast last, so a root that is not a LinearLayout throws
            // ClassCastException here even after all children were found.
            return new FragmentProfileBinding((LinearLayout) rootView, avatarImage, avatarProgress, avatarEditIcon, nameText, cifText, versionText, menuList, tutorialButton);
        }
        // getResourceName gives the package:type/entry form of the ID, so the exception shows a
        // readable name rather than the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
