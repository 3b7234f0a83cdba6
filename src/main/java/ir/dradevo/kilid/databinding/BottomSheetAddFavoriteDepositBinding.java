/*
 * Gives typed access to the add-favorite-deposit sheet: its number and title inputs, its title
 * text and its save button. Both inflate overloads end in bind. bind looks the four views up in
 * field order and builds the binding only when every one is found. Otherwise it throws with the
 * resource name of the first view that is missing. Callers read the public fields and place the
 * sheet through getRoot.
 */
package ir.dradevo.kilid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ir.dradevo.kilid.R;

/**
 * View binding for layout bottom_sheet_add_favorite_deposit.
 */
public final class BottomSheetAddFavoriteDepositBinding implements ViewBinding {
    /**
     * bind casts the given view to LinearLayout, so a layout with a different root type fails
     * there with ClassCastException.
     */
    private final LinearLayout rootView;
    public final EditText numberInput;
    public final Button saveButton;
    public final TextView sheetTitle;
    public final EditText titleInput;

    private BottomSheetAddFavoriteDepositBinding(LinearLayout rootView, EditText numberInput, Button saveButton, TextView sheetTitle, EditText titleInput) {
        this.rootView = rootView;
        this.numberInput = numberInput;
        this.saveButton = saveButton;
        this.sheetTitle = sheetTitle;
        this.titleInput = titleInput;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent, the root's layout attributes are not resolved against any container, and
     * nothing is attached.
     */
    public static BottomSheetAddFavoriteDepositBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating detached keeps root as the layout's own view, which bind needs, and attaching
     * happens by hand. When attachToParent is true, parent must be non-null, or addView throws
     * NullPointerException.
     */
    public static BottomSheetAddFavoriteDepositBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bottom_sheet_add_favorite_deposit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BottomSheetAddFavoriteDepositBinding bind(View rootView) {
        int id;
        // id is set before each search, so a break leaves it naming the failed view. For example,
        // with saveButton absent, id is R.id.saveButton at the exit, titleInput is never searched,
        // and the message names saveButton.
        missingId: {
            id = R.id.numberInput;
            EditText numberInput = ViewBindings.findChildViewById(rootView, id);
            if (numberInput == null) {
                break missingId;
            }
            id = R.id.saveButton;
            Button saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }
            id = R.id.sheetTitle;
            TextView sheetTitle = ViewBindings.findChildViewById(rootView, id);
            if (sheetTitle == null) {
                break missingId;
            }
            id = R.id.titleInput;
            EditText titleInput = ViewBindings.findChildViewById(rootView, id);
            if (titleInput == null) {
                break missingId;
            }
            // Reached only when all four lookups return non-null, so no public field of a built
            // binding is null.
            return new BottomSheetAddFavoriteDepositBinding((LinearLayout) rootView, numberInput, saveButton, sheetTitle, titleInput);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
