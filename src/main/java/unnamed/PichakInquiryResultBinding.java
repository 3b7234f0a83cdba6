/*
 * Ties the pichak_inquiry_result layout's views to typed fields: inflate builds the view tree and
 * hands it to bind, which finds the two buttons and the list by id and fails if any is absent. The
 * root must be a LinearLayout, since bind casts it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

/**
 * View binding for layout pichak_inquiry_result.
 */
public final class PichakInquiryResultBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final MaterialButton primaryButton;
    public final RecyclerView resultList;
    public final MaterialButton secondaryButton;

    private PichakInquiryResultBinding(LinearLayout rootView, MaterialButton primaryButton, RecyclerView resultList, MaterialButton secondaryButton) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.resultList = resultList;
        this.secondaryButton = secondaryButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static PichakInquiryResultBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PichakInquiryResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added by hand afterwards, so bind always gets the
        // layout's own root, never the parent; with attachToParent true and a null parent, addView
        // throws.
        View root = inflater.inflate(R.layout.pichak_inquiry_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressWarnings("unchecked")
    public static PichakInquiryResultBinding bind(View rootView) {
        int id;
        // Each lookup stores its id first, so a break out of this block leaves id naming the first
        // view not found, e.g. result_list when the primary button exists but the list does not.
        missingId: {
            id = R.id.primary_button;
            MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }
            id = R.id.result_list;
            RecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
            if (resultList == null) {
                break missingId;
            }
            id = R.id.secondary_button;
            MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }
            return new PichakInquiryResultBinding((LinearLayout) rootView, primaryButton, resultList, secondaryButton);
        }
        // Turns that id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
