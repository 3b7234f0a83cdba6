/*
 * Binds the sixteen required children of fragment_pichak_register, including buttons, edit texts
 * and custom input views, a radio group, a switch, two LinearLayout sections, a ComposeView, a
 * RecyclerView and a generic bottom-sheet selector, to public final fields. inflate builds the
 * tree and passes its root to bind, which looks each child up by id in field order inside one
 * labeled block. The first missing id breaks out of the block to a throw that names it. Only when
 * all sixteen are found does the private constructor run, so no field of an instance is null.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ir.dradevo.kilid.common.domain.model.ReasonKeyValue;
import ir.dradevo.kilid.common.view.customview.BottomSheetItemSelectorLayout;
import ir.dradevo.kilid.common.view.customview.DateTextInput;
import ir.dradevo.kilid.common.view.customview.KilidEditText;

/**
 * View binding for layout fragment_pichak_register.
 */
public final class FragmentPichakRegisterBinding implements ViewBinding {
    /**
     * The same view bind received, cast to LinearLayout; a root of another type throws
     * ClassCastException only after all sixteen lookups have passed.
     */
    private final LinearLayout rootView;
    public final Button addHolderButton;
    public final DateTextInput chequeExpireField;
    public final EditText chequeTypeField;
    public final RadioGroup chequeTypeRadioGroup;
    public final ComposeView composeView;
    public final KilidEditText descriptionInput;
    /**
     * Bound as containers only; the binding holds no references to anything inside them beyond the
     * fields listed here.
     */
    public final LinearLayout destinationHeader;
    public final EditText etSeriesSerial;
    public final SwitchCompat offlineModeAppGPKSwitch;
    public final LinearLayout offlineModeGroup;
    public final TextView offlineModeWarn;
    /**
     * Its ReasonKeyValue type argument comes from an unchecked cast in bind and is not verified at
     * runtime; a selector holding other items fails only where an item is used as ReasonKeyValue.
     */
    public final BottomSheetItemSelectorLayout<ReasonKeyValue> reasonBottomSheet;
    public final TextView receiverCounterText;
    public final RecyclerView recyclerViewReceiver;
    public final EditText sayyadIdInput;
    public final Button submitButton;

    /**
     * Private and called only from bind, with values already checked for null.
     */
    private FragmentPichakRegisterBinding(LinearLayout rootView, Button addHolderButton, DateTextInput chequeExpireField, EditText chequeTypeField, RadioGroup chequeTypeRadioGroup, ComposeView composeView, KilidEditText descriptionInput, LinearLayout destinationHeader, EditText etSeriesSerial, SwitchCompat offlineModeAppGPKSwitch, LinearLayout offlineModeGroup, TextView offlineModeWarn, BottomSheetItemSelectorLayout<ReasonKeyValue> reasonBottomSheet, TextView receiverCounterText, RecyclerView recyclerViewReceiver, EditText sayyadIdInput, Button submitButton) {
        this.rootView = rootView;
        this.addHolderButton = addHolderButton;
        this.chequeExpireField = chequeExpireField;
        this.chequeTypeField = chequeTypeField;
        this.chequeTypeRadioGroup = chequeTypeRadioGroup;
        this.composeView = composeView;
        this.descriptionInput = descriptionInput;
        this.destinationHeader = destinationHeader;
        this.etSeriesSerial = etSeriesSerial;
        this.offlineModeAppGPKSwitch = offlineModeAppGPKSwitch;
        this.offlineModeGroup = offlineModeGroup;
        this.offlineModeWarn = offlineModeWarn;
        this.reasonBottomSheet = reasonBottomSheet;
        this.receiverCounterText = receiverCounterText;
        this.recyclerViewReceiver = recyclerViewReceiver;
        this.sayyadIdInput = sayyadIdInput;
        this.submitButton = submitButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentPichakRegisterBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no parent layout params and is returned unattached.
        return inflate(inflater, null, false);
    }

    public static FragmentPichakRegisterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so root is the layout's own root, which bind casts to
        // LinearLayout; attachToParent true with a null parent throws NullPointerException at
        // addView.
        View root = inflater.inflate(R.layout.fragment_pichak_register, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Suppresses the unchecked warning from the generic cast of reasonBottomSheet; all other
     * lookups take their type from the assigned variable.
     */
    @SuppressWarnings("unchecked")
    public static FragmentPichakRegisterBinding bind(View rootView) {
        int id;
        // A break from anywhere in this block skips the return and lands on the throw below with
        // id still set to the lookup that failed.
        missingId: {
            id = R.id.add_holder_button;
            Button addHolderButton = ViewBindings.findChildViewById(rootView, id);
            if (addHolderButton == null) {
                break missingId;
            }
            id = R.id.cheque_expire_field;
            DateTextInput chequeExpireField = ViewBindings.findChildViewById(rootView, id);
            if (chequeExpireField == null) {
                break missingId;
            }
            id = R.id.cheque_type_field;
            EditText chequeTypeField = ViewBindings.findChildViewById(rootView, id);
            if (chequeTypeField == null) {
                break missingId;
            }
            id = R.id.cheque_type_radio_group;
            RadioGroup chequeTypeRadioGroup = ViewBindings.findChildViewById(rootView, id);
            if (chequeTypeRadioGroup == null) {
                break missingId;
            }
            id = R.id.compose_view;
            ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
            if (composeView == null) {
                break missingId;
            }
            id = R.id.description_input;
            // descriptionInput is typed as KilidEditText, so a plain EditText at description_input
            // throws ClassCastException here, not the missing-view exception.
            KilidEditText descriptionInput = ViewBindings.findChildViewById(rootView, id);
            if (descriptionInput == null) {
                break missingId;
            }
            id = R.id.destination_header;
            LinearLayout destinationHeader = ViewBindings.findChildViewById(rootView, id);
            if (destinationHeader == null) {
                break missingId;
            }
            id = R.id.et_series_serial;
            EditText etSeriesSerial = ViewBindings.findChildViewById(rootView, id);
            if (etSeriesSerial == null) {
                break missingId;
            }
            id = R.id.offline_mode_app_gpk_switch;
            SwitchCompat offlineModeAppGPKSwitch = ViewBindings.findChildViewById(rootView, id);
            if (offlineModeAppGPKSwitch == null) {
                break missingId;
            }
            id = R.id.offline_mode_group;
            LinearLayout offlineModeGroup = ViewBindings.findChildViewById(rootView, id);
            if (offlineModeGroup == null) {
                break missingId;
            }
            id = R.id.offline_mode_warn;
            TextView offlineModeWarn = ViewBindings.findChildViewById(rootView, id);
            if (offlineModeWarn == null) {
                break missingId;
            }
            id = R.id.reason_bottom_sheet;
            // The explicit cast checks only the raw BottomSheetItemSelectorLayout class at
            // runtime; the ReasonKeyValue argument is erased.
            BottomSheetItemSelectorLayout<ReasonKeyValue> reasonBottomSheet = (BottomSheetItemSelectorLayout<ReasonKeyValue>) ViewBindings.findChildViewById(rootView, id);
            if (reasonBottomSheet == null) {
                break missingId;
            }
            id = R.id.receiver_counter_text;
            TextView receiverCounterText = ViewBindings.findChildViewById(rootView, id);
            if (receiverCounterText == null) {
                break missingId;
            }
            id = R.id.recycler_view_receiver;
            RecyclerView recyclerViewReceiver = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewReceiver == null) {
                break missingId;
            }
            id = R.id.sayyad_id_input;
            EditText sayyadIdInput = ViewBindings.findChildViewById(rootView, id);
            if (sayyadIdInput == null) {
                break missingId;
            }
            id = R.id.submit_button;
            Button submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }
            return new FragmentPichakRegisterBinding((LinearLayout) rootView, addHolderButton, chequeExpireField, chequeTypeField, chequeTypeRadioGroup, composeView, descriptionInput, destinationHeader, etSeriesSerial, offlineModeAppGPKSwitch, offlineModeGroup, offlineModeWarn, reasonBottomSheet, receiverCounterText, recyclerViewReceiver, sayyadIdInput, submitButton);
        }
        // Example: with the first eleven views present but reason_bottom_sheet absent, id holds
        // R.id.reason_bottom_sheet and the message ends with its resource name;
        // receiver_counter_text and the later ids are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
