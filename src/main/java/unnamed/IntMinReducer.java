/*
 * Works the same as IntMinOperator: the generic invoke truncates both Numbers to int with intValue
 * and returns the boxed Math.min.
 */
package unnamed;

public final class IntMinReducer extends FunctionReferenceImpl implements Function2 {
    public static final IntMinReducer INSTANCE = new IntMinReducer();

    public IntMinReducer() {
        super(2, MathKt.class, "min", "min(II)I", 1);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return invoke(((Number) p1).intValue(), ((Number) p2).intValue());
    }

    public final Integer invoke(int p1, int p2) {
        return Integer.valueOf(Math.min(p1, p2));
    }
}
