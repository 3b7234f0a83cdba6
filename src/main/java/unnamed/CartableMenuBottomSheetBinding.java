/*
 * Binds the views of the cartable_menu_bottom_sheet layout. inflate builds the layout's view tree
 * and hands its root to bind. bind looks up each required child by id and wraps them in an
 * instance whose public fields expose them. If any child is absent, bind stops at the first
 * missing view and throws with that view's resource name. getRoot returns the layout's root
 * LinearLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for layout cartable_menu_bottom_sheet.
 */
public final class CartableMenuBottomSheetBinding implements ViewBinding {
    /**
     * Cast from the view passed to bind, so the layout's root must be a LinearLayout or bind fails
     * with ClassCastException.
     */
    private final LinearLayout rootView;
    public final TextView tvInternalDailyAmount;
    public final TextView tvExternalDailyAmount;
    public final TextView tvStatement;
    public final LinearLayout paymentConditionContainer;
    public final LinearLayout depositedChequesContainer;
    public final TextView shortcutTransferredCheque;
    public final TextView shortcutEndorsementCheque;
    public final LinearLayout chequeBookContainer;

    /**
     * Private, so instances come only from bind, which calls this only after every view was found;
     * no field is ever null.
     */
    private CartableMenuBottomSheetBinding(LinearLayout rootView, TextView tvInternalDailyAmount, TextView tvExternalDailyAmount, TextView tvStatement, LinearLayout paymentConditionContainer, LinearLayout depositedChequesContainer, TextView shortcutTransferredCheque, TextView shortcutEndorsementCheque, LinearLayout chequeBookContainer) {
        this.rootView = rootView;
        this.tvInternalDailyAmount = tvInternalDailyAmount;
        this.tvExternalDailyAmount = tvExternalDailyAmount;
        this.tvStatement = tvStatement;
        this.paymentConditionContainer = paymentConditionContainer;
        this.depositedChequesContainer = depositedChequesContainer;
        this.shortcutTransferredCheque = shortcutTransferredCheque;
        this.shortcutEndorsementCheque = shortcutEndorsementCheque;
        this.chequeBookContainer = chequeBookContainer;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent, the root is neither attached nor given layout params from a parent.
     */
    public static CartableMenuBottomSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CartableMenuBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflated with attach false, so the call returns the layout root rather than the
        // parent, and bind gets the right view. Attaching is done by addView below, which needs a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.cartable_menu_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CartableMenuBottomSheetBinding bind(View rootView) {
        // Holds the id of the latest lookup, so after a break it names the view that was missing.
        int id;
        // Each failed lookup breaks out of this labelled block to the throw below; reaching the
        // return means all eight views were found.
        missingId: {
            id = R.id.tv_internal_daily_amount;
            TextView tvInternalDailyAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvInternalDailyAmount == null) {
                break missingId;
            }
            id = R.id.tv_external_daily_amount;
            TextView tvExternalDailyAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvExternalDailyAmount == null) {
                break missingId;
            }
            id = R.id.tv_statement;
            TextView tvStatement = ViewBindings.findChildViewById(rootView, id);
            if (tvStatement == null) {
                break missingId;
            }
            id = R.id.payment_condition_container;
            LinearLayout paymentConditionContainer = ViewBindings.findChildViewById(rootView, id);
            if (paymentConditionContainer == null) {
                break missingId;
            }
            id = R.id.deposited_cheques_container;
            LinearLayout depositedChequesContainer = ViewBindings.findChildViewById(rootView, id);
            if (depositedChequesContainer == null) {
                break missingId;
            }
            id = R.id.shortcut_transferred_cheque;
            TextView shortcutTransferredCheque = ViewBindings.findChildViewById(rootView, id);
            if (shortcutTransferredCheque == null) {
                break missingId;
            }
            id = R.id.shortcut_endorsement_cheque;
            TextView shortcutEndorsementCheque = ViewBindings.findChildViewById(rootView, id);
            if (shortcutEndorsementCheque == null) {
                break missingId;
            }
            id = R.id.cheque_book_container;
            LinearLayout chequeBookContainer = ViewBindings.findChildViewById(rootView, id);
            if (chequeBookContainer == null) {
                break missingId;
            }
            return new CartableMenuBottomSheetBinding((LinearLayout) rootView, tvInternalDailyAmount, tvExternalDailyAmount, tvStatement, paymentConditionContainer, depositedChequesContainer, shortcutTransferredCheque, shortcutEndorsementCheque, chequeBookContainer);
        }
        // The id is turned into its resource name so the exception message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
