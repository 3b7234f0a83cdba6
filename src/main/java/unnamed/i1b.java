/*
 * A constant holding a short that is typed as UShort. Its type is looked up in the module, and
 * toString renders 5 as "5.toUShort()".
 */
package unnamed;

public final class i1b extends y2b {

    public i1b(short s) {
        super(Short.valueOf(s));
    }

    @Override
    public le5 a(gh6 module) {
        nt4.f(module, "module");
        ud1 ushortClass = jk3.b(module, yy9.a.E0);
        if (ushortClass != null) {
            mp9 type = ushortClass.t();
            if (type != null) {
                return type;
            }
        }
        // This error type is returned when either the class or its type is missing.
        return hc3.d(gc3.NOT_FOUND_UNSIGNED_TYPE, "UShort");
    }

    @Override
    public String toString() {
        return ((Number) b()).intValue() + ".toUShort()";
    }
}
