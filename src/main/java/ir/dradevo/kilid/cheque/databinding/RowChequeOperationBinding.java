/*
 * Builds the typed view holder for one cheque-operation row, which holds an icon and a label. The
 * inflate overloads inflate row_cheque_operation without attaching, optionally call addView, and
 * finish in bind. bind resolves the icon first and then the text, so a missing icon is the one
 * reported even when both are missing.
 */
package ir.dradevo.kilid.cheque.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ir.dradevo.kilid.R;

/**
 * View binding for row_cheque_operation: its root and the views the screen reads, looked up in order.
 */
public final class RowChequeOperationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView operationIcon;
    @NonNull
    public final TextView operationText;

    private RowChequeOperationBinding(@NonNull LinearLayout rootView, @NonNull ImageView operationIcon, @NonNull TextView operationText) {
        this.rootView = rootView;
        this.operationIcon = operationIcon;
        this.operationText = operationText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowChequeOperationBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the row detached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowChequeOperationBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; addView below does, and it needs parent to be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.row_cheque_operation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required view the layout lacks.
     */
    @NonNull
    public static RowChequeOperationBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block acts as an early exit: the code after it runs only when a lookup
        // fails, with id set to that lookup's id.
        missingId: {
            id = R.id.operationIcon;
            ImageView operationIcon = ViewBindings.findChildViewById(rootView, id);
            if (operationIcon == null) {
                break missingId;
            }
            id = R.id.operationText;
            TextView operationText = ViewBindings.findChildViewById(rootView, id);
            if (operationText == null) {
                break missingId;
            }
            // The cast to LinearLayout requires the layout's root to be one.
            return new RowChequeOperationBinding((LinearLayout) rootView, operationIcon, operationText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
