/*
 * Binds fragment_iban_inquiry, a LinearLayout root holding an input area and a result area. The
 * input area has number and pay-id fields, their containers and an inquiry button. The result area
 * has title and value text pairs plus a bank button. inflate builds the tree and delegates to
 * bind, which resolves fifteen children by id in field order and throws NullPointerException
 * naming the first id that finds nothing. Every field is final and set only by the private
 * constructor after all lookups succeed, so a binding handed to callers never has a null view.
 */
package ir.dradevo.kilid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import ir.dradevo.kilid.R;

/**
 * View binding for layout fragment_iban_inquiry.
 */
public final class FragmentIbanInquiryBinding implements ViewBinding {
    /**
     * Private and exposed through getRoot, which narrows the return type to LinearLayout.
     */
    private final LinearLayout rootView;
    public final LinearLayout appbar;
    public final EditText etNumber;
    /**
     * The container and its edit field are looked up independently from the root, so bind fails if
     * either id is absent.
     */
    public final LinearLayout layoutPayId;
    public final EditText etPayId;
    public final Button btnInquiry;
    /**
     * resultHolder and resultLayout are both required; neither is optional even though they sit
     * among the result views.
     */
    public final LinearLayout resultHolder;
    public final TextView tvNameTitle;
    public final TextView tvName;
    public final LinearLayout resultLayout;
    public final TextView tvResultTitle;
    public final TextView tvResult;
    public final TextView tvBankTitle;
    /**
     * Unlike btnInquiry, which is a plain Button, this field is a MaterialButton. A view under
     * btn_bank of another class makes the typed assignment in bind fail with ClassCastException.
     */
    public final MaterialButton btnBank;
    public final TextView tvPayIdTitle;
    public final TextView tvPayId;

    private FragmentIbanInquiryBinding(LinearLayout rootView, LinearLayout appbar, EditText etNumber, LinearLayout layoutPayId, EditText etPayId, Button btnInquiry, LinearLayout resultHolder, TextView tvNameTitle, TextView tvName, LinearLayout resultLayout, TextView tvResultTitle, TextView tvResult, TextView tvBankTitle, MaterialButton btnBank, TextView tvPayIdTitle, TextView tvPayId) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.etNumber = etNumber;
        this.layoutPayId = layoutPayId;
        this.etPayId = etPayId;
        this.btnInquiry = btnInquiry;
        this.resultHolder = resultHolder;
        this.tvNameTitle = tvNameTitle;
        this.tvName = tvName;
        this.resultLayout = resultLayout;
        this.tvResultTitle = tvResultTitle;
        this.tvResult = tvResult;
        this.tvBankTitle = tvBankTitle;
        this.btnBank = btnBank;
        this.tvPayIdTitle = tvPayIdTitle;
        this.tvPayId = tvPayId;
    }

    /**
     * Returns the same root instance that was passed to bind; the covariant LinearLayout return
     * narrows the View declared by ViewBinding.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentIbanInquiryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentIbanInquiryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps parent's layout params without attaching; the addView
        // below needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_iban_inquiry, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in field order, and the first failure wins. For example, if et_number and
     * tv_result are both missing, id stops at R.id.et_number on the second lookup, and only that
     * name is reported.
     */
    public static FragmentIbanInquiryBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.appbar;
            LinearLayout appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }
            id = R.id.et_number;
            EditText etNumber = ViewBindings.findChildViewById(rootView, id);
            if (etNumber == null) {
                break missingId;
            }
            id = R.id.layout_pay_id;
            LinearLayout layoutPayId = ViewBindings.findChildViewById(rootView, id);
            if (layoutPayId == null) {
                break missingId;
            }
            id = R.id.et_pay_id;
            EditText etPayId = ViewBindings.findChildViewById(rootView, id);
            if (etPayId == null) {
                break missingId;
            }
            id = R.id.btn_inquiry;
            Button btnInquiry = ViewBindings.findChildViewById(rootView, id);
            if (btnInquiry == null) {
                break missingId;
            }
            id = R.id.result_holder;
            LinearLayout resultHolder = ViewBindings.findChildViewById(rootView, id);
            if (resultHolder == null) {
                break missingId;
            }
            id = R.id.tv_name_title;
            TextView tvNameTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvNameTitle == null) {
                break missingId;
            }
            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }
            id = R.id.result_layout;
            LinearLayout resultLayout = ViewBindings.findChildViewById(rootView, id);
            if (resultLayout == null) {
                break missingId;
            }
            id = R.id.tv_result_title;
            TextView tvResultTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvResultTitle == null) {
                break missingId;
            }
            id = R.id.tv_result;
            TextView tvResult = ViewBindings.findChildViewById(rootView, id);
            if (tvResult == null) {
                break missingId;
            }
            id = R.id.tv_bank_title;
            TextView tvBankTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvBankTitle == null) {
                break missingId;
            }
            id = R.id.btn_bank;
            MaterialButton btnBank = ViewBindings.findChildViewById(rootView, id);
            if (btnBank == null) {
                break missingId;
            }
            id = R.id.tv_pay_id_title;
            TextView tvPayIdTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPayIdTitle == null) {
                break missingId;
            }
            id = R.id.tv_pay_id;
            TextView tvPayId = ViewBindings.findChildViewById(rootView, id);
            if (tvPayId == null) {
                break missingId;
            }
            // The cast runs only after all fifteen children are found; a root of another type
            // raises ClassCastException here.
            return new FragmentIbanInquiryBinding((LinearLayout) rootView, appbar, etNumber, layoutPayId, etPayId, btnInquiry, resultHolder, tvNameTitle, tvName, resultLayout, tvResultTitle, tvResult, tvBankTitle, btnBank, tvPayIdTitle, tvPayId);
        }
        // Converts the stored id to its resource name for the message; an id unknown to these
        // Resources throws Resources.NotFoundException from getResourceName instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

