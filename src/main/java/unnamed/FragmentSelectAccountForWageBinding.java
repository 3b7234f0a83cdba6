/*
 * Turns the fragment_select_account_for_wage layout into an object with typed references to its
 * seven required views on a LinearLayout root. Both inflate overloads build the tree and pass its
 * root to bind. In bind, a labeled block sends every failed lookup to one error path, and the
 * constructor runs only when all lookups succeed. The @NonNull marks on fields and returned
 * bindings match this, since bind checks every child for null before the constructor runs.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

/**
 * View binding for fragment_select_account_for_wage: its root and the views the screen reads, looked up in order.
 */
public final class FragmentSelectAccountForWageBinding implements ViewBinding {
    /**
     * Private and reached through getRoot; bind supplies it by casting the view it was given.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView wageTxt;
    @NonNull
    public final TextView accountTxt;
    @NonNull
    public final MaterialButton checkBalanceBtn;
    /**
     * A container, yet required like the text and button views: a layout without it fails bind.
     */
    @NonNull
    public final LinearLayout accountBalanceLnr;
    @NonNull
    public final TextView accountAliasTxt;
    @NonNull
    public final TextView balanceTxt;
    @NonNull
    public final MaterialButton submitBtn;

    /**
     * Private; parameter order matches the lookup order in bind.
     */
    private FragmentSelectAccountForWageBinding(@NonNull LinearLayout rootView, @NonNull TextView wageTxt, @NonNull TextView accountTxt, @NonNull MaterialButton checkBalanceBtn, @NonNull LinearLayout accountBalanceLnr, @NonNull TextView accountAliasTxt, @NonNull TextView balanceTxt, @NonNull MaterialButton submitBtn) {
        this.rootView = rootView;
        this.wageTxt = wageTxt;
        this.accountTxt = accountTxt;
        this.checkBalanceBtn = checkBalanceBtn;
        this.accountBalanceLnr = accountBalanceLnr;
        this.accountAliasTxt = accountAliasTxt;
        this.balanceTxt = balanceTxt;
        this.submitBtn = submitBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSelectAccountForWageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is not annotated because it may be null when attachToParent is false; the inflater
     * then builds no layout params from a container. With attachToParent true, a null parent
     * throws at addView.
     */
    @NonNull
    public static FragmentSelectAccountForWageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_select_account_for_wage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required view the layout lacks.
     */
    @NonNull
    public static FragmentSelectAccountForWageBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks here with id still set, so the code after the block can name
        // it. For example, if balanceTxt is absent, the five earlier views were found, submitBtn
        // is never looked up, and the message names balanceTxt's entry.
        missingId: {
            id = R.id.wageTxt;
            TextView wageTxt = ViewBindings.findChildViewById(rootView, id);
            if (wageTxt == null) {
                break missingId;
            }
            id = R.id.accountTxt;
            TextView accountTxt = ViewBindings.findChildViewById(rootView, id);
            if (accountTxt == null) {
                break missingId;
            }
            id = R.id.checkBalanceBtn;
            MaterialButton checkBalanceBtn = ViewBindings.findChildViewById(rootView, id);
            if (checkBalanceBtn == null) {
                break missingId;
            }
            id = R.id.accountBalanceLnr;
            LinearLayout accountBalanceLnr = ViewBindings.findChildViewById(rootView, id);
            if (accountBalanceLnr == null) {
                break missingId;
            }
            id = R.id.accountAliasTxt;
            TextView accountAliasTxt = ViewBindings.findChildViewById(rootView, id);
            if (accountAliasTxt == null) {
                break missingId;
            }
            id = R.id.balanceTxt;
            TextView balanceTxt = ViewBindings.findChildViewById(rootView, id);
            if (balanceTxt == null) {
                break missingId;
            }
            id = R.id.submitBtn;
            MaterialButton submitBtn = ViewBindings.findChildViewById(rootView, id);
            if (submitBtn == null) {
                break missingId;
            }
            // The root cast comes after all seven lookups, so a non-LinearLayout root throws
            // ClassCastException only here.
            return new FragmentSelectAccountForWageBinding((LinearLayout) rootView, wageTxt, accountTxt, checkBalanceBtn, accountBalanceLnr, accountAliasTxt, balanceTxt, submitBtn);
        }
        // getResourceName yields the package:type/entry form of the ID, so the exception is
        // readable without looking up the integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
