/*
 * Binds fragment_chequesheet_list: a LinearLayout root, a ToggleSwitchView, two RecyclerViews and
 * eight TextViews. Callers reach it through the three-argument inflate or through bind directly,
 * and inflate ends in bind, which resolves all eleven views in one pass and either builds the
 * binding or throws. Because every field is final and assigned only after every lookup succeeds,
 * code holding a binding can use any of its views without null checks.
 */
package ir.dradevo.kilid.cheque.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ir.dradevo.kilid.R;
import ir.dradevo.kilid.common.view.customview.ToggleSwitchView;

/**
 * View binding for fragment_chequesheet_list: its root and the views the screen reads, looked up in order.
 */
public final class FragmentChequesheetListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * The view found under R.id.toggle must be a ToggleSwitchView or a subclass; a view of another
     * class under that id fails with ClassCastException when assigned in bind.
     */
    @NonNull
    public final ToggleSwitchView toggle;
    @NonNull
    public final RecyclerView chequesheetRecyclerView;
    @NonNull
    public final RecyclerView chequesheetRecyclerView2;
    @NonNull
    public final TextView emptyMessage;
    @NonNull
    public final TextView chequeBookTitle;
    @NonNull
    public final TextView currentAccountNumber;
    @NonNull
    public final TextView currentAccountNumberTitle;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView nameTitle;
    @NonNull
    public final TextView date;
    @NonNull
    public final TextView dateTitle;

    /**
     * Takes the twelve views in the order bind resolves them; only bind calls this.
     */
    private FragmentChequesheetListBinding(@NonNull LinearLayout rootView, @NonNull ToggleSwitchView toggle, @NonNull RecyclerView chequesheetRecyclerView, @NonNull RecyclerView chequesheetRecyclerView2, @NonNull TextView emptyMessage, @NonNull TextView chequeBookTitle, @NonNull TextView currentAccountNumber, @NonNull TextView currentAccountNumberTitle, @NonNull TextView name, @NonNull TextView nameTitle, @NonNull TextView date, @NonNull TextView dateTitle) {
        this.rootView = rootView;
        this.toggle = toggle;
        this.chequesheetRecyclerView = chequesheetRecyclerView;
        this.chequesheetRecyclerView2 = chequesheetRecyclerView2;
        this.emptyMessage = emptyMessage;
        this.chequeBookTitle = chequeBookTitle;
        this.currentAccountNumber = currentAccountNumber;
        this.currentAccountNumberTitle = currentAccountNumberTitle;
        this.name = name;
        this.nameTitle = nameTitle;
        this.date = date;
        this.dateTitle = dateTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChequesheetListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false and then calling addView keeps the returned view the layout root rather
        // than parent, which is what bind must receive; a null parent with attachToParent true
        // throws at addView.
        View root = inflater.inflate(R.layout.fragment_chequesheet_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required view the layout lacks.
     */
    @NonNull
    public static FragmentChequesheetListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Eleven lookups follow in a fixed order, each first storing its id so that a break
            // reports the one that failed; if only date and dateTitle are absent, nine lookups
            // pass, the tenth breaks with id equal to R.id.date, and dateTitle is never searched.
            id = R.id.toggle;
            ToggleSwitchView toggle = ViewBindings.findChildViewById(rootView, id);
            if (toggle == null) {
                break missingId;
            }
            id = R.id.chequesheetRecyclerView;
            RecyclerView chequesheetRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (chequesheetRecyclerView == null) {
                break missingId;
            }
            id = R.id.chequesheetRecyclerView2;
            RecyclerView chequesheetRecyclerView2 = ViewBindings.findChildViewById(rootView, id);
            if (chequesheetRecyclerView2 == null) {
                break missingId;
            }
            id = R.id.emptyMessage;
            TextView emptyMessage = ViewBindings.findChildViewById(rootView, id);
            if (emptyMessage == null) {
                break missingId;
            }
            id = R.id.chequeBookTitle;
            TextView chequeBookTitle = ViewBindings.findChildViewById(rootView, id);
            if (chequeBookTitle == null) {
                break missingId;
            }
            id = R.id.currentAccountNumber;
            TextView currentAccountNumber = ViewBindings.findChildViewById(rootView, id);
            if (currentAccountNumber == null) {
                break missingId;
            }
            id = R.id.currentAccountNumberTitle;
            TextView currentAccountNumberTitle = ViewBindings.findChildViewById(rootView, id);
            if (currentAccountNumberTitle == null) {
                break missingId;
            }
            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }
            id = R.id.nameTitle;
            TextView nameTitle = ViewBindings.findChildViewById(rootView, id);
            if (nameTitle == null) {
                break missingId;
            }
            id = R.id.date;
            TextView date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }
            id = R.id.dateTitle;
            TextView dateTitle = ViewBindings.findChildViewById(rootView, id);
            if (dateTitle == null) {
                break missingId;
            }
            // Reached only when every lookup returned a view; the cast requires the layout root to
            // be a LinearLayout.
            return new FragmentChequesheetListBinding((LinearLayout) rootView, toggle, chequesheetRecyclerView, chequesheetRecyclerView2, emptyMessage, chequeBookTitle, currentAccountNumber, currentAccountNumberTitle, name, nameTitle, date, dateTitle);
        }
        // getResourceName turns the int id into its full resource name, which identifies the view
        // in a crash report better than the number; it throws Resources.NotFoundException if the
        // id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
