/*
 * Names three animation resource ids as constants of one class.
 */
package unnamed;

public final class AnimIds {
    public static final int nothing = R.anim.nothing;
    public static final int shake = R.anim.shake;
    public static final int slide_up = R.anim.slide_up;
}
