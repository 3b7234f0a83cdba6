/*
 * Binds fragment_chequebook_list, exposing its LinearLayout root, a RecyclerView and a TextView.
 * inflate creates the tree, optionally adds it to a parent, and hands it to bind, which returns a
 * fully populated binding or throws on the first absent view.
 */
package ir.dradevo.kilid.cheque.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ir.dradevo.kilid.R;

/**
 * View binding for fragment_chequebook_list: its root and the views the screen reads, looked up in order.
 */
public final class FragmentChequebookListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final RecyclerView chequebookStatusRecyclerView;
    @NonNull
    public final TextView emptyMessage;

    private FragmentChequebookListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView chequebookStatusRecyclerView, @NonNull TextView emptyMessage) {
        this.rootView = rootView;
        this.chequebookStatusRecyclerView = chequebookStatusRecyclerView;
        this.emptyMessage = emptyMessage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChequebookListBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent leaves the inflated root without layout parameters from a container,
        // and false because there is nothing to attach to.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChequebookListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by hand through addView so the inflater still returns the
        // layout root for bind; parent must be non-null when it is true.
        View root = inflater.inflate(R.layout.fragment_chequebook_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required view the layout lacks.
     */
    @NonNull
    public static FragmentChequebookListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in field order and stop at the first failure: if both views were absent,
            // the message would name only chequebookStatusRecyclerView, since id still holds its
            // value at the break.
            id = R.id.chequebookStatusRecyclerView;
            RecyclerView chequebookStatusRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (chequebookStatusRecyclerView == null) {
                break missingId;
            }
            id = R.id.emptyMessage;
            TextView emptyMessage = ViewBindings.findChildViewById(rootView, id);
            if (emptyMessage == null) {
                break missingId;
            }
            return new FragmentChequebookListBinding((LinearLayout) rootView, chequebookStatusRecyclerView, emptyMessage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
