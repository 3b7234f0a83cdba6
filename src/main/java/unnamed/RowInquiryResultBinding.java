/*
 * Binds the three child views of an inquiry result row, an icon plus a key and value text pair, to
 * fields of one object. Both inflate methods build the row from its layout and pass its root to
 * bind. bind looks each child up by id in a fixed order and throws naming the first one it cannot
 * find.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for layout row_inquiry_result.
 */
public final class RowInquiryResultBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView iconImage;
    public final TextView keyText;
    public final TextView valueText;

    private RowInquiryResultBinding(LinearLayout rootView, ImageView iconImage, TextView keyText, TextView valueText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.keyText = keyText;
        this.valueText = valueText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static RowInquiryResultBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RowInquiryResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached and then adds the view itself, so the root handed to bind is
        // the row, not the parent; with attachToParent true, parent must be non-null.
        View root = inflater.inflate(R.layout.row_inquiry_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressWarnings("unchecked")
    public static RowInquiryResultBinding bind(View rootView) {
        int id;
        // Each failed lookup leaves the block with id still naming that view: if only key_text is
        // absent, id is R.id.key_text and the message names it.
        missingId: {
            id = R.id.icon_image;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            id = R.id.key_text;
            TextView keyText = ViewBindings.findChildViewById(rootView, id);
            if (keyText == null) {
                break missingId;
            }
            id = R.id.value_text;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }
            // The root must be a LinearLayout, or this cast throws ClassCastException even though
            // all three children were found.
            return new RowInquiryResultBinding((LinearLayout) rootView, iconImage, keyText, valueText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
