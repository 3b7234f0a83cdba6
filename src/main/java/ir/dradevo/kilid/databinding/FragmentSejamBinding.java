/*
 * Gives typed access to a LinearLayout root, two text views and a pay button. Both inflate
 * overloads end in bind. bind finds the three children by ID in order and constructs the instance
 * only when all exist; otherwise it throws NullPointerException with the missing view's resource
 * name.
 */
package ir.dradevo.kilid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ir.dradevo.kilid.R;

/**
 * View binding for layout fragment_sejam.
 */
public final class FragmentSejamBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView descriptionText;
    public final TextView depositTypeText;
    public final Button payButton;

    private FragmentSejamBinding(LinearLayout rootView, TextView descriptionText, TextView depositTypeText, Button payButton) {
        this.rootView = rootView;
        this.descriptionText = descriptionText;
        this.depositTypeText = depositTypeText;
        this.payButton = payButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentSejamBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentSejamBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // A given parent supplies layout parameters. If attachToParent is true but parent is null,
        // the call fails at addView.
        View root = inflater.inflate(R.layout.fragment_sejam, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentSejamBinding bind(View rootView) {
        int id;
        // A break from this labeled block skips the constructor and falls through to the error
        // path, with id set to the view that was not found.
        missingId: {
            id = R.id.description_text;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }
            id = R.id.deposit_type_text;
            TextView depositTypeText = ViewBindings.findChildViewById(rootView, id);
            if (depositTypeText == null) {
                break missingId;
            }
            id = R.id.pay_button;
            Button payButton = ViewBindings.findChildViewById(rootView, id);
            if (payButton == null) {
                break missingId;
            }
            // Unchecked downcast: a root that is not a LinearLayout raises ClassCastException
            // here.
            return new FragmentSejamBinding((LinearLayout) rootView, descriptionText, depositTypeText, payButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

