/*
 * Binds fragment_digital_certificate, holding its LinearLayout root together with a
 * NestedScrollView, five TextViews, a LinearLayout container and a MaterialButton. Both inflate
 * overloads build the tree and pass it to bind, which searches for the eight views one by one and
 * throws on the first that is absent, so a returned binding has every field set.
 */
package ir.dradevo.kilid.cheque.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import ir.dradevo.kilid.R;

/**
 * View binding for fragment_digital_certificate: its root and the views the screen reads, looked up in order.
 */
public final class FragmentDigitalCertificateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TextView tvFaName;
    @NonNull
    public final TextView tvEnName;
    @NonNull
    public final TextView tvAddress;
    /**
     * Shares the root's type but is a separate field, resolved in bind under its own id.
     */
    @NonNull
    public final LinearLayout infoContainer;
    @NonNull
    public final TextView tvDescription;
    @NonNull
    public final TextView tvValidity;
    @NonNull
    public final MaterialButton btnRevoke;

    private FragmentDigitalCertificateBinding(@NonNull LinearLayout rootView, @NonNull NestedScrollView scrollView, @NonNull TextView tvFaName, @NonNull TextView tvEnName, @NonNull TextView tvAddress, @NonNull LinearLayout infoContainer, @NonNull TextView tvDescription, @NonNull TextView tvValidity, @NonNull MaterialButton btnRevoke) {
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.tvFaName = tvFaName;
        this.tvEnName = tvEnName;
        this.tvAddress = tvAddress;
        this.infoContainer = infoContainer;
        this.tvDescription = tvDescription;
        this.tvValidity = tvValidity;
        this.btnRevoke = btnRevoke;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDigitalCertificateBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, no container layout parameters are applied to the root and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDigitalCertificateBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, since doing so would make it return parent instead of the
        // layout root that bind expects; addView below attaches when asked and needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_digital_certificate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required view the layout lacks.
     */
    @NonNull
    public static FragmentDigitalCertificateBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups proceed in declaration order and id always holds the current one; if
            // tvValidity is the first absent view, six lookups succeed, the seventh breaks, the
            // exception names tvValidity, and btnRevoke is not searched.
            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }
            id = R.id.tvFaName;
            TextView tvFaName = ViewBindings.findChildViewById(rootView, id);
            if (tvFaName == null) {
                break missingId;
            }
            id = R.id.tvEnName;
            TextView tvEnName = ViewBindings.findChildViewById(rootView, id);
            if (tvEnName == null) {
                break missingId;
            }
            id = R.id.tvAddress;
            TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }
            // The result type is set by the assignment, so a view under this id that is not a
            // LinearLayout makes the assignment throw ClassCastException rather than reach the
            // missing-view message.
            id = R.id.infoContainer;
            LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
            if (infoContainer == null) {
                break missingId;
            }
            id = R.id.tvDescription;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }
            id = R.id.tvValidity;
            TextView tvValidity = ViewBindings.findChildViewById(rootView, id);
            if (tvValidity == null) {
                break missingId;
            }
            id = R.id.btnRevoke;
            MaterialButton btnRevoke = ViewBindings.findChildViewById(rootView, id);
            if (btnRevoke == null) {
                break missingId;
            }
            // Runs only once all eight views are found; the cast requires the layout root to be a
            // LinearLayout.
            return new FragmentDigitalCertificateBinding((LinearLayout) rootView, scrollView, tvFaName, tvEnName, tvAddress, infoContainer, tvDescription, tvValidity, btnRevoke);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
