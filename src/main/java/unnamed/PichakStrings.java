/*
 * Exposes the cheque register string resource id as a constant.
 */
package unnamed;

public final class PichakStrings {
    public static final int pichak_cheque_register = R.string.pichak_cheque_register;
}
