/*
 * Binds a factory and a scope so that a later no-argument call runs LazyScope.Factory.createScope
 * with them and returns its result.
 */
package unnamed;

public class BoundInvoker implements NoArgFunction {
    public final LazyScope.Factory factory;
    public final LazyScope scope;

    public BoundInvoker(LazyScope.Factory factory, LazyScope lazyScope) {
        this.factory = factory;
        this.scope = lazyScope;
    }

    @Override
    public Object invoke() {
        return LazyScope.Factory.createScope(this.factory, this.scope);
    }
}
