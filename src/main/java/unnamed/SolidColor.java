/*
 * A brush that paints one color and scales that color by alpha when applied.
 */
package unnamed;

public final class SolidColor extends ni0 {
    public final long value;

    public SolidColor(long value) {
        super(null);
        this.value = value;
    }

    // overload taking Kotlin's default-constructor marker
    public SolidColor(long value, ph2 marker) {
        this(value);
    }

    public final long getColor() {
        return this.value;
    }

    @Override
    public void a(long size, n77 p, float alpha) {
        // Sets p.e to 1.0f first, so the alpha adjustment is carried by the color below.
        p.e(1.0f);
        long newColor;
        if (alpha == 1.0f) {
            newColor = this.value;
        } else {
            long base = this.value;
            // Multiplies bi1.p(base) by alpha; for example 0.8 with alpha 0.5 gives 0.4, and alpha
            // 1.0 keeps the stored value unchanged.
            newColor = bi1.m(base, bi1.p(base) * alpha, 0.0f, 0.0f, 0.0f, 14, null);
        }
        p.u(newColor);
        if (p.m() != null) {
            // Clears p.m only when it is set.
            p.l(null);
        }
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SolidColor)) {
            return false;
        }
        // Equal when bi1.o reports the two values equal.
        return bi1.o(this.value, ((SolidColor) other).value);
    }

    public int hashCode() {
        return bi1.u(this.value);
    }

    public String toString() {
        return "SolidColor(value=" + ((Object) bi1.v(this.value)) + ')';
    }
}
