/*
 * Fragment helpers: one checks that a fragment is attached with a live context and view, and one
 * hides the soft keyboard.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public abstract class FragmentUtilsKt {
    public static final boolean isFragmentReady(final Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        // All three must hold, so a fragment that is added but whose view is already gone reports
        // false.
        return fragment.isAdded() && fragment.getContext() != null && fragment.getView() != null;
    }

    public static final void hideKeyboard(final Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        final Context context = fragment.getContext();
        Object systemService;
        if (context != null) {
            // With no context there is no service, and the method ends doing nothing.
            systemService = context.getSystemService("input_method");
        }
        else {
            systemService = null;
        }
        InputMethodManager inputMethodManager;
        // The instanceof check also covers a null service.
        if (systemService instanceof InputMethodManager) {
            inputMethodManager = (InputMethodManager)systemService;
        }
        else {
            inputMethodManager = null;
        }
        if (inputMethodManager != null) {
            final View view = fragment.getView();
            // The fragment's view supplies the window token, so nothing is hidden without a view.
            if (view != null) {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }
}
