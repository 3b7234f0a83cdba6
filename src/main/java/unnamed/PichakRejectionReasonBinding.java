/*
 * Binds the bottom_sheet_pichak_rejection_reason layout: the submit button, the reason text field
 * and its surrounding input layout become typed fields, resolved once when bind runs. inflate
 * never attaches during inflation, and adds the root to parent itself when asked.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding for layout bottom_sheet_pichak_rejection_reason.
 */
public final class PichakRejectionReasonBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Button btnSubmit;
    public final TextInputEditText etRejectionReason;
    public final TextInputLayout tilRejectionReason;

    private PichakRejectionReasonBinding(LinearLayout rootView, Button btnSubmit, TextInputEditText etRejectionReason, TextInputLayout tilRejectionReason) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.etRejectionReason = etRejectionReason;
        this.tilRejectionReason = tilRejectionReason;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static PichakRejectionReasonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PichakRejectionReasonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false here and calling addView afterwards means bind always receives the
        // inflated root, not the parent.
        View root = inflater.inflate(R.layout.bottom_sheet_pichak_rejection_reason, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressWarnings("unchecked")
    public static PichakRejectionReasonBinding bind(View rootView) {
        int id;
        // The labelled block is left by break at the first missing view; id still holds that
        // view's id, so the exception names it, e.g. til_rejection_reason when only the input
        // layout is absent.
        missingId: {
            id = R.id.btn_submit;
            Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }
            id = R.id.et_rejection_reason;
            TextInputEditText etRejectionReason = ViewBindings.findChildViewById(rootView, id);
            if (etRejectionReason == null) {
                break missingId;
            }
            id = R.id.til_rejection_reason;
            TextInputLayout tilRejectionReason = ViewBindings.findChildViewById(rootView, id);
            if (tilRejectionReason == null) {
                break missingId;
            }
            // The cast assumes the layout's root is a LinearLayout; any other root type fails here
            // with a ClassCastException.
            return new PichakRejectionReasonBinding((LinearLayout) rootView, btnSubmit, etRejectionReason, tilRejectionReason);
        }
        // The id is turned into its resource name so the message says which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
