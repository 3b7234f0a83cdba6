package unnamed;

/**
 * A function that takes no arguments and returns a value of type R.
 */
public interface Function0<R> extends j14 {
    /**
     * Invokes the function.
     */
    R invoke();
}
