/*
 * Stores a jq2.b binding for the no-argument invoke of the q04 callback.
 */
package unnamed;

public class ValueLookupInvoker implements q04 {
    public final jq2.b binding;

    public ValueLookupInvoker(jq2.b binding) {
        this.binding = binding;
    }

    @Override 
    public Object invoke() {
        return ((jq2.b) null).i(this.binding);
    }
}
