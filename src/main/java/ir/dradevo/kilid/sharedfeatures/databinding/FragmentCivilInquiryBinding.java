/*
 * Binds the views of the fragment_civil_inquiry layout. bind finds the four input fields under the
 * root, the national code, mobile number, birth date and card serial, and keeps them as public
 * fields; getRoot returns the root LinearLayout. Both inflate overloads inflate the layout, add it
 * to the parent only on request, and then pass it to bind. If any required view is missing, bind
 * throws a NullPointerException naming that id's resource name.
 */
package ir.dradevo.kilid.sharedfeatures.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import ir.dradevo.kilid.R;
import ir.dradevo.kilid.common.view.customview.DateTextInput;

/**
 * View binding of layout fragment_civil_inquiry.
 */
public final class FragmentCivilInquiryBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextInputEditText etNationalCode;
    public final TextInputEditText etMobileNumber;
    public final DateTextInput etBirthDate;
    public final TextInputEditText serialCardEt;

    private FragmentCivilInquiryBinding(final LinearLayout rootView, final TextInputEditText etNationalCode, final TextInputEditText etMobileNumber, final DateTextInput etBirthDate, final TextInputEditText serialCardEt) {
        this.rootView = rootView;
        this.etNationalCode = etNationalCode;
        this.etMobileNumber = etMobileNumber;
        this.etBirthDate = etBirthDate;
        this.serialCardEt = serialCardEt;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragmentCivilInquiryBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attach false makes inflate return the layout's own root rather than the
     * parent, which bind needs. The root is then added by hand, so attachToParent true requires a
     * non-null parent.
     */
    public static FragmentCivilInquiryBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.fragment_civil_inquiry, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentCivilInquiryBinding bind(final View view) {
        // id always holds the id being looked up, so missing can name the view that failed. The
        // first missing view stops the bind.
        int id;
        id = R.id.et_national_code;
        final TextInputEditText etNationalCode = ViewBindings.findChildViewById(view, id);
        if (etNationalCode == null) {
            return missing(view, id);
        }
        id = R.id.et_mobile_number;
        final TextInputEditText etMobileNumber = ViewBindings.findChildViewById(view, id);
        if (etMobileNumber == null) {
            return missing(view, id);
        }
        id = R.id.et_birth_date;
        final DateTextInput etBirthDate = ViewBindings.findChildViewById(view, id);
        if (etBirthDate == null) {
            return missing(view, id);
        }
        id = R.id.serial_card_et;
        final TextInputEditText serialCardEt = ViewBindings.findChildViewById(view, id);
        if (serialCardEt == null) {
            return missing(view, id);
        }
        // The cast expects the bound view to be the layout's LinearLayout root; any other view
        // type throws ClassCastException.
        return new FragmentCivilInquiryBinding((LinearLayout) view, etNationalCode, etMobileNumber, etBirthDate, serialCardEt);
    }

    /**
     * Declared to return the binding so bind can write "return missing(...)", but it always
     * throws.
     */
    private static FragmentCivilInquiryBinding missing(final View view, final int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
