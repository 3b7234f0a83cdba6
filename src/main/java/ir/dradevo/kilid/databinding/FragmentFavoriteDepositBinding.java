/*
 * Binds the LinearLayout root of fragment_favorite_deposit to typed fields for its navigation
 * controls, list, search bar, toolbar and an included empty-view layout. Callers reach it through
 * inflate, which builds the tree and delegates to bind, or they call bind directly on an existing
 * root. bind resolves children by id in a fixed order and stops at the first absent one, throwing
 * NullPointerException with that id's resource name. No instance therefore exists with a null
 * field.
 */
package ir.dradevo.kilid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import ir.dradevo.kilid.R;
import ir.dradevo.kilid.common.view.customview.SearchBar;
import ir.dradevo.kilid.presentation.ui.customview.EmptyRecyclerView;

/**
 * View binding for layout fragment_favorite_deposit.
 */
public final class FragmentFavoriteDepositBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView backButton;
    public final ShapeableImageView btnContact;
    /**
     * Holds the binding of an included layout, wrapped from the view found under emptyView.
     */
    public final LayoutEmptyViewBinding emptyView;
    public final EmptyRecyclerView recycler;
    public final SearchBar searchBar;
    public final Toolbar toolbar;

    private FragmentFavoriteDepositBinding(LinearLayout rootView, ImageView backButton, ShapeableImageView btnContact, LayoutEmptyViewBinding emptyView, EmptyRecyclerView recycler, SearchBar searchBar, Toolbar toolbar) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.btnContact = btnContact;
        this.emptyView = emptyView;
        this.recycler = recycler;
        this.searchBar = searchBar;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentFavoriteDepositBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentFavoriteDepositBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching while still using parent for layout params; the
        // view is added by hand only when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_favorite_deposit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout, but the cast happens only after every lookup succeeds, so a
     * missing child is reported before a wrong root type would raise ClassCastException.
     */
    public static FragmentFavoriteDepositBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.backButton;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.btnContact;
            ShapeableImageView btnContact = ViewBindings.findChildViewById(rootView, id);
            if (btnContact == null) {
                break missingId;
            }
            id = R.id.emptyView;
            View emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            // The included layout is bound as soon as it is found, before recycler and the later
            // ids are checked. A failure inside LayoutEmptyViewBinding.bind therefore surfaces
            // ahead of any later missing id here.
            LayoutEmptyViewBinding binding_emptyView = LayoutEmptyViewBinding.bind(emptyView);
            id = R.id.recycler;
            EmptyRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }
            id = R.id.searchBar;
            SearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
            if (searchBar == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            return new FragmentFavoriteDepositBinding((LinearLayout) rootView, backButton, btnContact, binding_emptyView, recycler, searchBar, toolbar);
        }
        // id holds the id from the last assignment before the break, for example R.id.searchBar
        // when back button, contact, empty view and recycler were all found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
