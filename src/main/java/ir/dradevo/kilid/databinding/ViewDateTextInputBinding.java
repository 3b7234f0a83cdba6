/*
 * Binds the merge layout view_date_text_input, whose children are added straight into a parent the
 * caller supplies. That parent serves as the binding's root, and dateEt is found among its
 * descendants.
 */
package ir.dradevo.kilid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import ir.dradevo.kilid.R;

/**
 * View binding for the merge layout view_date_text_input: its root is the parent it is inflated
 * into.
 */
public final class ViewDateTextInputBinding implements ViewBinding {
    public final TextInputEditText dateEt;
    private final View rootView;

    private ViewDateTextInputBinding(final View rootView, final TextInputEditText dateEt) {
        this.rootView = rootView;
        this.dateEt = dateEt;
    }

    public static ViewDateTextInputBinding inflate(final LayoutInflater inflater, final ViewGroup parent) {
        // A merge layout can only be inflated into an existing parent, so a null parent is
        // rejected before inflating.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated children to parent.
        inflater.inflate(R.layout.view_date_text_input, parent);
        return bind(parent);
    }

    public static ViewDateTextInputBinding bind(final View view) {
        // Only this one view is required; if it is absent, the error names date_et.
        final TextInputEditText dateEt = ViewBindings.findChildViewById(view, R.id.date_et);
        if (dateEt == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.date_et)));
        }
        return new ViewDateTextInputBinding(view, dateEt);
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
