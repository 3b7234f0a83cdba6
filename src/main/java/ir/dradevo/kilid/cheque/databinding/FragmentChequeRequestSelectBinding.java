/*
 * Inflates fragment_cheque_request_select and binds three MaterialButtons under its LinearLayout
 * root. inflate hands the new tree to bind, and bind creates the binding only when all three
 * buttons are found; otherwise it throws NullPointerException with the missing id's name.
 */
package ir.dradevo.kilid.cheque.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import ir.dradevo.kilid.R;

/**
 * View binding for fragment_cheque_request_select: its root and the views the screen reads, looked up in order.
 */
public final class FragmentChequeRequestSelectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Field names match the ids R.id.AccountSelectionBtn, R.id.SheetsNumberBtn and R.id.ConfirmBtn
     * character for character, capital first letter included, so renaming an id in the layout
     * breaks the R.id references in bind.
     */
    @NonNull
    public final MaterialButton AccountSelectionBtn;
    @NonNull
    public final MaterialButton SheetsNumberBtn;
    @NonNull
    public final MaterialButton ConfirmBtn;

    private FragmentChequeRequestSelectBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton AccountSelectionBtn, @NonNull MaterialButton SheetsNumberBtn, @NonNull MaterialButton ConfirmBtn) {
        this.rootView = rootView;
        this.AccountSelectionBtn = AccountSelectionBtn;
        this.SheetsNumberBtn = SheetsNumberBtn;
        this.ConfirmBtn = ConfirmBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChequeRequestSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent supplies layout params to the inflater; the view joins parent only through addView,
     * which needs a non-null parent when attachToParent is true.
     */
    @NonNull
    public static FragmentChequeRequestSelectBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_cheque_request_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required view the layout lacks.
     */
    @NonNull
    public static FragmentChequeRequestSelectBinding bind(@NonNull View rootView) {
        // Checks run in the order the buttons are declared, and id is rewritten before each, so a
        // layout missing both SheetsNumberBtn and ConfirmBtn reports only SheetsNumberBtn.
        int id;
        missingId: {
            id = R.id.AccountSelectionBtn;
            MaterialButton AccountSelectionBtn = ViewBindings.findChildViewById(rootView, id);
            if (AccountSelectionBtn == null) {
                break missingId;
            }
            id = R.id.SheetsNumberBtn;
            MaterialButton SheetsNumberBtn = ViewBindings.findChildViewById(rootView, id);
            if (SheetsNumberBtn == null) {
                break missingId;
            }
            id = R.id.ConfirmBtn;
            MaterialButton ConfirmBtn = ViewBindings.findChildViewById(rootView, id);
            if (ConfirmBtn == null) {
                break missingId;
            }
            // The root is cast last, after the three lookups, so a wrong root class surfaces as
            // ClassCastException only when every button exists.
            return new FragmentChequeRequestSelectBinding((LinearLayout) rootView, AccountSelectionBtn, SheetsNumberBtn, ConfirmBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
