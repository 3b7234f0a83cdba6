/*
 * Flags doubles exactly equal to -2.0 or -3.0; isSentinel just delegates, so both methods always
 * agree.
 */
package unnamed;

public abstract class SentinelChecks {
    public static final boolean isSentinel(double value) {
        return isSpecialSentinel(value);
    }

    public static final boolean isSpecialSentinel(double value) {
        return value == -2.0 || value == -3.0;
    }
}
