/*
 * Holds the string resource id of the font path as a constant for Java callers.
 */
package unnamed;

public final class FontStrings {
    public static final int font_path = R.string.font_path;
}
