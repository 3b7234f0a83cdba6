/*
 * Adapts a txa source to the no-argument q04 callback, forwarding invoke to mr0.b(source).
 */
package unnamed;

public class ChainedLookupInvoker implements q04 {
    public final txa source;

    public ChainedLookupInvoker(txa source) {
        this.source = source;
    }

    @Override 
    public Object invoke() {
        return mr0.b(this.source);
    }
}
