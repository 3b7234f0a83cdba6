/*
 * Gives callers typed access to the five views of fragment_confirm_cheque: three text views and
 * two MaterialButtons. inflate builds the tree and hands it to bind, which searches the ids in
 * order and constructs the binding only when every one is present.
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
 * View binding for fragment_confirm_cheque: its root and the views the screen reads, looked up in order.
 */
public final class FragmentConfirmChequeBinding implements ViewBinding {
    /**
     * Private; getRoot returns it. bind fills it by casting the view it receives to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView internalAmount;
    @NonNull
    public final TextView internalCheckNumber;
    @NonNull
    public final TextView internalDescription;
    /**
     * internalAcceptButton and internalRejectButton share a type, so the constructor tells them
     * apart only by argument position.
     */
    @NonNull
    public final MaterialButton internalAcceptButton;
    @NonNull
    public final MaterialButton internalRejectButton;

    private FragmentConfirmChequeBinding(@NonNull LinearLayout rootView, @NonNull TextView internalAmount, @NonNull TextView internalCheckNumber, @NonNull TextView internalDescription, @NonNull MaterialButton internalAcceptButton, @NonNull MaterialButton internalRejectButton) {
        this.rootView = rootView;
        this.internalAmount = internalAmount;
        this.internalCheckNumber = internalCheckNumber;
        this.internalDescription = internalDescription;
        this.internalAcceptButton = internalAcceptButton;
        this.internalRejectButton = internalRejectButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with a null parent and no attaching.
     */
    @NonNull
    public static FragmentConfirmChequeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches; addView does it afterwards, so a true attachToParent with a null
     * parent throws NullPointerException.
     */
    @NonNull
    public static FragmentConfirmChequeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_confirm_cheque, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required view the layout lacks.
     */
    @NonNull
    public static FragmentConfirmChequeBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks with id on the missing view; for example if only
        // internalDescription is absent, the lookups for both buttons never run and the message
        // names internalDescription.
        missingId: {
            id = R.id.internalAmount;
            TextView internalAmount = ViewBindings.findChildViewById(rootView, id);
            if (internalAmount == null) {
                break missingId;
            }
            id = R.id.internalCheckNumber;
            TextView internalCheckNumber = ViewBindings.findChildViewById(rootView, id);
            if (internalCheckNumber == null) {
                break missingId;
            }
            id = R.id.internalDescription;
            TextView internalDescription = ViewBindings.findChildViewById(rootView, id);
            if (internalDescription == null) {
                break missingId;
            }
            id = R.id.internalAcceptButton;
            MaterialButton internalAcceptButton = ViewBindings.findChildViewById(rootView, id);
            if (internalAcceptButton == null) {
                break missingId;
            }
            id = R.id.internalRejectButton;
            MaterialButton internalRejectButton = ViewBindings.findChildViewById(rootView, id);
            if (internalRejectButton == null) {
                break missingId;
            }
            // internalAmount, internalCheckNumber and internalDescription are all TextViews passed
            // by position, so their order here must match the constructor's.
            return new FragmentConfirmChequeBinding((LinearLayout) rootView, internalAmount, internalCheckNumber, internalDescription, internalAcceptButton, internalRejectButton);
        }
        // Reached only by a break; the resource name is of the form
        // package:id/internalDescription.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
