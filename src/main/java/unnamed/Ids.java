/*
 * Exposes three navigation action resource ids from R.id as public int constants of class Ids in
 * this package.
 */
package unnamed;

public final class Ids {
    public static final int action_onBoardingFragment_to_getPhoneFragment = R.id.action_onBoardingFragment_to_getPhoneFragment;
    public static final int action_onBoardingFragment_to_registerNationalCodeFragment = R.id.action_onBoardingFragment_to_registerNationalCodeFragment;
    public static final int action_tutorialFragment_to_mainFragment = R.id.action_tutorialFragment_to_mainFragment;
}
