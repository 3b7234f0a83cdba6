/*
 * Binds a LinearLayout root with four text views. bind looks them up in declaration order, and for
 * the first one absent it returns through missing, which always throws. So a returned instance has
 * all four fields set. No text is written into the views here.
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
 * View binding of layout layout_kilid_user_info.
 */
public final class LayoutKilidUserInfoBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView nationalIdLabel;
    public final TextView nationalIdText;
    public final TextView trackingCodeText;
    public final TextView deviceInfoText;

    private LayoutKilidUserInfoBinding(final LinearLayout rootView, final TextView nationalIdLabel, final TextView nationalIdText, final TextView trackingCodeText, final TextView deviceInfoText) {
        this.rootView = rootView;
        this.nationalIdLabel = nationalIdLabel;
        this.nationalIdText = nationalIdText;
        this.trackingCodeText = trackingCodeText;
        this.deviceInfoText = deviceInfoText;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static LayoutKilidUserInfoBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutKilidUserInfoBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.layout_kilid_user_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each failed lookup exits at once through missing, passing the ID just tried, instead of
     * breaking out of a labeled block.
     */
    public static LayoutKilidUserInfoBinding bind(final View view) {
        int id;
        id = R.id.national_id_label;
        final TextView nationalIdLabel = ViewBindings.findChildViewById(view, id);
        if (nationalIdLabel == null) {
            // missing never returns normally; the return only satisfies the declared result type.
            return missing(view, id);
        }
        id = R.id.national_id_text;
        final TextView nationalIdText = ViewBindings.findChildViewById(view, id);
        if (nationalIdText == null) {
            return missing(view, id);
        }
        id = R.id.tracking_code_text;
        final TextView trackingCodeText = ViewBindings.findChildViewById(view, id);
        if (trackingCodeText == null) {
            return missing(view, id);
        }
        id = R.id.device_info_text;
        final TextView deviceInfoText = ViewBindings.findChildViewById(view, id);
        if (deviceInfoText == null) {
            return missing(view, id);
        }
        // Reached only when all four lookups succeeded. A root whose type is not LinearLayout
        // raises ClassCastException.
        return new LayoutKilidUserInfoBinding((LinearLayout) view, nationalIdLabel, nationalIdText, trackingCodeText, deviceInfoText);
    }

    /**
     * The body is a single throw, so any call ends bind with a NullPointerException whose message
     * carries the resource name of id. For example, it names the tracking_code_text entry if that
     * view is missing.
     */
    private static LayoutKilidUserInfoBinding missing(final View view, final int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
