/*
 * Binds the LinearLayout root of fragment_home to its menu button and services RecyclerView.
 * inflate builds the tree and passes it to bind. bind finds btnMenu then rvServices by id and
 * throws NullPointerException naming the first one that is absent.
 */
package ir.dradevo.kilid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ir.dradevo.kilid.R;

/**
 * View binding for layout fragment_home.
 */
public final class FragmentHomeBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView btnMenu;
    public final RecyclerView rvServices;

    private FragmentHomeBinding(LinearLayout rootView, ImageView btnMenu, RecyclerView rvServices) {
        this.rootView = rootView;
        this.btnMenu = btnMenu;
        this.rvServices = rvServices;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching is left to the explicit addView so the inflater only borrows parent's layout
     * params; a null parent with attachToParent true fails there.
     */
    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also usable on an already inflated view. If btnMenu exists but rvServices does not, id is
     * left at R.id.rvServices, and the thrown message names that resource.
     */
    public static FragmentHomeBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.btnMenu;
            ImageView btnMenu = ViewBindings.findChildViewById(rootView, id);
            if (btnMenu == null) {
                break missingId;
            }
            id = R.id.rvServices;
            RecyclerView rvServices = ViewBindings.findChildViewById(rootView, id);
            if (rvServices == null) {
                break missingId;
            }
            return new FragmentHomeBinding((LinearLayout) rootView, btnMenu, rvServices);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by the resource name, never the numeric id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
