/*
 * Holds typed references to the root and ten child views of the transfer-type screen, so callers
 * avoid repeated lookups. Callers get an instance from inflate, which builds the view tree from
 * the layout resource and hands its root to bind, or from bind directly on a tree that already
 * exists. bind looks up each child by ID in a fixed order and passes all ten children plus the
 * root to the private constructor, so every public field of a returned instance is non-null. The
 * first ID not found aborts binding with an exception naming it.
 */
package ir.dradevo.kilid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.RadioGroup;
import androidx.compose.ui.platform.ComposeView;
import ir.dradevo.kilid.common.domain.model.ReasonKeyValue;
import ir.dradevo.kilid.presentation.ui.customview.BottomSheetItemSelectorLayoutNoStyle;
import ir.dradevo.kilid.R;

/**
 * View binding for layout fragment_pr_choose_transfer_type: the transfer type, description, payment id, reason and attachments of a new destination.
 */
public final class FragmentPrChooseTransferTypeBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns it as a LinearLayout rather
     * than a plain View.
     */
    private final LinearLayout rootView;
    public final TextView title;
    public final TextView transferTypeTitle;
    public final RadioGroup transferTypes;
    public final TextView transferTypeInfo;
    public final EditText description;
    public final EditText payId;
    public final BottomSheetItemSelectorLayoutNoStyle<ReasonKeyValue> reasonSelector;
    public final ComposeView attachments;
    public final ProgressBar loading;
    public final Button confirmButton;

    /**
     * Private so that instances come only from bind, after every lookup has succeeded.
     */
    private FragmentPrChooseTransferTypeBinding(LinearLayout rootView, TextView title, TextView transferTypeTitle, RadioGroup transferTypes, TextView transferTypeInfo, EditText description, EditText payId, BottomSheetItemSelectorLayoutNoStyle<ReasonKeyValue> reasonSelector, ComposeView attachments, ProgressBar loading, Button confirmButton) {
        this.rootView = rootView;
        this.title = title;
        this.transferTypeTitle = transferTypeTitle;
        this.transferTypes = transferTypes;
        this.transferTypeInfo = transferTypeInfo;
        this.description = description;
        this.payId = payId;
        this.reasonSelector = reasonSelector;
        this.attachments = attachments;
        this.loading = loading;
        this.confirmButton = confirmButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentPrChooseTransferTypeBinding inflate(LayoutInflater inflater) {
        // Passing a null parent means the root gets no layout parameters from a container, and the
        // caller must attach it itself.
        return inflate(inflater, null, false);
    }

    public static FragmentPrChooseTransferTypeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attachment is requested, so inflate returns
        // the layout's own root rather than the parent. A non-null parent still supplies layout
        // parameters for that root.
        View root = inflater.inflate(R.layout.fragment_pr_choose_transfer_type, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentPrChooseTransferTypeBinding bind(View rootView) {
        int id;
        // Each lookup stores its ID in id before searching, so a break out of this block leaves id
        // naming the missing view. For example, if title and transfer_type_title are found but
        // transfer_types is not, id is R.id.transfer_types and the remaining lookups never run.
        missingId: {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) break missingId;
            id = R.id.transfer_type_title;
            TextView transferTypeTitle = ViewBindings.findChildViewById(rootView, id);
            if (transferTypeTitle == null) break missingId;
            id = R.id.transfer_types;
            RadioGroup transferTypes = ViewBindings.findChildViewById(rootView, id);
            if (transferTypes == null) break missingId;
            id = R.id.transfer_type_info;
            TextView transferTypeInfo = ViewBindings.findChildViewById(rootView, id);
            if (transferTypeInfo == null) break missingId;
            id = R.id.description;
            EditText description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) break missingId;
            id = R.id.pay_id;
            EditText payId = ViewBindings.findChildViewById(rootView, id);
            if (payId == null) break missingId;
            id = R.id.reason_selector;
            // The ReasonKeyValue type argument is not checked at run time. Only the view's class
            // is checked, when the result is assigned.
            BottomSheetItemSelectorLayoutNoStyle<ReasonKeyValue> reasonSelector = ViewBindings.findChildViewById(rootView, id);
            if (reasonSelector == null) break missingId;
            id = R.id.attachments;
            ComposeView attachments = ViewBindings.findChildViewById(rootView, id);
            if (attachments == null) break missingId;
            id = R.id.loading;
            ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) break missingId;
            id = R.id.confirm_button;
            Button confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) break missingId;
            // Throws ClassCastException if the root of the given tree is not a LinearLayout.
            return new FragmentPrChooseTransferTypeBinding((LinearLayout) rootView, title, transferTypeTitle, transferTypes, transferTypeInfo, description, payId, reasonSelector, attachments, loading, confirmButton);
        }
        // Reached only through a break. getResourceName turns the numeric ID into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

