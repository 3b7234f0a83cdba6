/*
 * Binds the payment_request_summary layout. inflate creates the view and hands it to bind. bind
 * looks up the one required TextView and wraps it together with the LinearLayout root, or throws
 * with the missing id's resource name.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for layout payment_request_summary.
 */
public final class PaymentRequestSummaryBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView summaryText;

    private PaymentRequestSummaryBinding(LinearLayout rootView, TextView summaryText) {
        this.rootView = rootView;
        this.summaryText = summaryText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static PaymentRequestSummaryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PaymentRequestSummaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false; the root is added to the parent below only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.payment_request_summary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PaymentRequestSummaryBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.summary_text;
            TextView summaryText = ViewBindings.findChildViewById(rootView, id);
            if (summaryText == null) {
                break missingId;
            }
            // rootView must be a LinearLayout, or this cast throws ClassCastException.
            return new PaymentRequestSummaryBinding((LinearLayout) rootView, summaryText);
        }
        // Reached only when summary_text is missing, since it is the only lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
