/*
 * Answers whether an accessibility request comes from an accessibility tool, querying the platform
 * only on API 34 and later.
 */
package unnamed;

import android.os.Build;
import android.view.accessibility.AccessibilityManager;

public abstract class AccessibilityCompat {

    // Before API 34 every request is treated as coming from an accessibility tool.
    public static boolean isAccessibilityToolActive(AccessibilityManager accessibilityManager) {
        if (Build.VERSION.SDK_INT >= 34) {
            return Api34Impl.isFromAccessibilityTool(accessibilityManager);
        }
        return true;
    }

    /**
     * Holds the API 34 call in its own class, reached only behind the version check above.
     */
    public abstract static class Api34Impl {
        public static boolean isFromAccessibilityTool(AccessibilityManager accessibilityManager) {
            return accessibilityManager.isRequestFromAccessibilityTool();
        }
    }
}
