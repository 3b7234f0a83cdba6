/*
 * Binds the nine required children of fragment_pay_bill, two buttons, an image, five text views
 * and a RecyclerView, to public final fields. Both inflate overloads create the tree and delegate
 * to bind. bind looks each child up by id, stops at the first missing one and throws with its
 * resource name, and otherwise builds the binding through the private constructor. Because the
 * constructor is private, every field of an instance is non-null and points into the same tree as
 * getRoot.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for layout fragment_pay_bill.
 */
public final class FragmentPayBillBinding implements ViewBinding {
    /**
     * The same view bind received, cast to LinearLayout.
     */
    private final LinearLayout rootView;
    public final Button btnAddBill;
    public final Button btnPayBill;
    public final ImageView imgAccountColor;
    public final TextView payBillEmptyError;
    public final RecyclerView rvPayBill;
    public final TextView txtAccountAlias;
    public final TextView txtAccountNumber;
    public final TextView txtPayBillAmount;
    public final TextView txtPayBillAmountSum;

    private FragmentPayBillBinding(LinearLayout rootView, Button btnAddBill, Button btnPayBill, ImageView imgAccountColor, TextView payBillEmptyError, RecyclerView rvPayBill, TextView txtAccountAlias, TextView txtAccountNumber, TextView txtPayBillAmount, TextView txtPayBillAmountSum) {
        this.rootView = rootView;
        this.btnAddBill = btnAddBill;
        this.btnPayBill = btnPayBill;
        this.imgAccountColor = imgAccountColor;
        this.payBillEmptyError = payBillEmptyError;
        this.rvPayBill = rvPayBill;
        this.txtAccountAlias = txtAccountAlias;
        this.txtAccountNumber = txtAccountNumber;
        this.txtPayBillAmount = txtPayBillAmount;
        this.txtPayBillAmountSum = txtPayBillAmountSum;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentPayBillBinding inflate(LayoutInflater inflater) {
        // With no parent the root's layout_ attributes get no parent params, and the caller must
        // add the root to a parent itself.
        return inflate(inflater, null, false);
    }

    public static FragmentPayBillBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; attaching only through addView keeps root equal to the
        // layout's own root, which bind needs for its LinearLayout cast.
        View root = inflater.inflate(R.layout.fragment_pay_bill, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentPayBillBinding bind(View rootView) {
        int id;
        // Every break from this block skips the return below, so control reaches the throw only
        // with id set to the lookup that failed.
        missingId: {
            id = R.id.btnAddBill;
            Button btnAddBill = ViewBindings.findChildViewById(rootView, id);
            if (btnAddBill == null) {
                break missingId;
            }
            id = R.id.btnPayBill;
            Button btnPayBill = ViewBindings.findChildViewById(rootView, id);
            if (btnPayBill == null) {
                break missingId;
            }
            id = R.id.imgAccountColor;
            ImageView imgAccountColor = ViewBindings.findChildViewById(rootView, id);
            if (imgAccountColor == null) {
                break missingId;
            }
            id = R.id.payBillEmptyError;
            TextView payBillEmptyError = ViewBindings.findChildViewById(rootView, id);
            if (payBillEmptyError == null) {
                break missingId;
            }
            id = R.id.rvPayBill;
            // The result is typed by the local variable, so a view with this id that is not a
            // RecyclerView throws ClassCastException instead of being reported as missing.
            RecyclerView rvPayBill = ViewBindings.findChildViewById(rootView, id);
            if (rvPayBill == null) {
                break missingId;
            }
            id = R.id.txtAccountAlias;
            TextView txtAccountAlias = ViewBindings.findChildViewById(rootView, id);
            if (txtAccountAlias == null) {
                break missingId;
            }
            id = R.id.txtAccountNumber;
            TextView txtAccountNumber = ViewBindings.findChildViewById(rootView, id);
            if (txtAccountNumber == null) {
                break missingId;
            }
            id = R.id.txtPayBillAmount;
            TextView txtPayBillAmount = ViewBindings.findChildViewById(rootView, id);
            if (txtPayBillAmount == null) {
                break missingId;
            }
            id = R.id.txtPayBillAmountSum;
            TextView txtPayBillAmountSum = ViewBindings.findChildViewById(rootView, id);
            if (txtPayBillAmountSum == null) {
                break missingId;
            }
            return new FragmentPayBillBinding((LinearLayout) rootView, btnAddBill, btnPayBill, imgAccountColor, payBillEmptyError, rvPayBill, txtAccountAlias, txtAccountNumber, txtPayBillAmount, txtPayBillAmountSum);
        }
        // Example: if every view up to txtAccountAlias is present but txtAccountNumber is absent,
        // id was last set to R.id.txtAccountNumber and the message names it; the last two ids are
        // never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

