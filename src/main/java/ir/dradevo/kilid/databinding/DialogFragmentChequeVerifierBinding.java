/*
 * Binds the cheque verifier dialog layout to typed references for its list and its title text.
 * Both inflate overloads inflate dialog_fragment_cheque_verifier and pass the root to bind. bind
 * finds recycler_view first, then title_text_view, and returns a binding only when both exist;
 * otherwise it throws, naming the first id that is absent. getRoot returns the LinearLayout the
 * binding was built from.
 */
package ir.dradevo.kilid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ir.dradevo.kilid.R;

/**
 * View binding for layout dialog_fragment_cheque_verifier.
 */
public final class DialogFragmentChequeVerifierBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final RecyclerView recyclerView;
    public final TextView titleTextView;

    private DialogFragmentChequeVerifierBinding(LinearLayout rootView, RecyclerView recyclerView, TextView titleTextView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.titleTextView = titleTextView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogFragmentChequeVerifierBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view handed to bind is the layout's root, not parent, because attaching is done
     * separately. parent must be non-null when attachToParent is true.
     */
    public static DialogFragmentChequeVerifierBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_fragment_cheque_verifier, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressWarnings("unchecked")
    public static DialogFragmentChequeVerifierBinding bind(View rootView) {
        int id;
        // If recycler_view is absent, id still holds R.id.recycler_view at the break, so the
        // message names it and title_text_view is not searched.
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.title_text_view;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }
            // rootView must be a LinearLayout; any other root fails this cast with
            // ClassCastException.
            return new DialogFragmentChequeVerifierBinding((LinearLayout) rootView, recyclerView, titleTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
