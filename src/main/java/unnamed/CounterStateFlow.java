/*
 * Holds an int counter as a replaying flow. The constructor emits the initial value. getValue and
 * increment both lock on this object and read the last replayed value, and increment emits that
 * value plus delta and returns tryEmit's result.
 */
package unnamed;

public final class CounterStateFlow extends ReplaySharedFlow implements ValueFlow {
    public CounterStateFlow(int initialValue) {
        super(1, Integer.MAX_VALUE, OverflowStrategy.DROP_OLDEST);
        tryEmit(initialValue);
    }

    @Override
    public Integer getValue() {
        synchronized (this) {
            return ((Number) getLastReplayed()).intValue();
        }
    }

    public final boolean increment(int delta) {
        synchronized (this) {
            return tryEmit(((Number) getLastReplayed()).intValue() + delta);
        }
    }
}
