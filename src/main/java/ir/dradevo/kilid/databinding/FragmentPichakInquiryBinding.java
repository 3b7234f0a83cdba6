/*
 * Binds the fragment_pichak_inquiry layout to eight views held in one-letter fields. bind looks
 * each one up by its R.id constant and hands all of them to the private constructor. It throws a
 * NullPointerException naming the first ID it cannot find, so a returned binding never has a null
 * view field.
 */
package ir.dradevo.kilid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import ir.dradevo.kilid.R;

/**
 * View binding for layout fragment_pichak_inquiry.
 */
public final class FragmentPichakInquiryBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * The field names do not match the layout IDs. The ID each field is read from appears only in
     * bind, so check there before relying on a field.
     */
    public final TextView b;
    public final Button c;
    public final TextView d;
    public final TextInputEditText e;
    public final TextInputLayout f;
    public final RadioGroup g;
    public final RadioButton h;
    public final TextView l;

    private FragmentPichakInquiryBinding(LinearLayout rootView, TextView b, Button c, TextView d, TextInputEditText e, TextInputLayout f, RadioGroup g, RadioButton h, TextView l) {
        this.rootView = rootView;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.l = l;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflating with no parent leaves the root's layout_ attributes without a container to form
     * LayoutParams, until some container adds the root.
     */
    public static FragmentPichakInquiryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentPichakInquiryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; the addView below does that, so attachToParent true with a
        // null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_pichak_inquiry, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressWarnings("unchecked")
    public static FragmentPichakInquiryBinding bind(View rootView) {
        int id;
        missingId: {
            // IDs are checked in the order receiver_field, btn_inquiry, receiver_label, et_sayyad,
            // til_sayyad, inquiry_type_group, radio_issuer_credit_inquiry, sayyad_help, and only
            // the first missing one is reported.
            id = R.id.receiver_field;
            TextView b = ViewBindings.findChildViewById(rootView, id);
            if (b == null) {
                break missingId;
            }
            id = R.id.btn_inquiry;
            Button c = ViewBindings.findChildViewById(rootView, id);
            if (c == null) {
                break missingId;
            }
            id = R.id.receiver_label;
            TextView d = ViewBindings.findChildViewById(rootView, id);
            if (d == null) {
                break missingId;
            }
            id = R.id.et_sayyad;
            TextInputEditText e = ViewBindings.findChildViewById(rootView, id);
            if (e == null) {
                break missingId;
            }
            id = R.id.til_sayyad;
            TextInputLayout f = ViewBindings.findChildViewById(rootView, id);
            if (f == null) {
                break missingId;
            }
            id = R.id.inquiry_type_group;
            RadioGroup g = ViewBindings.findChildViewById(rootView, id);
            if (g == null) {
                break missingId;
            }
            // Required by its own ID, separately from the group lookup above. bind does not check
            // that this button sits inside that group.
            id = R.id.radio_issuer_credit_inquiry;
            RadioButton h = ViewBindings.findChildViewById(rootView, id);
            if (h == null) {
                break missingId;
            }
            id = R.id.sayyad_help;
            TextView l = ViewBindings.findChildViewById(rootView, id);
            if (l == null) {
                break missingId;
            }
            // The root is cast, not looked up, so a root element other than LinearLayout throws
            // ClassCastException here.
            return new FragmentPichakInquiryBinding((LinearLayout) rootView, b, c, d, e, f, g, h, l);
        }
        // For example, a layout lacking sayyad_help passes the first seven lookups. id then holds
        // R.id.sayyad_help, and the message ends with that ID's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
