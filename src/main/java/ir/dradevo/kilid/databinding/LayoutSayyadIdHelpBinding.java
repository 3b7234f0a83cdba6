/*
 * Wraps the layout_sayyad_id_help layout, a LinearLayout root holding one required TextView, so
 * callers reach that text through a field instead of looking it up. Both inflate overloads end in
 * bind, which does the lookup and throws if the view is absent.
 */
package ir.dradevo.kilid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ir.dradevo.kilid.R;

/**
 * View binding for layout layout_sayyad_id_help.
 */
public final class LayoutSayyadIdHelpBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView sayyadIdHelp;

    private LayoutSayyadIdHelpBinding(LinearLayout rootView, TextView sayyadIdHelp) {
        this.rootView = rootView;
        this.sayyadIdHelp = sayyadIdHelp;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root is neither attached nor given layout params derived from a parent.
     */
    public static LayoutSayyadIdHelpBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutSayyadIdHelpBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false still lets a non-null parent supply layout params.
        // Attaching is done by the addView below, so parent must not be null when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.layout_sayyad_id_help, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressWarnings("unchecked")
    public static LayoutSayyadIdHelpBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.sayyad_id_help;
            TextView sayyadIdHelp = ViewBindings.findChildViewById(rootView, id);
            if (sayyadIdHelp == null) {
                break missingId;
            }
            return new LayoutSayyadIdHelpBinding((LinearLayout) rootView, sayyadIdHelp);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
