/*
 * Java aliases for two color resources of the R class.
 */
package unnamed;

public final class BaseR {
    public static final class color {
        public static final int background_button = R.color.background_button;
        public static final int grey_540 = R.color.grey_540;
    }
}
