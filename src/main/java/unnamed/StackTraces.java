/*
 * Holds one shared zero-length stack-trace array, returned by getEmptyStackTrace.
 */
package unnamed;

public abstract class StackTraces {
    public static final StackTraceElement[] EMPTY_STACK_TRACE = new StackTraceElement[0];

    public static final StackTraceElement[] getEmptyStackTrace() {
        return EMPTY_STACK_TRACE;
    }
}
