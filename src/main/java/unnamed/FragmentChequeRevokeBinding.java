/*
 * Gives callers typed access to eight views of fragment_cheque_revoke: inflate creates the tree
 * and passes its root to bind, which finds each id in order and constructs the binding only if
 * none is absent. The fields are final and set once by the private constructor, and getRoot
 * returns the LinearLayout root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

/**
 * View binding for fragment_cheque_revoke: its root and the views the screen reads, looked up in order.
 */
public final class FragmentChequeRevokeBinding implements ViewBinding {
    /**
     * Exposed only through getRoot; it is the view given to bind, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;
    /**
     * holdersContainer is a LinearLayout distinct from the root, and bind requires it to exist
     * even though holderTitleValue and holderNumberValue are searched from the root rather than
     * inside it.
     */
    @NonNull
    public final LinearLayout holdersContainer;
    @NonNull
    public final TextView holderTitleValue;
    @NonNull
    public final TextView holderNumberValue;
    @NonNull
    public final TextView chequeAmountValue;
    @NonNull
    public final TextView chequeSerialValue;
    @NonNull
    public final LinearLayout lastActionDateLayout;
    /**
     * Required separately from lastActionDateLayout; bind fails if either id is missing.
     */
    @NonNull
    public final TextView lastActionDateValue;
    @NonNull
    public final MaterialButton revokeButton;

    private FragmentChequeRevokeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout holdersContainer, @NonNull TextView holderTitleValue, @NonNull TextView holderNumberValue, @NonNull TextView chequeAmountValue, @NonNull TextView chequeSerialValue, @NonNull LinearLayout lastActionDateLayout, @NonNull TextView lastActionDateValue, @NonNull MaterialButton revokeButton) {
        this.rootView = rootView;
        this.holdersContainer = holdersContainer;
        this.holderTitleValue = holderTitleValue;
        this.holderNumberValue = holderNumberValue;
        this.chequeAmountValue = chequeAmountValue;
        this.chequeSerialValue = chequeSerialValue;
        this.lastActionDateLayout = lastActionDateLayout;
        this.lastActionDateValue = lastActionDateValue;
        this.revokeButton = revokeButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Null parent: no container layout parameters and no attaching.
     */
    @NonNull
    public static FragmentChequeRevokeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches; addView does when attachToParent is true, which then needs a
     * non-null parent.
     */
    @NonNull
    public static FragmentChequeRevokeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_cheque_revoke, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required view the layout lacks.
     */
    @NonNull
    public static FragmentChequeRevokeBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block, leaving id on the view that was not found;
        // for instance a missing revokeButton after seven successful lookups leaves id equal to
        // R.id.revokeButton for the message below.
        missingId: {
            id = R.id.holdersContainer;
            // findChildViewById returns null when no view under the root has the id, which is what
            // sends control to the break.
            LinearLayout holdersContainer = ViewBindings.findChildViewById(rootView, id);
            if (holdersContainer == null) {
                break missingId;
            }
            id = R.id.holderTitleValue;
            TextView holderTitleValue = ViewBindings.findChildViewById(rootView, id);
            if (holderTitleValue == null) {
                break missingId;
            }
            id = R.id.holderNumberValue;
            TextView holderNumberValue = ViewBindings.findChildViewById(rootView, id);
            if (holderNumberValue == null) {
                break missingId;
            }
            id = R.id.chequeAmountValue;
            TextView chequeAmountValue = ViewBindings.findChildViewById(rootView, id);
            if (chequeAmountValue == null) {
                break missingId;
            }
            id = R.id.chequeSerialValue;
            TextView chequeSerialValue = ViewBindings.findChildViewById(rootView, id);
            if (chequeSerialValue == null) {
                break missingId;
            }
            id = R.id.lastActionDateLayout;
            LinearLayout lastActionDateLayout = ViewBindings.findChildViewById(rootView, id);
            if (lastActionDateLayout == null) {
                break missingId;
            }
            id = R.id.lastActionDateValue;
            TextView lastActionDateValue = ViewBindings.findChildViewById(rootView, id);
            if (lastActionDateValue == null) {
                break missingId;
            }
            id = R.id.revokeButton;
            MaterialButton revokeButton = ViewBindings.findChildViewById(rootView, id);
            if (revokeButton == null) {
                break missingId;
            }
            // The root is cast only now, so a non-LinearLayout root throws ClassCastException
            // after all eight children are found rather than before.
            return new FragmentChequeRevokeBinding((LinearLayout) rootView, holdersContainer, holderTitleValue, holderNumberValue, chequeAmountValue, chequeSerialValue, lastActionDateLayout, lastActionDateValue, revokeButton);
        }
        // getResourceName turns the int id into a readable name of the form
        // package:id/revokeButton.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
