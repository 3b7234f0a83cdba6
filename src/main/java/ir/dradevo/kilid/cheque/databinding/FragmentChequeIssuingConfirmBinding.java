/*
 * Inflates fragment_cheque_issuing_confirm and binds a RecyclerView with back and confirm
 * MaterialButtons beneath a LinearLayout root. Every inflate goes through bind, and the private
 * constructor runs only once all three views are found, so the public fields are never null.
 */
package ir.dradevo.kilid.cheque.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import ir.dradevo.kilid.R;

/**
 * View binding for fragment_cheque_issuing_confirm: its root and the views the screen reads, looked up in order.
 */
public final class FragmentChequeIssuingConfirmBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Public and final: the reference is fixed at construction but the view itself stays mutable,
     * so callers set its adapter and listeners directly.
     */
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final MaterialButton backButton;
    @NonNull
    public final MaterialButton confirmButton;

    private FragmentChequeIssuingConfirmBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull MaterialButton backButton, @NonNull MaterialButton confirmButton) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.backButton = backButton;
        this.confirmButton = confirmButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Leaves the root unattached and without parent-derived layout params, for callers that add
     * getRoot() to a container later.
     */
    @NonNull
    public static FragmentChequeIssuingConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChequeIssuingConfirmBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_cheque_issuing_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required view the layout lacks.
     */
    @NonNull
    public static FragmentChequeIssuingConfirmBinding bind(@NonNull View rootView) {
        // Lookup order is recyclerView, backButton, confirmButton; id tracks the current one so a
        // break reports exactly that id.
        int id;
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.backButton;
            MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.confirmButton;
            MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }
            return new FragmentChequeIssuingConfirmBinding((LinearLayout) rootView, recyclerView, backButton, confirmButton);
        }
        // The message prefix is fixed and the resource name is appended, for example Missing
        // required view with ID: <package>:id/backButton when only the back button is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
