/*
 * Inflates fragment_cheque_inquiry_result and binds its RecyclerView and confirm button under a
 * LinearLayout root. Construction goes through bind alone, which either finds both views and
 * returns the binding or throws naming the absent one.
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
 * View binding for fragment_cheque_inquiry_result: its root and the views the screen reads, looked up in order.
 */
public final class FragmentChequeInquiryResultBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Bound only as a view; no adapter or layout manager is set here, so the caller must supply
     * both before it shows rows.
     */
    @NonNull
    public final RecyclerView chequeInquiryRecyclerView;
    @NonNull
    public final MaterialButton confirm;

    private FragmentChequeInquiryResultBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView chequeInquiryRecyclerView, @NonNull MaterialButton confirm) {
        this.rootView = rootView;
        this.chequeInquiryRecyclerView = chequeInquiryRecyclerView;
        this.confirm = confirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChequeInquiryResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent for layout params but attaches only through addView, which requires
     * parent to be non-null when attachToParent is true.
     */
    @NonNull
    public static FragmentChequeInquiryResultBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_cheque_inquiry_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required view the layout lacks.
     */
    @NonNull
    public static FragmentChequeInquiryResultBinding bind(@NonNull View rootView) {
        // Two lookups in order: if chequeInquiryRecyclerView is missing the checks stop there, so
        // confirm is reported only when the list view exists but the button does not.
        int id;
        missingId: {
            id = R.id.chequeInquiryRecyclerView;
            RecyclerView chequeInquiryRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (chequeInquiryRecyclerView == null) {
                break missingId;
            }
            id = R.id.confirm;
            MaterialButton confirm = ViewBindings.findChildViewById(rootView, id);
            if (confirm == null) {
                break missingId;
            }
            // Reached only when both lookups returned views; the root cast can still fail if the
            // layout's root is not a LinearLayout.
            return new FragmentChequeInquiryResultBinding((LinearLayout) rootView, chequeInquiryRecyclerView, confirm);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
