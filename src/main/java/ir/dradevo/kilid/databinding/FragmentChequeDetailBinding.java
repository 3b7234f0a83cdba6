/*
 * Holds typed references to the views of fragment_cheque_detail: eleven required children,
 * including a Compose host, three text input layouts with their edit texts, a RecyclerView and a
 * Button. Both inflate overloads end in bind. bind finds each child by ID in a fixed order and
 * returns a fully populated instance, or throws a NullPointerException naming the first child not
 * found. The private constructor is only called after every null check passes, so every public
 * field is non-null.
 */
package ir.dradevo.kilid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import ir.dradevo.kilid.R;

/**
 * View binding for layout fragment_cheque_detail.
 */
public final class FragmentChequeDetailBinding implements ViewBinding {
    /**
     * Root of the layout, returned by getRoot. It is the same view bind received, narrowed to
     * LinearLayout.
     */
    private final LinearLayout rootView;
    public final ImageView accountIcon;
    public final ComposeView amountComposeView;
    public final TextInputEditText commentEditText;
    public final TextInputLayout commentInputLayout;
    public final TextInputEditText dateEditText;
    public final TextInputLayout dateInputLayout;
    public final TextInputEditText destinationEditText;
    public final TextInputLayout destinationInputLayout;
    public final RecyclerView infoRecyclerView;
    public final TextView infoTitleText;
    public final Button saveButton;

    private FragmentChequeDetailBinding(LinearLayout rootView, ImageView accountIcon, ComposeView amountComposeView, TextInputEditText commentEditText, TextInputLayout commentInputLayout, TextInputEditText dateEditText, TextInputLayout dateInputLayout, TextInputEditText destinationEditText, TextInputLayout destinationInputLayout, RecyclerView infoRecyclerView, TextView infoTitleText, Button saveButton) {
        this.rootView = rootView;
        this.accountIcon = accountIcon;
        this.amountComposeView = amountComposeView;
        this.commentEditText = commentEditText;
        this.commentInputLayout = commentInputLayout;
        this.dateEditText = dateEditText;
        this.dateInputLayout = dateInputLayout;
        this.destinationEditText = destinationEditText;
        this.destinationInputLayout = destinationInputLayout;
        this.infoRecyclerView = infoRecyclerView;
        this.infoTitleText = infoTitleText;
        this.saveButton = saveButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Overload with no parent: the root is inflated without parent layout parameters and is never
     * attached.
     */
    public static FragmentChequeDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes parent to the inflater with attachToRoot false, so layout parameters come from the
     * parent. It then attaches the root itself only when attachToParent is true; a null parent
     * with true fails in addView.
     */
    public static FragmentChequeDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_cheque_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressWarnings("unchecked")
    public static FragmentChequeDetailBinding bind(View rootView) {
        int id;
        // Labeled block used as a forward jump. Any failed lookup breaks out with id still set to
        // that lookup's ID, which skips the constructor call.
        missingId: {
            id = R.id.account_icon;
            ImageView accountIcon = ViewBindings.findChildViewById(rootView, id);
            if (accountIcon == null) {
                break missingId;
            }
            // Lookups run in this fixed order. When several views are missing, the error reports
            // the earliest one in the sequence, for example account_icon ahead of save_button.
            id = R.id.amount_compose_view;
            ComposeView amountComposeView = ViewBindings.findChildViewById(rootView, id);
            if (amountComposeView == null) {
                break missingId;
            }
            id = R.id.comment_edit_text;
            // The result is cast to the declared variable's type. A view with this ID but of
            // another class throws ClassCastException instead of being treated as missing.
            TextInputEditText commentEditText = ViewBindings.findChildViewById(rootView, id);
            if (commentEditText == null) {
                break missingId;
            }
            id = R.id.comment_input_layout;
            TextInputLayout commentInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (commentInputLayout == null) {
                break missingId;
            }
            id = R.id.date_edit_text;
            TextInputEditText dateEditText = ViewBindings.findChildViewById(rootView, id);
            if (dateEditText == null) {
                break missingId;
            }
            id = R.id.date_input_layout;
            TextInputLayout dateInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (dateInputLayout == null) {
                break missingId;
            }
            id = R.id.destination_edit_text;
            TextInputEditText destinationEditText = ViewBindings.findChildViewById(rootView, id);
            if (destinationEditText == null) {
                break missingId;
            }
            id = R.id.destination_input_layout;
            TextInputLayout destinationInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (destinationInputLayout == null) {
                break missingId;
            }
            id = R.id.info_recycler_view;
            RecyclerView infoRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (infoRecyclerView == null) {
                break missingId;
            }
            id = R.id.info_title_text;
            TextView infoTitleText = ViewBindings.findChildViewById(rootView, id);
            if (infoTitleText == null) {
                break missingId;
            }
            id = R.id.save_button;
            Button saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }
            // Reached only when all eleven lookups succeeded. The cast to LinearLayout throws
            // ClassCastException if the layout's root is some other type.
            return new FragmentChequeDetailBinding((LinearLayout) rootView, accountIcon, amountComposeView, commentEditText, commentInputLayout, dateEditText, dateInputLayout, destinationEditText, destinationInputLayout, infoRecyclerView, infoTitleText, saveButton);
        }
        // Turns the numeric ID into its resource name, in the form package:id/save_button, so the
        // exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
