/*
 * Binds the fragment_pichak_transfer_inquiry layout: five required views plus a nested binding for
 * the sayyad help subtree. Both inflate overloads pass the new root to bind. bind finds each ID in
 * order and wraps the help view in its own binding as soon as that view is found. It throws a
 * NullPointerException naming the first missing ID, and returns through the private constructor
 * only when every lookup succeeded.
 */
package ir.dradevo.kilid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import ir.dradevo.kilid.R;

/**
 * View binding for layout fragment_pichak_transfer_inquiry.
 */
public final class FragmentPichakTransferInquiryBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView chequeOwnerLabel;
    public final Button confirmButton;
    public final TextInputEditText etSayyad;
    /**
     * Holds the nested binding for the help subtree rather than its root view, so its inner views
     * are reached as fields of this object.
     */
    public final LayoutSayyadIdHelpBinding layoutSayyadHelp;
    public final TextView receiverView;
    public final TextInputLayout sayyadLayout;

    private FragmentPichakTransferInquiryBinding(LinearLayout rootView, TextView chequeOwnerLabel, Button confirmButton, TextInputEditText etSayyad, LayoutSayyadIdHelpBinding layoutSayyadHelp, TextView receiverView, TextInputLayout sayyadLayout) {
        this.rootView = rootView;
        this.chequeOwnerLabel = chequeOwnerLabel;
        this.confirmButton = confirmButton;
        this.etSayyad = etSayyad;
        this.layoutSayyadHelp = layoutSayyadHelp;
        this.receiverView = receiverView;
        this.sayyadLayout = sayyadLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentPichakTransferInquiryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is always false during inflation, so a non-null parent only supplies
     * LayoutParams. The addView below attaches when asked, which throws NullPointerException for a
     * null parent.
     */
    public static FragmentPichakTransferInquiryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_pichak_transfer_inquiry, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressWarnings("unchecked")
    public static FragmentPichakTransferInquiryBinding bind(View rootView) {
        int id;
        // Each step writes its ID into id before the lookup, so a break leaves id pointing at the
        // view that was not found.
        missingId: {
            id = R.id.cheque_owner_label;
            TextView chequeOwnerLabel = ViewBindings.findChildViewById(rootView, id);
            if (chequeOwnerLabel == null) {
                break missingId;
            }
            id = R.id.confirm_button;
            Button confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }
            id = R.id.et_sayyad;
            TextInputEditText etSayyad = ViewBindings.findChildViewById(rootView, id);
            if (etSayyad == null) {
                break missingId;
            }
            id = R.id.layout_sayyad_help;
            // Fetched as a plain View because only its presence is checked here; its contents are
            // bound by the nested binding below.
            View layoutSayyadHelp = ViewBindings.findChildViewById(rootView, id);
            if (layoutSayyadHelp == null) {
                break missingId;
            }
            // The nested binding is built right after its root is found and before the receiver
            // and input layout lookups, so it is created even when a later lookup fails.
            LayoutSayyadIdHelpBinding binding_layoutSayyadHelp = LayoutSayyadIdHelpBinding.bind(layoutSayyadHelp);
            id = R.id.receiver_view;
            TextView receiverView = ViewBindings.findChildViewById(rootView, id);
            if (receiverView == null) {
                break missingId;
            }
            id = R.id.sayyad_layout;
            TextInputLayout sayyadLayout = ViewBindings.findChildViewById(rootView, id);
            if (sayyadLayout == null) {
                break missingId;
            }
            // Reached only when every lookup succeeded. The outer root is cast, so a root that is
            // not a LinearLayout throws ClassCastException here.
            return new FragmentPichakTransferInquiryBinding((LinearLayout) rootView, chequeOwnerLabel, confirmButton, etSayyad, binding_layoutSayyadHelp, receiverView, sayyadLayout);
        }
        // For example, with sayyad_layout absent, the earlier lookups and the nested bind
        // complete, id is left at R.id.sayyad_layout, and its full package:id/sayyad_layout name
        // ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
