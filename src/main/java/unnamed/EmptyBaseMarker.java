/*
 * Abstract g82 implementation that adds no fields or methods.
 */
package unnamed;

public abstract class EmptyBaseMarker implements g82 {
}
