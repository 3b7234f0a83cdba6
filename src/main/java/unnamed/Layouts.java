/*
 * Layout resource ids as plain constants, each equal to its R.layout entry.
 */
package unnamed;

public final class Layouts {
    public static final int fragment_pichak_register_inquiry = R.layout.fragment_pichak_register_inquiry;
    public static final int dialog_cheque_details = R.layout.dialog_cheque_details;
}
