/*
 * Gives Java code fixed names for the status string resources: failure, successful, unknown,
 * processing and ongoing.
 */
package unnamed;

public final class StringRes {
    public static final int failure = R.string.failure;
    public static final int successful = R.string.successful;
    public static final int unknown = R.string.unknown;
    public static final int processing = R.string.processing;
    public static final int ongoing = R.string.ongoing;
}
