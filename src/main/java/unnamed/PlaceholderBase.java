/*
 * Abstract subclass of BaseEffect that adds no members of its own.
 */
package unnamed;

public abstract class PlaceholderBase extends BaseEffect {
}
