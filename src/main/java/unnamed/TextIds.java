/*
 * Names the OK and cheque-confirm string resources for Java callers.
 */
package unnamed;

public final class TextIds {
    public static final int ok = R.string.ok;
    public static final int pichak_cheque_confirm = R.string.pichak_cheque_confirm;
}
