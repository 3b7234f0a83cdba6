/*
 * Re-exports two string resource ids from R under their own names.
 */
package unnamed;

public final class CommonStrings {
    public static final int cheque_inquiry = R.string.cheque_inquiry;
    public static final int coming_soon = R.string.coming_soon;
}
