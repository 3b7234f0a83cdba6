/*
 * Binds fragment_revoke_cert, exposing its LinearLayout root, a TextInputEditText and a
 * MaterialButton. inflate builds the tree and hands it to bind, which finds both views under the
 * root or throws, naming the first one it could not find.
 */
package ir.dradevo.kilid.cheque.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import ir.dradevo.kilid.R;

/**
 * View binding for fragment_revoke_cert: its root and the views the screen reads, looked up in order.
 */
public final class FragmentRevokeCertBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextInputEditText reasonView;
    @NonNull
    public final MaterialButton submitButton;

    private FragmentRevokeCertBinding(@NonNull LinearLayout rootView, @NonNull TextInputEditText reasonView, @NonNull MaterialButton submitButton) {
        this.rootView = rootView;
        this.reasonView = reasonView;
        this.submitButton = submitButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRevokeCertBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no layout parameters are applied from a container and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRevokeCertBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is not asked to attach, so it returns the layout root for bind; addView
        // attaches on request and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_revoke_cert, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required view the layout lacks.
     */
    @NonNull
    public static FragmentRevokeCertBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // reasonView is searched first, so if neither view exists the exception names
            // reasonView only; if just submitButton is absent, id has moved on to it and that is
            // the name reported.
            id = R.id.reasonView;
            TextInputEditText reasonView = ViewBindings.findChildViewById(rootView, id);
            if (reasonView == null) {
                break missingId;
            }
            id = R.id.submitButton;
            MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the layout root is not a LinearLayout.
            return new FragmentRevokeCertBinding((LinearLayout) rootView, reasonView, submitButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
