/*
 * Inflates the fragment_chakad layout, looks up seven required views inside it and keeps them with
 * the root in final fields, so the screen reaches each one without its own findViewById calls.
 * Both inflate overloads end in bind, and bind is the only caller of the private constructor, so
 * an instance exists only when all seven views were found. Failure is all or nothing: a missing
 * view raises NullPointerException and a root that is not a LinearLayout raises
 * ClassCastException.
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
 * View binding for fragment_chakad: its root and the views the screen reads, looked up in order.
 */
public final class FragmentChakadBinding implements ViewBinding {
    /**
     * Private and typed LinearLayout because bind casts the root to that class; callers get it
     * through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final MaterialButton electronicCertificateBtn;
    @NonNull
    public final ImageView chequeBookBtn;
    @NonNull
    public final TextView chequeBookTv;
    @NonNull
    public final ImageView chequeRequestBtn;
    @NonNull
    public final TextView chequeRequestTv;
    @NonNull
    public final ImageView cartableBtn;
    @NonNull
    public final TextView cartableTv;

    private FragmentChakadBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton electronicCertificateBtn, @NonNull ImageView chequeBookBtn, @NonNull TextView chequeBookTv, @NonNull ImageView chequeRequestBtn, @NonNull TextView chequeRequestTv, @NonNull ImageView cartableBtn, @NonNull TextView cartableTv) {
        this.rootView = rootView;
        this.electronicCertificateBtn = electronicCertificateBtn;
        this.chequeBookBtn = chequeBookBtn;
        this.chequeBookTv = chequeBookTv;
        this.chequeRequestBtn = chequeRequestBtn;
        this.chequeRequestTv = chequeRequestTv;
        this.cartableBtn = cartableBtn;
        this.cartableTv = cartableTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the layout_ attributes of the layout's root element are not applied and the
     * view stays detached, so the caller must attach getRoot() itself.
     */
    @NonNull
    public static FragmentChakadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing the parent with attach set to false lets the inflater build layout params for it,
     * while attaching stays a separate step; attachToParent true with a null parent makes addView
     * throw NullPointerException.
     */
    @NonNull
    public static FragmentChakadBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_chakad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required view the layout lacks.
     */
    @NonNull
    public static FragmentChakadBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so after a break it holds the view that was missing:
        // if the first six are found and cartableTv is not, the exception names cartableTv.
        int id;
        missingId: {
            id = R.id.electronicCertificateBtn;
            MaterialButton electronicCertificateBtn = ViewBindings.findChildViewById(rootView, id);
            if (electronicCertificateBtn == null) {
                break missingId;
            }
            id = R.id.chequeBookBtn;
            ImageView chequeBookBtn = ViewBindings.findChildViewById(rootView, id);
            if (chequeBookBtn == null) {
                break missingId;
            }
            id = R.id.chequeBookTv;
            TextView chequeBookTv = ViewBindings.findChildViewById(rootView, id);
            if (chequeBookTv == null) {
                break missingId;
            }
            id = R.id.chequeRequestBtn;
            ImageView chequeRequestBtn = ViewBindings.findChildViewById(rootView, id);
            if (chequeRequestBtn == null) {
                break missingId;
            }
            id = R.id.chequeRequestTv;
            TextView chequeRequestTv = ViewBindings.findChildViewById(rootView, id);
            if (chequeRequestTv == null) {
                break missingId;
            }
            id = R.id.cartableBtn;
            ImageView cartableBtn = ViewBindings.findChildViewById(rootView, id);
            if (cartableBtn == null) {
                break missingId;
            }
            id = R.id.cartableTv;
            TextView cartableTv = ViewBindings.findChildViewById(rootView, id);
            if (cartableTv == null) {
                break missingId;
            }
            return new FragmentChakadBinding((LinearLayout) rootView, electronicCertificateBtn, chequeBookBtn, chequeBookTv, chequeRequestBtn, chequeRequestTv, cartableBtn, cartableTv);
        }
        // getResourceName gives the package:id/name form, which makes the message readable instead
        // of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
