/*
 * Holds typed references to the seven required child views of fragment_closing_account, three of
 * which are BottomSheetItemSelectorLayout instances. inflate creates the view tree from the layout
 * and delegates to bind. bind resolves the children one by one by ID and either constructs the
 * holder or throws a NullPointerException naming the first ID it could not find. The holder only
 * stores references; it adds no listeners and keeps no state of its own.
 */
package ir.dradevo.kilid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ir.dradevo.kilid.R;
import ir.dradevo.kilid.common.view.customview.BottomSheetItemSelectorLayout;

/**
 * View binding for layout fragment_closing_account.
 */
public final class FragmentClosingAccountBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView accountInfoText;
    public final Button closeButton;
    public final ImageView colorIndicator;
    public final BottomSheetItemSelectorLayout destinationAccountSelector;
    public final LinearLayout headersContainer;
    public final BottomSheetItemSelectorLayout reasonsSelector;
    public final BottomSheetItemSelectorLayout statementSelector;

    private FragmentClosingAccountBinding(LinearLayout rootView, TextView accountInfoText, Button closeButton, ImageView colorIndicator, BottomSheetItemSelectorLayout destinationAccountSelector, LinearLayout headersContainer, BottomSheetItemSelectorLayout reasonsSelector, BottomSheetItemSelectorLayout statementSelector) {
        this.rootView = rootView;
        this.accountInfoText = accountInfoText;
        this.closeButton = closeButton;
        this.colorIndicator = colorIndicator;
        this.destinationAccountSelector = destinationAccountSelector;
        this.headersContainer = headersContainer;
        this.reasonsSelector = reasonsSelector;
        this.statementSelector = statementSelector;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with a null parent and no attach, leaving the caller to add
     * getRoot() to a container.
     */
    public static FragmentClosingAccountBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches here; parent only shapes the layout parameters. addView runs
     * only when attachToParent is true, which requires a non-null parent.
     */
    public static FragmentClosingAccountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_closing_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentClosingAccountBinding bind(View rootView) {
        int id;
        // The label lets each null check jump straight to the error path, with id naming the view
        // that was not found.
        missingId: {
            // IDs in this layout are camelCase resource names, so a missing view is reported as,
            // for example, id/accountInfoText.
            id = R.id.accountInfoText;
            TextView accountInfoText = ViewBindings.findChildViewById(rootView, id);
            if (accountInfoText == null) {
                break missingId;
            }
            id = R.id.closeButton;
            Button closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.colorIndicator;
            ImageView colorIndicator = ViewBindings.findChildViewById(rootView, id);
            if (colorIndicator == null) {
                break missingId;
            }
            id = R.id.destinationAccountSelector;
            BottomSheetItemSelectorLayout destinationAccountSelector = ViewBindings.findChildViewById(rootView, id);
            if (destinationAccountSelector == null) {
                break missingId;
            }
            id = R.id.headersContainer;
            // headersContainer is a LinearLayout found beneath the root, separate from the root
            // LinearLayout itself.
            LinearLayout headersContainer = ViewBindings.findChildViewById(rootView, id);
            if (headersContainer == null) {
                break missingId;
            }
            id = R.id.reasonsSelector;
            BottomSheetItemSelectorLayout reasonsSelector = ViewBindings.findChildViewById(rootView, id);
            if (reasonsSelector == null) {
                break missingId;
            }
            id = R.id.statementSelector;
            BottomSheetItemSelectorLayout statementSelector = ViewBindings.findChildViewById(rootView, id);
            if (statementSelector == null) {
                break missingId;
            }
            // Reached only after all seven lookups return non-null. The root cast requires the
            // layout's top element to be a LinearLayout.
            return new FragmentClosingAccountBinding((LinearLayout) rootView, accountInfoText, closeButton, colorIndicator, destinationAccountSelector, headersContainer, reasonsSelector, statementSelector);
        }
        // getResourceName converts the failing ID into text for the message. bind throws directly
        // rather than returning null, so callers never receive a partial holder.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
