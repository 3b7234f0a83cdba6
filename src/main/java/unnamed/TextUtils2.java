/*
 * Packs the chars at i and i + 1 into one int as (char at i << 7) + char at i + 1. For example,
 * "AB" at 0 gives 65 * 128 + 66 = 8386, and i + 1 must be a valid index.
 */
package unnamed;

public abstract class TextUtils2 {
    public static final int charPairAt(String str, int i) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        return str.charAt(i + 1) + (str.charAt(i) << 7);
    }
}
