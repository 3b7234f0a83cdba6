/*
 * Binds fragment_loan, a LinearLayout root with account texts, an account-selector text and a
 * ComposeView for the amount. It also holds a balance text, loan texts and a pay Button. Layout
 * and ids come from the R class imported from unnamed, not from ir.dradevo.kilid.R as in the other
 * bindings here, so they must exist there. inflate builds the tree and delegates to bind, which
 * finds eight children in a fixed order and throws NullPointerException naming the first absent
 * id.
 */
package ir.dradevo.kilid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import unnamed.R;

/**
 * View binding for layout fragment_loan.
 */
public final class FragmentLoanBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView accountNameText;
    public final TextView accountNumberText;
    /**
     * Typed as TextView, so the selector must be a TextView or subclass in the layout.
     */
    public final TextView accountSelector;
    /**
     * bind only locates this ComposeView and sets no composable content on it.
     */
    public final ComposeView amountComposeView;
    public final TextView balanceText;
    public final TextView loanNameText;
    public final TextView loanNumberText;
    public final Button payButton;

    private FragmentLoanBinding(LinearLayout rootView, TextView accountNameText, TextView accountNumberText, TextView accountSelector, ComposeView amountComposeView, TextView balanceText, TextView loanNameText, TextView loanNumberText, Button payButton) {
        this.rootView = rootView;
        this.accountNameText = accountNameText;
        this.accountNumberText = accountNumberText;
        this.accountSelector = accountSelector;
        this.amountComposeView = amountComposeView;
        this.balanceText = balanceText;
        this.loanNameText = loanNameText;
        this.loanNumberText = loanNumberText;
        this.payButton = payButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentLoanBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater does not attach; a non-null parent only supplies layout params, and addView
     * below requires a non-null parent when attachToParent is true.
     */
    public static FragmentLoanBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_loan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * For example, if every id through balanceText is found but loanNameText is not, id is
     * R.id.loanNameText at the break, and that name appears in the message.
     */
    public static FragmentLoanBinding bind(View rootView) {
        int id;
        // A break from this block jumps past the return to the throw; a complete run returns from
        // within it.
        missingId: {
            id = R.id.accountNameText;
            TextView accountNameText = ViewBindings.findChildViewById(rootView, id);
            if (accountNameText == null) {
                break missingId;
            }
            id = R.id.accountNumberText;
            TextView accountNumberText = ViewBindings.findChildViewById(rootView, id);
            if (accountNumberText == null) {
                break missingId;
            }
            id = R.id.accountSelector;
            TextView accountSelector = ViewBindings.findChildViewById(rootView, id);
            if (accountSelector == null) {
                break missingId;
            }
            id = R.id.amountComposeView;
            ComposeView amountComposeView = ViewBindings.findChildViewById(rootView, id);
            if (amountComposeView == null) {
                break missingId;
            }
            id = R.id.balanceText;
            TextView balanceText = ViewBindings.findChildViewById(rootView, id);
            if (balanceText == null) {
                break missingId;
            }
            id = R.id.loanNameText;
            TextView loanNameText = ViewBindings.findChildViewById(rootView, id);
            if (loanNameText == null) {
                break missingId;
            }
            id = R.id.loanNumberText;
            TextView loanNumberText = ViewBindings.findChildViewById(rootView, id);
            if (loanNumberText == null) {
                break missingId;
            }
            id = R.id.payButton;
            Button payButton = ViewBindings.findChildViewById(rootView, id);
            if (payButton == null) {
                break missingId;
            }
            // The root is cast only after all eight lookups succeed; a non-LinearLayout root
            // raises ClassCastException here.
            return new FragmentLoanBinding((LinearLayout) rootView, accountNameText, accountNumberText, accountSelector, amountComposeView, balanceText, loanNameText, loanNumberText, payButton);
        }
        // Looks up the name of the failing id from the root's Resources; an unknown id makes
        // getResourceName throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

