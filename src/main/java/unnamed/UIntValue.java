/*
 * Holds an int constant, looks up the module's UInt type for it, and prints it as a toUInt() call.
 */
package unnamed;

public final class UIntValue extends y2b {

    public UIntValue(int value) {
        super(value);
    }

    @Override
    public le5 a(gh6 module) {
        nt4.f(module, "module");
        ud1 uIntClass = jk3.b(module, yy9.a.F0);
        mp9 defaultType = uIntClass != null ? uIntClass.t() : null;
        // If the class or its default type is missing, it falls back to hc3.d with
        // NOT_FOUND_UNSIGNED_TYPE and "UInt".
        return defaultType != null ? defaultType :hc3.d(gc3.NOT_FOUND_UNSIGNED_TYPE, "UInt");
    }
    @Override
    public String toString() {
        // A stored 5 prints as "5.toUInt()".
        return ((Number) b()).intValue() + ".toUInt()";
    }
}
