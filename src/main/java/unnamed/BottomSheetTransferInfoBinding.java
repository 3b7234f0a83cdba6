/*
 * Binds the transfer info bottom sheet's views to typed fields, so a caller can fill in the
 * source, destination, bank and amount and handle the next button. inflate builds the
 * bottom_sheet_transfer_info layout, adds it to a parent if asked, and passes the root to bind.
 * bind looks up each child by id in a fixed order and throws at the first one that is absent. A
 * binding can come only from inflate or bind, because the constructor is private.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import unnamed.R;

/**
 * View binding of the transfer info sheet: the source, the destination and its owner and bank, the amount.
 */
public final class BottomSheetTransferInfoBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot. It holds the view passed to bind after the cast.
     */
    private final LinearLayout rootView;
    public final TextView sourceTv;
    public final ImageView bankIconIiv;
    public final TextView destinationTv;
    public final TextView bankNameTv;
    public final ImageView destinationBankIconIiv;
    public final TextView amountTv;
    public final MaterialButton nextBtn;

    private BottomSheetTransferInfoBinding(final LinearLayout rootView, final TextView sourceTv, final ImageView bankIconIiv, final TextView destinationTv, final TextView bankNameTv, final ImageView destinationBankIconIiv, final TextView amountTv, final MaterialButton nextBtn) {
        this.rootView = rootView;
        this.sourceTv = sourceTv;
        this.bankIconIiv = bankIconIiv;
        this.destinationTv = destinationTv;
        this.bankNameTv = bankNameTv;
        this.destinationBankIconIiv = destinationBankIconIiv;
        this.amountTv = amountTv;
        this.nextBtn = nextBtn;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * With a null parent, the root's layout_ attributes from the XML have no parent to build
     * layout params against.
     */
    public static BottomSheetTransferInfoBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BottomSheetTransferInfoBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // Inflation never attaches, and the view is added by hand afterwards, so the returned view
        // is the layout root itself. parent must be non-null when attachToParent is true, or
        // addView fails.
        final View root = inflater.inflate(R.layout.bottom_sheet_transfer_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BottomSheetTransferInfoBinding bind(final View view) {
        // The same id variable is reused for every lookup, so missing reports the id of the view
        // that was not found.
        int id;
        id = R.id.source_tv;
        final TextView sourceTv = ViewBindings.findChildViewById(view, id);
        if (sourceTv == null) {
            return missing(view, id);
        }
        id = R.id.bank_icon_iiv;
        final ImageView bankIconIiv = ViewBindings.findChildViewById(view, id);
        if (bankIconIiv == null) {
            return missing(view, id);
        }
        id = R.id.destination_tv;
        final TextView destinationTv = ViewBindings.findChildViewById(view, id);
        if (destinationTv == null) {
            return missing(view, id);
        }
        id = R.id.bank_name_tv;
        final TextView bankNameTv = ViewBindings.findChildViewById(view, id);
        if (bankNameTv == null) {
            return missing(view, id);
        }
        id = R.id.destination_bank_icon_iiv;
        final ImageView destinationBankIconIiv = ViewBindings.findChildViewById(view, id);
        if (destinationBankIconIiv == null) {
            return missing(view, id);
        }
        id = R.id.amount_tv;
        final TextView amountTv = ViewBindings.findChildViewById(view, id);
        if (amountTv == null) {
            return missing(view, id);
        }
        id = R.id.next_btn;
        final MaterialButton nextBtn = ViewBindings.findChildViewById(view, id);
        if (nextBtn == null) {
            return missing(view, id);
        }
        // The cast throws ClassCastException if the bound view is not a LinearLayout, even when
        // every child was found.
        return new BottomSheetTransferInfoBinding((LinearLayout) view, sourceTv, bankIconIiv, destinationTv, bankNameTv, destinationBankIconIiv, amountTv, nextBtn);
    }

    /**
     * The return type lets bind write "return missing(...)", but the method always throws. The
     * message names the id by its resource name.
     */
    private static BottomSheetTransferInfoBinding missing(final View view, final int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
