/*
 * Gives a button's string resource id a constant name.
 */
package unnamed;

public final class ButtonStringIds {
    public static final int go_next = R.string.go_next;
}
