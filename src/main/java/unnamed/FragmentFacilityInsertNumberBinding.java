/*
 * Binds fragment_facility_insert_number to two typed views, a TextInputEditText and a Button,
 * under a LinearLayout root: inflate builds the tree, and bind looks up etFacility then
 * submitButton and throws a NullPointerException naming the first one absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;

/**
 * View binding for layout fragment_facility_insert_number.
 */
public final class FragmentFacilityInsertNumberBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextInputEditText etFacility;
    public final Button submitButton;

    private FragmentFacilityInsertNumberBinding(LinearLayout rootView, TextInputEditText etFacility, Button submitButton) {
        this.rootView = rootView;
        this.etFacility = etFacility;
        this.submitButton = submitButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentFacilityInsertNumberBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * addView attaches only when attachToParent is true and then needs a non-null parent; the
     * inflater uses the parent solely for layout parameters.
     */
    public static FragmentFacilityInsertNumberBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_facility_insert_number, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentFacilityInsertNumberBinding bind(View rootView) {
        int id;
        // Example: if etFacility exists but submitButton does not, id is R.id.submitButton at the
        // break and the message names it.
        missingId: {
            id = R.id.etFacility;
            TextInputEditText etFacility = ViewBindings.findChildViewById(rootView, id);
            if (etFacility == null) {
                break missingId;
            }
            id = R.id.submitButton;
            Button submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }
            // The cast to LinearLayout comes after both lookups, so a different root type throws
            // ClassCastException only then.
            return new FragmentFacilityInsertNumberBinding((LinearLayout) rootView, etFacility, submitButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

