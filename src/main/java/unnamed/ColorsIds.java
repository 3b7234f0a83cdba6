/*
 * Exposes the two OTP color resource ids as Java constants.
 */
package unnamed;

public final class ColorsIds {
    public static final int otp_button_disable = R.color.otp_button_disable;
    public static final int otp_color = R.color.otp_color;
}
