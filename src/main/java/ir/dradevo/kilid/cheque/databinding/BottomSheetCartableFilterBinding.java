/*
 * Inflating either way ends in bind, which looks up the status list and then the apply button
 * under the root. It builds the binding only once both are found. The first missing view stops the
 * lookup with an exception naming it.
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
 * View binding for bottom_sheet_cartable_filter: its root and the views the screen reads, looked up in order.
 */
public final class BottomSheetCartableFilterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * The field names differ from the layout ids: this view comes from filterStatusList.
     */
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * This view comes from applyFilterButton.
     */
    @NonNull
    public final MaterialButton applyButton;

    private BottomSheetCartableFilterBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull MaterialButton applyButton) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.applyButton = applyButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetCartableFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetCartableFilterBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Not attached here, so parent only supplies layout params; the addView below does the
        // attaching.
        View root = inflater.inflate(R.layout.bottom_sheet_cartable_filter, parent, false);
        if (attachToParent) {
            // A true attachToParent requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required view the layout lacks.
     */
    @NonNull
    public static BottomSheetCartableFilterBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.filterStatusList;
            // The search covers the views under rootView, by id.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.applyFilterButton;
            MaterialButton applyButton = ViewBindings.findChildViewById(rootView, id);
            // Example: with filterStatusList present and applyFilterButton absent, the break
            // leaves id at applyFilterButton and the exception names that resource.
            if (applyButton == null) {
                break missingId;
            }
            // The cast needs a LinearLayout root, or it throws ClassCastException.
            return new BottomSheetCartableFilterBinding((LinearLayout) rootView, recyclerView, applyButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
