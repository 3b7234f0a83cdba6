/*
 * Maps the deposit rule row layout to its title and signers text views. inflate creates the views
 * unattached, adds them to parent if asked, then calls bind. bind looks up each child by id and
 * builds the binding. Lookups run in order, so when several ids are missing only the first is
 * reported.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for layout row_deposit_rule.
 */
public final class RowDepositRuleBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView ruleTitle;
    public final TextView ruleSigners;

    private RowDepositRuleBinding(LinearLayout rootView, TextView ruleTitle, TextView ruleSigners) {
        this.rootView = rootView;
        this.ruleTitle = ruleTitle;
        this.ruleSigners = ruleSigners;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static RowDepositRuleBinding inflate(LayoutInflater inflater) {
        // The one-argument form inflates with no parent and never attaches.
        return inflate(inflater, null, false);
    }

    public static RowDepositRuleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.row_deposit_rule, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RowDepositRuleBinding bind(View rootView) {
        int id;
        missingId: {
            // id is reassigned before each lookup, so the code after the labeled block knows which
            // lookup failed.
            id = R.id.rule_title;
            TextView ruleTitle = ViewBindings.findChildViewById(rootView, id);
            if (ruleTitle == null) {
                break missingId;
            }
            id = R.id.rule_signers;
            TextView ruleSigners = ViewBindings.findChildViewById(rootView, id);
            if (ruleSigners == null) {
                break missingId;
            }
            return new RowDepositRuleBinding((LinearLayout) rootView, ruleTitle, ruleSigners);
        }
        // getResourceName gives the package, type and entry name of the missing id for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
