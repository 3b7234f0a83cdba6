/*
 * Adapts a MethodHandler into a one-argument function. invoke casts its argument to Method and
 * passes it with the handler to MethodHandler.handleMethod, so a non-Method argument throws
 * ClassCastException.
 */
package unnamed;

import java.lang.reflect.Method;

public class MethodInvokeAdapter implements UnaryFunction {
    public final MethodHandler handler;

    public MethodInvokeAdapter(MethodHandler handler) {
        this.handler = handler;
    }

    @Override
    public Object invoke(Object method) {
        return MethodHandler.handleMethod(this.handler, (Method) method);
    }
}
