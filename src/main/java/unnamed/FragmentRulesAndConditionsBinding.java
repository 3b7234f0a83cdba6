/*
 * Binds the fragment_rules_and_conditions layout, giving typed access to its Toolbar and continue
 * button under a LinearLayout root. Inflation hands the new root to bind, which requires both
 * views and otherwise throws, naming the missing one.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import unnamed.R;

/**
 * View binding of layout fragment_rules_and_conditions.
 */
public final class FragmentRulesAndConditionsBinding implements ViewBinding {
    /**
     * Private root, returned as a LinearLayout by getRoot.
     */
    private final LinearLayout rootView;
    public final Toolbar toolbar;
    public final MaterialButton btnContinue;

    private FragmentRulesAndConditionsBinding(final LinearLayout rootView, final Toolbar toolbar, final MaterialButton btnContinue) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.btnContinue = btnContinue;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragmentRulesAndConditionsBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Uses parent only for layout params during inflation and attaches by hand when asked. A null
     * parent with attachToParent true throws at addView.
     */
    public static FragmentRulesAndConditionsBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.fragment_rules_and_conditions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * toolbar is checked before btn_continue, so if both are missing the exception names toolbar.
     */
    public static FragmentRulesAndConditionsBinding bind(final View view) {
        int id;
        id = R.id.toolbar;
        final Toolbar toolbar = ViewBindings.findChildViewById(view, id);
        if (toolbar == null) {
            return missing(view, id);
        }
        id = R.id.btn_continue;
        final MaterialButton btnContinue = ViewBindings.findChildViewById(view, id);
        if (btnContinue == null) {
            return missing(view, id);
        }
        // A root that is not a LinearLayout throws ClassCastException here.
        return new FragmentRulesAndConditionsBinding((LinearLayout) view, toolbar, btnContinue);
    }

    /**
     * Always throws, so bind's return missing(...) never yields a value.
     */
    private static FragmentRulesAndConditionsBinding missing(final View view, final int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
