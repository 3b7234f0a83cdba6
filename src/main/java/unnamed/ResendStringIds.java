/*
 * Exposes the two resend-code string resource ids as static constants.
 */
package unnamed;

public final class ResendStringIds {
    public static final int resend_code = R.string.resend_code;
    public static final int resend_code_holder = R.string.resend_code_holder;
}
