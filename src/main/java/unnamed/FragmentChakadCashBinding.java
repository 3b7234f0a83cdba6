/*
 * Gives callers typed access to twelve views of fragment_chakad_cash: inflate creates the tree and
 * passes it to bind, which searches for each id in declaration order and builds the binding only
 * if all are found. Callers read and change the views through the public final fields, which are
 * set once by the private constructor, and getRoot returns the LinearLayout that hosts them.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

/**
 * View binding for fragment_chakad_cash: its root and the views the screen reads, looked up in order.
 */
public final class FragmentChakadCashBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot; holds the view passed to bind, cast to
     * LinearLayout after every child lookup has succeeded.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView chequeNumberText;
    @NonNull
    public final TextView chequeSerialText;
    @NonNull
    public final TextView chequeAmountText;
    @NonNull
    public final TextView accountSelector;
    @NonNull
    public final LinearLayout cashOptionsLayout;
    /**
     * The check box and the two radio buttons below are bound as separate views; no group object
     * tying the radio buttons together is part of this binding.
     */
    @NonNull
    public final CheckBox guaranteeCheckBox;
    @NonNull
    public final RadioButton showDetailsOption;
    @NonNull
    public final RadioButton hideDetailsOption;
    @NonNull
    public final LinearLayout detailsLayout;
    @NonNull
    public final LinearLayout detailsExtraLayout;
    @NonNull
    public final LinearLayout bounceLayout;
    @NonNull
    public final MaterialButton submitButton;

    /**
     * Only bind calls this constructor, and only after all twelve lookups returned non-null views,
     * which is what the NonNull annotations on its parameters rely on.
     */
    private FragmentChakadCashBinding(@NonNull LinearLayout rootView, @NonNull TextView chequeNumberText, @NonNull TextView chequeSerialText, @NonNull TextView chequeAmountText, @NonNull TextView accountSelector, @NonNull LinearLayout cashOptionsLayout, @NonNull CheckBox guaranteeCheckBox, @NonNull RadioButton showDetailsOption, @NonNull RadioButton hideDetailsOption, @NonNull LinearLayout detailsLayout, @NonNull LinearLayout detailsExtraLayout, @NonNull LinearLayout bounceLayout, @NonNull MaterialButton submitButton) {
        this.rootView = rootView;
        this.chequeNumberText = chequeNumberText;
        this.chequeSerialText = chequeSerialText;
        this.chequeAmountText = chequeAmountText;
        this.accountSelector = accountSelector;
        this.cashOptionsLayout = cashOptionsLayout;
        this.guaranteeCheckBox = guaranteeCheckBox;
        this.showDetailsOption = showDetailsOption;
        this.hideDetailsOption = hideDetailsOption;
        this.detailsLayout = detailsLayout;
        this.detailsExtraLayout = detailsExtraLayout;
        this.bounceLayout = bounceLayout;
        this.submitButton = submitButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the root gets no layout parameters from a container and is not
     * attached.
     */
    @NonNull
    public static FragmentChakadCashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * inflater.inflate is told never to attach so that addView below does it; with attachToParent
     * true, parent must be non-null or addView throws NullPointerException.
     */
    @NonNull
    public static FragmentChakadCashBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_chakad_cash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required view the layout lacks.
     */
    @NonNull
    public static FragmentChakadCashBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks here with id holding the view just searched for. Example: if
        // chequeNumberText and chequeSerialText are found but chequeAmountText is not, id is
        // R.id.chequeAmountText when control reaches the message code below.
        missingId: {
            id = R.id.chequeNumberText;
            TextView chequeNumberText = ViewBindings.findChildViewById(rootView, id);
            if (chequeNumberText == null) {
                break missingId;
            }
            id = R.id.chequeSerialText;
            TextView chequeSerialText = ViewBindings.findChildViewById(rootView, id);
            if (chequeSerialText == null) {
                break missingId;
            }
            id = R.id.chequeAmountText;
            TextView chequeAmountText = ViewBindings.findChildViewById(rootView, id);
            if (chequeAmountText == null) {
                break missingId;
            }
            id = R.id.accountSelector;
            TextView accountSelector = ViewBindings.findChildViewById(rootView, id);
            if (accountSelector == null) {
                break missingId;
            }
            id = R.id.cashOptionsLayout;
            // Typed as LinearLayout; a view with this id of any other class makes the implicit
            // cast at this assignment throw ClassCastException rather than reach the missing-view
            // path.
            LinearLayout cashOptionsLayout = ViewBindings.findChildViewById(rootView, id);
            if (cashOptionsLayout == null) {
                break missingId;
            }
            id = R.id.guaranteeCheckBox;
            CheckBox guaranteeCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (guaranteeCheckBox == null) {
                break missingId;
            }
            id = R.id.showDetailsOption;
            RadioButton showDetailsOption = ViewBindings.findChildViewById(rootView, id);
            if (showDetailsOption == null) {
                break missingId;
            }
            id = R.id.hideDetailsOption;
            RadioButton hideDetailsOption = ViewBindings.findChildViewById(rootView, id);
            if (hideDetailsOption == null) {
                break missingId;
            }
            id = R.id.detailsLayout;
            LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
            if (detailsLayout == null) {
                break missingId;
            }
            id = R.id.detailsExtraLayout;
            LinearLayout detailsExtraLayout = ViewBindings.findChildViewById(rootView, id);
            if (detailsExtraLayout == null) {
                break missingId;
            }
            id = R.id.bounceLayout;
            LinearLayout bounceLayout = ViewBindings.findChildViewById(rootView, id);
            if (bounceLayout == null) {
                break missingId;
            }
            id = R.id.submitButton;
            MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }
            // Argument order must match the constructor's parameter order, as all but the root are
            // passed by position and several share a type, so a swap would still compile.
            return new FragmentChakadCashBinding((LinearLayout) rootView, chequeNumberText, chequeSerialText, chequeAmountText, accountSelector, cashOptionsLayout, guaranteeCheckBox, showDetailsOption, hideDetailsOption, detailsLayout, detailsExtraLayout, bounceLayout, submitButton);
        }
        // getResourceName gives the full name, of the form package:id/chequeAmountText for the
        // example above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
