/*
 * Wraps the view tree inflated from fragment_get_phone and exposes its six required children as
 * typed fields. Callers either inflate, which builds the tree and then binds it, or call bind on a
 * tree they already have. Both paths end in the private constructor, so an instance exists only
 * after every child lookup has succeeded; a failed lookup goes to missing, which throws instead of
 * returning a partial binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import unnamed.R;

/**
 * View binding of layout fragment_get_phone.
 */
public final class FragmentGetPhoneBinding implements ViewBinding {
    /**
     * bind casts the view it receives to LinearLayout, so a layout whose root is another type
     * fails there with ClassCastException.
     */
    private final LinearLayout rootView;
    public final TextView descriptionTextView;
    public final TextInputEditText phoneEditText;
    public final TextInputEditText nidEditText;
    public final MaterialButton confirmButton;
    public final MaterialButton customerTypeButton;
    public final TextView infoTextView;

    /**
     * Private so only bind builds instances, which is why no field is ever null.
     */
    private FragmentGetPhoneBinding(final LinearLayout rootView, final TextView descriptionTextView, final TextInputEditText phoneEditText, final TextInputEditText nidEditText, final MaterialButton confirmButton, final MaterialButton customerTypeButton, final TextView infoTextView) {
        this.rootView = rootView;
        this.descriptionTextView = descriptionTextView;
        this.phoneEditText = phoneEditText;
        this.nidEditText = nidEditText;
        this.confirmButton = confirmButton;
        this.customerTypeButton = customerTypeButton;
        this.infoTextView = infoTextView;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragmentGetPhoneBinding inflate(final LayoutInflater inflater) {
        // With a null parent the inflater has no parent to build layout params from, so the root's
        // layout_ attributes get no params until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    public static FragmentGetPhoneBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // attachToRoot is always false so root is the layout's own root, which bind needs; parent
        // must be non-null when attachToParent is true, or addView throws NullPointerException.
        final View root = inflater.inflate(R.layout.fragment_get_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentGetPhoneBinding bind(final View view) {
        // One id variable is overwritten before each lookup so the failing id reaches missing;
        // lookups stop at the first absent view.
        int id;
        id = R.id.description_text_view;
        final TextView descriptionTextView = ViewBindings.findChildViewById(view, id);
        if (descriptionTextView == null) {
            return missing(view, id);
        }
        id = R.id.phone_edit_text;
        final TextInputEditText phoneEditText = ViewBindings.findChildViewById(view, id);
        if (phoneEditText == null) {
            return missing(view, id);
        }
        id = R.id.nid_edit_text;
        final TextInputEditText nidEditText = ViewBindings.findChildViewById(view, id);
        if (nidEditText == null) {
            return missing(view, id);
        }
        id = R.id.confirm_button;
        final MaterialButton confirmButton = ViewBindings.findChildViewById(view, id);
        if (confirmButton == null) {
            return missing(view, id);
        }
        id = R.id.customer_type_button;
        final MaterialButton customerTypeButton = ViewBindings.findChildViewById(view, id);
        if (customerTypeButton == null) {
            return missing(view, id);
        }
        id = R.id.info_text_view;
        final TextView infoTextView = ViewBindings.findChildViewById(view, id);
        if (infoTextView == null) {
            return missing(view, id);
        }
        return new FragmentGetPhoneBinding((LinearLayout) view, descriptionTextView, phoneEditText, nidEditText, confirmButton, customerTypeButton, infoTextView);
    }

    private static FragmentGetPhoneBinding missing(final View view, final int id) {
        // Declared to return the binding type although it always throws, so call sites can write
        // return missing(...). Example: a tree without phone_edit_text passes the description
        // check, then throws with a message ending in <package>:id/phone_edit_text.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
