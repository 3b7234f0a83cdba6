/*
 * Exposes the accent and primary color resource ids as Java constants.
 */
package unnamed;

public final class Color2 {
    public static final int accent_color = R.color.accent_color;
    public static final int primary_color = R.color.primary_color;
}
