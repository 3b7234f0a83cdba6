/*
 * Re-exports one colour resource id from R under the name meshki.
 */
package unnamed;

public final class CoreColors {
    public static final int meshki = R.color.meshki;
}
