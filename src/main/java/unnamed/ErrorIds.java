/*
 * Holds one string resource id, copied from the R.string entry of the same name.
 */
package unnamed;

public final class ErrorIds {
    public static final int no_selection_template = R.string.no_selection_template;
}
