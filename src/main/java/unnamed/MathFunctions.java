/*
 * Holds shared singletons: a CombiningOperator and a Reducer wrapping the int-min function
 * references, and lazies yielding true and a Dp built from 48 through Dp.k and Dp.f. withMinimum
 * appends MinimumSizeModifier after whatever the given modifier chain already holds.
 */
package unnamed;

public abstract class MathFunctions {
    public static final CombiningOperator minOperator = new CombiningOperator(IntMinOperator.INSTANCE);
    public static final Reducer minReducer = new Reducer(IntMinReducer.INSTANCE);
    public static final LazyValue alwaysTrueLazy = LazyValues.create(() -> alwaysTrue());
    public static final LazyValue defaultLazy = LazyValues.create(() -> createDefaultValue());

    public static final boolean alwaysTrue() {
        return true;
    }

    public static final Reducer getMinReducer() {
        return minReducer;
    }

    public static final CombiningOperator getMinOperator() {
        return minOperator;
    }

    public static final Dp createDefaultValue() {
        return Dp.f(Dp.k(48));
    }

    public static final LazyValue getDefaultLazy() {
        return defaultLazy;
    }

    public static final Modifier withMinimum(Modifier modifier) {
        return modifier.then(MinimumSizeModifier.INSTANCE);
    }
}
