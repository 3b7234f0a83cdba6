/*
 * A no-argument function that calls LazyValueOwner.computeValue on the stored owner each time it
 * is invoked; it keeps no result of its own.
 */
package unnamed;

public class LazyValueSupplier implements NullaryFunction {
    public final LazyValueOwner owner;

    public LazyValueSupplier(LazyValueOwner owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return LazyValueOwner.computeValue(this.owner);
    }
}
