/*
 * Exposes the delete-receiver string resource id as a constant.
 */
package unnamed;

public final class ReceiverStrings {
    public static final int delete_receiver = R.string.delete_receiver;
}
