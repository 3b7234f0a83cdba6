/*
 * Exposes the receipt transaction string resource id as a constant.
 */
package unnamed;

public final class ReceiptStringIds {
    public static final int receipt_transaction = R.string.receipt_transaction;
}
