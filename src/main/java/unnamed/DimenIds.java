/*
 * Re-exports three dimension resource ids as static int constants.
 */
package unnamed;

public final class DimenIds {
    public static final int default_margin = R.dimen.default_margin;
    public static final int profile_avatar_size = R.dimen.profile_avatar_size;
    public static final int history_image_size = R.dimen.history_image_size;
}
