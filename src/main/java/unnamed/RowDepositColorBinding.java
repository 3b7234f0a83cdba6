/*
 * Gives typed access to the deposit colour row: the deposit number text, an editable alias field
 * and a container for colour choices. inflate creates the row and hands it to bind. bind finds the
 * children in a fixed order, stops at the first missing one and throws with its resource name.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for layout row_deposit_color.
 */
public final class RowDepositColorBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView depositNumber;
    public final EditText depositAlias;
    public final LinearLayout colorList;

    private RowDepositColorBinding(LinearLayout rootView, TextView depositNumber, EditText depositAlias, LinearLayout colorList) {
        this.rootView = rootView;
        this.depositNumber = depositNumber;
        this.depositAlias = depositAlias;
        this.colorList = colorList;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static RowDepositColorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RowDepositColorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching. The manual add that follows needs a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.row_deposit_color, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RowDepositColorBinding bind(View rootView) {
        int id;
        // Example: if depositAlias is absent, id equals R.id.depositAlias at the break, so the
        // thrown message names that resource.
        missingId: {
            id = R.id.depositNumber;
            TextView depositNumber = ViewBindings.findChildViewById(rootView, id);
            if (depositNumber == null) {
                break missingId;
            }
            id = R.id.depositAlias;
            EditText depositAlias = ViewBindings.findChildViewById(rootView, id);
            if (depositAlias == null) {
                break missingId;
            }
            id = R.id.colorList;
            LinearLayout colorList = ViewBindings.findChildViewById(rootView, id);
            if (colorList == null) {
                break missingId;
            }
            // The cast holds only when the layout's root is a LinearLayout.
            return new RowDepositColorBinding((LinearLayout) rootView, depositNumber, depositAlias, colorList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
