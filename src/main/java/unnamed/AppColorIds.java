/*
 * Names the meshki colour resource id as a constant of one class.
 */
package unnamed;

public final class AppColorIds {
    public static final int meshki = R.color.meshki;
}
