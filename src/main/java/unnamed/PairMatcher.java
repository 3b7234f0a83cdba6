/*
 * Matches only when first and second equal the pair's first and second in that order, with
 * null-safe equality.
 */
package unnamed;

public abstract class PairMatcher {
    public static boolean matches(StateTransition.StatePair matches, Object first, Object second) {
        return Intrinsics.areEqual(first, matches.getFirst()) && Intrinsics.areEqual(second, matches.getSecond());
    }
}
