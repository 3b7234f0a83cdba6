/*
 * Wraps an initializer in a lazy holder and answers every readValue call with that holder's value,
 * ignoring the scope argument.
 */
package unnamed;

public final class LazyValueProvider implements ValueHolder {
    public final LazyHolder lazyValue;

    public LazyValueProvider(Func0 initializer) {
        this.lazyValue = LazyFactory.lazy(initializer);
    }

    public final Object getLazyValue() {
        return this.lazyValue.getValue();
    }

    @Override
    public Object readValue(ValueScope scope) {
        return getLazyValue();
    }
}
