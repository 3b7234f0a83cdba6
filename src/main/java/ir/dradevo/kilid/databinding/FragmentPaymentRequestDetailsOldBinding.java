/*
 * Binds the fragment_payment_request_details_old layout: a swipe refresh layout, a recycler view
 * and an action bar row with thirteen buttons, sixteen required views in all. Both inflate
 * overloads hand the new root to bind. bind checks each ID in declaration order and builds the
 * binding through the private constructor only when none is missing. Otherwise it stops at the
 * first gap and throws a NullPointerException carrying that ID's resource name, so a half-filled
 * binding never exists.
 */
package ir.dradevo.kilid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ir.dradevo.kilid.R;

/**
 * View binding for layout fragment_payment_request_details_old.
 */
public final class FragmentPaymentRequestDetailsOldBinding implements ViewBinding {
    /**
     * Private, and returned by getRoot with the narrower LinearLayout type, so callers get the
     * root without a cast.
     */
    private final LinearLayout rootView;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView recyclerView;
    /**
     * A required view found by its own ID. Nothing in bind ties the buttons to this container, so
     * moving a button elsewhere under the root still binds.
     */
    public final LinearLayout actionBar;
    public final Button submitButton;
    public final Button addDestinationButton;
    public final Button signButton;
    public final Button unsignButton;
    public final Button payButton;
    public final Button retryButton;
    public final Button inquiryButton;
    public final Button archiveButton;
    public final Button editButton;
    public final Button cloneButton;
    public final Button deleteButton;
    public final Button historyButton;
    public final Button receiptButton;

    /**
     * bind passes only non-null views here, in the same order as the field declarations; adding a
     * view means extending this list, the fields and bind together.
     */
    private FragmentPaymentRequestDetailsOldBinding(LinearLayout rootView, SwipeRefreshLayout swipeRefresh, RecyclerView recyclerView, LinearLayout actionBar, Button submitButton, Button addDestinationButton, Button signButton, Button unsignButton, Button payButton, Button retryButton, Button inquiryButton, Button archiveButton, Button editButton, Button cloneButton, Button deleteButton, Button historyButton, Button receiptButton) {
        this.rootView = rootView;
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
        this.actionBar = actionBar;
        this.submitButton = submitButton;
        this.addDestinationButton = addDestinationButton;
        this.signButton = signButton;
        this.unsignButton = unsignButton;
        this.payButton = payButton;
        this.retryButton = retryButton;
        this.inquiryButton = inquiryButton;
        this.archiveButton = archiveButton;
        this.editButton = editButton;
        this.cloneButton = cloneButton;
        this.deleteButton = deleteButton;
        this.historyButton = historyButton;
        this.receiptButton = receiptButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passing a null parent means the root's layout_ attributes cannot be turned into LayoutParams
     * during inflation; they apply once the root is added to a container.
     */
    public static FragmentPaymentRequestDetailsOldBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentPaymentRequestDetailsOldBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false so that the addView below is the only place attaching
        // happens. A true flag with a null parent therefore throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_payment_request_details_old, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view whose subtree holds all sixteen IDs. The view itself must also be a
     * LinearLayout, or the cast at the end throws.
     */
    public static FragmentPaymentRequestDetailsOldBinding bind(View rootView) {
        int id;
        // id is reassigned before every lookup, so after a break it holds the ID that failed, and
        // the code after the block can name it.
        missingId: {
            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.action_bar;
            LinearLayout actionBar = ViewBindings.findChildViewById(rootView, id);
            if (actionBar == null) {
                break missingId;
            }
            // From here on, thirteen button lookups follow. Each is required, so a layout that
            // drops any of them makes bind throw instead of returning.
            id = R.id.submit_button;
            Button submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }
            id = R.id.add_destination_button;
            Button addDestinationButton = ViewBindings.findChildViewById(rootView, id);
            if (addDestinationButton == null) {
                break missingId;
            }
            id = R.id.sign_button;
            Button signButton = ViewBindings.findChildViewById(rootView, id);
            if (signButton == null) {
                break missingId;
            }
            id = R.id.unsign_button;
            Button unsignButton = ViewBindings.findChildViewById(rootView, id);
            if (unsignButton == null) {
                break missingId;
            }
            id = R.id.pay_button;
            Button payButton = ViewBindings.findChildViewById(rootView, id);
            if (payButton == null) {
                break missingId;
            }
            id = R.id.retry_button;
            Button retryButton = ViewBindings.findChildViewById(rootView, id);
            if (retryButton == null) {
                break missingId;
            }
            id = R.id.inquiry_button;
            Button inquiryButton = ViewBindings.findChildViewById(rootView, id);
            if (inquiryButton == null) {
                break missingId;
            }
            id = R.id.archive_button;
            Button archiveButton = ViewBindings.findChildViewById(rootView, id);
            if (archiveButton == null) {
                break missingId;
            }
            id = R.id.edit_button;
            Button editButton = ViewBindings.findChildViewById(rootView, id);
            if (editButton == null) {
                break missingId;
            }
            id = R.id.clone_button;
            Button cloneButton = ViewBindings.findChildViewById(rootView, id);
            if (cloneButton == null) {
                break missingId;
            }
            id = R.id.delete_button;
            Button deleteButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }
            id = R.id.history_button;
            Button historyButton = ViewBindings.findChildViewById(rootView, id);
            if (historyButton == null) {
                break missingId;
            }
            id = R.id.receipt_button;
            Button receiptButton = ViewBindings.findChildViewById(rootView, id);
            if (receiptButton == null) {
                break missingId;
            }
            // Reached only when all sixteen lookups returned views. The root is cast rather than
            // found by ID, so a root of another type raises ClassCastException here.
            return new FragmentPaymentRequestDetailsOldBinding((LinearLayout) rootView, swipeRefresh, recyclerView, actionBar, submitButton, addDestinationButton, signButton, unsignButton, payButton, retryButton, inquiryButton, archiveButton, editButton, cloneButton, deleteButton, historyButton, receiptButton);
        }
        // Worked case: if retry_button were absent, the first eight lookups succeed and id becomes
        // R.id.retry_button. The lookup returns null, and the name resolved here is that ID's full
        // package:id/retry_button form. This local shares its name with the block label without
        // conflict.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers that want to survive a bad layout must catch NullPointerException, since that is
        // the type thrown for any missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
