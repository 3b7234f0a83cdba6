/*
 * Exposes the cheque-transferred title string resource id as a Java constant.
 */
package unnamed;

public final class ChequeStringIds {
    public static final int cheque_transferred_title = R.string.cheque_transferred_title;
}
