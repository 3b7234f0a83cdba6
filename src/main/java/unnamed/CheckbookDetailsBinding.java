/*
 * Holds typed references to each view of the checkbook-details screen: a CoordinatorLayout root,
 * four cards that each pair a title text with a value text, an action container with confirm and
 * edit buttons inside their own layouts, and a title text. bind takes an already-inflated view and
 * finds each child by id in a fixed order. It either returns a binding whose child fields are all
 * non-null or throws a NullPointerException naming the first id it could not find.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CheckbookDetailsBinding implements ViewBinding {
    /**
     * bind casts the given view to CoordinatorLayout, so a root of any other type fails with
     * ClassCastException.
     */
    public final CoordinatorLayout root;

    /**
     * Found by R.id.account_number; its title and value texts use the same name with _title and
     * _value.
     */
    public final MaterialCardView accountNumberCard;

    public final TextView accountNumberTitle;

    public final TextView accountNumberValue;

    /**
     * Owner card, found by R.id.account_owner, with account_owner_title and account_owner_value as
     * its texts.
     */
    public final MaterialCardView accountOwnerCard;

    public final TextView accountOwnerTitle;

    public final TextView accountOwnerValue;

    /**
     * Found by R.id.action_container.
     */
    public final ConstraintLayout actionContainer;

    /**
     * Branch card, R.id.check_issuing_branch, paired with its _title and _value texts.
     */
    public final MaterialCardView checkIssuingBranchCard;

    public final TextView checkIssuingBranchTitle;

    public final TextView checkIssuingBranchValue;

    /**
     * Sheets-count card, R.id.checkbook_sheets_number, also paired with _title and _value texts.
     */
    public final MaterialCardView checkbookSheetsNumberCard;

    public final TextView checkbookSheetsNumberTitle;

    public final TextView checkbookSheetsNumberValue;

    /**
     * Found by R.id.confirm; its wrapper layout is R.id.confirm_button_layout.
     */
    public final MaterialButton confirmButton;

    public final LinearLayout confirmButtonLayout;

    /**
     * Found by R.id.edit and wrapped by R.id.edit_button_layout.
     */
    public final MaterialButton editButton;

    public final LinearLayout editButtonLayout;

    /**
     * Found by R.id.title.
     */
    public final TextView titleText;

    /**
     * Stores the views as given without checks; bind is the path that ensures they are non-null.
     */
    public CheckbookDetailsBinding(CoordinatorLayout rootView,
                                   MaterialCardView accountNumberCard, TextView accountNumberTitle,
                                   TextView accountNumberValue, MaterialCardView accountOwnerCard,
                                   TextView accountOwnerTitle, TextView accountOwnerValue,
                                   ConstraintLayout actionContainer,
                                   MaterialCardView checkIssuingBranchCard,
                                   TextView checkIssuingBranchTitle,
                                   TextView checkIssuingBranchValue,
                                   MaterialCardView checkbookSheetsNumberCard,
                                   TextView checkbookSheetsNumberTitle,
                                   TextView checkbookSheetsNumberValue,
                                   MaterialButton confirmButton, LinearLayout confirmButtonLayout,
                                   MaterialButton editButton, LinearLayout editButtonLayout,
                                   TextView titleText) {
        this.root = rootView;
        this.accountNumberCard = accountNumberCard;
        this.accountNumberTitle = accountNumberTitle;
        this.accountNumberValue = accountNumberValue;
        this.accountOwnerCard = accountOwnerCard;
        this.accountOwnerTitle = accountOwnerTitle;
        this.accountOwnerValue = accountOwnerValue;
        this.actionContainer = actionContainer;
        this.checkIssuingBranchCard = checkIssuingBranchCard;
        this.checkIssuingBranchTitle = checkIssuingBranchTitle;
        this.checkIssuingBranchValue = checkIssuingBranchValue;
        this.checkbookSheetsNumberCard = checkbookSheetsNumberCard;
        this.checkbookSheetsNumberTitle = checkbookSheetsNumberTitle;
        this.checkbookSheetsNumberValue = checkbookSheetsNumberValue;
        this.confirmButton = confirmButton;
        this.confirmButtonLayout = confirmButtonLayout;
        this.editButton = editButton;
        this.editButtonLayout = editButtonLayout;
        this.titleText = titleText;
    }

    @Override
    public CoordinatorLayout getRoot() {
        // Returned as CoordinatorLayout rather than View, so callers need no cast.
        return root;
    }

    public static CheckbookDetailsBinding bind(View rootView) {
        // Updated before every lookup, so after a break it holds the id that was not found.
        int id;
        // Each failed lookup breaks out of this labeled block, which skips the constructor call
        // and falls through to the error path.
        missingId:
        {
            id = R.id.account_number;
            // A view of another class under this id fails the cast here with ClassCastException,
            // not with the missing-view error.
            MaterialCardView accountNumberCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (accountNumberCard == null) {
                break missingId;
            }

            id = R.id.account_number_title;
            TextView accountNumberTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (accountNumberTitle == null) {
                break missingId;
            }

            id = R.id.account_number_value;
            TextView accountNumberValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (accountNumberValue == null) {
                break missingId;
            }

            id = R.id.account_owner;
            MaterialCardView accountOwnerCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (accountOwnerCard == null) {
                break missingId;
            }

            id = R.id.account_owner_title;
            TextView accountOwnerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (accountOwnerTitle == null) {
                break missingId;
            }

            id = R.id.account_owner_value;
            TextView accountOwnerValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (accountOwnerValue == null) {
                break missingId;
            }

            // The container is looked up before the buttons inside it, so if both are absent, the
            // container's id is the one reported.
            id = R.id.action_container;
            ConstraintLayout actionContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (actionContainer == null) {
                break missingId;
            }

            id = R.id.check_issuing_branch;
            MaterialCardView checkIssuingBranchCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (checkIssuingBranchCard == null) {
                break missingId;
            }

            id = R.id.check_issuing_branch_title;
            TextView checkIssuingBranchTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (checkIssuingBranchTitle == null) {
                break missingId;
            }

            id = R.id.check_issuing_branch_value;
            TextView checkIssuingBranchValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (checkIssuingBranchValue == null) {
                break missingId;
            }

            id = R.id.checkbook_sheets_number;
            MaterialCardView checkbookSheetsNumberCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (checkbookSheetsNumberCard == null) {
                break missingId;
            }

            id = R.id.checkbook_sheets_number_title;
            TextView checkbookSheetsNumberTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (checkbookSheetsNumberTitle == null) {
                break missingId;
            }

            id = R.id.checkbook_sheets_number_value;
            TextView checkbookSheetsNumberValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (checkbookSheetsNumberValue == null) {
                break missingId;
            }

            // Each button and its wrapping layout are separate required lookups, so removing
            // either from the layout makes bind throw.
            id = R.id.confirm;
            MaterialButton confirmButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.confirm_button_layout;
            LinearLayout confirmButtonLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (confirmButtonLayout == null) {
                break missingId;
            }

            id = R.id.edit;
            MaterialButton editButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (editButton == null) {
                break missingId;
            }

            id = R.id.edit_button_layout;
            LinearLayout editButtonLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (editButtonLayout == null) {
                break missingId;
            }

            // This is the last lookup; reaching the return means all 18 children were found.
            id = R.id.title;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root is cast only after every lookup succeeds, so a missing child is reported
            // even when the root type is also wrong.
            return new CheckbookDetailsBinding((CoordinatorLayout) rootView, accountNumberCard, accountNumberTitle,
                    accountNumberValue, accountOwnerCard, accountOwnerTitle, accountOwnerValue, actionContainer,
                    checkIssuingBranchCard, checkIssuingBranchTitle, checkIssuingBranchValue, checkbookSheetsNumberCard,
                    checkbookSheetsNumberTitle, checkbookSheetsNumberValue, confirmButton, confirmButtonLayout,
                    editButton, editButtonLayout, titleText);
        }
        // getResourceName turns the numeric id into its resource name for the message, and it
        // throws Resources.NotFoundException itself for an unknown id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
