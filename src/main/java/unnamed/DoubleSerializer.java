/*
 * A singleton serializer for double values under the descriptor name "kotlin.Double".
 */
package unnamed;

public final class DoubleSerializer implements y65 {
    public static final DoubleSerializer INSTANCE;
    public static final ih9 descriptor;

    static {
        INSTANCE = new DoubleSerializer();
        descriptor = new a18("kotlin.Double", w08.d.a);
    }

    @Override
    public ih9 b() {
        return descriptor;
    }

    public void serialize(m93 encoder, double value) {
        nt4.f(encoder, "encoder");
        encoder.a(value);
    }

    @Override
    public void c(m93 encoder, Object value) {
        // Unboxes any Number to double, so a non-Number value throws ClassCastException.
        serialize(encoder, ((Number) value).doubleValue());
    }
}
