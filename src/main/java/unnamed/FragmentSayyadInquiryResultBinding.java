/*
 * Binds the fragment_sayyad_inquiry_result layout, exposing its RecyclerView and return button on
 * a LinearLayout root. Both inflate overloads pass the root to bind. bind uses a labeled block so
 * that either failed lookup jumps to a single error path, which reports the ID tried last.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for layout fragment_sayyad_inquiry_result.
 */
public final class FragmentSayyadInquiryResultBinding implements ViewBinding {
    /**
     * Private root, exposed through getRoot as a LinearLayout.
     */
    private final LinearLayout rootView;
    public final RecyclerView resultsRecyclerView;
    public final Button returnButton;

    private FragmentSayyadInquiryResultBinding(LinearLayout rootView, RecyclerView resultsRecyclerView, Button returnButton) {
        this.rootView = rootView;
        this.resultsRecyclerView = resultsRecyclerView;
        this.returnButton = returnButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentSayyadInquiryResultBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached so parent only supplies layout params, then adds the root by hand.
     * attachToParent true needs a non-null parent or addView throws.
     */
    public static FragmentSayyadInquiryResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_sayyad_inquiry_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run results_recycler_view, then return_button. If the recycler view is absent, id
     * still holds its ID when the block is left, so that ID is the one reported.
     */
    @SuppressWarnings("unchecked")
    public static FragmentSayyadInquiryResultBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.results_recycler_view;
            RecyclerView resultsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (resultsRecyclerView == null) {
                break missingId;
            }
            id = R.id.return_button;
            Button returnButton = ViewBindings.findChildViewById(rootView, id);
            if (returnButton == null) {
                break missingId;
            }
            // A root that is not a LinearLayout throws ClassCastException here, after both
            // children were found.
            return new FragmentSayyadInquiryResultBinding((LinearLayout) rootView, resultsRecyclerView, returnButton);
        }
        // getResourceName turns the integer ID into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
