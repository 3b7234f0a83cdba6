/*
 * Exposes the ic_arrow_right drawable resource id as a Java constant.
 */
package unnamed;

public final class CommonDrawables {
    public static final int ic_arrow_right = R.drawable.ic_arrow_right;
}
