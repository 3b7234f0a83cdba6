/*
 * Re-exports four string resource ids from R as static fields, each under its own resource name.
 */
package unnamed;

public final class CommonStringIds {
    public static final int ok = R.string.ok;
    public static final int confirm = R.string.confirm;
    public static final int no_input_template = R.string.no_input_template;
    public static final int shahr = R.string.shahr;
}
