/*
 * Binds the fragment_pichak_transfer layout to six required views: two buttons, two text views, a
 * custom edit text and a recycler view. Each inflate overload ends in bind. bind looks the views
 * up in declaration order, stops at the first absent ID with a NullPointerException naming it, and
 * otherwise returns a binding whose fields are all non-null and never reassigned.
 */
package ir.dradevo.kilid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ir.dradevo.kilid.R;
import ir.dradevo.kilid.common.view.customview.KilidEditText;

/**
 * View binding for layout fragment_pichak_transfer.
 */
public final class FragmentPichakTransferBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Button addHolderButton;
    public final TextView chequeInfoText;
    /**
     * Typed as the project's own edit text class, so the view under description_input must be that
     * class or a subclass of it.
     */
    public final KilidEditText descriptionInput;
    public final TextView receiverCounterText;
    public final RecyclerView recyclerViewReceiver;
    public final Button submitButton;

    private FragmentPichakTransferBinding(LinearLayout rootView, Button addHolderButton, TextView chequeInfoText, KilidEditText descriptionInput, TextView receiverCounterText, RecyclerView recyclerViewReceiver, Button submitButton) {
        this.rootView = rootView;
        this.addHolderButton = addHolderButton;
        this.chequeInfoText = chequeInfoText;
        this.descriptionInput = descriptionInput;
        this.receiverCounterText = receiverCounterText;
        this.recyclerViewReceiver = recyclerViewReceiver;
        this.submitButton = submitButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentPichakTransferBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is never asked to attach; a given parent only lets the root's layout attributes
     * produce LayoutParams. The addView below attaches, so a true flag needs a non-null parent.
     */
    public static FragmentPichakTransferBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_pichak_transfer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressWarnings("unchecked")
    public static FragmentPichakTransferBinding bind(View rootView) {
        int id;
        missingId: {
            // id is updated before each lookup so that, if the block breaks, the code after it
            // reports the exact ID that failed.
            id = R.id.add_holder_button;
            Button addHolderButton = ViewBindings.findChildViewById(rootView, id);
            if (addHolderButton == null) {
                break missingId;
            }
            id = R.id.cheque_info_text;
            TextView chequeInfoText = ViewBindings.findChildViewById(rootView, id);
            if (chequeInfoText == null) {
                break missingId;
            }
            id = R.id.description_input;
            // findChildViewById is generic and returns whatever type the assignment asks for. If
            // the view under this ID is not a KilidEditText, the failure is a ClassCastException
            // at this assignment, not the missing-view error.
            KilidEditText descriptionInput = ViewBindings.findChildViewById(rootView, id);
            if (descriptionInput == null) {
                break missingId;
            }
            id = R.id.receiver_counter_text;
            TextView receiverCounterText = ViewBindings.findChildViewById(rootView, id);
            if (receiverCounterText == null) {
                break missingId;
            }
            id = R.id.recycler_view_receiver;
            // Only the presence of the view is checked here; any adapter or layout manager is left
            // to the caller.
            RecyclerView recyclerViewReceiver = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewReceiver == null) {
                break missingId;
            }
            id = R.id.submit_button;
            Button submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }
            // All six lookups have succeeded by this point. The root itself is cast, so a root of
            // a type other than LinearLayout throws ClassCastException here.
            return new FragmentPichakTransferBinding((LinearLayout) rootView, addHolderButton, chequeInfoText, descriptionInput, receiverCounterText, recyclerViewReceiver, submitButton);
        }
        // For example, if submit_button were missing, the first five lookups pass and id stays at
        // R.id.submit_button. getResourceName then turns it into the full package:id/submit_button
        // name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
