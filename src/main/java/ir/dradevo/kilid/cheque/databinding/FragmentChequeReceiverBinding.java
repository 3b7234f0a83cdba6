/*
 * Inflates fragment_cheque_receiver and binds twelve views of a form: a
 * BottomSheetItemSelectorLayout typed by CustomerType, three TextInputEditText fields each with a
 * TextInputLayout, a ProgressBar, a submit Button, two hint TextViews and an inner LinearLayout.
 * inflate always ends in bind, which checks every view in order and builds the object only if all
 * are present; otherwise it throws NullPointerException naming the first one missing. Layout ids
 * use underscores and map onto camel-case fields, for example et_nid to etNid.
 */
package ir.dradevo.kilid.cheque.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import ir.dradevo.kilid.R;
import ir.dradevo.kilid.common.domain.model.CustomerType;
import ir.dradevo.kilid.common.view.customview.BottomSheetItemSelectorLayout;

/**
 * View binding for layout fragment_cheque_receiver.
 */
public final class FragmentChequeReceiverBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * The CustomerType argument is not checked at runtime because generics are erased; only the
     * raw class of the found view is verified by the cast in bind.
     */
    public final BottomSheetItemSelectorLayout<CustomerType> btmSheetCustomerType;
    public final Button btnSubmit;
    public final TextInputEditText etNid;
    public final TextInputEditText etReceiverName;
    public final TextInputEditText etShahabCode;
    /**
     * An inner LinearLayout, distinct from rootView, which is also a LinearLayout; layoutForm is
     * found by its id, while rootView is the view passed to bind.
     */
    public final LinearLayout layoutForm;
    public final ProgressBar progressNid;
    public final TextInputLayout tilNid;
    public final TextInputLayout tilReceiverName;
    public final TextInputLayout tilShahabCode;
    public final TextView tvHintDescription;
    public final TextView tvHintTitle;

    /**
     * Parameter order matches field order, which follows the order of the lookups in bind.
     */
    private FragmentChequeReceiverBinding(LinearLayout rootView, BottomSheetItemSelectorLayout<CustomerType> btmSheetCustomerType, Button btnSubmit, TextInputEditText etNid, TextInputEditText etReceiverName, TextInputEditText etShahabCode, LinearLayout layoutForm, ProgressBar progressNid, TextInputLayout tilNid, TextInputLayout tilReceiverName, TextInputLayout tilShahabCode, TextView tvHintDescription, TextView tvHintTitle) {
        this.rootView = rootView;
        this.btmSheetCustomerType = btmSheetCustomerType;
        this.btnSubmit = btnSubmit;
        this.etNid = etNid;
        this.etReceiverName = etReceiverName;
        this.etShahabCode = etShahabCode;
        this.layoutForm = layoutForm;
        this.progressNid = progressNid;
        this.tilNid = tilNid;
        this.tilReceiverName = tilReceiverName;
        this.tilShahabCode = tilShahabCode;
        this.tvHintDescription = tvHintDescription;
        this.tvHintTitle = tvHintTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentChequeReceiverBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is used by the inflater for layout params and, when attachToParent is true, receives
     * the root through addView, so it must be non-null in that case.
     */
    public static FragmentChequeReceiverBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_cheque_receiver, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The warning is suppressed for the cast to the parameterized selector type, which cannot be
     * checked at runtime; if a required view is missing, bind throws NullPointerException naming
     * it.
     */
    @SuppressWarnings("unchecked")
    public static FragmentChequeReceiverBinding bind(View rootView) {
        // id holds the id of the lookup in progress; twelve checks follow, each leaving the block
        // on null so the error path reports that id. For example, a layout lacking til_nid fails
        // at the eighth check after seven successful lookups.
        int id;
        missingId: {
            id = R.id.btm_sheet_customer_type;
            BottomSheetItemSelectorLayout<CustomerType> btmSheetCustomerType = (BottomSheetItemSelectorLayout<CustomerType>) ViewBindings.findChildViewById(rootView, id);
            if (btmSheetCustomerType == null) {
                break missingId;
            }
            id = R.id.btn_submit;
            Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }
            id = R.id.et_nid;
            TextInputEditText etNid = ViewBindings.findChildViewById(rootView, id);
            if (etNid == null) {
                break missingId;
            }
            id = R.id.et_receiver_name;
            TextInputEditText etReceiverName = ViewBindings.findChildViewById(rootView, id);
            if (etReceiverName == null) {
                break missingId;
            }
            id = R.id.et_shahab_code;
            TextInputEditText etShahabCode = ViewBindings.findChildViewById(rootView, id);
            if (etShahabCode == null) {
                break missingId;
            }
            id = R.id.layout_form;
            LinearLayout layoutForm = ViewBindings.findChildViewById(rootView, id);
            if (layoutForm == null) {
                break missingId;
            }
            id = R.id.progress_nid;
            ProgressBar progressNid = ViewBindings.findChildViewById(rootView, id);
            if (progressNid == null) {
                break missingId;
            }
            id = R.id.til_nid;
            TextInputLayout tilNid = ViewBindings.findChildViewById(rootView, id);
            if (tilNid == null) {
                break missingId;
            }
            id = R.id.til_receiver_name;
            TextInputLayout tilReceiverName = ViewBindings.findChildViewById(rootView, id);
            if (tilReceiverName == null) {
                break missingId;
            }
            id = R.id.til_shahab_code;
            TextInputLayout tilShahabCode = ViewBindings.findChildViewById(rootView, id);
            if (tilShahabCode == null) {
                break missingId;
            }
            id = R.id.tv_hint_description;
            TextView tvHintDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvHintDescription == null) {
                break missingId;
            }
            id = R.id.tv_hint_title;
            TextView tvHintTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvHintTitle == null) {
                break missingId;
            }
            return new FragmentChequeReceiverBinding((LinearLayout) rootView, btmSheetCustomerType, btnSubmit, etNid, etReceiverName, etShahabCode, layoutForm, progressNid, tilNid, tilReceiverName, tilShahabCode, tvHintDescription, tvHintTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
