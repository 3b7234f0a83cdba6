/*
 * Callback that returns a View for a name, given its parent View, Context and AttributeSet.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public interface ViewFactory {

    View onCreateView(final View parent, final String name, final Context context, final AttributeSet attrs);

}
