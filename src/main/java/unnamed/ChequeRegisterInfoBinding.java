/*
 * Binds the views of the cheque register info bottom sheet into typed fields. inflate creates the
 * layout and passes its root to bind. bind looks up each required child by id in a fixed order and
 * builds the binding only when all six are found. The first missing view ends the look-up, and its
 * resource name goes into a NullPointerException. The layout's root must be a LinearLayout,
 * because bind casts it and getRoot returns it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for layout bottom_sheet_cheque_register_info.
 */
public final class ChequeRegisterInfoBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView accountOwnerText;
    public final ImageView bankLogoImage;
    public final Button confirmButton;
    public final TextView destinationBankText;
    public final TextView sayyadIdText;
    public final TextView shebaCodeText;

    private ChequeRegisterInfoBinding(LinearLayout rootView, TextView accountOwnerText, ImageView bankLogoImage, Button confirmButton, TextView destinationBankText, TextView sayyadIdText, TextView shebaCodeText) {
        this.rootView = rootView;
        this.accountOwnerText = accountOwnerText;
        this.bankLogoImage = bankLogoImage;
        this.confirmButton = confirmButton;
        this.destinationBankText = destinationBankText;
        this.sayyadIdText = sayyadIdText;
        this.shebaCodeText = shebaCodeText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent the root gets no layout params from a parent and is not attached anywhere.
     */
    public static ChequeRegisterInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ChequeRegisterInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attach false and added by hand, so bind always gets the
        // layout's own root; attaching during inflate would return the parent instead. When
        // attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.bottom_sheet_cheque_register_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressWarnings("unchecked")
    public static ChequeRegisterInfoBinding bind(View rootView) {
        int id;
        // In this labeled block each failed look-up breaks out with id still holding the id that
        // failed. For example, if confirm_button is missing, id equals R.id.confirm_button and the
        // two views already found are dropped.
        missingId: {
            id = R.id.account_owner_text;
            TextView accountOwnerText = ViewBindings.findChildViewById(rootView, id);
            if (accountOwnerText == null) {
                break missingId;
            }
            id = R.id.bank_logo_image;
            ImageView bankLogoImage = ViewBindings.findChildViewById(rootView, id);
            if (bankLogoImage == null) {
                break missingId;
            }
            id = R.id.confirm_button;
            Button confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }
            id = R.id.destination_bank_text;
            TextView destinationBankText = ViewBindings.findChildViewById(rootView, id);
            if (destinationBankText == null) {
                break missingId;
            }
            id = R.id.sayyad_id_text;
            TextView sayyadIdText = ViewBindings.findChildViewById(rootView, id);
            if (sayyadIdText == null) {
                break missingId;
            }
            id = R.id.sheba_code_text;
            TextView shebaCodeText = ViewBindings.findChildViewById(rootView, id);
            if (shebaCodeText == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the layout's root is not a LinearLayout.
            return new ChequeRegisterInfoBinding((LinearLayout) rootView, accountOwnerText, bankLogoImage, confirmButton, destinationBankText, sayyadIdText, shebaCodeText);
        }
        // This is reached only through a break. getResourceName gives the full package:type/name
        // of the missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
