/*
 * Extends the oz9 contract with a single int count() method.
 */
package unnamed;

public interface CountProvider extends oz9 {
    int count();
}
