/*
 * Resolves three required children of fragment_verify_phone by id: the text input first, then the
 * two MaterialButtons. The first one not found is passed to missing, which throws a
 * NullPointerException naming its resource. Otherwise a binding is built over the root, cast to
 * LinearLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import unnamed.R;

/**
 * View binding of layout fragment_verify_phone: b is the code input, c the submit button and e the resend button.
 */
public final class FragmentVerifyPhoneBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextInputEditText b;
    public final MaterialButton c;
    public final MaterialButton e;

    private FragmentVerifyPhoneBinding(final LinearLayout rootView, final TextInputEditText b, final MaterialButton c, final MaterialButton e) {
        this.rootView = rootView;
        this.b = b;
        this.c = c;
        this.e = e;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragmentVerifyPhoneBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches. A true attachToParent adds the root through addView before
     * binding, which needs a non-null parent.
     */
    public static FragmentVerifyPhoneBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.fragment_verify_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * If R.id.verification_code_input is missing, missing is called with that id and the two
     * buttons are never searched for.
     */
    public static FragmentVerifyPhoneBinding bind(final View view) {
        int id;
        id = R.id.verification_code_input;
        final TextInputEditText b = ViewBindings.findChildViewById(view, id);
        if (b == null) {
            return missing(view, id);
        }
        id = R.id.submit_button;
        final MaterialButton c = ViewBindings.findChildViewById(view, id);
        if (c == null) {
            return missing(view, id);
        }
        id = R.id.resend_button;
        final MaterialButton e = ViewBindings.findChildViewById(view, id);
        if (e == null) {
            return missing(view, id);
        }
        return new FragmentVerifyPhoneBinding((LinearLayout) view, b, c, e);
    }

    /**
     * Its declared return type only satisfies the return statements in bind; every call ends in
     * the throw.
     */
    private static FragmentVerifyPhoneBinding missing(final View view, final int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
