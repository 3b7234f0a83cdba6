/*
 * A flow collector that discards each emitted value and returns y1b.a without suspending.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class NoOpFlowCollector implements so3 {
    public static final NoOpFlowCollector INSTANCE = new NoOpFlowCollector();

    @Override
    public Object emit(Object obj, Continuation continuation) {
        return y1b.a;
    }
}
