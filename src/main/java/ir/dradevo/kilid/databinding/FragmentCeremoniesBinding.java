/*
 * Holds typed references to the views of the inflated fragment_ceremonies layout. inflate builds
 * the view tree and hands it to bind. bind looks up four required children in a fixed order and
 * stops at the first one it cannot find. Three of the four children are included sub-layouts, so
 * bind passes each found view to that sub-layout's own binding bind and stores the nested holder
 * it returns. The recycler is kept as the EmptyRecyclerView itself. Every field is final, so the
 * holder never changes after construction.
 */
package ir.dradevo.kilid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ir.dradevo.kilid.R;
import ir.dradevo.kilid.presentation.ui.customview.EmptyRecyclerView;

/**
 * View binding for layout fragment_ceremonies: the signers of a request's deposit and their order.
 */
public final class FragmentCeremoniesBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LayoutCeremoniesAppBarBinding appBar;
    public final LayoutToolbarDoneBinding toolbar;
    public final EmptyRecyclerView recycler;
    public final LayoutLoadingViewBinding loading;

    private FragmentCeremoniesBinding(LinearLayout rootView, LayoutCeremoniesAppBarBinding appBar,
                                      LayoutToolbarDoneBinding toolbar, EmptyRecyclerView recycler,
                                      LayoutLoadingViewBinding loading) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.toolbar = toolbar;
        this.recycler = recycler;
        this.loading = loading;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToRoot false, so the parent only supplies layout parameters, then adds
     * the view itself when asked. The parent must be non-null when attachToParent is true, or
     * addView throws a NullPointerException.
     */
    public static FragmentCeremoniesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_ceremonies, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentCeremoniesBinding bind(View rootView) {
        int id;
        // id always holds the last ID looked up. Breaking out of this block on a null lookup
        // therefore lets the code below name the exact missing view.
        missingId: {
            id = R.id.app_bar;
            View appBarView = ViewBindings.findChildViewById(rootView, id);
            if (appBarView == null) break missingId;
            // The app bar's nested binding is built before the toolbar lookup, so any failure
            // inside it surfaces before later views are checked.
            LayoutCeremoniesAppBarBinding appBar = LayoutCeremoniesAppBarBinding.bind(appBarView);
            id = R.id.toolbar;
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) break missingId;
            LayoutToolbarDoneBinding toolbar = LayoutToolbarDoneBinding.bind(toolbarView);
            id = R.id.recycler;
            EmptyRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) break missingId;
            id = R.id.loading_layout;
            View loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) break missingId;
            LayoutLoadingViewBinding loading = LayoutLoadingViewBinding.bind(loadingView);
            // Reached only when all four lookups succeeded. A root of any type other than
            // LinearLayout throws ClassCastException at this cast.
            return new FragmentCeremoniesBinding((LinearLayout) rootView, appBar, toolbar, recycler, loading);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
