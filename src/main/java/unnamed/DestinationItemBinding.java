/*
 * Holds direct references to the fifteen views of one destination row, found once at bind time so
 * callers need no findViewById. Either inflate overload builds the row and hands it to bind. bind
 * looks up each required child by id in a fixed order and fails on the first one that is absent.
 * The binding keeps no other state, and its public final fields point at views of the row it was
 * bound to.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.dradevo.kilid.common.domain.model.ReasonKeyValue;
import ir.dradevo.kilid.presentation.ui.customview.BottomSheetItemSelectorLayoutNoStyle;
import ir.dradevo.kilid.presentation.ui.customview.MaterialEditText;

/**
 * View binding for layout destination_item: one editable destination row of a payment request.
 */
public final class DestinationItemBinding implements ViewBinding {
    /**
     * The row's top view, which bind casts to LinearLayout; getRoot returns it for the caller to
     * place in a container.
     */
    private final LinearLayout rootView;
    public final TextView indexView;
    public final ImageView removeButton;
    public final FrameLayout bankIconContainer;
    public final ImageView bankIcon;
    public final MaterialEditText accountNumberEditText;
    public final ProgressBar loadingView;
    public final ImageView selectDestinationButton;
    public final ImageView contactButton;
    public final MaterialEditText receiverNameView;
    public final MaterialEditText amountEditText;
    public final MaterialEditText payIdEditText;
    public final MaterialEditText descriptionEditText;
    /**
     * Only the view's class is checked when it is found, not its ReasonKeyValue type argument, so
     * nothing at bind time ensures the selector really holds ReasonKeyValue items.
     */
    public final BottomSheetItemSelectorLayoutNoStyle<ReasonKeyValue> reasonSelector;
    public final Button confirmButton;

    /**
     * Private, so the only ways to get a binding are inflate and bind, which pass a view here only
     * after its lookup returned non-null.
     */
    private DestinationItemBinding(LinearLayout rootView, TextView indexView, ImageView removeButton,
                                   FrameLayout bankIconContainer, ImageView bankIcon,
                                   MaterialEditText accountNumberEditText, ProgressBar loadingView,
                                   ImageView selectDestinationButton, ImageView contactButton,
                                   MaterialEditText receiverNameView, MaterialEditText amountEditText,
                                   MaterialEditText payIdEditText, MaterialEditText descriptionEditText,
                                   BottomSheetItemSelectorLayoutNoStyle<ReasonKeyValue> reasonSelector,
                                   Button confirmButton) {
        this.rootView = rootView;
        this.indexView = indexView;
        this.removeButton = removeButton;
        this.bankIconContainer = bankIconContainer;
        this.bankIcon = bankIcon;
        this.accountNumberEditText = accountNumberEditText;
        this.loadingView = loadingView;
        this.selectDestinationButton = selectDestinationButton;
        this.contactButton = contactButton;
        this.receiverNameView = receiverNameView;
        this.amountEditText = amountEditText;
        this.payIdEditText = payIdEditText;
        this.descriptionEditText = descriptionEditText;
        this.reasonSelector = reasonSelector;
        this.confirmButton = confirmButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the row's own layout params are not built from any container
     * until it is added to one.
     */
    public static DestinationItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The row is always inflated detached and then added by hand, so root is the row itself rather
     * than the parent, which is what bind needs. With attachToParent true the parent must be
     * non-null, or the addView call throws.
     */
    public static DestinationItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.destination_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The unchecked warning comes from the generic reasonSelector lookup, where
     * ViewBindings.findChildViewById infers its return type from the variable it is assigned to.
     */
    @SuppressWarnings("unchecked")
    public static DestinationItemBinding bind(View rootView) {
        // id always holds the id of the view being looked up, so after a break it names the first
        // child not found.
        int id;
        // Each lookup breaks out of this labelled block on null, skipping the constructor and
        // falling through to the error below. The checks run top to bottom, so only the first
        // missing view is reported.
        missingId: {
            id = R.id.index_view;
            TextView indexView = ViewBindings.findChildViewById(rootView, id);
            if (indexView == null) break missingId;
            id = R.id.remove_button;
            ImageView removeButton = ViewBindings.findChildViewById(rootView, id);
            if (removeButton == null) break missingId;
            id = R.id.bank_icon_container;
            FrameLayout bankIconContainer = ViewBindings.findChildViewById(rootView, id);
            if (bankIconContainer == null) break missingId;
            id = R.id.bank_icon;
            ImageView bankIcon = ViewBindings.findChildViewById(rootView, id);
            if (bankIcon == null) break missingId;
            id = R.id.account_number_edit_text;
            MaterialEditText accountNumberEditText = ViewBindings.findChildViewById(rootView, id);
            if (accountNumberEditText == null) break missingId;
            id = R.id.loading_view;
            ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) break missingId;
            id = R.id.select_destination_button;
            ImageView selectDestinationButton = ViewBindings.findChildViewById(rootView, id);
            if (selectDestinationButton == null) break missingId;
            id = R.id.contact_button;
            ImageView contactButton = ViewBindings.findChildViewById(rootView, id);
            if (contactButton == null) break missingId;
            id = R.id.receiver_name_view;
            MaterialEditText receiverNameView = ViewBindings.findChildViewById(rootView, id);
            if (receiverNameView == null) break missingId;
            id = R.id.amount_edit_text;
            MaterialEditText amountEditText = ViewBindings.findChildViewById(rootView, id);
            if (amountEditText == null) break missingId;
            id = R.id.pay_id_edit_text;
            MaterialEditText payIdEditText = ViewBindings.findChildViewById(rootView, id);
            if (payIdEditText == null) break missingId;
            id = R.id.description_edit_text;
            MaterialEditText descriptionEditText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionEditText == null) break missingId;
            id = R.id.reason_selector;
            BottomSheetItemSelectorLayoutNoStyle<ReasonKeyValue> reasonSelector = ViewBindings.findChildViewById(rootView, id);
            if (reasonSelector == null) break missingId;
            id = R.id.confirm_button;
            Button confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) break missingId;
            // Reached only when all fourteen children were found; the cast throws
            // ClassCastException if the layout's top view is not a LinearLayout.
            return new DestinationItemBinding((LinearLayout) rootView, indexView, removeButton,
                    bankIconContainer, bankIcon, accountNumberEditText, loadingView,
                    selectDestinationButton, contactButton, receiverNameView, amountEditText,
                    payIdEditText, descriptionEditText, reasonSelector, confirmButton);
        }
        // getResourceName turns the numeric id into its package:type/name form, so an absent
        // confirm button is reported with a name ending in id/confirm_button.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
