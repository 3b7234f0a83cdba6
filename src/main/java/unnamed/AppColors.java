/*
 * Collects ten colour resource ids as int constants, so callers reach them through one class; each
 * field only copies its R.color value.
 */
package unnamed;

public final class AppColors {
    public static final int background = R.color.background;
    public static final int grey_background = R.color.grey_background;
    public static final int meshki = R.color.meshki;
    public static final int secondary_text_color = R.color.secondary_text_color;
    public static final int white = R.color.white;
    public static final int error_message = R.color.error_message;
    public static final int grey_dark = R.color.grey_dark;
    public static final int grey_light = R.color.grey_light;
    /**
     * The same id AmountField uses for its text selection handles.
     */
    public static final int primary_color = R.color.primary_color;
    public static final int cardview_gray_background = R.color.cardview_gray_background;
}
