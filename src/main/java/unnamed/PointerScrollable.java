/*
 * Contract for a pointer-driven scroll target that exposes density, layout, view configuration and
 * timing, and takes suspending drag, scroll and fling calls.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface PointerScrollable extends DensityProvider {
    Object dragBy(long amount, SuspendBlock block, Continuation continuation);

    long getStartOffset();

    long getCurrentTime();

    PointerLayout getLayout();

    ViewConfigurationState getViewConfiguration();

    Object fling(PointerDrag dragEvent, Continuation continuation);

    Object scrollBy(long amount, SuspendBlock block, Continuation continuation);
}
