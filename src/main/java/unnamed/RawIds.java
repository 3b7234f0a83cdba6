/*
 * Exposes the splash raw resource id as a Java constant.
 */
package unnamed;

public final class RawIds {
    public static final int splash = R.raw.splash;
}
