/*
 * Binds the fragment_setting layout. inflate builds the tree and passes its root to bind, which
 * resolves twelve required children by id in a fixed order and hands them, with the root, to the
 * private constructor. The first id that cannot be found ends the search and raises a
 * NullPointerException carrying that id's resource name, so no field is ever null. The root is
 * kept private and exposed only through getRoot.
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
 * View binding for layout fragment_setting.
 */
public final class FragmentSettingBinding implements ViewBinding {
    /**
     * Typed as LinearLayout because bind casts the given view to it; the remaining fields are all
     * found beneath it.
     */
    private final LinearLayout rootView;
    public final TextView title;
    public final LinearLayout changeLangLL;
    public final TextView selectedLangTextView;
    public final LinearLayout changePasscodeLL;
    public final LinearLayout changeAccountNumLL;
    public final TextView selectedAccountTextView;
    public final LinearLayout defaultAccount;
    public final LinearLayout setWebPasswordLL;
    public final LinearLayout personalizationLL;
    public final LinearLayout deactivateLL;
    public final LinearLayout feedbackLL;
    public final LinearLayout usageGuideLL;

    private FragmentSettingBinding(LinearLayout rootView, TextView title, LinearLayout changeLangLL, TextView selectedLangTextView, LinearLayout changePasscodeLL, LinearLayout changeAccountNumLL, TextView selectedAccountTextView, LinearLayout defaultAccount, LinearLayout setWebPasswordLL, LinearLayout personalizationLL, LinearLayout deactivateLL, LinearLayout feedbackLL, LinearLayout usageGuideLL) {
        this.rootView = rootView;
        this.title = title;
        this.changeLangLL = changeLangLL;
        this.selectedLangTextView = selectedLangTextView;
        this.changePasscodeLL = changePasscodeLL;
        this.changeAccountNumLL = changeAccountNumLL;
        this.selectedAccountTextView = selectedAccountTextView;
        this.defaultAccount = defaultAccount;
        this.setWebPasswordLL = setWebPasswordLL;
        this.personalizationLL = personalizationLL;
        this.deactivateLL = deactivateLL;
        this.feedbackLL = feedbackLL;
        this.usageGuideLL = usageGuideLL;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut with parent null and attachToParent false. The caller must add the returned root to
     * a container, and it gets no parent-derived layout params.
     */
    public static FragmentSettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentSettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attach is always false here so that a true flag is honoured by addView instead; with
        // parent null and the flag true, that addView call throws a NullPointerException.
        View root = inflater.inflate(R.layout.fragment_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run top to bottom and stop at the first miss. If deactivateLL and feedbackLL were
     * both absent, id would still equal R.id.deactivateLL when the block is left, so only that
     * view is reported.
     */
    public static FragmentSettingBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.changeLangLL;
            LinearLayout changeLangLL = ViewBindings.findChildViewById(rootView, id);
            if (changeLangLL == null) {
                break missingId;
            }
            id = R.id.selectedLangTextView;
            TextView selectedLangTextView = ViewBindings.findChildViewById(rootView, id);
            if (selectedLangTextView == null) {
                break missingId;
            }
            id = R.id.changePasscodeLL;
            LinearLayout changePasscodeLL = ViewBindings.findChildViewById(rootView, id);
            if (changePasscodeLL == null) {
                break missingId;
            }
            id = R.id.changeAccountNumLL;
            LinearLayout changeAccountNumLL = ViewBindings.findChildViewById(rootView, id);
            if (changeAccountNumLL == null) {
                break missingId;
            }
            id = R.id.selectedAccountTextView;
            TextView selectedAccountTextView = ViewBindings.findChildViewById(rootView, id);
            if (selectedAccountTextView == null) {
                break missingId;
            }
            id = R.id.defaultAccount;
            LinearLayout defaultAccount = ViewBindings.findChildViewById(rootView, id);
            if (defaultAccount == null) {
                break missingId;
            }
            id = R.id.setWebPasswordLL;
            LinearLayout setWebPasswordLL = ViewBindings.findChildViewById(rootView, id);
            if (setWebPasswordLL == null) {
                break missingId;
            }
            id = R.id.personalizationLL;
            LinearLayout personalizationLL = ViewBindings.findChildViewById(rootView, id);
            if (personalizationLL == null) {
                break missingId;
            }
            id = R.id.deactivateLL;
            LinearLayout deactivateLL = ViewBindings.findChildViewById(rootView, id);
            if (deactivateLL == null) {
                break missingId;
            }
            id = R.id.feedbackLL;
            LinearLayout feedbackLL = ViewBindings.findChildViewById(rootView, id);
            if (feedbackLL == null) {
                break missingId;
            }
            id = R.id.usageGuideLL;
            LinearLayout usageGuideLL = ViewBindings.findChildViewById(rootView, id);
            if (usageGuideLL == null) {
                break missingId;
            }
            // Every lookup found its view, so the constructor receives twelve non-null children. A
            // root that is not a LinearLayout throws a ClassCastException on this cast.
            return new FragmentSettingBinding((LinearLayout) rootView, title, changeLangLL, selectedLangTextView, changePasscodeLL, changeAccountNumLL, selectedAccountTextView, defaultAccount, setWebPasswordLL, personalizationLL, deactivateLL, feedbackLL, usageGuideLL);
        }
        // getResourceName turns the saved numeric id back into its package:type/name string for
        // the message. An id the resources do not know would make this call throw
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
