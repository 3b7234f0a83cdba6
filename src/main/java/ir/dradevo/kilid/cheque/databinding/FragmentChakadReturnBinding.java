/*
 * Inflates fragment_chakad_return and binds three TextViews, a TextInputLayout with its
 * TextInputEditText, and a submit MaterialButton under a LinearLayout root. Callers either inflate
 * a new tree through one of the inflate overloads or wrap an existing tree with bind; both routes
 * meet in bind, which checks all six views before building the object. A lookup that finds nothing
 * stops the checks and throws NullPointerException with the view's resource name.
 */
package ir.dradevo.kilid.cheque.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import ir.dradevo.kilid.R;

/**
 * View binding for fragment_chakad_return: its root and the views the screen reads, looked up in order.
 */
public final class FragmentChakadReturnBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView amountTextView;
    @NonNull
    public final TextView sayyadIdTextView;
    @NonNull
    public final TextView dueDateTextView;
    /**
     * reasonInputLayout and reasonEditText are looked up separately by their own ids, so both need
     * an id in the layout; neither is derived from the other here.
     */
    @NonNull
    public final TextInputLayout reasonInputLayout;
    @NonNull
    public final TextInputEditText reasonEditText;
    @NonNull
    public final MaterialButton submitButton;

    private FragmentChakadReturnBinding(@NonNull LinearLayout rootView, @NonNull TextView amountTextView, @NonNull TextView sayyadIdTextView, @NonNull TextView dueDateTextView, @NonNull TextInputLayout reasonInputLayout, @NonNull TextInputEditText reasonEditText, @NonNull MaterialButton submitButton) {
        this.rootView = rootView;
        this.amountTextView = amountTextView;
        this.sayyadIdTextView = sayyadIdTextView;
        this.dueDateTextView = dueDateTextView;
        this.reasonInputLayout = reasonInputLayout;
        this.reasonEditText = reasonEditText;
        this.submitButton = submitButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChakadReturnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; otherwise addView is called on it.
     * bind runs after attaching, so a failed lookup throws while the root is already inside
     * parent.
     */
    @NonNull
    public static FragmentChakadReturnBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_chakad_return, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required view the layout lacks.
     */
    @NonNull
    public static FragmentChakadReturnBinding bind(@NonNull View rootView) {
        // The labeled block is a single exit for all six failures: a null result breaks out with
        // id still set to that view, skipping the constructor.
        int id;
        missingId: {
            id = R.id.amountTextView;
            TextView amountTextView = ViewBindings.findChildViewById(rootView, id);
            if (amountTextView == null) {
                break missingId;
            }
            id = R.id.sayyadIdTextView;
            TextView sayyadIdTextView = ViewBindings.findChildViewById(rootView, id);
            if (sayyadIdTextView == null) {
                break missingId;
            }
            id = R.id.dueDateTextView;
            TextView dueDateTextView = ViewBindings.findChildViewById(rootView, id);
            if (dueDateTextView == null) {
                break missingId;
            }
            id = R.id.reasonInputLayout;
            TextInputLayout reasonInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (reasonInputLayout == null) {
                break missingId;
            }
            id = R.id.reasonEditText;
            TextInputEditText reasonEditText = ViewBindings.findChildViewById(rootView, id);
            if (reasonEditText == null) {
                break missingId;
            }
            id = R.id.submitButton;
            MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }
            // The cast assumes the root element of the layout is a LinearLayout; any other root
            // class makes this throw ClassCastException rather than NullPointerException.
            return new FragmentChakadReturnBinding((LinearLayout) rootView, amountTextView, sayyadIdTextView, dueDateTextView, reasonInputLayout, reasonEditText, submitButton);
        }
        // Runs only after a break, so id is always the id of a lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
