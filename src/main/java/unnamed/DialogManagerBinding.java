/*
 * Gives the dialog_manager layout typed access to its icon, title, description, "show again"
 * checkbox, its three buttons and their container. inflate builds the layout detached and passes
 * it to bind. bind looks up the eight required children one after another and throws on the first
 * one missing, naming it in the message.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import unnamed.R;

/**
 * View binding for layout dialog_manager.
 */
public final class DialogManagerBinding implements ViewBinding {
    /**
     * getRoot returns this view; bind casts the inflated view to LinearLayout, so the layout's top
     * element must be one.
     */
    private final LinearLayout rootView;
    public final ImageView imgConfirmDialogIcon;
    public final TextView txtTitle;
    public final TextView dialogDescription;
    public final CheckBox checkBoxShowAgain;
    public final Button dialogPrimaryButton;
    /**
     * Checked like the buttons, so a layout without this container also fails in bind.
     */
    public final LinearLayout buttonsContainer;
    public final Button dialogSecondaryButton;
    public final Button dialogNeutralButton;

    /**
     * Only bind calls this, after every lookup has returned a non-null view.
     */
    private DialogManagerBinding(LinearLayout rootView, ImageView imgConfirmDialogIcon, TextView txtTitle, TextView dialogDescription, CheckBox checkBoxShowAgain, Button dialogPrimaryButton, LinearLayout buttonsContainer, Button dialogSecondaryButton, Button dialogNeutralButton) {
        this.rootView = rootView;
        this.imgConfirmDialogIcon = imgConfirmDialogIcon;
        this.txtTitle = txtTitle;
        this.dialogDescription = dialogDescription;
        this.checkBoxShowAgain = checkBoxShowAgain;
        this.dialogPrimaryButton = dialogPrimaryButton;
        this.buttonsContainer = buttonsContainer;
        this.dialogSecondaryButton = dialogSecondaryButton;
        this.dialogNeutralButton = dialogNeutralButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the dialog's root gets no layout params from a container at inflation.
     */
    public static DialogManagerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attachToParent false always returns the dialog's own root, which bind needs.
     * The view is added to parent afterwards only on request, and then parent must be non-null.
     */
    public static DialogManagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_manager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogManagerBinding bind(View rootView) {
        // Updated before each lookup, so after a break it still holds the id that was not found.
        int id;
        // A null from any lookup breaks out of this block, skipping the remaining lookups and the
        // constructor.
        missingId: {
            id = R.id.imgConfirmDialogIcon;
            ImageView imgConfirmDialogIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgConfirmDialogIcon == null) {
                break missingId;
            }
            id = R.id.txtTitle;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }
            id = R.id.dialogDescription;
            TextView dialogDescription = ViewBindings.findChildViewById(rootView, id);
            if (dialogDescription == null) {
                break missingId;
            }
            id = R.id.checkBoxShowAgain;
            CheckBox checkBoxShowAgain = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxShowAgain == null) {
                break missingId;
            }
            id = R.id.dialogPrimaryButton;
            Button dialogPrimaryButton = ViewBindings.findChildViewById(rootView, id);
            if (dialogPrimaryButton == null) {
                break missingId;
            }
            id = R.id.buttonsContainer;
            LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
            if (buttonsContainer == null) {
                break missingId;
            }
            id = R.id.dialogSecondaryButton;
            Button dialogSecondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (dialogSecondaryButton == null) {
                break missingId;
            }
            id = R.id.dialogNeutralButton;
            Button dialogNeutralButton = ViewBindings.findChildViewById(rootView, id);
            if (dialogNeutralButton == null) {
                break missingId;
            }
            // Reached only when all eight children exist.
            return new DialogManagerBinding((LinearLayout) rootView, imgConfirmDialogIcon, txtTitle, dialogDescription, checkBoxShowAgain, dialogPrimaryButton, buttonsContainer, dialogSecondaryButton, dialogNeutralButton);
        }
        // Turns the numeric id into a readable resource name for the exception message, ending in
        // id/txtTitle when the title view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
