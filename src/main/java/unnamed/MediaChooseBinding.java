/*
 * Ties the media_choose layout to typed fields: the title, the camera, gallery, pdf and delete
 * options, and the two dividers line3 and line4. Both inflate overloads end in bind, which finds
 * every view under the root and throws if any is missing. A returned binding therefore always
 * holds all seven views non-null.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import unnamed.R;

/**
 * View binding for layout media_choose.
 */
public final class MediaChooseBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView title;
    public final TextView camera;
    public final TextView gallery;
    /**
     * line3 and line4 are typed only as View, so a widget of any kind with those ids binds.
     */
    public final View line3;
    public final TextView pdf;
    public final View line4;
    public final TextView delete;

    private MediaChooseBinding(LinearLayout rootView, TextView title, TextView camera, TextView gallery, View line3, TextView pdf, View line4, TextView delete) {
        this.rootView = rootView;
        this.title = title;
        this.camera = camera;
        this.gallery = gallery;
        this.line3 = line3;
        this.pdf = pdf;
        this.line4 = line4;
        this.delete = delete;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static MediaChooseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MediaChooseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params. Attaching is done separately with
        // addView, so bind always sees the inflated root.
        View root = inflater.inflate(R.layout.media_choose, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MediaChooseBinding bind(View rootView) {
        int id;
        // id keeps the last id looked up, so after a break it names the first missing view in the
        // order title, camera, gallery, line3, pdf, line4, delete. For example, a layout lacking
        // both pdf and delete reports pdf.
        missingId: {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.camera;
            TextView camera = ViewBindings.findChildViewById(rootView, id);
            if (camera == null) {
                break missingId;
            }
            id = R.id.gallery;
            TextView gallery = ViewBindings.findChildViewById(rootView, id);
            if (gallery == null) {
                break missingId;
            }
            id = R.id.line3;
            View line3 = ViewBindings.findChildViewById(rootView, id);
            if (line3 == null) {
                break missingId;
            }
            id = R.id.pdf;
            TextView pdf = ViewBindings.findChildViewById(rootView, id);
            if (pdf == null) {
                break missingId;
            }
            id = R.id.line4;
            View line4 = ViewBindings.findChildViewById(rootView, id);
            if (line4 == null) {
                break missingId;
            }
            id = R.id.delete;
            TextView delete = ViewBindings.findChildViewById(rootView, id);
            if (delete == null) {
                break missingId;
            }
            // The cast requires the root to be the layout's LinearLayout.
            return new MediaChooseBinding((LinearLayout) rootView, title, camera, gallery, line3, pdf, line4, delete);
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
