/*
 * Binds the card activation layout: an info card container, a card number input and an activate
 * button. inflate inflates fragment_card_activation and passes the root to bind. bind looks up
 * info_card, info_card_number and activate_button in that order and returns early through missing
 * at the first one absent. Only when all three are found does it cast the root to LinearLayout and
 * build the binding.
 */
package ir.dradevo.kilid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import ir.dradevo.kilid.R;

/**
 * View binding of layout fragment_card_activation.
 */
public final class FragmentCardActivationBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout infoCard;
    public final EditText infoCardNumber;
    public final MaterialButton activateButton;

    private FragmentCardActivationBinding(final LinearLayout rootView, final LinearLayout infoCard, final EditText infoCardNumber, final MaterialButton activateButton) {
        this.rootView = rootView;
        this.infoCard = infoCard;
        this.infoCardNumber = infoCardNumber;
        this.activateButton = activateButton;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragmentCardActivationBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating detached keeps root as the layout's own view. parent must be non-null when
     * attachToParent is true, or addView throws NullPointerException.
     */
    public static FragmentCardActivationBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.fragment_card_activation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentCardActivationBinding bind(final View view) {
        // Each failed lookup hands the current id to missing. For example, with info_card_number
        // absent, missing gets R.id.info_card_number, and activate_button is never searched.
        int id;
        id = R.id.info_card;
        final LinearLayout infoCard = ViewBindings.findChildViewById(view, id);
        if (infoCard == null) {
            return missing(view, id);
        }
        id = R.id.info_card_number;
        final EditText infoCardNumber = ViewBindings.findChildViewById(view, id);
        if (infoCardNumber == null) {
            return missing(view, id);
        }
        id = R.id.activate_button;
        final MaterialButton activateButton = ViewBindings.findChildViewById(view, id);
        if (activateButton == null) {
            return missing(view, id);
        }
        // Reached only when all three lookups succeed. A root that is not a LinearLayout throws
        // ClassCastException here.
        return new FragmentCardActivationBinding((LinearLayout) view, infoCard, infoCardNumber, activateButton);
    }

    /**
     * Always throws, so it never returns normally. Its binding return type only lets bind write
     * each failure as a return statement.
     */
    private static FragmentCardActivationBinding missing(final View view, final int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
