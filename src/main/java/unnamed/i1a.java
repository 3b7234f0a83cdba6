/*
 * An i68 subclass whose c wraps any value in an m68, with the third argument true for null.
 */
package unnamed;

public final class i1a extends i68 {
    public i1a(q04 factory) {
        super(factory);
    }

    @Override
    public m68 c(Object value) {
        return new m68(this, value, value == null, null, null, null, false);
    }
}
