/*
 * Declares a path test, accepts, alongside getResult, which returns an untyped Object.
 */
package unnamed;

public interface Filter2 {
    Object getResult();

    boolean accepts(String path);
}
