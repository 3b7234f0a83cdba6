/*
 * Binds fragment_cheque_service, whose LinearLayout root holds one required RecyclerView; inflate
 * builds the tree and passes it to bind, which looks the list up and returns a binding or throws.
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
import ir.dradevo.kilid.R;

/**
 * View binding for fragment_cheque_service: its root and the views the screen reads, looked up in order.
 */
public final class FragmentChequeServiceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final RecyclerView recyclerView;

    private FragmentChequeServiceBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChequeServiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChequeServiceBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is left to addView below so that inflate returns the layout root, which bind
        // needs; a true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_cheque_service, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required view the layout lacks.
     */
    @NonNull
    public static FragmentChequeServiceBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // With a single required view, a missing one always leaves id at R.id.recyclerView, so
            // the exception message names that entry through getResourceName.
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            // Casting rootView to LinearLayout fails with ClassCastException when bind is handed a
            // view tree with another root type.
            return new FragmentChequeServiceBinding((LinearLayout) rootView, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
