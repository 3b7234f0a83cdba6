/*
 * Gives the white colour resource id a name in this class.
 */
package unnamed;

public final class AltColorIds {
    public static final int white = R.color.white;
}
