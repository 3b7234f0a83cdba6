/*
 * Reads the IBinder stored under a key in a Bundle, passing the result of Bundle.getBinder
 * straight through.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;

public abstract class BundleUtils {
    public static IBinder getBinderFromBundle(Bundle bundle, String key) {
        return bundle.getBinder(key);
    }
}
