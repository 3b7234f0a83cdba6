/*
 * Binds fragment_pichak_new, keeping its LinearLayout root and ten views, five TextViews and five
 * ImageViews, in fields named by single letters. bind looks them up under ids whose names pair a
 * text and an icon for issue, confirm, register, transfer and return; the fields follow lookup
 * order, not that pairing. Any absent view stops bind with an exception naming that id.
 */
package ir.dradevo.kilid.cheque.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ir.dradevo.kilid.R;

/**
 * View binding for layout fragment_pichak_new.
 */
public final class FragmentPichakNewBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView b;
    public final ImageView c;
    public final ImageView d;
    public final ImageView e;
    public final ImageView f;
    public final TextView g;
    public final TextView h;
    public final TextView i;
    public final ImageView j;
    public final TextView k;

    /**
     * Arguments arrive in the same order bind finds them; only bind calls this private
     * constructor.
     */
    private FragmentPichakNewBinding(LinearLayout rootView, TextView b, ImageView c, ImageView d, ImageView e, ImageView f, TextView g, TextView h, TextView i, ImageView j, TextView k) {
        this.rootView = rootView;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentPichakNewBinding inflate(LayoutInflater inflater) {
        // Passes a null parent, so no container layout parameters apply to the root and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    public static FragmentPichakNewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is done with addView below so inflate always returns the layout root to bind;
        // a true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_pichak_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressWarnings("unchecked")
    public static FragmentPichakNewBinding bind(View rootView) {
        int id;
        missingId: {
            // Each step stores its id first so a break leaves it naming the view that failed; if
            // pichak_return_icon is the first absent view, eight lookups pass and the message
            // names that id.
            id = R.id.pichak_issue_text;
            TextView b = ViewBindings.findChildViewById(rootView, id);
            if (b == null) {
                break missingId;
            }
            id = R.id.pichak_issue_icon;
            ImageView c = ViewBindings.findChildViewById(rootView, id);
            if (c == null) {
                break missingId;
            }
            id = R.id.pichak_confirm_icon;
            ImageView d = ViewBindings.findChildViewById(rootView, id);
            if (d == null) {
                break missingId;
            }
            id = R.id.pichak_register_icon;
            ImageView e = ViewBindings.findChildViewById(rootView, id);
            if (e == null) {
                break missingId;
            }
            id = R.id.pichak_transfer_icon;
            ImageView f = ViewBindings.findChildViewById(rootView, id);
            if (f == null) {
                break missingId;
            }
            id = R.id.pichak_confirm_text;
            TextView g = ViewBindings.findChildViewById(rootView, id);
            if (g == null) {
                break missingId;
            }
            id = R.id.pichak_register_text;
            TextView h = ViewBindings.findChildViewById(rootView, id);
            if (h == null) {
                break missingId;
            }
            id = R.id.pichak_return_text;
            TextView i = ViewBindings.findChildViewById(rootView, id);
            if (i == null) {
                break missingId;
            }
            id = R.id.pichak_return_icon;
            ImageView j = ViewBindings.findChildViewById(rootView, id);
            if (j == null) {
                break missingId;
            }
            id = R.id.pichak_transfer_text;
            TextView k = ViewBindings.findChildViewById(rootView, id);
            if (k == null) {
                break missingId;
            }
            // Fields b through k are filled in lookup order, so b holds the view under
            // pichak_issue_text and k the one under pichak_transfer_text; the cast requires a
            // LinearLayout root.
            return new FragmentPichakNewBinding((LinearLayout) rootView, b, c, d, e, f, g, h, i, j, k);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
