/*
 * Re-exports eight string resource ids for the cheque screens: register, confirm, inquiry,
 * transfer and return, adding an attachment, scanning the barcode, and an invalid scanned code.
 */
package unnamed;

public final class Strings {
    public static final int pichak_cheque_register = R.string.pichak_cheque_register;
    public static final int pichak_cheque_confirm = R.string.pichak_cheque_confirm;
    public static final int pichak_cheque_inquiry = R.string.pichak_cheque_inquiry;
    public static final int pichak_cheque_transfer = R.string.pichak_cheque_transfer;
    public static final int pichak_cheque_return = R.string.pichak_cheque_return;
    public static final int adding_attachment = R.string.adding_attachment;
    public static final int invalid_sayyad_code_scanned = R.string.invalid_sayyad_code_scanned;
    public static final int scan_cheque_barcode = R.string.scan_cheque_barcode;
}
