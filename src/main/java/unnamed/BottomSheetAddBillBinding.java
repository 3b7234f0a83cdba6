/*
 * Holds the views of layout bottom_sheet_add_bill: the bill id and pay id fields with their
 * layouts, two buttons and a progress bar. inflate builds the layout and passes its root to bind.
 * bind looks up each view by id and fails on the first one that is absent, so a binding exists
 * only when every view was found.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding for layout bottom_sheet_add_bill.
 */
public final class BottomSheetAddBillBinding implements ViewBinding {
    /**
     * The layout's top view, which bind casts to LinearLayout; getRoot returns it.
     */
    private final LinearLayout rootView;
    public final Button btnInquiry;
    public final Button btnScanBarcode;
    public final TextInputEditText etBillId;
    public final TextInputEditText etPayId;
    public final ProgressBar pbAddBillLoading;
    public final TextInputLayout tilBillId;
    public final TextInputLayout tilPayId;

    /**
     * The constructor is private, so instances come only from bind after every view was found, and
     * no field is null.
     */
    private BottomSheetAddBillBinding(LinearLayout rootView, Button btnInquiry, Button btnScanBarcode, TextInputEditText etBillId, TextInputEditText etPayId, ProgressBar pbAddBillLoading, TextInputLayout tilBillId, TextInputLayout tilPayId) {
        this.rootView = rootView;
        this.btnInquiry = btnInquiry;
        this.btnScanBarcode = btnScanBarcode;
        this.etBillId = etBillId;
        this.etPayId = etPayId;
        this.pbAddBillLoading = pbAddBillLoading;
        this.tilBillId = tilBillId;
        this.tilPayId = tilPayId;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so no layout params are created for the root from a container.
     */
    public static BottomSheetAddBillBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BottomSheetAddBillBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the root itself for bind, and the root is
        // added by hand. attachToParent true with a null parent throws.
        View root = inflater.inflate(R.layout.bottom_sheet_add_bill, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BottomSheetAddBillBinding bind(View rootView) {
        int id;
        // Each lookup stores its id before the check, so a break out of this block leaves the
        // first missing view's id in id, and the exception names that view.
        missingId: {
            id = R.id.btnInquiry;
            Button btnInquiry = ViewBindings.findChildViewById(rootView, id);
            if (btnInquiry == null) {
                break missingId;
            }
            id = R.id.btnScanBarcode;
            Button btnScanBarcode = ViewBindings.findChildViewById(rootView, id);
            if (btnScanBarcode == null) {
                break missingId;
            }
            id = R.id.etBillId;
            TextInputEditText etBillId = ViewBindings.findChildViewById(rootView, id);
            if (etBillId == null) {
                break missingId;
            }
            id = R.id.etPayId;
            TextInputEditText etPayId = ViewBindings.findChildViewById(rootView, id);
            if (etPayId == null) {
                break missingId;
            }
            id = R.id.pbAddBillLoading;
            ProgressBar pbAddBillLoading = ViewBindings.findChildViewById(rootView, id);
            if (pbAddBillLoading == null) {
                break missingId;
            }
            id = R.id.tilBillId;
            TextInputLayout tilBillId = ViewBindings.findChildViewById(rootView, id);
            if (tilBillId == null) {
                break missingId;
            }
            id = R.id.tilPayId;
            TextInputLayout tilPayId = ViewBindings.findChildViewById(rootView, id);
            if (tilPayId == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the layout's top view is not a LinearLayout.
            return new BottomSheetAddBillBinding((LinearLayout) rootView, btnInquiry, btnScanBarcode, etBillId, etPayId, pbAddBillLoading, tilBillId, tilPayId);
        }
        // Reached only through a break; it turns the missing id into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

