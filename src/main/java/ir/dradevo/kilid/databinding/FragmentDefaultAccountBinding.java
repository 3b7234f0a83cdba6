/*
 * Holds typed references for fragment_default_account, pairing an included toolbar layout with a
 * RadioGroup. inflate creates the tree and calls bind. bind finds the toolbar first, wraps it in
 * LayoutToolbarDoneBinding, then finds the RadioGroup. If either is missing, it throws a
 * NullPointerException naming that ID.
 */
package ir.dradevo.kilid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ir.dradevo.kilid.R;

/**
 * View binding for layout fragment_default_account.
 */
public final class FragmentDefaultAccountBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LayoutToolbarDoneBinding toolbar;
    public final RadioGroup accountsGroup;

    private FragmentDefaultAccountBinding(LinearLayout rootView, LayoutToolbarDoneBinding toolbar, RadioGroup accountsGroup) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.accountsGroup = accountsGroup;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentDefaultAccountBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches. addView is called afterwards only when attachToParent is true,
     * which needs a non-null parent.
     */
    public static FragmentDefaultAccountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_default_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentDefaultAccountBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.toolbar;
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            // The included toolbar is bound before the RadioGroup lookup, so a toolbar failure is
            // reported first.
            LayoutToolbarDoneBinding toolbar = LayoutToolbarDoneBinding.bind(toolbarView);
            id = R.id.accountsGroup;
            RadioGroup accountsGroup = ViewBindings.findChildViewById(rootView, id);
            if (accountsGroup == null) {
                break missingId;
            }
            // Both views were found; the root cast requires a LinearLayout root element.
            return new FragmentDefaultAccountBinding((LinearLayout) rootView, toolbar, accountsGroup);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
