/*
 * Binds the fragment_pichak_register_inquiry layout to six required views: an account container,
 * an inquiry button, a text input with its enclosing input layout, and two text views. Both
 * inflate overloads feed the new root into bind. bind finds every ID in a fixed order and
 * constructs the binding only when all are present; otherwise it throws a NullPointerException
 * naming the missing ID. Fields are final and set once.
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
 * View binding for layout fragment_pichak_register_inquiry.
 */
public final class FragmentPichakRegisterInquiryBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * Found by its own ID like the other views. bind does not require the two account text views
     * to be inside it.
     */
    public final LinearLayout accountContainer;
    public final Button btnInquiry;
    public final TextInputEditText etSayyad;
    public final TextInputLayout tilSayyad;
    public final TextView tvAccountLabel;
    public final TextView tvSelectAccount;

    /**
     * bind calls this only after every lookup has returned a view, so no field is ever null.
     */
    private FragmentPichakRegisterInquiryBinding(LinearLayout rootView, LinearLayout accountContainer, Button btnInquiry, TextInputEditText etSayyad, TextInputLayout tilSayyad, TextView tvAccountLabel, TextView tvSelectAccount) {
        this.rootView = rootView;
        this.accountContainer = accountContainer;
        this.btnInquiry = btnInquiry;
        this.etSayyad = etSayyad;
        this.tilSayyad = tilSayyad;
        this.tvAccountLabel = tvAccountLabel;
        this.tvSelectAccount = tvSelectAccount;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent, the root's layout_ attributes cannot become LayoutParams during
     * inflation, and they apply only after a container adds the view.
     */
    public static FragmentPichakRegisterInquiryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentPichakRegisterInquiryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so a non-null parent only shapes LayoutParams.
        // Attaching is done by the addView below, which throws NullPointerException when the flag
        // is true and parent is null.
        View root = inflater.inflate(R.layout.fragment_pichak_register_inquiry, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressWarnings("unchecked")
    public static FragmentPichakRegisterInquiryBinding bind(View rootView) {
        int id;
        // Storing each ID in id before its lookup lets the break leave the block with the failing
        // ID still in hand for the error message.
        missingId: {
            id = R.id.account_container;
            LinearLayout accountContainer = ViewBindings.findChildViewById(rootView, id);
            if (accountContainer == null) {
                break missingId;
            }
            id = R.id.btn_inquiry;
            Button btnInquiry = ViewBindings.findChildViewById(rootView, id);
            if (btnInquiry == null) {
                break missingId;
            }
            id = R.id.et_sayyad;
            TextInputEditText etSayyad = ViewBindings.findChildViewById(rootView, id);
            if (etSayyad == null) {
                break missingId;
            }
            // The input layout is looked up on its own rather than found through the edit text.
            // Both IDs must exist, or bind throws at whichever comes first.
            id = R.id.til_sayyad;
            TextInputLayout tilSayyad = ViewBindings.findChildViewById(rootView, id);
            if (tilSayyad == null) {
                break missingId;
            }
            id = R.id.tv_account_label;
            TextView tvAccountLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountLabel == null) {
                break missingId;
            }
            id = R.id.tv_select_account;
            TextView tvSelectAccount = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectAccount == null) {
                break missingId;
            }
            // Reached only when all six lookups succeed. The cast assumes the layout's root is a
            // LinearLayout and throws ClassCastException otherwise.
            return new FragmentPichakRegisterInquiryBinding((LinearLayout) rootView, accountContainer, btnInquiry, etSayyad, tilSayyad, tvAccountLabel, tvSelectAccount);
        }
        // For example, without tv_select_account the first five lookups pass, id is left at
        // R.id.tv_select_account, and the exception message ends with that ID's
        // package:id/tv_select_account name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
