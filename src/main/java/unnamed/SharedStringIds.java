/*
 * Re-exports the finish string resource id as a static field.
 */
package unnamed;

public final class SharedStringIds {
    public static final int finish = R.string.finish;
}
