/*
 * Interface for objects that expose a Name through getName.
 */
package unnamed;

public interface Named {
    Name getName();
}
