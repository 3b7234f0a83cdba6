/*
 * A view binding for a pay-bill list item that checks every required child view and then keeps
 * typed references to them. bind does the lookups and casts, the constructor only stores what it
 * is given, and getRoot returns the root layout.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPayBillBinding implements ViewBinding {
    public final CardView cardPayBill;
    public final ImageView imgItemPayBillBin;
    public final ImageView imgItemPayBillType;
    public final ConstraintLayout relativeLayout;
    /**
     * The layout passed to bind, returned by getRoot.
     */
    public final ConstraintLayout rootView;
    public final TextView txtItemPayBill;
    public final TextView txtItemPayBillAmount;
    public final TextView txtItemPayBillBill;
    public final TextView txtItemPayBillBillId;
    public final TextView txtItemPayBillPay;
    public final TextView txtItemPayBillPayId;

    /**
     * Performs no lookups or null checks itself, so instances built here directly skip the checks
     * that bind makes.
     */
    public ItemPayBillBinding(final ConstraintLayout rootView, final CardView cardPayBill, final ImageView imgItemPayBillBin, final ImageView imgItemPayBillType, final ConstraintLayout relativeLayout, final TextView txtItemPayBill, final TextView txtItemPayBillAmount, final TextView txtItemPayBillBill, final TextView txtItemPayBillBillId, final TextView txtItemPayBillPay, final TextView txtItemPayBillPayId) {
        this.rootView = rootView;
        this.cardPayBill = cardPayBill;
        this.imgItemPayBillBin = imgItemPayBillBin;
        this.imgItemPayBillType = imgItemPayBillType;
        this.relativeLayout = relativeLayout;
        this.txtItemPayBill = txtItemPayBill;
        this.txtItemPayBillAmount = txtItemPayBillAmount;
        this.txtItemPayBillBill = txtItemPayBillBill;
        this.txtItemPayBillBillId = txtItemPayBillBillId;
        this.txtItemPayBillPay = txtItemPayBillPay;
        this.txtItemPayBillPayId = txtItemPayBillPayId;
    }

    /**
     * Looks up the ten children in a fixed order and stops at the first one that is missing.
     */
    public static ItemPayBillBinding bind(final View view) {
        // id of the view looked up last, reported when it is missing
        int id;
        final View viewById = ViewBindings.findChildViewById(view, id = R.id.card_payBill);
        if (viewById != null) {
            final View viewById2 = ViewBindings.findChildViewById(view, id = R.id.img_itemPayBill_bin);
            if (viewById2 != null) {
                final View viewById3 = ViewBindings.findChildViewById(view, id = R.id.img_itemPayBill_type);
                if (viewById3 != null) {
                    // Assigned on its own line, but with the same effect as the inline
                    // assignments: id holds the child being looked up.
                    id = R.id.relativeLayout;
                    final View viewById4 = ViewBindings.findChildViewById(view, id);
                    if (viewById4 != null) {
                        final View viewById5 = ViewBindings.findChildViewById(view, id = R.id.txt_itemPayBill_);
                        if (viewById5 != null) {
                            final View viewById6 = ViewBindings.findChildViewById(view, id = R.id.txt_itemPayBill_amount);
                            if (viewById6 != null) {
                                final View viewById7 = ViewBindings.findChildViewById(view, id = R.id.txt_itemPayBill_bill);
                                if (viewById7 != null) {
                                    final View viewById8 = ViewBindings.findChildViewById(view, id = R.id.txt_itemPayBill_billId);
                                    if (viewById8 != null) {
                                        final View viewById9 = ViewBindings.findChildViewById(view, id = R.id.txt_itemPayBill_pay);
                                        if (viewById9 != null) {
                                            final View viewById10 = ViewBindings.findChildViewById(view, id = R.id.txt_itemPayBill_payId);
                                            if (viewById10 != null) {
                                                // The root itself is cast to ConstraintLayout, so a
                                                // view of another type fails with ClassCastException
                                                // even when all children exist.
                                                return new ItemPayBillBinding((ConstraintLayout)view, (CardView)viewById, (ImageView)viewById2, (ImageView)viewById3, (ConstraintLayout)viewById4, (TextView)viewById5, (TextView)viewById6, (TextView)viewById7, (TextView)viewById8, (TextView)viewById9, (TextView)viewById10);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id names that child, for example
        // R.id.img_itemPayBill_bin when the card was found but that image was not.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        // The root passed to bind.
        return this.rootView;
    }
}
