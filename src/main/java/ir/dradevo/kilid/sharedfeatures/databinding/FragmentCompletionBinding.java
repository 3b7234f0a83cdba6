/*
 * Binds the views of the fragment_completion layout: the result icon, the status and description
 * texts, the tracking-code row with its number and register date, and the retry button. They are
 * kept as public fields, and getRoot returns the root LinearLayout. Both inflate overloads inflate
 * the layout, add it to the parent only when asked, and finish in bind. bind looks up each view
 * under the root and stops at the first one missing with a NullPointerException that names its
 * resource.
 */
package ir.dradevo.kilid.sharedfeatures.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import ir.dradevo.kilid.R;

/**
 * View binding of layout fragment_completion.
 */
public final class FragmentCompletionBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView ivResult;
    public final TextView tvStatus;
    public final TextView tvDescription;
    public final LinearLayout codeLayout;
    public final TextView tvTrackerNumber;
    public final TextView registerDate;
    public final MaterialButton retry;

    private FragmentCompletionBinding(final LinearLayout rootView, final ImageView ivResult, final TextView tvStatus, final TextView tvDescription, final LinearLayout codeLayout, final TextView tvTrackerNumber, final TextView registerDate, final MaterialButton retry) {
        this.rootView = rootView;
        this.ivResult = ivResult;
        this.tvStatus = tvStatus;
        this.tvDescription = tvDescription;
        this.codeLayout = codeLayout;
        this.tvTrackerNumber = tvTrackerNumber;
        this.registerDate = registerDate;
        this.retry = retry;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragmentCompletionBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attach false returns the layout root itself, not the parent, so bind gets the
     * right view. attachToParent true needs a non-null parent.
     */
    public static FragmentCompletionBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.fragment_completion, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentCompletionBinding bind(final View view) {
        // id is reassigned before each lookup, so a failure reports exactly the view that was not
        // found.
        int id;
        id = R.id.iv_result;
        final ImageView ivResult = ViewBindings.findChildViewById(view, id);
        if (ivResult == null) {
            return missing(view, id);
        }
        id = R.id.tv_status;
        final TextView tvStatus = ViewBindings.findChildViewById(view, id);
        if (tvStatus == null) {
            return missing(view, id);
        }
        id = R.id.tv_description;
        final TextView tvDescription = ViewBindings.findChildViewById(view, id);
        if (tvDescription == null) {
            return missing(view, id);
        }
        id = R.id.code_layout;
        // The code row is a container, but it is looked up like any other view; only its presence
        // is checked.
        final LinearLayout codeLayout = ViewBindings.findChildViewById(view, id);
        if (codeLayout == null) {
            return missing(view, id);
        }
        id = R.id.tv_tracker_number;
        final TextView tvTrackerNumber = ViewBindings.findChildViewById(view, id);
        if (tvTrackerNumber == null) {
            return missing(view, id);
        }
        id = R.id.register_date;
        final TextView registerDate = ViewBindings.findChildViewById(view, id);
        if (registerDate == null) {
            return missing(view, id);
        }
        id = R.id.retry;
        final MaterialButton retry = ViewBindings.findChildViewById(view, id);
        if (retry == null) {
            return missing(view, id);
        }
        // Reached only when all seven lookups succeeded. The cast expects the bound view to be the
        // LinearLayout root, and any other type throws ClassCastException.
        return new FragmentCompletionBinding((LinearLayout) view, ivResult, tvStatus, tvDescription, codeLayout, tvTrackerNumber, registerDate, retry);
    }

    /**
     * Never returns; the return type only lets bind write "return missing(...)".
     */
    private static FragmentCompletionBinding missing(final View view, final int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
