/*
 * A second shared s04 callback with the same behavior as NoOpStyleBlock: it casts to pp3, ignores
 * the value, and returns y1b.a.
 */
package unnamed;

public final class NoOpStyleBlockAlt extends ff5 implements s04 {
    public static final NoOpStyleBlockAlt INSTANCE = new NoOpStyleBlockAlt();

    public NoOpStyleBlockAlt() {
        super(1);
    }

    @Override
    public Object invoke(Object pp3Var) {
        handle((pp3) pp3Var);
        return y1b.a;
    }

    // Intentionally does nothing.
    public final void handle(pp3 style) {
    }
}
