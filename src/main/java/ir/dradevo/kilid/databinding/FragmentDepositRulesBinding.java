/*
 * Wraps the LinearLayout root of the fragment_deposit_rules layout with typed references to its
 * rule list and an included empty-view layout. inflate builds the view tree and hands it to bind,
 * and bind looks up each required child by id in a fixed order. If any child is absent, bind
 * throws, so an instance built by this class never holds a null child.
 */
package ir.dradevo.kilid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ir.dradevo.kilid.R;
import ir.dradevo.kilid.presentation.ui.customview.EmptyRecyclerView;

/**
 * View binding for layout fragment_deposit_rules.
 */
public final class FragmentDepositRulesBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final EmptyRecyclerView rulesList;
    /**
     * Holds a binding of the included layout, built by LayoutEmptyViewBinding.bind from the view
     * found under empty_layout, not the raw view itself.
     */
    public final LayoutEmptyViewBinding emptyLayout;

    private FragmentDepositRulesBinding(LinearLayout rootView, EmptyRecyclerView rulesList, LayoutEmptyViewBinding emptyLayout) {
        this.rootView = rootView;
        this.rulesList = rulesList;
        this.emptyLayout = emptyLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentDepositRulesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentDepositRulesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching the view, while a non-null parent still
        // supplies layout params. Attaching happens separately below, so attachToParent true with
        // a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_deposit_rules, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentDepositRulesBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.rules_list;
            EmptyRecyclerView rulesList = ViewBindings.findChildViewById(rootView, id);
            if (rulesList == null) {
                break missingId;
            }
            id = R.id.empty_layout;
            View emptyLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayoutView == null) {
                break missingId;
            }
            LayoutEmptyViewBinding emptyLayout = LayoutEmptyViewBinding.bind(emptyLayoutView);
            return new FragmentDepositRulesBinding((LinearLayout) rootView, rulesList, emptyLayout);
        }
        // Reached only through a break, and id still holds the first id that was not found,
        // because lookups stop at the first failure.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
