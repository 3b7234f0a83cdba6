/*
 * Casts an untyped object to OnBackInvokedCallback, throwing ClassCastException when it is not
 * one.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

public abstract class BackCallbackCompat {

    public static OnBackInvokedCallback asBackCallback(Object backCallback) {
        return (OnBackInvokedCallback) backCallback;
    }
}
