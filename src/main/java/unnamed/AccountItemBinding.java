/*
 * Binds the account_item layout. bind finds the colour icon, deposit name, account number and
 * account type views under the root and keeps them as public fields; getRoot returns the root
 * LinearLayout. inflate inflates the layout without attaching it, adds it to the parent when
 * asked, and then binds it. A missing view ends bind with a NullPointerException naming that
 * view's resource.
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

/**
 * View binding for layout account_item.
 */
public final class AccountItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView colorIcon;
    public final TextView depositName;
    public final TextView accountNo;
    public final TextView accountType;

    private AccountItemBinding(LinearLayout rootView, ImageView colorIcon, TextView depositName, TextView accountNo, TextView accountType) {
        this.rootView = rootView;
        this.colorIcon = colorIcon;
        this.depositName = depositName;
        this.accountNo = accountNo;
        this.accountType = accountType;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static AccountItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AccountItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attach false, inflate returns the item root itself rather than the parent, which is
        // what bind expects. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.account_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AccountItemBinding bind(View rootView) {
        int id;
        // Any failed lookup breaks out of this block to the single throw below, with id still
        // holding the id that failed. Only a complete set of views returns a binding.
        missingId: {
            id = R.id.color_icon;
            ImageView colorIcon = ViewBindings.findChildViewById(rootView, id);
            if (colorIcon == null) {
                break missingId;
            }
            id = R.id.deposit_name;
            TextView depositName = ViewBindings.findChildViewById(rootView, id);
            if (depositName == null) {
                break missingId;
            }
            id = R.id.account_no;
            TextView accountNo = ViewBindings.findChildViewById(rootView, id);
            if (accountNo == null) {
                break missingId;
            }
            id = R.id.account_type;
            TextView accountType = ViewBindings.findChildViewById(rootView, id);
            if (accountType == null) {
                break missingId;
            }
            // The cast expects the bound view to be the item's LinearLayout root; any other type
            // throws ClassCastException.
            return new AccountItemBinding((LinearLayout) rootView, colorIcon, depositName, accountNo, accountType);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
