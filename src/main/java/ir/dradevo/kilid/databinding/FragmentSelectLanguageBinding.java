/*
 * Binds the language picker: a title, a radio group, two radio buttons and a confirm button under
 * a LinearLayout root. bind resolves them in that order and returns an instance only when all five
 * children were found, so none of the public fields is ever null. The two radio buttons get fields
 * of their own as well as the group, so callers can check or read each one directly.
 */
package ir.dradevo.kilid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ir.dradevo.kilid.R;

/**
 * View binding for layout fragment_select_language.
 */
public final class FragmentSelectLanguageBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView title;
    public final RadioGroup languageGroup;
    public final RadioButton farsi;
    public final RadioButton arabic;
    public final Button confirm;

    private FragmentSelectLanguageBinding(LinearLayout rootView, TextView title, RadioGroup languageGroup, RadioButton farsi, RadioButton arabic, Button confirm) {
        this.rootView = rootView;
        this.title = title;
        this.languageGroup = languageGroup;
        this.farsi = farsi;
        this.arabic = arabic;
        this.confirm = confirm;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentSelectLanguageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentSelectLanguageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached and adds the root to parent afterwards, so bind sees the
        // layout root and not the parent.
        View root = inflater.inflate(R.layout.fragment_select_language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentSelectLanguageBinding bind(View rootView) {
        int id;
        // Each ID is stored in id before its lookup so the error path can name it. For example, a
        // missing arabic button gives a message with that ID's resource name, after farsi was
        // already found.
        missingId: {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.languageGroup;
            RadioGroup languageGroup = ViewBindings.findChildViewById(rootView, id);
            if (languageGroup == null) {
                break missingId;
            }
            id = R.id.farsi;
            // Searches the children of rootView, not rootView itself.
            RadioButton farsi = ViewBindings.findChildViewById(rootView, id);
            if (farsi == null) {
                break missingId;
            }
            id = R.id.arabic;
            RadioButton arabic = ViewBindings.findChildViewById(rootView, id);
            if (arabic == null) {
                break missingId;
            }
            id = R.id.confirm;
            Button confirm = ViewBindings.findChildViewById(rootView, id);
            if (confirm == null) {
                break missingId;
            }
            // Reached only when all five lookups succeeded.
            return new FragmentSelectLanguageBinding((LinearLayout) rootView, title, languageGroup, farsi, arabic, confirm);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
