/*
 * Binds the seven required children of fragment_payment_request_destination_info to typed fields:
 * text input layouts, edit texts, a ComposeView, a counter text and a custom LoadingButton.
 * inflate builds the tree under an optional parent and passes its root to bind. bind checks each
 * id in field order and hands the first missing one to missing, which throws, so the private
 * constructor only ever receives non-null views.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import ir.dradevo.kilid.presentation.ui.customview.LoadingButton;
import unnamed.R;

/**
 * View binding of the payment request destination info screen: the destination, amount and payment id of one row.
 */
public final class FragmentPaymentRequestDestinationInfoBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvRowCounter;
    /**
     * tlDestinationAccount and etDestinationAccount are bound as separate fields, and each needs
     * its own id in the layout for bind to succeed.
     */
    public final TextInputLayout tlDestinationAccount;
    public final TextInputEditText etDestinationAccount;
    /**
     * bind only locates this ComposeView host; nothing in this class sets content on it.
     */
    public final ComposeView composeAmount;
    public final TextInputLayout tlPayId;
    public final TextInputEditText etDescription;
    public final LoadingButton btnConfirm;

    private FragmentPaymentRequestDestinationInfoBinding(final LinearLayout rootView, final TextView tvRowCounter, final TextInputLayout tlDestinationAccount, final TextInputEditText etDestinationAccount, final ComposeView composeAmount, final TextInputLayout tlPayId, final TextInputEditText etDescription, final LoadingButton btnConfirm) {
        this.rootView = rootView;
        this.tvRowCounter = tvRowCounter;
        this.tlDestinationAccount = tlDestinationAccount;
        this.etDestinationAccount = etDestinationAccount;
        this.composeAmount = composeAmount;
        this.tlPayId = tlPayId;
        this.etDescription = etDescription;
        this.btnConfirm = btnConfirm;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragmentPaymentRequestDestinationInfoBinding inflate(final LayoutInflater inflater) {
        // With a null parent the inflater cannot build parent layout params for the root, and the
        // root stays unattached.
        return inflate(inflater, null, false);
    }

    public static FragmentPaymentRequestDestinationInfoBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // attachToRoot is always false so root is the layout's own root; attachToParent true with
        // a null parent throws NullPointerException at addView.
        final View root = inflater.inflate(R.layout.fragment_payment_request_destination_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentPaymentRequestDestinationInfoBinding bind(final View view) {
        // id is reassigned before each lookup so the failing id reaches missing; the order here is
        // the order of reporting, so a tree lacking both compose_amount and btn_confirm reports
        // compose_amount.
        int id;
        id = R.id.tv_row_counter;
        final TextView tvRowCounter = ViewBindings.findChildViewById(view, id);
        if (tvRowCounter == null) {
            return missing(view, id);
        }
        id = R.id.tl_destination_account;
        final TextInputLayout tlDestinationAccount = ViewBindings.findChildViewById(view, id);
        if (tlDestinationAccount == null) {
            return missing(view, id);
        }
        id = R.id.et_destination_account;
        final TextInputEditText etDestinationAccount = ViewBindings.findChildViewById(view, id);
        if (etDestinationAccount == null) {
            return missing(view, id);
        }
        id = R.id.compose_amount;
        final ComposeView composeAmount = ViewBindings.findChildViewById(view, id);
        if (composeAmount == null) {
            return missing(view, id);
        }
        id = R.id.tl_pay_id;
        final TextInputLayout tlPayId = ViewBindings.findChildViewById(view, id);
        if (tlPayId == null) {
            return missing(view, id);
        }
        id = R.id.et_description;
        final TextInputEditText etDescription = ViewBindings.findChildViewById(view, id);
        if (etDescription == null) {
            return missing(view, id);
        }
        id = R.id.btn_confirm;
        // The lookup's result type follows the local variable, so a view at btn_confirm that is
        // not a LoadingButton throws ClassCastException rather than reaching missing.
        final LoadingButton btnConfirm = ViewBindings.findChildViewById(view, id);
        if (btnConfirm == null) {
            return missing(view, id);
        }
        return new FragmentPaymentRequestDestinationInfoBinding((LinearLayout) view, tvRowCounter, tlDestinationAccount, etDestinationAccount, composeAmount, tlPayId, etDescription, btnConfirm);
    }

    /**
     * Never returns: the binding return type exists only so call sites can end with return
     * missing(...), and the thrown message carries the id's full resource name.
     */
    private static FragmentPaymentRequestDestinationInfoBinding missing(final View view, final int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
