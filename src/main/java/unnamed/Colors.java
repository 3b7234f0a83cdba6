/*
 * Exposes three more color resource ids as Java constants equal to their R.color entries.
 */
package unnamed;

public final class Colors {
    public static final int secondary_gray = R.color.secondary_gray;
    public static final int background = R.color.background;
    public static final int greyish_2 = R.color.greyish_2;
}
