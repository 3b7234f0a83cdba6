/*
 * Adapts mx6.b to a one-argument function, casting each argument to bu3.
 */
package unnamed;

public class PreviewMapper implements s04 {

    public final mx6 owner;

    public PreviewMapper(mx6 owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke(Object response) {
        return mx6.b(owner, (bu3) response);
    }
}
