/*
 * Returns its argument unchanged; for example, identity(5L) is 5L.
 */
package unnamed;

public abstract class LongUtils {
    public static long identity(long value) {
        return value;
    }
}
