/*
 * Names the string resources for the OTP entry prompt and resending the code.
 */
package unnamed;

public final class StringsIds {
    public static final int enter_otp_code = R.string.enter_otp_code;
    public static final int resend_code = R.string.resend_code;
}
