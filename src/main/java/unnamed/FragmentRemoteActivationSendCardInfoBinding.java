/*
 * Binds the fragment_remote_activation_send_card_info layout to typed fields: a description text,
 * five TextInputEditText inputs and one request button, under a LinearLayout root. Both inflate
 * overloads produce the tree and pass its root to bind. bind resolves each view in a fixed order
 * and builds the binding only when all seven exist. A missing view ends binding through missing,
 * which throws with the resource name of the first absent ID.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import unnamed.R;

/**
 * View binding of layout fragment_remote_activation_send_card_info.
 */
public final class FragmentRemoteActivationSendCardInfoBinding implements ViewBinding {
    /**
     * Private root, exposed through getRoot as a LinearLayout.
     */
    private final LinearLayout rootView;
    public final TextView tvDescription;
    public final TextInputEditText etCardNumber;
    public final TextInputEditText etCVV2;
    public final TextInputEditText etMonth;
    public final TextInputEditText etYear;
    public final MaterialButton btnRequestOtp;
    public final TextInputEditText etSecondPass;

    /**
     * Private. The parameters follow the lookup order in bind, with etSecondPass last, after
     * btnRequestOtp.
     */
    private FragmentRemoteActivationSendCardInfoBinding(final LinearLayout rootView, final TextView tvDescription, final TextInputEditText etCardNumber, final TextInputEditText etCVV2, final TextInputEditText etMonth, final TextInputEditText etYear, final MaterialButton btnRequestOtp, final TextInputEditText etSecondPass) {
        this.rootView = rootView;
        this.tvDescription = tvDescription;
        this.etCardNumber = etCardNumber;
        this.etCVV2 = etCVV2;
        this.etMonth = etMonth;
        this.etYear = etYear;
        this.btnRequestOtp = btnRequestOtp;
        this.etSecondPass = etSecondPass;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragmentRemoteActivationSendCardInfoBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached so parent only supplies layout params, then adds the root when
     * attachToParent is true. That case needs a non-null parent, or addView throws.
     */
    public static FragmentRemoteActivationSendCardInfoBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.fragment_remote_activation_send_card_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks run from tv_description to et_second_pass. With both et_month and et_second_pass
     * absent, the method returns at et_month, and et_second_pass is never looked up or reported.
     */
    public static FragmentRemoteActivationSendCardInfoBinding bind(final View view) {
        int id;
        id = R.id.tv_description;
        final TextView tvDescription = ViewBindings.findChildViewById(view, id);
        if (tvDescription == null) {
            return missing(view, id);
        }
        id = R.id.et_card_number;
        final TextInputEditText etCardNumber = ViewBindings.findChildViewById(view, id);
        if (etCardNumber == null) {
            return missing(view, id);
        }
        id = R.id.et_cvv2;
        final TextInputEditText etCVV2 = ViewBindings.findChildViewById(view, id);
        if (etCVV2 == null) {
            return missing(view, id);
        }
        id = R.id.et_month;
        final TextInputEditText etMonth = ViewBindings.findChildViewById(view, id);
        if (etMonth == null) {
            return missing(view, id);
        }
        id = R.id.et_year;
        final TextInputEditText etYear = ViewBindings.findChildViewById(view, id);
        if (etYear == null) {
            return missing(view, id);
        }
        id = R.id.btn_request_otp;
        final MaterialButton btnRequestOtp = ViewBindings.findChildViewById(view, id);
        if (btnRequestOtp == null) {
            return missing(view, id);
        }
        id = R.id.et_second_pass;
        final TextInputEditText etSecondPass = ViewBindings.findChildViewById(view, id);
        if (etSecondPass == null) {
            return missing(view, id);
        }
        // The cast happens after every child lookup, so a non-LinearLayout root fails here with
        // ClassCastException.
        return new FragmentRemoteActivationSendCardInfoBinding((LinearLayout) view, tvDescription, etCardNumber, etCVV2, etMonth, etYear, btnRequestOtp, etSecondPass);
    }

    /**
     * Never returns; its return type only lets bind write return missing(...). It throws
     * NullPointerException carrying id's package:type/entry name.
     */
    private static FragmentRemoteActivationSendCardInfoBinding missing(final View view, final int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
