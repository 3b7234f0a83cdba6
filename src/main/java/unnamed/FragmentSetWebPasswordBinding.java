/*
 * Turns the fragment_set_web_password layout into typed view references. inflate creates the view
 * tree and hands its root to bind, which looks up nine required children by id, wraps the
 * back-button include in its own binding and builds the instance through the private constructor.
 * If any child is not found, the lookup stops and a NullPointerException naming that id is thrown,
 * so a constructed binding never holds a null view. getRoot returns the LinearLayout the lookups
 * started from.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding for layout fragment_set_web_password.
 */
public final class FragmentSetWebPasswordBinding implements ViewBinding {
    /**
     * The view that bind was given, cast to LinearLayout; every other field is found beneath it.
     */
    private final LinearLayout rootView;
    /**
     * Not a plain view: the child found under R.id.backButton is handed to
     * LayoutBackButtonBinding.bind, so its inner views are reached through this nested binding.
     */
    public final LayoutBackButtonBinding backButton;
    public final TextView title;
    public final TextView description2TV;
    public final TextInputLayout loyoutNewPassword;
    public final TextInputEditText webPasswordEditor;
    public final TextInputLayout layoutConfirmNewPassword;
    public final TextInputEditText confirmWebPasswordEditor;
    public final TextView passwordRequirmentTextView;
    public final Button changeButton;

    private FragmentSetWebPasswordBinding(LinearLayout rootView, LayoutBackButtonBinding backButton, TextView title, TextView description2TV, TextInputLayout loyoutNewPassword, TextInputEditText webPasswordEditor, TextInputLayout layoutConfirmNewPassword, TextInputEditText confirmWebPasswordEditor, TextView passwordRequirmentTextView, Button changeButton) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.title = title;
        this.description2TV = description2TV;
        this.loyoutNewPassword = loyoutNewPassword;
        this.webPasswordEditor = webPasswordEditor;
        this.layoutConfirmNewPassword = layoutConfirmNewPassword;
        this.confirmWebPasswordEditor = confirmWebPasswordEditor;
        this.passwordRequirmentTextView = passwordRequirmentTextView;
        this.changeButton = changeButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached to anything.
     */
    public static FragmentSetWebPasswordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentSetWebPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, and passing parent still lets it build layout
        // params for the root. Attaching is left to addView below, which throws if attachToParent
        // is true while parent is null.
        View root = inflater.inflate(R.layout.fragment_set_web_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup stores its id in id before searching, so breaking out of the labeled block
     * leaves id set to the first view that was not found. ViewBindings.findChildViewById searches
     * the descendants of rootView, not rootView itself.
     */
    public static FragmentSetWebPasswordBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.backButton;
            View backButtonView = ViewBindings.findChildViewById(rootView, id);
            if (backButtonView == null) {
                break missingId;
            }
            // Reached only when the back-button view exists; the included layout is bound before
            // the remaining lookups run.
            LayoutBackButtonBinding backButton = LayoutBackButtonBinding.bind(backButtonView);
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.description2TV;
            TextView description2TV = ViewBindings.findChildViewById(rootView, id);
            if (description2TV == null) {
                break missingId;
            }
            id = R.id.loyoutNewPassword;
            TextInputLayout loyoutNewPassword = ViewBindings.findChildViewById(rootView, id);
            if (loyoutNewPassword == null) {
                break missingId;
            }
            id = R.id.webPasswordEditor;
            TextInputEditText webPasswordEditor = ViewBindings.findChildViewById(rootView, id);
            if (webPasswordEditor == null) {
                break missingId;
            }
            id = R.id.layoutConfirmNewPassword;
            TextInputLayout layoutConfirmNewPassword = ViewBindings.findChildViewById(rootView, id);
            if (layoutConfirmNewPassword == null) {
                break missingId;
            }
            id = R.id.confirmWebPasswordEditor;
            TextInputEditText confirmWebPasswordEditor = ViewBindings.findChildViewById(rootView, id);
            if (confirmWebPasswordEditor == null) {
                break missingId;
            }
            id = R.id.passwordRequirmentTextView;
            TextView passwordRequirmentTextView = ViewBindings.findChildViewById(rootView, id);
            if (passwordRequirmentTextView == null) {
                break missingId;
            }
            id = R.id.changeButton;
            Button changeButton = ViewBindings.findChildViewById(rootView, id);
            if (changeButton == null) {
                break missingId;
            }
            // All nine lookups succeeded. The cast assumes the layout's root is a LinearLayout;
            // any other root type fails here with a ClassCastException.
            return new FragmentSetWebPasswordBinding((LinearLayout) rootView, backButton, title, description2TV, loyoutNewPassword, webPasswordEditor, layoutConfirmNewPassword, confirmWebPasswordEditor, passwordRequirmentTextView, changeButton);
        }
        // Reached only through break missingId. For example, if title is absent, id still holds
        // R.id.title, and the message carries that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
