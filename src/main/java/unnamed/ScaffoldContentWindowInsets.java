/*
 * Gives a scaffold's default content window insets. The single shared instance returns the
 * system-bar insets from ScreenInsetsFactory, and it emits start and end trace events around that
 * call only while tracing is in progress.
 */
package unnamed;

public final class ScaffoldContentWindowInsets {
    public static final ScaffoldContentWindowInsets instance = new ScaffoldContentWindowInsets();

    public final ScreenInsets getContentWindowInsets(ComposeContext composer, int i) {
        if (ComposeTracing.isTraceInProgress()) {
            ComposeTracing.traceEventStart(757124140, i, -1, "androidx.compose.material3.ScaffoldDefaults.<get-contentWindowInsets> (Scaffold.kt:301)");
        }
        ScreenInsets windowInsets = ScreenInsetsFactory.systemBars(ScreenInsets.Companion, composer, 6);
        if (ComposeTracing.isTraceInProgress()) {
            ComposeTracing.traceEventEnd();
        }
        return windowInsets;
    }
}
