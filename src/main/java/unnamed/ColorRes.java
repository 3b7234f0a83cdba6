/*
 * Exposes the five state colors (fail, success, wait, processing and ongoing) as Java constants
 * equal to their R.color ids.
 */
package unnamed;

public final class ColorRes {
    public static final int state_fail = R.color.state_fail;
    public static final int state_success = R.color.state_success;
    public static final int state_wait = R.color.state_wait;
    public static final int state_processing = R.color.state_processing;
    public static final int state_ongoing = R.color.state_ongoing;
}
