/*
 * Binds the date_item layout's only TextView to a typed field. Both inflate overloads inflate
 * detached and pass the root to bind. bind looks the TextView up by id and throws
 * NullPointerException naming that id when it is absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for layout date_item.
 */
public final class DateItemBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final TextView dateText;

    private DateItemBinding(FrameLayout rootView, TextView dateText) {
        this.rootView = rootView;
        this.dateText = dateText;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static DateItemBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes have no parent to apply to, and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    public static DateItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.date_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DateItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.date_text;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }
            // The root must be a FrameLayout; any other root type fails this cast.
            return new DateItemBinding((FrameLayout) rootView, dateText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
