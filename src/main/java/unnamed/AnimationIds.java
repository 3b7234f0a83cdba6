/*
 * Names two animation resource ids as constants of one class.
 */
package unnamed;

public final class AnimationIds {
    public static final int fadein = R.anim.fadein;
    public static final int slid_in_right = R.anim.slid_in_right;
}
