/*
 * Inflates fragment_chakad_onboarding_item, which holds an image, a title and five description
 * TextViews, and wraps them with the LinearLayout root. The static inflate overloads and bind form
 * one path, inflate to bind to the private constructor, and that path either returns an object
 * with all seven views set or throws. Each inflate call creates a fresh view tree and a fresh
 * binding, while bind only wraps a tree that already exists.
 */
package ir.dradevo.kilid.cheque.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ir.dradevo.kilid.R;

/**
 * View binding for fragment_chakad_onboarding_item: its root and the views the screen reads, looked up in order.
 */
public final class FragmentChakadOnboardingItemBinding implements ViewBinding {
    /**
     * Not exposed as a field; getRoot returns it typed as LinearLayout, which holds only because
     * bind casts the passed view.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView description;
    @NonNull
    public final TextView description1;
    @NonNull
    public final TextView description2;
    @NonNull
    public final TextView description3;
    @NonNull
    public final TextView description4;

    /**
     * Parameter order matches the lookup order in bind; all seven arguments are non-null when it
     * is called.
     */
    private FragmentChakadOnboardingItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView image, @NonNull TextView title, @NonNull TextView description, @NonNull TextView description1, @NonNull TextView description2, @NonNull TextView description3, @NonNull TextView description4) {
        this.rootView = rootView;
        this.image = image;
        this.title = title;
        this.description = description;
        this.description1 = description1;
        this.description2 = description2;
        this.description3 = description3;
        this.description4 = description4;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to passing a null parent and false, so the returned root is not in any view
     * hierarchy yet.
     */
    @NonNull
    public static FragmentChakadOnboardingItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChakadOnboardingItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_chakad_onboarding_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required view the layout lacks.
     */
    @NonNull
    public static FragmentChakadOnboardingItemBinding bind(@NonNull View rootView) {
        // Each find searches the views inside rootView, and id is reassigned before it so the
        // error path knows which lookup failed; a layout lacking only description3 passes five
        // checks and throws naming description3, leaving description4 unchecked.
        int id;
        missingId: {
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }
            id = R.id.description1;
            TextView description1 = ViewBindings.findChildViewById(rootView, id);
            if (description1 == null) {
                break missingId;
            }
            id = R.id.description2;
            TextView description2 = ViewBindings.findChildViewById(rootView, id);
            if (description2 == null) {
                break missingId;
            }
            id = R.id.description3;
            TextView description3 = ViewBindings.findChildViewById(rootView, id);
            if (description3 == null) {
                break missingId;
            }
            id = R.id.description4;
            TextView description4 = ViewBindings.findChildViewById(rootView, id);
            if (description4 == null) {
                break missingId;
            }
            return new FragmentChakadOnboardingItemBinding((LinearLayout) rootView, image, title, description, description1, description2, description3, description4);
        }
        // The label and this local String share the name missingId; labels and variables live in
        // different namespaces, so they do not clash.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
