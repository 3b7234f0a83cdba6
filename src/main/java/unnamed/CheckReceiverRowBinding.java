/*
 * Holds typed references to the views of one check-receiver row: a CardView root, a details
 * container, edit and delete icons, and two texts. inflate builds the row from its layout and
 * passes it to bind, which looks up each required child once and throws when one is absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CheckReceiverRowBinding implements ViewBinding {
    /**
     * bind casts the row root to CardView, so the layout root must be a CardView.
     */
    public final CardView root;

    public final ConstraintLayout cardDetails;

    public final ImageView imgDelete;

    public final ImageView imgEdit;

    /**
     * Found by R.id.name; nidText uses R.id.nid and cardDetails uses R.id.card_details.
     */
    public final TextView nameText;

    public final TextView nidText;

    public CheckReceiverRowBinding(CardView rootView, ConstraintLayout cardDetails,
                                   ImageView imgDelete, ImageView imgEdit, TextView nameText, TextView nidText) {
        this.root = rootView;
        this.cardDetails = cardDetails;
        this.imgDelete = imgDelete;
        this.imgEdit = imgEdit;
        this.nameText = nameText;
        this.nidText = nidText;
    }

    @Override
    public CardView getRoot() {
        return root;
    }

    public static CheckReceiverRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so parent only supplies layout parameters. The view is added
        // afterwards only when attachToParent is true, and that case needs a non-null parent.
        View root = inflater.inflate(R.layout.row_check_receiver, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CheckReceiverRowBinding bind(View rootView) {
        int id;
        missingId:
        {
            // Each lookup records its id first, so after a break, id names the missing view.
            id = R.id.card_details;
            ConstraintLayout cardDetails = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (cardDetails == null) {
                break missingId;
            }

            id = R.id.imgDelete;
            ImageView imgDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgDelete == null) {
                break missingId;
            }

            id = R.id.imgEdit;
            ImageView imgEdit = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgEdit == null) {
                break missingId;
            }

            id = R.id.name;
            TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.nid;
            TextView nidText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nidText == null) {
                break missingId;
            }

            return new CheckReceiverRowBinding((CardView) rootView, cardDetails, imgDelete, imgEdit, nameText, nidText);
        }
        // Reached only through a break, and the message names the first missing view in lookup
        // order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
