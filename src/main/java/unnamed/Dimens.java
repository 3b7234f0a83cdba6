/*
 * Re-exports the default_margin dimension resource id as a static constant.
 */
package unnamed;

public final class Dimens {
    public static final int default_margin = R.dimen.default_margin;
}
