/*
 * Exposes the more_details string resource id as a static constant.
 */
package unnamed;

public final class DetailsStringIds {
    public static final int more_details = R.string.more_details;
}
