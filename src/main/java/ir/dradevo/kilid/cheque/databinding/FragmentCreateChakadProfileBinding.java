/*
 * Binds fragment_create_chakad_profile, exposing its LinearLayout root and nine views: five
 * TextViews, two ImageViews and two MaterialButtons. inflate creates the view tree and bind looks
 * each view up in the order the fields are declared, stopping at the first that is absent. A
 * binding therefore exists only when the layout supplies all nine views with matching types.
 */
package ir.dradevo.kilid.cheque.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import ir.dradevo.kilid.R;

/**
 * View binding for fragment_create_chakad_profile: its root and the views the screen reads, looked up in order.
 */
public final class FragmentCreateChakadProfileBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView profileTitle;
    @NonNull
    public final TextView userName;
    @NonNull
    public final TextView nationalCode;
    @NonNull
    public final ImageView bullet1;
    @NonNull
    public final TextView profileUpdateMessageFirst;
    @NonNull
    public final ImageView bullet2;
    @NonNull
    public final TextView profileUpdateMessageSecond;
    @NonNull
    public final MaterialButton profileUpdate;
    @NonNull
    public final MaterialButton profileAction;

    /**
     * Private, so a binding can be obtained only through inflate or bind, which pass it only views
     * that were found.
     */
    private FragmentCreateChakadProfileBinding(@NonNull LinearLayout rootView, @NonNull TextView profileTitle, @NonNull TextView userName, @NonNull TextView nationalCode, @NonNull ImageView bullet1, @NonNull TextView profileUpdateMessageFirst, @NonNull ImageView bullet2, @NonNull TextView profileUpdateMessageSecond, @NonNull MaterialButton profileUpdate, @NonNull MaterialButton profileAction) {
        this.rootView = rootView;
        this.profileTitle = profileTitle;
        this.userName = userName;
        this.nationalCode = nationalCode;
        this.bullet1 = bullet1;
        this.profileUpdateMessageFirst = profileUpdateMessageFirst;
        this.bullet2 = bullet2;
        this.profileUpdateMessageSecond = profileUpdateMessageSecond;
        this.profileUpdate = profileUpdate;
        this.profileAction = profileAction;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCreateChakadProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating without a parent means no layout parameters are built for the root from a
        // container and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCreateChakadProfileBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is handled by addView rather than by the inflater, so inflate always
        // hands bind the layout root itself; when it is true, parent must not be null.
        View root = inflater.inflate(R.layout.fragment_create_chakad_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required view the layout lacks.
     */
    @NonNull
    public static FragmentCreateChakadProfileBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each step records its id before searching, so the labelled break leaves id pointing
            // at the missing view; if bullet2 is the first absent view, five lookups pass and the
            // message names bullet2.
            id = R.id.profileTitle;
            TextView profileTitle = ViewBindings.findChildViewById(rootView, id);
            if (profileTitle == null) {
                break missingId;
            }
            id = R.id.userName;
            TextView userName = ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }
            id = R.id.nationalCode;
            TextView nationalCode = ViewBindings.findChildViewById(rootView, id);
            if (nationalCode == null) {
                break missingId;
            }
            id = R.id.bullet1;
            ImageView bullet1 = ViewBindings.findChildViewById(rootView, id);
            if (bullet1 == null) {
                break missingId;
            }
            id = R.id.profileUpdateMessageFirst;
            TextView profileUpdateMessageFirst = ViewBindings.findChildViewById(rootView, id);
            if (profileUpdateMessageFirst == null) {
                break missingId;
            }
            id = R.id.bullet2;
            ImageView bullet2 = ViewBindings.findChildViewById(rootView, id);
            if (bullet2 == null) {
                break missingId;
            }
            id = R.id.profileUpdateMessageSecond;
            TextView profileUpdateMessageSecond = ViewBindings.findChildViewById(rootView, id);
            if (profileUpdateMessageSecond == null) {
                break missingId;
            }
            id = R.id.profileUpdate;
            // profileUpdate and profileAction share the MaterialButton type, so the lookup checks
            // only that a view exists under each id with that type, not which button it is.
            MaterialButton profileUpdate = ViewBindings.findChildViewById(rootView, id);
            if (profileUpdate == null) {
                break missingId;
            }
            id = R.id.profileAction;
            MaterialButton profileAction = ViewBindings.findChildViewById(rootView, id);
            if (profileAction == null) {
                break missingId;
            }
            // The cast of rootView to LinearLayout throws ClassCastException for any other root
            // type.
            return new FragmentCreateChakadProfileBinding((LinearLayout) rootView, profileTitle, userName, nationalCode, bullet1, profileUpdateMessageFirst, bullet2, profileUpdateMessageSecond, profileUpdate, profileAction);
        }
        // The message uses the resource name rather than the raw int so the absent view can be
        // identified from the stack trace.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
