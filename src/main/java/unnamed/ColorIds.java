/*
 * Collects color resource ids as Java constants, each equal to the R.color entry of the same name.
 * These are resource ids, not colors, so they must be resolved through a Context or Resources
 * before use.
 */
package unnamed;

public final class ColorIds {
    public static final int grey_disable_item = R.color.grey_disable_item;
    public static final int payment_request_green = R.color.payment_request_green;
    public static final int red = R.color.red;
    public static final int yellow_900 = R.color.yellow_900;
    public static final int error_message = R.color.error_message;
    public static final int white = R.color.white;
    public static final int white_grey = R.color.white_grey;
    public static final int version_background_color_profile_screen = R.color.version_background_color_profile_screen;
    public static final int accent_color = R.color.accent_color;
    public static final int primary_color = R.color.primary_color;
    public static final int badge_color = R.color.badge_color;
    public static final int unsigned_color = R.color.unsigned_color;
    public static final int default_text_color = R.color.default_text_color;
    public static final int primary_text_color = R.color.primary_text_color;
    /**
     * The two OTP ids also appear in ColorsIds, and accent and primary appear in Color2, with the
     * same values.
     */
    public static final int otp_color = R.color.otp_color;
    public static final int otp_button_disable = R.color.otp_button_disable;
}
